/*
 * Binds a list of received gifts to rows showing an icon and a "title X count" caption, and passes
 * row taps to a caller-supplied callback. getView reuses recycled rows through a tag-stored
 * holder, loads the icon with Glide, and attaches a tap handler only to gifts that carry a
 * goodsvga value. The adapter reads the caller's list directly, so that list and this adapter
 * share the same data.
 */
package com.fenvatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haboo.gihbbu.R;
import com.dratelor.publicutils.entity.ShouDaoGift;

import java.util.List;

import com.bumptech.glide.Glide;
import imageoptions.ImageOptions;

public class GiftAdapter extends BaseAdapter {

    public Context context;
    public List<ShouDaoGift> gifts;
    public OnGoodsClickListener listener;

    /**
     * The list is stored by reference, not copied, so edits made by the caller change what
     * getCount and getView see.
     */
    public GiftAdapter(Context context, List<ShouDaoGift> gifts, OnGoodsClickListener listener) {
        this.gifts = gifts;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Called with the tapped row's position and that gift's goodsvga string, which is never null
     * when this fires.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(int position, String svgaUrl);
    }

    /**
     * Caches the three child views so a recycled row skips the findViewById lookups.
     */
    public class GiftViewHolder {
        ImageView imageView;
        TextView gift_name;
        LinearLayout linmainn;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list is reordered or trimmed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder = null;
        // A fresh row is inflated only when there is nothing to recycle; its holder is stored as
        // the tag so later calls can fetch it back.
        if (convertView == null) {
            holder = new GiftViewHolder();
            convertView = View.inflate(context, R.layout.item_shoudaogift, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_gift);
            holder.gift_name = (TextView) convertView.findViewById(R.id.gift_name);
            holder.linmainn = (LinearLayout) convertView.findViewById(R.id.linmainn);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        // The row is filled in only when id, count, image and title are all non-null; otherwise
        // the view is returned with whatever content it already had.
        if (gifts.get(position).getGiftid() != null && gifts.get(position).getGifCounts() != null && gifts.get(position).getGiftimg() != null && gifts.get(position).getGifttitle() != null) {
            Glide.with(context).load(gifts.get(position).getGiftimg()).apply(ImageOptions.DEFAULT).into(holder.imageView);
            // For a title "Rose" and count 3 the caption reads "Rose X3".
            holder.gift_name.setText(gifts.get(position).getGifttitle() + " X" + gifts.get(position).getGifCounts());
            // The tap listener goes on the whole row layout, and only when the gift has a goodsvga
            // value.
            if (gifts.get(position).getGoodsvga() != null) {
                holder.linmainn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onGoodsClick(position, gifts.get(position).getGoodsvga());
                    }
                });
            }
        }
        return convertView;
    }

}
