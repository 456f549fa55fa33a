package com.zennetra.liibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder of one data row of a BaseListAdapter; it caches the row's child views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views by id, filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<View>();

    /**
     * Private so holders are only made through getInstance.
     */
    private BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Wraps convertView when one is given, else inflates layoutRes into parent's layout params
     * (not attached). The position is not kept: RecyclerView tracks it.
     */
    public static BaseViewHolder getInstance(Context context, int position, View convertView, ViewGroup parent, int layoutRes) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        return new BaseViewHolder(convertView);
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * Looks the child up once; later calls for the same id hit the cache.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, which reads as a miss, so the next call searches the row
            // again.
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The view must be a TextView, else a ClassCastException; an id not in the row throws a
     * NullPointerException.
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
