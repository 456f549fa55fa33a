/*
 * Fills message-box rows from MsgBoxTable records: last message text, avatar, time, name and an
 * unread marker. One box id, the one equal to ApiConfig.defaultPageSize, gets a fixed label and
 * the launcher icon instead of a loaded avatar. Tapping a selected unread marker sets the record's
 * isRead to "1" and redraws the list, which deselects the marker.
 */
package com.fenvatia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.adapter.BaseListAdapter;
import com.zennetra.liibrary.adapter.BaseViewHolder;
import com.dratelor.publicutils.DbManager.MsgBoxTable;

import app.data.ApiConfig;
import com.bumptech.glide.Glide;
import imageoptions.ImageOptions;

public class MsgBoxAdapter extends BaseListAdapter<MsgBoxTable> {
    public MsgBoxAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(int position, BaseViewHolder holder, MsgBoxTable item) {
        // A null item leaves the recycled row untouched.
        if (item != null) {
            String lastmsg = item.getLastmsg();
            // An empty or null last message clears the text so a recycled row does not show the
            // previous box's message.
            if (!TextUtils.isEmpty(lastmsg)) {
                holder.setText(R.id.distance, lastmsg);
            } else {
                holder.setText(R.id.distance, "");
            }
            ImageView avatar = (ImageView) holder.getView(R.id.item_nearby_avatar);
            // This box id shows the zaixiankefu string and the app icon; a non-empty username set
            // further down still replaces that label.
            if (item.getMsgBoxID().equals(ApiConfig.defaultPageSize)){
                holder.setText(R.id.item_nearby_nickname, context.getString(R.string.zaixiankefu));
                avatar.setImageResource(R.mipmap.ic_launcher);
            }else {
                String head = item.getAvatar();
                // Both null and empty avatar strings fall back to the error image; only a
                // non-empty string is handed to Glide.
                if (head != null) {
                    if (!TextUtils.isEmpty(head)) {
                        Glide.with(context).load(head).apply(ImageOptions.DEFAULT).into(avatar);
                    } else {
                        avatar.setImageResource(R.mipmap.rc_image_error);
                    }
                } else {
                    avatar.setImageResource(R.mipmap.rc_image_error);
                }
            }
            // The time is only written when present, so an empty value keeps the text the recycled
            // row already had.
            if (!TextUtils.isEmpty(item.getUpdatetimeFormat())) {
                holder.setText(R.id.time, item.getUpdatetimeFormat());
            }
            // Runs after the special-id label above, so a non-empty username overrides it.
            String username = item.getUsername();
            if (!TextUtils.isEmpty(username)) {
                holder.setText(R.id.item_nearby_nickname, username);
            }
            TextView unreadMark = (TextView) holder.getView(R.id.dazhaohu);
            // The handler writes "1" into the record itself, so the read state survives rebinding
            // and is reapplied by the check below.
            unreadMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (unreadMark.isSelected()){
                        unreadMark.setSelected(false);
                        item.setIsRead("1");
                        MsgBoxAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            // Selected means unread: any isRead value other than "1", including null, shows the
            // marker selected.
            if (item.getIsRead() != null && item.getIsRead().equals("1")) {
                unreadMark.setSelected(false);
            } else {
                unreadMark.setSelected(true);
            }
        }
    }
}
