/*
 * Backs a grid of picked photo paths plus the "+" add tile, with add, insert and remove calls that
 * each redraw the whole grid. getView binds one tile: "+" gets the add icon and reports
 * onItemClick. Any other path is loaded by Glide and reports picture taps and remove taps to the
 * PhotoItemListener. Paths are compared by value, so the add tile is found by equals and not by
 * position.
 */
package com.selmero.FriendsCircle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.haboo.gihbbu.R;
import com.selmero.FriendsCircle.listener.PhotoItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of the publish screen. Each path is a picked photo; the path "+" is the add
 * tile, which has no remove mark.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private final Context context;
    private final PhotoItemListener listener;
    private final List<String> paths = new ArrayList<>();

    public PhotoGridAdapter(Context context, PhotoItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addPaths(List<String> list) {
        paths.addAll(list);
        notifyDataSetChanged();
    }

    /** Puts path at index (clamped to the list). */
    public void insertPath(int index, String path) {
        // Clamping keeps List.add in range: with 3 paths, index 5 appends at 3 and index -2
        // inserts at 0.
        paths.add(Math.max(0, Math.min(index, paths.size())), path);
        notifyDataSetChanged();
    }

    public void removePath(String path) {
        // Only the first equal path is removed; a missing path changes nothing but still redraws.
        paths.remove(path);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when paths are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused tiles keep their old listeners and visibility, so both branches set them again
        // each time.
        final View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_add_photo, parent, false);
        final String path = paths.get(position);
        ImageView image = view.findViewById(R.id.add_photo_image);
        View remove = view.findViewById(R.id.add_photo_remove);
        if ("+".equals(path)) {
            image.setImageResource(R.drawable.ic_add_photo);
            remove.setVisibility(View.GONE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(path);
                }
            });
        } else {
            Glide.with(context).load(path)
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.aurora_picture_not_found))
                    .into(image);
            remove.setVisibility(View.VISIBLE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(path);
                }
            });
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the whole tile view, not the remove mark that was tapped.
                    listener.onRemoveClick(view, path);
                }
            });
        }
        return view;
    }
}
