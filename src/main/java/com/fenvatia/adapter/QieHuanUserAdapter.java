/*
 * Lists switchable accounts with avatar, nickname and account text, and marks the row whose
 * account equals the one in UserSession. getView recycles rows through a tag-stored holder and
 * reads each row's fields from the list given to the constructor.
 */
package com.fenvatia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.haboo.gihbbu.R;
import com.fenvatia.entity.QieHuanUserBean;

import java.util.List;

import com.bumptech.glide.Glide;
import imageoptions.ImageOptions;
import app.core.UserSession;

public class QieHuanUserAdapter extends BaseAdapter {

    public Context context;
    public List<QieHuanUserBean> items;

    public QieHuanUserAdapter(Context context, List<QieHuanUserBean> items) {
        this.items = items;
        this.context = context;
    }

    public class QieHuanViewHolder {
        ImageView imageView, dangqian;
        TextView nameText;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QieHuanViewHolder holder = null;
        if (convertView == null) {
            holder = new QieHuanViewHolder();
            convertView = View.inflate(context, R.layout.item_qiehuan, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_gift);
            holder.nameText = (TextView) convertView.findViewById(R.id.gift_name);
            holder.dangqian = (ImageView) convertView.findViewById(R.id.dangqian);
            convertView.setTag(holder);
        } else {
            holder = (QieHuanViewHolder) convertView.getTag();
        }
        // The marker is selected only for a non-empty account that equals
        // UserSession.getAccount(); empty accounts and all others are explicitly deselected, so
        // recycled rows never keep a stale mark.
        if (!TextUtils.isEmpty(items.get(position).getAccount())) {
            if (items.get(position).getAccount().equals(UserSession.getAccount())) {
                holder.dangqian.setSelected(true);
            } else {
                holder.dangqian.setSelected(false);
            }
        } else {
            holder.dangqian.setSelected(false);
        }
        // The avatar is loaded by Glide even when headUrl is null, using ImageOptions.DEFAULT.
        Glide.with(context).load(items.get(position).getHeadUrl()).apply(ImageOptions.DEFAULT).into(holder.imageView);
        // The label is written only when the nickname is non-empty, giving two lines, for example
        // "Ann\n10023"; otherwise the recycled text stays.
        if (!TextUtils.isEmpty(items.get(position).getNickName())) {
            holder.nameText.setText(items.get(position).getNickName() + "\n" + items.get(position).getAccount());
        }
        return convertView;
    }

}
