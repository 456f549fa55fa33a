/*
 * Feeds a photo grid whose first cell is an add tile, followed by one cell per image. Grid
 * positions are one ahead of list indices, so getItem and getView read images at position minus
 * one. Cells are reused through a PhotoHolder stored in each view's tag.
 */
package com.fenvatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jiguang.imui.view.RoundImageView;

import com.haboo.gihbbu.R;
import com.dratelor.publicutils.entity.Image;

import java.util.List;

import com.bumptech.glide.Glide;
import imageoptions.ImageOptions;

public class PhotoGridAdapter extends BaseAdapter {

    public List<Image> images;
    public Context context;

    public PhotoGridAdapter(Context context, List<Image> images) {
        this.images = images;
        this.context = context;
    }

    // The first cell is always the "add photo" entry.
    @Override
    public int getCount() {
        // A null or empty list still yields the single add cell, and three images give four cells.
        if (images != null && images.size() > 0){
            return images.size() + 1;
        }

        return 1;
    }

    @Override
    public Object getItem(int position) {

        // Position 0 is the add tile and has no backing item.
        if (position == 0){
            return null;
        }
        return images.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoHolder photoHolder = null;

        if (convertView == null){

            photoHolder = new PhotoHolder();
            // With a null parent the layout's root is inflated without parent layout params.
            convertView = View.inflate(context, R.layout.item_photo_adapter, null);
            photoHolder.imageView = (RoundImageView) convertView.findViewById(R.id.item_iv);
            convertView.setTag(photoHolder);
        }else {
            photoHolder = (PhotoHolder) convertView.getTag();
        }
        // Position 0 always gets the add drawable, which also replaces a photo a reused cell
        // showed before.
        if (position == 0){
            //添加照片
            photoHolder.imageView.setImageResource(R.drawable.ic_tianjiazhaopian);
        }else {
            //设置图片来源
            if (images.get(position - 1) != null){
                Glide.with(context).load(images.get(position - 1).getImageUrl()).apply(ImageOptions.PHOTO).into(photoHolder.imageView);
            }
        }
        return convertView;
    }

    public class PhotoHolder{
        RoundImageView imageView ;
    }
}
