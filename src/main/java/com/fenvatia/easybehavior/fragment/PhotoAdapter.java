/*
 * Shows photo cells, loading each item's content as an image source into a RoundImageView through
 * Glide with ImageOptions.PHOTO. selectedLayout decides which cell layout onCreateViewHolder
 * inflates, and -1 means the built-in item_photo_adapter layout. A tap hands the position and item
 * to the PhotoItemClickListener given at construction.
 */
package com.fenvatia.easybehavior.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.view.RoundImageView;

import com.bumptech.glide.Glide;
import com.haboo.gihbbu.R;

import java.util.List;

import content.ItemContent.GiftItem;
import imageoptions.ImageOptions;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private final List<GiftItem> items;
    private Context context;
    private PhotoItemClickListener listener;

    /**
     * Package-visible; -1 selects the default cell, and any other value is inflated as a layout
     * resource id for every cell.
     */
    int selectedLayout=-1;

    public PhotoAdapter(List<GiftItem> items, Context context, PhotoItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if(selectedLayout==-1)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_photo_adapter, parent, false);
        }else{
            view=LayoutInflater.from(parent.getContext())
                    .inflate(selectedLayout,parent,false);
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        holder.mItem = items.get(position);


        // A null content starts no load, so the image view keeps whatever drawable it already had.
        if(items.get(position).content!=null)
        {
            // The request is tied to the context passed to the constructor; GridItemFragment
            // passes its own getContext().
            Glide.with(context)
                    .load(items.get(position).content)
                    .apply(ImageOptions.PHOTO)
                    .into(holder.item_iv);

        }
        // The listener is fixed at construction, so rows get a click handler only when one was
        // given.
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

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public GiftItem mItem;
        public RoundImageView item_iv;

        public PhotoViewHolder(View view) {
            super(view);
            mView = view;
            // Any layout chosen through selectedLayout must contain an item_iv view, or the load
            // above targets null.
            item_iv=view.findViewById(R.id.item_iv);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public interface PhotoItemClickListener {
        void onItemClick(int position, GiftItem item);
    }
}
