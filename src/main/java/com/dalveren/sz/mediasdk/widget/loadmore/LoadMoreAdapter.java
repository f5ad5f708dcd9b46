/*
 * Wraps another RecyclerView adapter and appends one footer row while a load is in progress or
 * after the end has been reached. The footer and every inner row share the same position indexes,
 * with the footer always last. On attach it installs a scroll listener that turns scroll-to-end
 * into onLoadMore calls on the client listener, guarded by the loading and loadRequested flags.
 * The client drives the state with showLoading and showNoMore, each followed by a full refresh.
 */
package com.dalveren.sz.mediasdk.widget.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

import org.jetbrains.annotations.NotNull;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface LoadMoreListener {
        void onLoadMore();

        void onStateChanged(int newState);
    }

    private RecyclerView.Adapter innerAdapter;
    private boolean loading = false;
    /**
     * Set once the listener has been asked to load; it blocks repeat requests until showLoading
     * clears it.
     */
    private boolean loadRequested = false;
    /**
     * The inner adapter must not use this view type, or its rows would be built as footers.
     */
    private final int footerViewType = 10000;
    private LoadMoreListener listener;
    private boolean noMore;
    private LoadMoreScrollListener scrollListener;

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public SSZMediaLoadingView loadingView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.loading);
        }
    }

    public LoadMoreAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 inner items while loading give a count of 11, and position 10 is the footer;
        // every other position is passed to the inner adapter unchanged.
        if ((loading || noMore) && position + 1 == getItemCount()) {
            return footerViewType;
        }

        return innerAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + ((loading || noMore) ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Created once, so detaching and reattaching reuses the same listener instance.
        if (scrollListener == null) scrollListener = new LoadMoreScrollListener() {

            @Override
            public void onStateChanged(int newState) {
                if (listener != null)
                    listener.onStateChanged(newState);
            }

            @Override
            public void onLoadMore() {
                // Reaching the end again after showNoMore switches back to loading, so the client
                // is asked once more.
                if (noMore) {
                    noMore = false;
                    loading = true;
                    loadRequested = false;

                    notifyDataSetChanged();
                }
                // The listener is called only while loading is set. Outside the no-more case, the
                // client must call showLoading(true) before any request is made.
                if (listener != null && !loadRequested && loading) {
                    listener.onLoadMore();
                    loadRequested = true;
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // INVISIBLE keeps the footer's height in the no-more state while hiding the dots.
            footerViewHolder.loadingView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
            footerViewHolder.loadingView.setEnabledLoadingTip(false);
        } else {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == footerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_sdk_load_more_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    public void showLoading(boolean isLoading) {
        loading = isLoading;
        // Clearing the guard allows the next scroll to the end to request another page.
        loadRequested = false;
        notifyDataSetChanged();
    }

    public void setListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    public void showNoMore() {
        loading = false;
        noMore = true;
        notifyDataSetChanged();
    }
}
