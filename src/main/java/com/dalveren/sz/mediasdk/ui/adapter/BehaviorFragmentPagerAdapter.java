/*
 * Pager adapter serving a caller-supplied list of ready fragments under a lifecycle behavior the
 * caller chooses. The list is held by reference, so changes to it show up after the caller
 * notifies. A null list yields zero pages.
 */
package com.dalveren.sz.mediasdk.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BehaviorFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public BehaviorFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return (fragments == null) ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
