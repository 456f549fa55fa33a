/*
 * Binds UserList entries to rows with avatar, nickname, an age and marriage line, and VIP and
 * points badges. The avatar comes from MessageStore's block check first, then from the head URL or
 * a default drawable, each styled by ImageOptions.forGender. Age, vipdays and points arrive as
 * strings and are parsed with Integer.parseInt, so a non-numeric non-empty value throws
 * NumberFormatException while binding.
 */
package com.fenvatia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.haboo.gihbbu.R;
import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserList;
import com.dratelor.publicutils.userfield.UserFieldUtils;

import java.util.List;

import app.data.MessageStore;
import com.bumptech.glide.Glide;
import imageoptions.ImageOptions;
import util.ListUtils;

public class UserListAdapter extends BaseUserListAdapter<UserList> {

    public UserListAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public UserListAdapter(Context context, int layoutResId, List<UserList> data) {
        super(context, layoutResId, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void convert(int position, ViewHolder holder, UserList item) {
        if (item != null) {
            User userBean = item.getUser();
            if (userBean != null) {
                String head = userBean.getHead();
                ImageView imageView = (ImageView) holder.getView(R.id.item_swipefling_avatar);

                // A blocked uid always shows the ic_pingbi drawable, whatever its head URL is.
                if (MessageStore.isBlackUser(userBean.getUid())) {
                    Glide.with(context).load(R.drawable.ic_pingbi).apply(ImageOptions.forGender(userBean.getGender())).into(imageView);
                } else {
                    // Only a null head uses the ic_reg_nv default; an empty string is passed to
                    // Glide as is.
                    if (head == null) {
                        Glide.with(context).load(R.drawable.ic_reg_nv).apply(ImageOptions.forGender(userBean.getGender())).into(imageView);
                    } else {
                        Glide.with(context).load(head).apply(ImageOptions.forGender(userBean.getGender())).into(imageView);
                    }
                }

                String nickname = userBean.getNickname();
                // Empty or null age parses as 0; any other value goes through parseInt.
                int age = TextUtils.isEmpty(userBean.getAge()) ? 0 : Integer.parseInt(userBean.getAge());
                StringBuilder name = new StringBuilder();
                if (!TextUtils.isEmpty(nickname)) {
                    // The nickname is passed through ListUtils.decode before display; an empty
                    // nickname leaves the label as "".
                    nickname = ListUtils.decode(nickname);
                    name.append(nickname);
                }
                holder.setText(R.id.item_swipefling_nickname_age, name.toString());
                StringBuilder stringBuilder = new StringBuilder();

                // Only a null age is skipped here, so an empty age still adds " " plus the sui
                // string and the tab padding.
                if (userBean.getAge() != null) {
                    stringBuilder.append(userBean.getAge() + " " + context.getString(R.string.sui) + "\t\t\t");
                }

                // Looks up the display text for the user's marriagelist code; a null result adds
                // nothing.
                String hunyin = UserFieldUtils.resolveDisplayValueByCode("marriagelist", userBean.getUserfieldinput());
                if (hunyin != null) {
                    stringBuilder.append(hunyin + "\t\t\t");
                }

                ImageView online = (ImageView) holder.getView(R.id.online);
                ImageView vip = (ImageView) holder.getView(R.id.vip);
                ImageView zuan = (ImageView) holder.getView(R.id.zuan);
                // online is always hidden and both badges are always shown, resetting whatever a
                // recycled row had before the icons are picked.
                online.setVisibility(View.GONE);
                vip.setVisibility(View.VISIBLE);
                zuan.setVisibility(View.VISIBLE);

                // VIP icon when vipdays parses above 0; for example "5" gives ic_isvip, while "0"
                // or empty gives ic_novip.
                if (!TextUtils.isEmpty(userBean.getVipdays()) && Integer.parseInt(userBean.getVipdays()) > 0) {
                    vip.setImageResource(R.mipmap.ic_isvip);
                } else {
                    vip.setImageResource(R.mipmap.ic_novip);
                }
                if (!TextUtils.isEmpty(userBean.getPoints()) && Integer.parseInt(userBean.getPoints()) > 0) {
                    zuan.setImageResource(R.mipmap.ic_zuan);
                } else {
                    zuan.setImageResource(R.mipmap.ic_nozuan);
                }

                holder.setText(R.id.item_swipefling_profile, stringBuilder.toString());
            }

        }
    }

}
