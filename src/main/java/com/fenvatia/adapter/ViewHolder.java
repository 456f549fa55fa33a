/*
 * Caches a row's inflated view and its child views for list adapters. get inflates a new row when
 * there is no convertView, or else takes the holder stored in that view's tag and updates its
 * position. getView looks each child id up once and serves later calls from the SparseArray.
 */
package com.fenvatia.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    private View itemView;

    private SparseArray<View> views;

    private Context context;

    private int position;

    private ViewHolder(Context context, int position, ViewGroup parent, int layoutId) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        itemView = LayoutInflater.from(context).inflate(layoutId,parent, false);
        // get reads this tag back on reuse, so any view passed in as convertView must have been
        // created here.
        itemView.setTag(this);
    }

    public static ViewHolder get(Context context, int position, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, position, parent, layoutId);
        }else{
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Only the position changes on reuse; the context and layoutId passed to this call are
            // not used, since the row is already inflated.
            holder.position = position;
            return holder;
        }
    }
    
    public View getItemView() {
        return itemView;
    }
    
    public View getView(int resId){
        View childView = views.get(resId);
        if (childView == null) {
            childView = itemView.findViewById(resId);
            views.put(resId, childView);
        }
        return childView;
    }

    public void setText(int viewId, String text) {
        TextView tv = (TextView) getView(viewId);
        tv.setText(text);
    }
}
