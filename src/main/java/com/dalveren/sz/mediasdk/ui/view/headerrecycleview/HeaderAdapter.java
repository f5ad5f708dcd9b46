package com.dalveren.sz.mediasdk.ui.view.headerrecycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and puts header views before its items and footer views after them. Header and
 * footer view types are negative, so they never clash with the wrapped adapter's types.
 */
public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private RecyclerView.Adapter wrapped;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    @SuppressWarnings("rawtypes")
    public HeaderAdapter(RecyclerView.Adapter wrapped) {
        setWrappedAdapter(wrapped);
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setWrappedAdapter(RecyclerView.Adapter adapter) {
        if (wrapped != null) {
            wrapped.unregisterAdapterDataObserver(observer);
        }
        wrapped = adapter;
        if (wrapped != null) {
            wrapped.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    public boolean isHeader(int position) {
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        return position >= headers.size() + wrappedCount();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public boolean removeHeaderView(View view) {
        boolean removed = headers.remove(view);
        notifyDataSetChanged();
        return removed;
    }

    public boolean removeFooterView(View view) {
        boolean removed = footers.remove(view);
        notifyDataSetChanged();
        return removed;
    }

    private int wrappedCount() {
        return wrapped == null ? 0 : wrapped.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + wrappedCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return HEADER_TYPE_BASE + position;
        }
        if (isFooter(position)) {
            return FOOTER_TYPE_BASE + position - headers.size() - wrappedCount();
        }
        return wrapped.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headers.size()) {
            return new RecyclerView.ViewHolder(headers.get(viewType - HEADER_TYPE_BASE)) { };
        }
        if (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + footers.size()) {
            return new RecyclerView.ViewHolder(footers.get(viewType - FOOTER_TYPE_BASE)) { };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isHeader(position) && !isFooter(position)) {
            wrapped.onBindViewHolder(holder, position - headers.size());
        }
    }
}
