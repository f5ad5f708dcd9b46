package com.ixtefen.android.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.ixtefen.android.uikit.image.browser.GImageBrowserView;
import com.ixtefen.android.uikit.image.browser.ListBrowserAdapter;
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;
import com.ixtefen.android.uikit.list.horizontal.GHorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Image browser: a list of images becomes swipeable pages, and moving to a page reports it.
 * Horizontal list: the items that come into view are reported as shown, and a release on an
 * empty list leaves it in place.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowserTest {

    @Test
    public void pagesShowImagesAndReportPageChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GImageBrowserView browser = new GImageBrowserView(activity);
        browser.setAdapter(new ListBrowserAdapter<Integer>() {
            @Override
            public List<Integer> fetchItems() {
                return Arrays.asList(10, 20, 30);
            }

            @Override
            public void bindImage(GTouchImageLoadingView imageView, Integer item, int position) {
                imageView.showLoading();
                imageView.setImageBitmap(Bitmap.createBitmap(item, item, Bitmap.Config.ARGB_8888));
            }
        });
        int[] change = new int[2];
        browser.setPageChangeListener((previous, present) -> {
            change[0] = previous;
            change[1] = present;
        });
        activity.setContentView(browser);
        browser.reload();
        shadowOf(Looper.getMainLooper()).idle();

        browser.setSelectedIndex(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, browser.viewPager.getAdapter().getCount());
        assertEquals(2, browser.getSelectedIndex());
        assertEquals(0, change[0]);
        assertEquals(2, change[1]);
        GImageBrowserView.ItemView page = (GImageBrowserView.ItemView) browser.viewPager.findViewWithTag(2);
        assertNotNull(page);
        assertEquals(30, ((GTouchImageLoadingView) page.getImageView()).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void movingToAnotherPageHidesTheOneLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GImageBrowserView browser = new GImageBrowserView(activity);
        List<String> calls = new ArrayList<>();
        browser.setAdapter(new ListBrowserAdapter<Integer>() {
            @Override
            public List<Integer> fetchItems() {
                return Arrays.asList(10, 20, 30);
            }

            @Override
            public void bindImage(GTouchImageLoadingView imageView, Integer item, int position) {
            }

            @Override
            public void onItemShown(View imageView, View overlayView, int position) {
                calls.add("shown " + position);
            }

            @Override
            public void onItemHidden(View imageView, View overlayView, int position) {
                calls.add("hidden " + position);
            }
        });
        activity.setContentView(browser);
        browser.reload();
        shadowOf(Looper.getMainLooper()).idle();

        browser.setSelectedIndex(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("hidden 0", "shown 1"), calls);
    }

    /** A horizontal list of count plain items, two of them in view, laid out on a screen. */
    private static GHorizontalListView horizontalList(int count, List<String> calls) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GHorizontalListView list = new GHorizontalListView(activity);
        list.setAdapter(new GHorizontalListView.HorizontalAdapter() {
            @Override
            public void onItemHidden(View view, int position) {
                calls.add("hidden " + position);
            }

            @Override
            public void onItemShown(View view, int position) {
                calls.add("shown " + position);
            }

            @Override
            public View getView(int position) {
                return new View(activity);
            }

            @Override
            public int getCount() {
                return count;
            }
        });
        list.setEdgeOffsets(0, 2);
        list.refresh();
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void horizontalListReportsTheItemsInViewAsShown() {
        List<String> calls = new ArrayList<>();
        horizontalList(4, calls);
        assertEquals(Arrays.asList("shown 0", "shown 1"), calls);
    }

    @Test
    public void releaseOnAnEmptyHorizontalListLeavesItInPlace() {
        GHorizontalListView list = horizontalList(0, new ArrayList<>());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(0, list.getScrollX());
    }
}
