package com.zennetra.liibrary.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh list: a SwipeRefreshLayout around its own RecyclerView that also asks for the
 * next page when the list is scrolled to its end. One request runs at a time: a pull or a
 * load-more waits for finishRefresh / finishLoadMore.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private OnRefreshListener refreshListener;
    private OnLoadingMoreListener loadingMoreListener;
    /**
     * True from an onLoadMore call until finishLoadMore; while set, reaching the end asks for
     * nothing.
     */
    private boolean loadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The RecyclerView is the layout's only child, which SwipeRefreshLayout uses as its
        // scrolling target.
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A pull goes to the plain refresh listener when one is set, else to the loading listener.
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                } else if (loadingMoreListener != null) {
                    loadingMoreListener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only a downward scroll that reaches the bottom, with no load-more or pull
                // running. A list too short to scroll never triggers it.
                if (dy > 0 && !rv.canScrollVertically(1) && !loadingMore && !isRefreshing()
                        && loadingMoreListener != null) {
                    // Set before the call so scroll events during the request don't ask again.
                    loadingMore = true;
                    loadingMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Overridden so the caller's listener is kept here; passing it to super would replace the
     * dispatcher set in the constructor.
     */
    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadingMoreListener(OnLoadingMoreListener listener) {
        loadingMoreListener = listener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ends a pull refresh. state is the caller's outcome code (1 loaded, 3 failed); either way the
     * spinner stops.
     */
    public void finishRefresh(int state) {
        // state is not read; only the spinner stops, and loadingMore is left as it is.
        setRefreshing(false);
    }

    /**
     * Ends a load-more, so reaching the end of the list asks for the next page again.
     */
    public void finishLoadMore(int state) {
        // state is not read. The refresh spinner is not touched here.
        loadingMore = false;
    }

    /**
     * Its onRefresh gets pulls only while no plain refresh listener is set.
     */
    public interface OnLoadingMoreListener {
        void onLoadMore();

        void onRefresh();
    }
}
