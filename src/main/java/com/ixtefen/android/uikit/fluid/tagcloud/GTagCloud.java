package com.ixtefen.android.uikit.fluid.tagcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.android.uikit.fluid.GFluidLayout;

/**
 * Create tag cloud style user interface with multiple views.
 */
public class GTagCloud extends GFluidLayout
{
    /**
     * Constructor for a GTagCloud, which is derived from a
     * {@link com.ixtefen.android.uikit.fluid.GFluidLayout}
     * @param context
     *          Context of current activity or application
     */
    public GTagCloud(Context context)
    {
        super(context);
    }
    
    /**
     * same as {@link GFluidLayout#GFluidLayout(Context, AttributeSet)}
     * @param context
     * @param attrs
     */
    public GTagCloud(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * same as {@link GFluidLayout#GFluidLayout(Context, AttributeSet, int)}
     * @param context
     * @param attrs
     * @param defStyle
     */
    public GTagCloud(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    private TagAdapter adapter;
    
    /**
     * Set data source for this tag cloud
     * @param adapter
     */
    public void setAdapter(TagAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    /**
     * Removes all views and populates them again from the adapter
     */
    public void refresh()
    {
        // Without an adapter the current tags stay as they are; nothing is removed.
        if (adapter == null)
            return;
        // Every refresh rebuilds from scratch, so views from the previous pass are dropped, not
        // reused, and a count of zero leaves the cloud empty.
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++)
        {
            // createView is called once per position, from 0 to count - 1, and the views are added
            // in that same order.
            View view = adapter.createView(getContext(), i);
            addView(view);
        }
    }
    
    /**
     * Callback Receiver for {@link GTagCloud} to get {@link View}
     *
     */
    public interface TagAdapter
    {
        /**
         * @return number of tags
         */
        public int getCount();
        /**
         * Callback Receiver for {@link GTagCloud} to get {@link View}
         *
         * @return View
         */
        public View createView(Context context, int position);
    }
}
