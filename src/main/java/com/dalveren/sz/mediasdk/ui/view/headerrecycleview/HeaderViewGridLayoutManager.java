/*
 * A grid layout manager whose span lookup gives header and footer positions the full span count.
 * Every other position gets getItemSpanSize, called with the position minus the headers count.
 * Each constructor installs this lookup through the superclass setter, and the overridden setter
 * ignores later replacements.
 */
package com.dalveren.sz.mediasdk.ui.view.headerrecycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderViewGridLayoutManager extends GridLayoutManager {

    private HeaderAdapter headerAdapter;

    public HeaderViewGridLayoutManager(Context context, int spanCount, HeaderAdapter adapter) {
        super(context, spanCount);
        headerAdapter = adapter;
        setupSpanSizeLookup();
    }

    public HeaderViewGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, HeaderAdapter adapter) {
        super(context, spanCount, orientation, reverseLayout);
        headerAdapter = adapter;
        setupSpanSizeLookup();
    }

    public HeaderViewGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, HeaderAdapter adapter) {
        super(context, attrs, defStyleAttr, defStyleRes);
        headerAdapter = adapter;
        setupSpanSizeLookup();
    }

    // Ignored: the header-aware lookup installed in the constructor stays in place
    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    }

    /**
     * Receives the item's index within the wrapped adapter. For example, with 2 headers, position
     * 5 arrives here as 3. It returns 1 for every item.
     */
    public int getItemSpanSize(int itemPosition) {
        return 1;
    }

    private void setupSpanSizeLookup() {
        // Calls the superclass setter because this class's own setSpanSizeLookup does nothing.
        super.setSpanSizeLookup(
                new SpanSizeLookup() {
                    public int getSpanSize(int position) {
                        // Without a header adapter, every position takes a single span.
                        if (getHeaderAdapter(HeaderViewGridLayoutManager.this) != null) {
                            if (getHeaderAdapter(HeaderViewGridLayoutManager.this).isHeader(position) || getHeaderAdapter(HeaderViewGridLayoutManager.this).isFooter(position)) {
                                // For example, with a span count of 3, a header or footer takes
                                // all 3 columns and sits on a row of its own.
                                return getSpanCount();
                            } else {
                                position = position - getHeaderAdapter(HeaderViewGridLayoutManager.this).getHeadersCount();
                                return getItemSpanSize(position);
                            }
                        } else {
                            return 1;
                        }
                    }
                }
        );
    }

    /**
     * The anonymous span lookup reads the private adapter field through this accessor.
     */
    public static HeaderAdapter getHeaderAdapter(HeaderViewGridLayoutManager layoutManager) {
        return layoutManager.headerAdapter;
    }
}
