package com.ixtefen.android.uikit.image.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager that leaves touches to a zoomed page: it only swipes while the current page
 * is not zoomed in.
 */
public class BBTouchViewPager extends ViewPager
{
    public BBTouchViewPager(Context context)
    {
        super(context);
    }

    public BBTouchViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Whether the page shown now is zoomed in (and so takes the drag itself).
     */
    protected boolean isCurrentPageZoomed()
    {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (isCurrentPageZoomed())
        {
            return false;
        }
        try
        {
            return super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException e)
        {
            // A multi-touch gesture can leave the pager with a stale pointer index.
            return false;
        }
    }
}
