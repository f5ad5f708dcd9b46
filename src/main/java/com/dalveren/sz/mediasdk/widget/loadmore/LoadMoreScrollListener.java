/*
 * Watches a RecyclerView's scrolling and calls onLoadMore when scrolling settles with the last
 * item visible after a forward scroll. It also passes every scroll-state change to onStateChanged.
 * onScrolled records the direction, and onScrollStateChanged reads it.
 */
package com.dalveren.sz.mediasdk.widget.loadmore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * True only if the most recent onScrolled had a positive dy.
     */
    private boolean scrollingDown = false;

    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The layout manager must be a LinearLayoutManager or a subclass, because the cast throws
        // otherwise.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            // Example: 11 items with last visible position 10 equals 11 - 1, so the end is
            // reached.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                // Without this check, settling at the end after an upward scroll would also
                // trigger a load.
                if (scrollingDown) {
                    onLoadMore();
                }
            }
        }
        onStateChanged(newState);
    }

    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollingDown = dy > 0;
    }

    /**
     * Called on every scroll state change
     */
    public abstract void onStateChanged(int newState);

    /**
     * Invoked only on an idle state change, and only when the end is visible and the last scroll
     * moved down.
     */
    public abstract void onLoadMore();
}
