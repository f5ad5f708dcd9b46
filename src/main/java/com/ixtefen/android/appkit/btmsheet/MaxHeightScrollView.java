/*
 * Keeps this scroll view, whose scroll bar is hidden, from growing taller than a set height by
 * replacing the height constraint on every measure pass, while content shorter than the limit
 * keeps its own height.
 */
package com.ixtefen.android.appkit.btmsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView
{
    /**
     * Height cap in pixels, since it is used directly as the size of a measure spec.
     */
    private int maxHeight = 480;

    public MaxHeightScrollView(final Context context)
    {
        super(context);
        hideScrollBar(context);
    }

    public MaxHeightScrollView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        hideScrollBar(context);
    }

    public MaxHeightScrollView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        hideScrollBar(context);
    }

    private void hideScrollBar(final Context context)
    {
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // The parent's height spec is discarded, so with a cap of 480 the view measures at most
        // 480 even when the parent offers 1000.
        final int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public void setMaxHeight(final int maxHeight)
    {
        this.maxHeight = maxHeight;
        postInvalidate();
    }
}
