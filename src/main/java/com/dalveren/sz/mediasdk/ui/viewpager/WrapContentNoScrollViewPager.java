package com.dalveren.sz.mediasdk.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A no-swipe pager as tall as its tallest page.
 */
public class WrapContentNoScrollViewPager extends NoScrollViewPager {

    public WrapContentNoScrollViewPager(Context context) {
        this(context, null);
    }

    public WrapContentNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, WrapContentHeightViewPager.tallestChildSpec(this, widthMeasureSpec, heightMeasureSpec));
    }
}
