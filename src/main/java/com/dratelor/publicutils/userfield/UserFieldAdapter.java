/*
 * Shows a list of UserFieldBean rows in a RecyclerView, each row giving a field's name and its
 * current display value. getItemViewType parses the bean's field type, onCreateViewHolder turns
 * that number into a layout, and onBindViewHolder fills the two text views and routes row clicks
 * to the ItemClickListener. The list is kept by reference, so updateItem changes the caller's own
 * list and then redraws one row.
 */
package com.dratelor.publicutils.userfield;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.Layouts;
import app.data.ViewIds;

import com.dratelor.publicutils.entity.UserFieldBean;

import java.util.List;

public class UserFieldAdapter extends RecyclerView.Adapter<UserFieldAdapter.FieldViewHolder> {
    /**
     * The caller's list, not a copy; updateItem writes into it.
     */
    private final List<UserFieldBean> items;
    /**
     * May be null, and then rows are not clickable.
     */
    private ItemClickListener listener;

    // 定义点击事件的接口
    public interface ItemClickListener {
        void onItemClick(int position, UserFieldBean item);
    }

    public UserFieldAdapter(List<UserFieldBean> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 4 gets the multi-line text layout; type 2 and every other number fall back to the
        // list-edit layout.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(Layouts.userfieldlistedit_item, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(Layouts.userfieldmultipletext_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(Layouts.userfieldlistedit_item, parent, false);
        }
        return new FieldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FieldViewHolder holder, final int position) {
        UserFieldBean current = items.get(position);
        // Throws NumberFormatException if the field type is not a whole number. Both branches
        // below bind the same two views, so the type does not change what is shown.
        int inputtype = Integer.parseInt(current.getFieldtype());
        if (inputtype == 4) {
            TextView id = holder.mView.findViewById(ViewIds.id);
            TextView content = holder.mView.findViewById(ViewIds.content);
            id.setText(items.get(position).getName());
            // A null display value leaves the content view's text as it is.
            if (current.getSelectvalue() != null) {
                content.setText(current.getSelectvalue());
            }
        } else {
            TextView id = holder.mView.findViewById(ViewIds.id);
            TextView content = holder.mView.findViewById(ViewIds.content);
            id.setText(items.get(position).getName());
            if (current.getSelectvalue() != null) {
                content.setText(current.getSelectvalue());
            }
        }

        // 设置点击事件
        if (listener != null) {
            // The click listener captures the position from this bind. updateItem calls
            // notifyItemChanged, which rebinds the row and sets a fresh listener.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item from the list at click time, so a bean replaced through
                    // updateItem is the one passed on.
                    listener.onItemClick(position, items.get(position));

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 根据数据或状态返回不同的视图类型
        return Integer.parseInt(items.get(position).getFieldtype());

    }


    public class FieldViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public UserFieldBean mItem;

        public FieldViewHolder(View view) {
            super(view);
            mView = view;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Replaces the bean at the given position and asks the RecyclerView to rebind only that row.
     */
    public void updateItem(int position, UserFieldBean item) {
        items.set(position, item);
        notifyItemChanged(position);
    }
}
