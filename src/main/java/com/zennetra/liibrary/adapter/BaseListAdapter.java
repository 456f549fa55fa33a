/*
 * Generic RecyclerView adapter that keeps its own copy of a list of items, creates every data row
 * from one layout through BaseViewHolder and hands each bound row to the subclass's convert
 * method. An optional header view sits at adapter position 0 with view type 0, and
 * toAdapterPosition and toDataPosition shift indices by one while it is set. Grid and
 * staggered-grid layouts give the header the full row width. Click and long-click listeners are
 * attached to each row at bind time and report the data position, not the adapter position.
 */
package com.zennetra.liibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor copies the caller's list, so later changes to that list do not reach the
     * adapter, and null input becomes an empty list.
     */
    public List<T> items;
    public Context context;
    private int layoutRes;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * When non-null it is shown as row 0 and every data row moves down one position.
     */
    private View headerView;

    public BaseListAdapter(Context context, int layoutRes) {
        this(context, layoutRes, null);
    }

    public BaseListAdapter(Context context, int layoutRes, List<T> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        if (items == null) {
            this.items = new ArrayList<T>();
        } else {
            this.items = new ArrayList<T>(items);
        }
    }

    /**
     * Called only for data rows, with pos already converted to an index into items; the row's
     * click listeners are rebound right after it returns.
     */
    protected abstract void convert(int pos, BaseViewHolder helper, T item);

    @Override
    public int getItemCount() {
        // Example: three items plus a header give four rows.
        return headerView == null ? items.size() : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the header and type 1 every data row; onCreateViewHolder and both span
        // rules branch on these two values.
        if (headerView != null && position == 0) {
            return 0;
        }
        return 1;
    }

    //添加数据
    public void addAll(List<T> data) {
        // Null or empty input returns early, so no refresh is triggered.
        if (ListUtils.isEmpty(data)) return;
        items.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // Returns the live list, not a copy, so edits made through it show only after a notify
        // call.
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set when the adapter is attached gets this lookup.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 3 spans the header takes all 3 and each data row takes 1.
                    return getItemViewType(position) == 0 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //如果是头部holder，不进行处理
        if (headerView != null && getItemViewType(position) == 0) {
            return;
        }
        //如果头布局不为空，所有pos-1
        final BaseViewHolder itemViewHolder = (BaseViewHolder) holder;
        // Example: with a header, adapter position 3 reads items index 2.
        final int pos = toDataPosition(position);

        convert(pos, itemViewHolder, items == null ? null : items.get(pos));
        // Rebinding on each bind makes the listeners capture this row's current pos rather than
        // one left over in a recycled holder.
        bindItemListeners(itemViewHolder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(headerView);
        }
        return BaseViewHolder.getInstance(context, -1, null, parent, layoutRes);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full span is set here as each view attaches,
        // true for the header and false for data rows.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            int position = viewHolder.getLayoutPosition();
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(getItemViewType(position) == 0);
        }
    }

    private void bindItemListeners(final BaseViewHolder holder, final int pos) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, pos, holder);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(v, pos, holder);
                    // The long press is consumed only when a listener is set; returning false
                    // otherwise leaves the event to normal handling.
                    return true;
                }
                return false;
            }
        });
    }

    public T getItem(int position) {
        if (!ListUtils.isEmpty(items) && isValidPosition(position)) {
            return items.get(position);
        }
        return null;
    }

    public void clear() {
        if (!ListUtils.isEmpty(items)) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void removeItem(int pos) {
        if (!isValidPosition(pos)) return;
        this.items.remove(pos);
        // Example: removing index 1 with a header removes adapter row 2, then rows from 2 to the
        // end rebind so their captured pos values match the shifted data.
        int adapterPos = toAdapterPosition(pos);
        notifyItemRemoved(adapterPos);
        notifyItemRangeChanged(adapterPos, getItemCount() - adapterPos);
    }

    public void replaceAll(List<T> newData) {
        // Null or empty newData leaves the current list as it is rather than clearing it.
        if (ListUtils.isEmpty(newData)) return;
        if (!ListUtils.isEmpty(items)) {
            items.clear();
        }
        items.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * 设置监听点击事件
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        // Null is ignored, so a listener once set cannot be removed through this method.
        if (clickListener != null) {
            this.clickListener = clickListener;
        }
    }

    /**
     * 设置长点击事件
     */
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        if (longClickListener != null) {
            this.longClickListener = longClickListener;
        }
    }

    //数据转换adapter的position
    private int toAdapterPosition(int pos) {
        // Example: data index 0 becomes adapter position 1 when a header is set.
        return headerView == null ? pos : pos + 1;
    }

    //adapter的position转换为数据的pos
    private int toDataPosition(final int pos) {
        return headerView == null ? pos : pos - 1;
    }

    /**
     * 数据有效性验证
     */
    private boolean isValidPosition(int pos) {
        return pos >= 0 && pos < getItemCount();
    }

    /**
     * 点击事件监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos, BaseViewHolder holder);
    }

    /**
     * 长点击事件监听
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int pos, BaseViewHolder holder);
    }

    /**
     * Wraps headerView as is; onBindViewHolder never binds it.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
