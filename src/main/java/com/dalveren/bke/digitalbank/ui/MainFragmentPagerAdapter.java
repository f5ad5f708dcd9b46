package com.dalveren.bke.digitalbank.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsReactFragment;
import com.dalveren.bke.digitalbank.delegate.MainDelegate;
import com.dalveren.bke.lib.commonui.widget.ViewPagerOverflowTabGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's pages: one React Native fragment per tab that the pager shows (overflow tabs
 * open their own page instead), and the tab bar's data built from the same tabs.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String RN_PATH_HOST = "@shopee-rn/";
    private static final String MIPMAP_PREFIX = "@mipmap/";

    private final MainActivity activity;
    private final List<GATabData> pages = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public MainFragmentPagerAdapter(FragmentManager fragmentManager, MainActivity activity) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    /**
     * Builds a fragment for every pager tab. A null array leaves the pages as they were.
     */
    public void initData(GATabData[] tabDatas, ViewPager viewPager) {
        if (tabDatas == null) {
            return;
        }
        pages.clear();
        fragments.clear();
        for (GATabData tab : tabDatas) {
            if (tab != null && tab.overflow == 0) {
                pages.add(tab);
                fragments.add(ExtendsReactFragment.newInstances(bundleOf(tab.path)));
            }
        }
        // The main page finds a tab's pager index by its id in this list.
        MainDelegate.getInstance().setRealTabData(new ArrayList<>(pages));
    }

    /**
     * True when the pager tabs' count or pages differ from what this adapter shows.
     */
    public boolean needInvalidatePage(GATabData[] tabDatas) {
        if (tabDatas == null) {
            return false;
        }
        List<String> paths = new ArrayList<>();
        for (GATabData tab : tabDatas) {
            if (tab != null && tab.overflow == 0) {
                paths.add(tab.path);
            }
        }
        if (paths.size() != pages.size()) {
            return true;
        }
        for (int i = 0; i < paths.size(); i++) {
            if (!TextUtils.equals(paths.get(i), pages.get(i).path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the new tab data for the same pages (titles, icons) without rebuilding fragments.
     */
    public void refreshFragmentArgs(GATabData[] tabDatas, ViewPager viewPager) {
        int page = 0;
        for (GATabData tab : tabDatas) {
            if (tab != null && tab.overflow == 0 && page < pages.size()) {
                pages.set(page++, tab);
            }
        }
    }

    /**
     * The tab bar's data: titles, icons (the highlight image when selected) and which tabs drive
     * the pager.
     */
    public ViewPagerOverflowTabGroupView.ITabable createTabAdapter(final GATabData[] tabDatas) {
        final GATabData[] tabs = tabDatas != null ? tabDatas : new GATabData[0];
        return new ViewPagerOverflowTabGroupView.ITabable() {
            @Override
            public Drawable getPageIcon(int position) {
                Drawable normal = mipmap(tabs[position].image);
                Drawable selected = mipmap(tabs[position].highLightImage);
                if (normal == null || selected == null) {
                    return normal != null ? normal : selected;
                }
                StateListDrawable icon = new StateListDrawable();
                icon.addState(new int[]{android.R.attr.state_selected}, selected);
                icon.addState(new int[]{}, normal);
                return icon;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position].title;
            }

            @Override
            public boolean isBindViewPager(int position) {
                return tabs[position].overflow == 0;
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public ViewPagerOverflowTabGroupView.ViewGroupItemStyleParams getItemStyleParams(int position) {
                return new ViewPagerOverflowTabGroupView.ViewGroupItemStyleParams(tabs[position].overflow != 0);
            }

            @Override
            public int getTabViewId(int position) {
                return 0;
            }
        };
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Keyed by page, so a rebuilt page set does not reuse another page's fragment.
        String path = pages.get(position).path;
        return path != null ? path.hashCode() : position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    private static String bundleOf(String path) {
        return path != null && path.startsWith(RN_PATH_HOST) ? path.substring(RN_PATH_HOST.length()) : path;
    }

    private Drawable mipmap(String ref) {
        if (TextUtils.isEmpty(ref)) {
            return null;
        }
        String name = ref.startsWith(MIPMAP_PREFIX) ? ref.substring(MIPMAP_PREFIX.length()) : ref;
        Context context = activity;
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? ContextCompat.getDrawable(context, id) : null;
    }
}
