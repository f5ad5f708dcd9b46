package com.ixtefen.android.uikit.image.browser;

import android.content.Context;
import android.view.View;

import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;

import java.util.List;

/**
 * A browser adapter backed by a {@link java.util.List}, creating a {@link GTouchImageLoadingView}
 * for every item.
 * 
 * @param <T>
 *            the data to be set into a {@link java.util.List}
 */
public abstract class ListBrowserAdapter<T> implements GImageBrowserView.BrowserAdapter
{
    
    private List<T> items;
    
    @Override
    public int getCount()
    {
        // Until the first loadItems the list is null and the count is 0.
        return items == null ? 0 : items.size();
    }
    
    public abstract List<T> fetchItems();
    
    @Override
    public void loadItems()
    {
        // The returned reference is stored, not copied. Changes made to that list show up after
        // the next reload.
        items = fetchItems();
    }
    
    /**
     * Creates the overlay view through {@link #createOverlay(Context, Object, int)} for a valid
     * position, otherwise returns null.
     * @param context
     * @param position
     * @return the overlay view, to be created
     */
    @Override
    public View createOverlayView(Context context, int position)
    {
        // Positions outside the list give no overlay, so the ItemView then holds only the image.
        if (position >= 0 && position < items.size())
            return createOverlay(context, items.get(position), position);
        else
            return null;
    }
    
    /**
     * Override this method to create an overlay for an item. By default, this always returns
     * null, which disables the overlay.
     * @return the overlay view
     * @param context
     * @param o
     * @param position
     */
    public View createOverlay(Context context, T o, int position)
    {
        return null;
    }
    
    /**
     * imageView is the GTouchImageLoadingView made in createImageView. An override that returns
     * another view type breaks this cast.
     */
    @Override
    public void onItemShown(View imageView, View overlayView, int position)
    {
        ((GTouchImageLoadingView) imageView).reset();
    }
    
    @Override
    public void onItemRecycled(View imageView, View overlayView, int position)
    {
        // Releases the loading view and drops its bitmap, so a removed page keeps no image.
        GTouchImageLoadingView o = (GTouchImageLoadingView) imageView;
        o.release();
        o.setImageBitmap(null);
    }
    
    @Override
    public void onItemHidden(View imageView, View overlayView, int position)
    {
        
    }
    
    @Override
    public View createImageView(Context context, int index)
    {
        GTouchImageLoadingView o = new GTouchImageLoadingView(context);
        // Binding happens once, at creation. Items must already be loaded, because the index is
        // read straight from the list.
        bindImage(o, items.get(index), index);
        return o;
    }
    
    /**
     * Binds the item at the given position to the image view created for it.
     * 
     * @param imageView
     * @param item
     * @param position
     */
    public abstract void bindImage(GTouchImageLoadingView imageView, T item, int position);
}
