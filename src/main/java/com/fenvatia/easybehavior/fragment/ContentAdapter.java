/*
 * Binds a list of GiftItem rows into a RecyclerView, where each item's type picks the row layout
 * and decides how its content is shown. onCreateViewHolder inflates one of two layouts by that
 * type, the holder caches the two text views, and onBindViewHolder fills them. For type 3 rows it
 * also parses content as a JSON array of strings and passes it to a tag flow layout. Taps go to
 * the optional ContentItemClickListener with the bound position and item.
 */
package com.fenvatia.easybehavior.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.haboo.gihbbu.R;
import com.dratelor.publicutils.views.XCFlowLayoutShow;

import java.util.List;

import content.ItemContent.GiftItem;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {

    private final List<GiftItem> items;
    private ContentItemClickListener listener;
    private Context context;

    /**
     * With only a list, context and listener stay null, so type 3 rows skip the tag step and rows
     * get no click handler.
     */
    public ContentAdapter(List<GiftItem> items) {
        this.items = items;
    }

    public ContentAdapter(List<GiftItem> items, Context context, ContentItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Only type 3 gets the multi-tag layout; every other type, including 0 or an unknown
        // value, uses the plain layout.
        if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_item_multiple, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_item_ziliao, parent, false);
        }
        return new ContentViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the raw type keeps separate recycle pools for type 3 rows and the rest, so a
        // tag layout is not rebound as a plain row.
        return items.get(position).type;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ContentViewHolder holder, final int position) {
        holder.mItem = items.get(position);
        holder.mIdView.setText(items.get(position).name);
        // For type 3 rows this also sets the raw JSON text, and the tag layout below shows the
        // parsed form of the same string.
        holder.mContentView.setText(items.get(position).content);

        if (holder.mItem.type == 3 && context != null) {
            XCFlowLayoutShow tagLayout = holder.mView.findViewById(R.id.tag_LinearLayout);


            // Content such as ["a","b"] gives a two-entry list; an empty array gives an empty
            // list, which takes the GONE branch.
            List<String> showTag = JSON.parseArray(items.get(position).content, String.class);

            if (showTag != null && showTag.size() > 0) {
                tagLayout.setTags(showTag, true);
                // Shown again here, as a recycled holder may have hidden it for a row without tags.
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }

        }

        if (listener != null) {
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is passed along, together with the item
                    // currently at that index.
                    listener.onItemClick(position, items.get(position));
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public GiftItem mItem;

        public ContentViewHolder(View view) {
            super(view);
            mView = view;
            // These ids come from the cn.jiguang.imui R class, not the app's R, so both row
            // layouts need views with those ids or setText in onBindViewHolder gets a null view.
            mIdView = view.findViewById(cn.jiguang.imui.R.id.id);
            mContentView = view.findViewById(cn.jiguang.imui.R.id.content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    public interface ContentItemClickListener {
        void onItemClick(int position, GiftItem item);
    }
}
