/*
 * A RecyclerView that always attaches its own HeaderAdapter and places whatever adapter callers
 * set inside it, so getAdapter and setAdapter deal only with the inner adapter. Header and footer
 * views are added to or removed from that wrapper. A plain GridLayoutManager is replaced by a
 * HeaderViewGridLayoutManager bound to the same wrapper, so header and footer rows can span the
 * full width.
 */
package com.dalveren.sz.mediasdk.ui.view.headerrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderRecyclerView extends RecyclerView {

    private HeaderAdapter headerAdapter;

    public HeaderRecyclerView(Context context) {
        super(context);
        initHeaderAdapter();
    }

    public HeaderRecyclerView(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHeaderAdapter();
    }

    public HeaderRecyclerView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeaderAdapter();
    }

    private void initHeaderAdapter() {
        // Uses super.getAdapter because this class's own override would dereference headerAdapter,
        // which has not been assigned yet at this point.
        headerAdapter = new HeaderAdapter(super.getAdapter());
        super.setAdapter(headerAdapter);
    }

    @Override
    public Adapter getAdapter() {
        // Returns the inner adapter, not the HeaderAdapter actually attached to the view.
        return headerAdapter.getWrappedAdapter();
    }

    public int getFootersCount() {
        return headerAdapter.getFootersCount();
    }

    public int getHeadersCount() {
        return headerAdapter.getHeadersCount();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only the inner adapter is swapped. The RecyclerView keeps the same attached
        // HeaderAdapter.
        headerAdapter.setWrappedAdapter(adapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // The replacement copies only the span count, so the given manager's orientation,
        // reverse-layout setting and span size lookup are not carried over. A manager that is
        // already a HeaderViewGridLayoutManager is used as given.
        if (layout instanceof GridLayoutManager && !(layout instanceof HeaderViewGridLayoutManager)) {
            super.setLayoutManager(new HeaderViewGridLayoutManager(getContext(), 
                ((GridLayoutManager) layout).getSpanCount(), headerAdapter));
        } else {
            super.setLayoutManager(layout);
        }
    }

    public void addHeaderView(View v) {
        headerAdapter.addHeaderView(v);
    }

    public void addFooterView(View v) {
        headerAdapter.addFooterView(v);
    }

    public boolean removeHeaderView(View v) {
        return headerAdapter.removeHeaderView(v);
    }

    public boolean removeFooterView(View v) {
        return headerAdapter.removeFooterView(v);
    }

}
