/*
 * A generic list adapter that keeps its own copy of the row data and binds each row through
 * ViewHolder. getView reuses or inflates a row with the layout id given at construction, then
 * passes the position, holder and item to the subclass's convert. addAll, removeItem and
 * replaceAll each change the private list and then call notifyDataSetChanged so the list redraws.
 */
package com.fenvatia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

public abstract class BaseUserListAdapter<T> extends BaseAdapter {
    public Context context;
    private List<T> items;
    private int layoutRes;

    public BaseUserListAdapter(Context context, int layoutRes, List<T> data) {
        this.context = context;
        this.layoutRes = layoutRes;
        // Copying the passed list means later changes to the caller's list do not reach the
        // adapter, and null becomes an empty list, so items is non-null after construction.
        items = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 添加一组数据到适配器末尾
     * @param list
     */
    public void addAll(List<T> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        if (position >= getCount() || items == null) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, position, convertView, parent, layoutRes);
        // The cast is unchecked, and getItem returns null for a position at or past the end, so
        // convert must accept a null item.
        convert(position, holder, (T) getItem(position));
        return holder.getItemView();
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < getCount();
    }

    public void removeItem(int position) {
        if (!isValidPosition(position)) {
            return;
        }
        if (ListUtils.isEmpty(items)) {
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }
    /**
     * 转换
     * @param holder
     * @param item
     */
    protected abstract void convert(int position, ViewHolder holder, T item);

    /**
     * 替换整个适配器的内容
     * @param list
     */
    public void replaceAll(List<T> list) {
        // A null or empty list leaves the current rows untouched, so replaceAll cannot be used to
        // clear the adapter.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        if(!ListUtils.isEmpty(items)){
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }
}
