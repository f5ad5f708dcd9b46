package com.ixtefen.android.uikit.image.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;

/**
 * The pager of full screen images: a page whose {@link GTouchImageLoadingView} is zoomed in keeps
 * the drag.
 */
public class GTouchViewPager extends BBTouchViewPager
{
    public GTouchViewPager(Context context)
    {
        super(context);
    }

    public GTouchViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected boolean isCurrentPageZoomed()
    {
        View page = findViewWithTag(getCurrentItem());
        GTouchImageLoadingView image = page == null ? null : findImage(page);
        return image != null && image.isZoomed();
    }

    private static GTouchImageLoadingView findImage(View view)
    {
        if (view instanceof GTouchImageLoadingView)
        {
            return (GTouchImageLoadingView) view;
        }
        if (view instanceof android.view.ViewGroup)
        {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                GTouchImageLoadingView found = findImage(group.getChildAt(i));
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }
}
