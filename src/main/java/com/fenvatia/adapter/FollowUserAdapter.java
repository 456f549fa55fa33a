/*
 * Binds a followed user to a list row: a summary line of location and age, an avatar, two badges
 * driven by vipdays and points, a nickname, and an action button. The button gets a fixed string
 * resource and is marked selected on each bind. Tapping it removes the row from the adapter and
 * then sends an unfollow request for the user's uid. The context field and view lookups come from
 * BaseListAdapter and BaseViewHolder.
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
import com.dratelor.publicutils.entity.User;

import app.chat.ChatUtils;
import location.LocationUtil;
import com.bumptech.glide.Glide;
import imageoptions.ImageOptions;

public class FollowUserAdapter extends BaseListAdapter<User> {

    public FollowUserAdapter(Context pContext, int pLayoutRes) {
        super(pContext, pLayoutRes);
    }


    @Override
    protected void convert(final int position, BaseViewHolder holder, final User item) {
        if (null != item) {
            // Each part ends in two tabs as a separator, and an empty age falls back to 18 plus
            // the suffix resource, so sb is never empty and the setText guard below always passes;
            // with location X and age 25 the text is X, two tabs, 25, a space, the suffix, two
            // tabs.
            StringBuffer sb = new StringBuffer();
            if(!TextUtils.isEmpty(LocationUtil.getLocation())){
                sb.append(LocationUtil.getLocation() + "\t\t");
            }

            if(!TextUtils.isEmpty(item.getAge())){
                sb.append(item.getAge() + " "+ context.getString(R.string.sui) + "\t\t");
            }else {
                sb.append("18 "+ context.getString(R.string.sui)  + "\t\t");
            }


            if (!TextUtils.isEmpty(sb)) {
                holder.setText(R.id.distance, sb.toString());
            }

            //照片
            ImageView avatar = (ImageView) holder.getView(R.id.item_nearby_avatar);
            // A null head and an empty head both fall back to the same drawable; otherwise Glide
            // loads the URL with options picked from the user's gender.
            if (item.getHead() != null) {
                String picUrl = item.getHead();
                if (!TextUtils.isEmpty(picUrl)) {
                    Glide.with(context).load(picUrl).apply(ImageOptions.forGender(item.getGender())).into(avatar);
                }else {
                    avatar.setImageResource(R.drawable.ic_reg_nv);
                }
            }else {
                avatar.setImageResource(R.drawable.ic_reg_nv);
            }

            ImageView ivOnline = (ImageView) holder.getView(R.id.online);
            ImageView ivVip = (ImageView) holder.getView(R.id.vip);
            ImageView ivZuan = (ImageView) holder.getView(R.id.zuan);
            // The online indicator is hidden for every row.
            ivOnline.setVisibility(View.GONE);
            // vipdays must be empty or parse as an int: 3 picks the first badge image, while 0, a
            // negative value or an empty string picks the second. points below follow the same
            // rule.
            if (!TextUtils.isEmpty(item.getVipdays()) && Integer.parseInt(item.getVipdays()) > 0){
                ivVip.setImageResource(R.mipmap.ic_isvip);
            }else {
                ivVip.setImageResource(R.mipmap.ic_novip);
            }

            if (!TextUtils.isEmpty(item.getPoints()) && Integer.parseInt(item.getPoints()) > 0){
                ivZuan.setImageResource(R.mipmap.ic_zuan);
            }else {
                ivZuan.setImageResource(R.mipmap.ic_nozuan);
            }
            //昵称
            String nicken = item.getNickname();
            // An empty or null nickname shows a fixed string resource instead.
            if (!TextUtils.isEmpty(nicken)) {
                holder.setText(R.id.item_nearby_nickname, nicken);
            }else {
                holder.setText(R.id.item_nearby_nickname, context.getString(R.string.nvsheng));
            }
            final TextView sayHelloView = (TextView) holder.getView(R.id.dazhaohu);
            sayHelloView.setText(context.getString(R.string.quxiaoguanzhu));
            sayHelloView.setSelected(true);
            sayHelloView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Uses the position captured at bind time. The row is removed locally before
                    // the unfollow request runs.
                    FollowUserAdapter.this.removeItem(position);
                    FollowUserAdapter.this.notifyDataSetChanged();
                    // Both callbacks are empty, so the unfollow result does not affect the list.
                    ChatUtils.unfollow(item.getUid(), new ChatUtils.ResultCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }
            });


        }
    }


}
