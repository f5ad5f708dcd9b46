package com.ixtefen.android.uikit.image.browser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ixtefen.android.uikit.image.helper.BBTouchViewPager;
import com.ixtefen.android.uikit.image.helper.GTouchViewPager;

/**
 * The encapsulation of {@link GTouchViewPager} for browsing full screen images with side swipe.
 * <br>
 * View type for every item is always {@link ItemView}, a {@link FrameLayout}.
 * The view created at {@link BrowserAdapter#createImageView(Context, int)} is
 * the first child of FrameLayout; the view created at
 * {@link BrowserAdapter#createOverlayView(Context, int)} is the second child.
 * 
 * @see GTouchViewPager
 */
public class GImageBrowserView extends RelativeLayout implements BBTouchViewPager.OnPageChangeListener
{
    private BrowserAdapter adapter;
    private int selectedIndex;
    public GTouchViewPager viewPager;
    
    private PageChangeListener pageChangeListener;
    
    /**
     * Bridges BrowserAdapter to the pager. Each page is an ItemView holding the adapter's image
     * view and overlay view.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter()
    {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The object is the ItemView returned by instantiateItem, so the cast holds. The
            // adapter gets that page's views before the page is removed from the container.
            ItemView view = (ItemView) object;
            getAdapter(GImageBrowserView.this).onItemRecycled(view.imageView, view.overlayView,
                    position);
            container.removeView((View) object);
        }
        
        @Override
        public int getCount()
        {
            // With no adapter set, the pager shows no pages.
            return getAdapter(GImageBrowserView.this)!=null ? getAdapter(GImageBrowserView.this).getCount() : 0;
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            Context context = container.getContext();
            ItemView view = new ItemView(context);
            
            // The position tag lets dispatchPageChange find this page again through
            // findViewWithTag, which matches Integer tags by equals.
            view.setTag(position);
            View child = getAdapter(GImageBrowserView.this).createImageView(context, position);
            // The image is added before the overlay so the overlay draws on top. Either view may
            // be null and is then left out. With no image, the overlay becomes the first child.
            if (child != null)
                view.setImageView(child);
            
            child = getAdapter(GImageBrowserView.this).createOverlayView(context, position);
            if (child != null)
                view.setOverlayView(child);
            
            container.addView(view);
            return view;
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the view itself as the key, so equality of the view and the
            // key is enough.
            return view.equals(object);
        }
    };
    
    public static class ItemView extends FrameLayout
    {
        private View imageView;
        private View overlayView;
        
        public ItemView(Context context)
        {
            super(context);
            setBackgroundColor(Color.TRANSPARENT);
        }
        
        /**
         * @return the imageView
         */
        public View getImageView()
        {
            return imageView;
        }
        
        public View getOverlayView()
        {
            return overlayView;
        }
        
        /**
         * @param imageView
         *            the imageView to set
         */
        public void setImageView(View imageView)
        {
            this.imageView = imageView;
            addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        
        public void setOverlayView(View overlayView)
        {
            this.overlayView = overlayView;
            addView(overlayView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
    
    /**
     * Listener for changes of the selected page.
     */
    public interface PageChangeListener
    {
        /**
         * 
         * Change listener during viewpager sliding
         * @param previous
         * @param present
         */
        public void onPageChanged(int previous, int present);
    }
    
    public GImageBrowserView(Context context)
    {
        super(context);
        init(context);
    }

    public static BrowserAdapter getAdapter(GImageBrowserView gImageBrowserView)
    {
        return gImageBrowserView.adapter;
    }
    
    private void init(Context context)
    {
        // Every constructor builds the pager. It fills this layout and reports page changes back
        // to this view.
        viewPager = new GTouchViewPager(context);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        addView(viewPager, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
    }
    
    /**
     * Action taken when every page change in viewPager
     * @param oldPage
     * @param newPage
     */
    private void dispatchPageChange(int oldPage, int newPage)
    {
        // Callbacks and the listener run only when the page really changes and an adapter is set.
        // With no adapter, the listener is skipped too.
        if (oldPage != newPage && adapter != null)
        {
            // Old page
            ItemView childAt = (ItemView) viewPager.findViewWithTag(oldPage);
            if (childAt != null)
                adapter.onItemHidden(childAt.imageView, childAt.overlayView, oldPage);
            
            // New page
            childAt = (ItemView) viewPager.findViewWithTag(newPage);
            if (childAt != null)
                adapter.onItemShown(childAt.imageView, childAt.overlayView, newPage);
            if (pageChangeListener != null)
            {
                pageChangeListener.onPageChanged(oldPage, newPage);
            }
        }
        
    }
    
    /**
     * @return the number stands for "which page"
     */
    public int getSelectedIndex()
    {
        return selectedIndex;
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0)
    {
    }
    
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }
    
    @Override
    public void onPageSelected(int arg0)
    {
        // selectedIndex is updated before dispatch, so getSelectedIndex already returns the new
        // page inside the callbacks.
        int previous = selectedIndex;
        selectedIndex = arg0;
        dispatchPageChange(previous, selectedIndex);
    }
    
    /**
     * @param adapter
     *            the adapter to set
     */
    public void setAdapter(BrowserAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    public void setPageChangeListener(PageChangeListener listener)
    {
        this.pageChangeListener = listener;
    }
    
    /**
     * Moves the pager to the given page if it is within the adapter's range.
     * @param selectedIndex
     *            the selectedPosition to set
     */
    public void setSelectedIndex(int selectedIndex)
    {
        // Values outside the adapter's range are ignored, and the jump is not animated. The field
        // is not assigned here; it follows the pager through onPageSelected.
        if (selectedIndex< getAdapter(this).getCount() && selectedIndex >=0)
        {
            viewPager.setCurrentItem(selectedIndex, false);
        }
    }
    
    /**
     * Reload all views. This will refresh current view again.
     */
    public void reload()
    {
        if (adapter == null)
            return;
        
        // Items are loaded before notifyDataSetChanged so that getCount reflects the new data. The
        // pager is then moved back to the last selected page.
        adapter.loadItems();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(selectedIndex, false);
    }
    
    /**
     * @param context
     * @param attrs
     */
    public GImageBrowserView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    
    /**
     * @param context
     * @param attrs
     * @param defStyle
     */
    public GImageBrowserView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }
    
    public interface BrowserAdapter
    {
        /**
         * Tell how many items in this browser.
         * 
         * @return total item count.
         */
        public int getCount();
        
        /**
         * Loads the items of this browser; called on reload.
         */
        public void loadItems();
        
        /**
         * Callback to create Image view.
         * @param context
         * @param index
         * @return a view that will be located at the first child of {@link ItemView}
         */
        public View createImageView(Context context, int index);
        
        /**
         * Callback to create a overlay view.
         * @param context
         * @param index
         * @return a {@link View}, which will be located at the second child of {@link ItemView}
         */
        public View createOverlayView(Context context, int index);
        
        /**
         * A method hook called for the new page when the selected page changes.
         * @param imageView View that was created from {@link #createImageView(Context, int)}
         * @param overlayView view that was created from {@link #createOverlayView(Context, int)}
         * @param index page index of the item
         * 
         */
        public void onItemShown(View imageView, View overlayView, int index);
        
        /**
         * A method hook when this item is removed from the pager.
         * 
         * @param imageView
         *            view that was created from {@link #createImageView(Context, int)}
         * @param overlayView
         *            view that was created from {@link #createOverlayView(Context, int)}
         * @param position
         *            page index of the item
         */
        public void onItemRecycled(View imageView, View overlayView,int position);
        
        /**
         * A method hook for an item that is no longer in front.
         * 
         * @param imageView
         *            view that was created from {@link #createImageView(Context, int)}
         * @param overlayView
         *            view that was created from {@link #createOverlayView(Context, int)}
         * @param position
         *            page index of the item
         *
         */
        public void onItemHidden(View imageView, View overlayView, int position);
    }
    

    
}
