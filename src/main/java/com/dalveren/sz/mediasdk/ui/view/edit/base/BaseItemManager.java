/*
 * Keeps an ordered list of item infos for an EditLayer, lets a subclass prepare each item as it
 * enters, and reports additions and removals to one listener. addItem and setItems add to the
 * list, call prepareItem, then onItemAdded, item by item in list order. removeItem finds the
 * matching child view in the layer's item container by tag, removes that view and the list entry,
 * then reports the removal. The touch, move, release, load and clear hooks are empty here so
 * subclasses can fill them in.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;

import java.util.ArrayList;

public abstract class BaseItemManager<T extends BaseItemInfo> extends CallbackRegister {

    public static final int DEFAULT_MAX_COUNT = 10;

    public EditLayer editLayer;
    /**
     * Only stored and returned by getMaxCount; addItem and setItems do not check it.
     */
    public int maxCount = DEFAULT_MAX_COUNT;
    public ItemChangeListener<T> listener;

    public ArrayList<T> items = new ArrayList<>();

    public BaseItemManager(@NonNull EditLayer editLayer) {
        super(editLayer.getContext());
        this.editLayer = editLayer;
        // The default listener does nothing, so add and remove can call it without a null check;
        // setListener replaces it.
        this.listener = new ItemChangeListener<T>() {
            @Override
            public void onItemAdded(T item) {

            }

            @Override
            public void onItemRemoved(T item) {

            }
        };
    }

    public abstract void prepareItem(T item);

    public ArrayList<T> getItems() {
        return items;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setListener(ItemChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * The item is in the list before prepareItem runs, so prepareItem and the listener can already
     * find it through findItem.
     */
    public void addItem(T item) {
        items.add(item);
        prepareItem(item);
        listener.onItemAdded(item);
    }

    /**
     * A null list is ignored and the current items stay. clearItems is empty in this class, so
     * unless a subclass overrides it the new items are appended after the existing ones.
     */
    public void setItems(ArrayList<T> items) {
        if (items == null) {
            return;
        }
        clearItems();
        this.items.addAll(items);
        for (int i = 0; i < this.items.size(); i++) {
            prepareItem(this.items.get(i));
            listener.onItemAdded(this.items.get(i));
        }
    }

    /**
     * A view matches when it is a BaseItemView whose view tag equals item.getTag(). Only the first
     * match is handled. The list entry is removed through findItem, so the first entry with that
     * tag goes, which need not be the same instance. If no view matches, the list and listener are
     * untouched.
     */
    public void removeItem(T item) {
        int count = editLayer.getItemContainer().getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = editLayer.getItemContainer().getChildAt(i);
                if (view instanceof BaseItemView && ((BaseItemView) view).getViewTag().equals(item.getTag())) {
                    editLayer.getItemContainer().removeView(view);
                    items.remove(findItem(item.getTag()));
                    listener.onItemRemoved(item);
                    return;
                }
            }
        }
    }

    public void onItemTouched(T item) {

    }

    public void onLoad() {

    }

    public void onItemMoved(T item) {

    }

    public void onItemReleased(T item) {

    }

    public void clearItems() {

    }

    /**
     * A linear scan that returns the first item whose tag equals the given one; a null tag or no
     * match gives null.
     */
    public T findItem(String tag) {
        if (tag == null) {
            return null;
        }
        for (T item : items) {
            if (tag.equals(item.getTag())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Every entry whose tag equals the new item's tag is replaced, not only the first.
     */
    private void replaceItem(T item) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getTag().equals(item.getTag())) {
                    items.set(i, item);
                }
            }
        }
    }

    /**
     * Receives each item after it is prepared and added, and after its view and list entry are
     * removed.
     */
    public interface ItemChangeListener<T> {
        void onItemAdded(T item);

        void onItemRemoved(T item);
    }
}
