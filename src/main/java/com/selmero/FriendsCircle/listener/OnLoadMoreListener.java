/*
 * After each downward scroll, checks whether the last item is on screen and if so calls
 * onLoadMore.
 */
package com.selmero.FriendsCircle.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when a list scrolled down shows its last item. A list with a
 * LinearLayoutManager only.
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of 0 or less covers upward scrolls and the zero-distance call RecyclerView makes
        // after layout; GridLayoutManager passes the check because it extends LinearLayoutManager.
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = manager.getItemCount();
        // With 20 items, a last visible position of 19 triggers it; it fires on every such scroll
        // event, so onLoadMore can run more than once per page.
        if (totalItemCount > 0 && manager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            onLoadMore(manager.findFirstVisibleItemPosition(), totalItemCount);
        }
    }

    protected abstract void onLoadMore(int firstVisibleItemPosition, int totalItemCount);
}
