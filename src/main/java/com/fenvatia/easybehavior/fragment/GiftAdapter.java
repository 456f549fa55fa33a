/*
 * Shows gift cells made of an image and a caption. onBindViewHolder loads each item's content as
 * an image source through Glide with ImageOptions.DEFAULT and sets the name as the caption.
 * selectedLayout decides which cell layout onCreateViewHolder inflates, and -1 means the built-in
 * item_shoudaogift layout. A tap hands the position and item to the GiftItemClickListener given at
 * construction.
 */
package com.fenvatia.easybehavior.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.haboo.gihbbu.R;

import java.util.List;

import content.ItemContent.GiftItem;
import imageoptions.ImageOptions;

public class GiftAdapter  extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder>{
    private final List<GiftItem> items;
    private Context context;
    private GiftItemClickListener listener;

    /**
     * Package-visible; -1 selects the default cell, and any other value is inflated as a layout
     * resource id for every cell.
     */
    int selectedLayout =-1;

    public GiftAdapter(List<GiftItem> items,Context context,GiftItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if(selectedLayout==-1)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_shoudaogift, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext())
                    .inflate(selectedLayout, parent, false);
        }
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GiftViewHolder holder, final int position) {
        holder.mItem = items.get(position);


        // When content is null, no image load starts and the cell's image is cleared, so a
        // recycled cell does not show the previous image.
        if(items.get(position).content!=null)
        {
            // The request is tied to the context passed to the constructor, not to the parent
            // view's context.
            Glide.with(context)
                    .load(items.get(position).content)
                    .apply(ImageOptions.DEFAULT)
                    .into(holder.iv_gift);

        }else{
            Glide.with(context).clear(holder.iv_gift);
            holder.iv_gift.setImageDrawable(null);
        }
        // A null name skips setText, so the caption keeps whatever text the view already had.
        if(items.get(position).name!=null)
        {
            holder.gift_name.setText(items.get(position).name);


        }

        if (listener != null) {
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, items.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        ImageView iv_gift;
        TextView gift_name;
        public GiftItem mItem;

        public GiftViewHolder(View view) {
            super(view);
            mView = view;
            iv_gift=view.findViewById(R.id.iv_gift);
            // Both ids must exist in whichever layout selectedLayout picks, or the fields stay
            // null.
            gift_name=view.findViewById(R.id.gift_name);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public interface GiftItemClickListener {
        void onItemClick(int position, GiftItem item);
    }
}
