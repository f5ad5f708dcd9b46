/*
 * Base pager adapter that keeps its own list of data items and asks subclasses to build one
 * fragment per item. setItems copies the given list, so later changes to the caller's list have no
 * effect until setItems is called again. The resume-only-current behavior means only the visible
 * page reaches RESUMED; the others stay at most STARTED.
 */
package com.dalveren.sz.mediasdk.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public abstract class BaseFragmentPagerAdapter<T> extends FragmentStatePagerAdapter {

    /**
     * Changing the list returned by getItems skips notifyDataSetChanged. Use setItems, removeItem
     * or clearItems so the pages are refreshed.
     */
    private ArrayList<T> items = new ArrayList<>(8);

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(items.get(position), position);
    }

    /**
     * 由子类实现createFragment方法
     *
     * @param item     具体类型的数据
     * @param position 具体位置
     * @return Fragment
     */
    public abstract Fragment createFragment(T item, int position);

    public void removeItem(int selectedIndex) {
        // An index outside the list throws before any notify happens.
        items.remove(selectedIndex);
        notifyDataSetChanged();
    }

    public void setItems(@NonNull ArrayList<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //notifyDataSetChanged时重新创建所有页面
        return POSITION_NONE;
    }
}
