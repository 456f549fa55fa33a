/*
 * Binds a nearby entry to a list row: a summary of location, distance and age, an avatar, two
 * badges, a nickname and a greeting button. Distance and the greeting flag live on the UserList,
 * while the other fields come from the User it wraps. Tapping the button while it is selected sets
 * the flag to 1, redraws the list and sends a greeting. Tapping it otherwise shows a toast. On
 * each bind the flag decides the button's selected state and text.
 */
package com.fenvatia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.imui.view.RoundImageView;

import com.haboo.gihbbu.R;
import com.zennetra.liibrary.adapter.BaseListAdapter;
import com.zennetra.liibrary.adapter.BaseViewHolder;
import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserList;

import app.chat.ChatUtils;
import app.data.MessageStore;
import location.LocationUtil;
import app.common.ToastHelper;
import com.bumptech.glide.Glide;
import imageoptions.ImageOptions;

public class NearbyUserAdapter extends BaseListAdapter<UserList> {

    public NearbyUserAdapter(Context pContext, int pLayoutRes) {
        super(pContext, pLayoutRes);
    }

    @Override
    protected void convert(final int position, BaseViewHolder holder, final UserList item) {
        if (null != item) {
            // user is dereferenced below without a null check, so every UserList must carry a
            // User.
            final User user = item.getUser();
            // Missing distance and age fall back to 5 km and 18, so the line always has content;
            // for distance 3.2 and age 25 it holds the location if any, then 3.2 km and 25 with
            // the suffix, each followed by two tabs.
            StringBuffer sb = new StringBuffer();
            if(!TextUtils.isEmpty(LocationUtil.getLocation())){
                sb.append(LocationUtil.getLocation() + "\t\t");
            }
            if(!TextUtils.isEmpty(item.getDistance())){
                sb.append(item.getDistance() + " km" + "\t\t") ;
            }else {
                sb.append("5 km" + "\t\t") ;
            }
            if(!TextUtils.isEmpty(user.getAge())){
                sb.append(user.getAge() + " "+ context.getString(R.string.sui) + "\t\t");
            }else {
                sb.append("18 "+ context.getString(R.string.sui) + "\t\t");
            }


            if (!TextUtils.isEmpty(sb)) {
                holder.setText(R.id.distance, sb.toString());
            }

            //照片
            RoundImageView avatar = (RoundImageView) holder.getView(R.id.item_nearby_avatar);
            // Users that MessageStore reports as blocked get a fixed drawable, and no network
            // image is loaded for them.
            if (MessageStore.isBlackUser(user.getUid())){
                avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pingbi));
            }else {
                if (user.getHead() != null) {
                    String picUrl = user.getHead();
                    if (!TextUtils.isEmpty(picUrl)) {
                        Glide.with(context).load(picUrl).apply(ImageOptions.forGender(user.getGender())).into(avatar);
                    }else {
                        avatar.setImageResource(R.drawable.ic_reg_nv);
                    }
                }else {
                    avatar.setImageResource(R.drawable.ic_reg_nv);
                }
            }

            ImageView ivOnline = (ImageView) holder.getView(R.id.online);
            ImageView ivVip = (ImageView) holder.getView(R.id.vip);
            ImageView ivZuan = (ImageView) holder.getView(R.id.zuan);
            ivOnline.setVisibility(View.GONE);
            // Both badges are made visible on every bind, so a reused row never keeps them hidden.
            ivVip.setVisibility(View.VISIBLE);
            ivZuan.setVisibility(View.VISIBLE);
            // Same rule as for followed users: vipdays and points must be empty or parse as ints,
            // and only values above zero pick the first badge image.
            if (!TextUtils.isEmpty(user.getVipdays()) && Integer.parseInt(user.getVipdays()) > 0){
                ivVip.setImageResource(R.mipmap.ic_isvip);
            }else {
                ivVip.setImageResource(R.mipmap.ic_novip);
            }

            if (!TextUtils.isEmpty(user.getPoints()) && Integer.parseInt(user.getPoints()) > 0){
                ivZuan.setImageResource(R.mipmap.ic_zuan);
            }else {
                ivZuan.setImageResource(R.mipmap.ic_nozuan);
            }

            //昵称
            String nicken = user.getNickname();
            if (!TextUtils.isEmpty(nicken)) {
                holder.setText(R.id.item_nearby_nickname, nicken);
            }else {
                holder.setText(R.id.item_nearby_nickname, context.getString(R.string.nvsheng));
            }
            final TextView sayHelloView = (TextView) holder.getView(R.id.dazhaohu);
            sayHelloView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A selected button means the greeting flag is not 1. The flag is set before
                    // the request, and the empty callbacks mean a failed send leaves it at 1.
                    if (sayHelloView.isSelected()) {
                        sayHelloView.setSelected(false);
                        item.setIssayhello("1");
                        NearbyUserAdapter.this.notifyDataSetChanged();
                        ChatUtils.sendGreeting(user, context, new ChatUtils.ResultCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }else {
                        ToastHelper.show(context,context.getString(R.string.jintianyizhaohu));
                    }
                }
            });

            // The flag value 1 gives an unselected button with one text resource. Any other value,
            // null included, gives a selected button with another, which is the state the click
            // handler above checks.
            if (item.getIssayhello() != null && item.getIssayhello().equals("1")) {
                sayHelloView.setSelected(false);
                sayHelloView.setText(context.getString(R.string.yidazhaohu));
            }else {
                sayHelloView.setSelected(true);
                sayHelloView.setText(context.getString(R.string.dazhaohu));
            }
        }
    }


}
