/*
 * Enlarges the touch area of views by installing delegates on their parents. Every public entry
 * point reaches the array form, which groups the views by parent. For each parent, a posted task
 * widens each child's hit rect, either by a caller-given inset or by one computed toward a minimum
 * size. It appends a TouchDelegate to that parent's list in a static cache, then replaces the
 * parent's delegate with a ClickAreaTouchDelegate that routes events across the list. Cache
 * entries are dropped when the parent detaches and restored when it reattaches.
 */
package com.dalveren.bke.biz.user.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ViewClickAreaUtil {

    private final static String TAG = "FormatViewClickAreaUtil";
    /**
     * SoftReference does not override equals, so keys match only by reference identity. Lookups by
     * view therefore go through findCachedReference, which scans the keys and compares referents.
     */
    private final static ConcurrentHashMap<SoftReference<View>, ArrayList<TouchDelegate>> touchDelegateCache = new ConcurrentHashMap<>();
    /**
     * 44dp minimum side and 8dp extra margin, converted to pixels once when the class loads.
     */
    private static int minTouchSize = DisplayUtils.dp2px(AppProxy.getInstance().getContext(), 44.0F);
    private static int touchPadding = DisplayUtils.dp2px(AppProxy.getInstance().getContext(), 8.0F);
    public static void formatViewClickArea(View... view) {
        formatViewClickArea(view, null);
    }

    public static void formatViewClickArea(View[] views, Rect clickAreaRect) {
        if (views == null) {
            AdapterCore.getLogHandler().log(TAG, "[formatViewClickArea] param invalid ~ ");
            return;
        }
        HashMap<View, ArrayList<SoftReference<View>>> map = new HashMap<>();

        for (View eachView : views) {
            if (eachView == null) {
                continue;
            }
            SoftReference<View> viewSoftReference = new SoftReference<>(eachView);
            ViewParent parent = viewSoftReference.get().getParent();
            // Views with no View parent, such as unattached views, are logged and skipped.
            if (parent instanceof View) {
                ArrayList<SoftReference<View>> arrayList;
                // Group the views by their parent
                if (map.containsKey(parent)) {
                    arrayList = map.get(parent);
                } else {
                    arrayList = new ArrayList<>();
                }

                if (arrayList != null) {
                    arrayList.add(viewSoftReference);
                    map.put((View)parent, arrayList);
                }
            } else {
                AdapterCore.getLogHandler().log(TAG, "[formatViewClickArea] parent isn't View ");
            }
        }

        // Each parent gets a single applyTouchDelegate call covering all of its listed children.
        Set<View> viewSet = map.keySet();
        Iterator<View> iterator = viewSet.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            ArrayList<SoftReference<View>> viewList = map.get(view);
            applyTouchDelegate(view, viewList, clickAreaRect);
        }
    }

    private static SoftReference<View> findCachedReference(View view) {
        SoftReference<View> cachedReference = null;
        // A null view or an empty cache logs and returns null.
        if (view != null && !touchDelegateCache.isEmpty()) {
            Set<SoftReference<View>> cachedReferenceSet = touchDelegateCache.keySet();
            Iterator<SoftReference<View>> iterator = cachedReferenceSet.iterator();
            while (iterator.hasNext()) {
                SoftReference<View> next = (SoftReference) iterator.next();

                // Keys whose referent has been cleared are skipped.
                if (next.get() != null && next.get() == view) {
                    cachedReference = next;
                    break;
                }
            }

        } else {
            AdapterCore.getLogHandler().log(TAG, "[isContainsView] param invalid ~ ");
        }

        return cachedReference;
    }

    public static SoftReference getCachedReference(View view) {
        return findCachedReference(view);
    }

    public static ConcurrentHashMap getTouchDelegateCache() {
        return touchDelegateCache;
    }

    public static Rect getClickAreaRect(View view) {
        return computeClickAreaRect(view);
    }

    public static void formatViewClickArea(View view) {
        View[] views = new View[1];
        views[0] = view;
        formatViewClickArea(views);
    }


    /**
     * Returns insets, not coordinates. Example at 3x density: minTouchSize is 132 and touchPadding
     * is 24. A 60px-tall content area gives 48+60=108, which is not above 132, so each side gets
     * (132-60)/2=36, for 132 total. A 100px area gives 148 and gets 24 per side. Integer division
     * drops 1px when the difference is odd.
     */
    private static Rect computeClickAreaRect(View view) {
        if (view == null) {
            return new Rect();
        }

        int viewHeight = view.getHeight();
        int viewWidth = view.getWidth();

        int viewPaddingTop = view.getPaddingTop();
        int viewPaddingBottom = view.getPaddingBottom();
        int viewPaddingLeft = view.getPaddingLeft();
        int viewPaddingRight = view.getPaddingRight();

        int viewHeightWithoutPadding = viewHeight - viewPaddingTop - viewPaddingBottom;
        int viewWidthWithoutPadding = viewWidth - viewPaddingRight - viewPaddingLeft;

        // Check if the height meets the requirements
        int topAndBottomPadding;
        if (touchPadding * 2 + viewHeightWithoutPadding > minTouchSize) {
            topAndBottomPadding = touchPadding;
        } else {
            topAndBottomPadding = (minTouchSize - viewHeightWithoutPadding) / 2;
        }

        // Check if the width meets the requirements
        int leftAndRightPadding;
        if (touchPadding * 2 + viewWidthWithoutPadding > minTouchSize) {
            leftAndRightPadding = touchPadding;
        } else {
            leftAndRightPadding = (minTouchSize - viewWidthWithoutPadding) / 2;
        }

        // left and right both hold the horizontal extension, and top and bottom the vertical.
        // applyTouchDelegate subtracts or adds them to the child's hit rect.
        Rect rect = new Rect(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding, topAndBottomPadding);

        return rect;
    }

    // Enlarges the touch area of each child through a TouchDelegate set on the parent view
    private static void applyTouchDelegate(View view, ArrayList<SoftReference<View>> viewList, Rect clickAreaRect) {
        if (view == null || viewList == null || viewList.isEmpty()) {
            AdapterCore.getLogHandler().log(TAG, "[handleView] param invalid ~ ");
            return;
        }
        // Posting defers the work so that sizes and hit rects are read after pending layout rather
        // than at call time.
        view.post(new Runnable() {
            @Override
            public void run() {
                for (SoftReference<View> viewSoftReference : viewList) {
                    if (viewSoftReference == null || viewSoftReference.get() == null) {
                        continue;
                    }

                    ArrayList<TouchDelegate> delegateArrayList;

                    // Looked up per child. The first child creates the parent's entry and detach
                    // listener, and once it is stored below, later children find it and append to
                    // the same list.
                    SoftReference<View> cachedReference = getCachedReference(view);
                    if (cachedReference == null) {
                        cachedReference = new SoftReference<>(view);
                        delegateArrayList = new ArrayList<>();
                        releaseOnDetach(view, cachedReference, delegateArrayList);
                    }
                    else {
                        delegateArrayList = (ArrayList<TouchDelegate>) getTouchDelegateCache().get(cachedReference);
                    }

                    Rect rect = new Rect();
                    // getHitRect gives the child's bounds in parent coordinates, which is the
                    // space TouchDelegate checks.
                    viewSoftReference.get().getHitRect(rect);
                    // A caller rect is applied unchanged to every child. Otherwise each child gets
                    // insets computed from its own size and padding.
                    Rect touchAddRect = (clickAreaRect != null) ? clickAreaRect : getClickAreaRect(viewSoftReference.get());
                    rect.top -= touchAddRect.top;
                    rect.bottom += touchAddRect.bottom;
                    rect.left -= touchAddRect.left;
                    rect.right += touchAddRect.right;

                    TouchDelegate touchDelegate = new TouchDelegate(rect, viewSoftReference.get());
                    if (delegateArrayList != null) {
                        delegateArrayList.add(touchDelegate);
                        getTouchDelegateCache().put(cachedReference, delegateArrayList);

                        Rect rect2 = new Rect();
                        cachedReference.get().getHitRect(rect2);
                        // Each child builds a fresh wrapper that copies the whole list and
                        // replaces the parent's delegate, so after n children the parent holds one
                        // delegate over n entries. The wrapper's own bounds are never consulted,
                        // because its onTouchEvent does not call super.
                        cachedReference.get().setTouchDelegate(new ClickAreaTouchDelegate(delegateArrayList, rect2, cachedReference.get()));
                    }
                    else {
                        cachedReference.get().setTouchDelegate(touchDelegate);
                        AdapterCore.getLogHandler().log(TAG, "[handleView] delegateArrayList is null ~ ");
                    }
                }
            }
        });

    }

    // Keeps the parent's cache entry only while the parent is attached to a window
    private static void releaseOnDetach(View view, final SoftReference<View> key, final ArrayList<TouchDelegate> delegates) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // On reattach, the same list object is put back unless an entry for this view
                // already exists, so earlier delegates survive a detach and attach.
                if (findCachedReference(v) == null) {
                    touchDelegateCache.put(key, delegates);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // After removal, the next call for this parent starts a new list and registers
                // another listener. The parent's current delegate is left in place.
                touchDelegateCache.remove(key);
            }
        });
    }

    public static void formatViewClickArea(View view, Rect clickAreaRect) {
        View[] views = new View[1];
        views[0] = view;
        formatViewClickArea(views, clickAreaRect);
    }

    public static class ClickAreaTouchDelegate extends TouchDelegate {

        /**
         * The delegate that accepted the current gesture's DOWN. MOVE, UP and CANCEL go only to
         * it.
         */
        private TouchDelegate activeDelegate;

        private ArrayList<TouchDelegate> delegates = new ArrayList<>();

        public ClickAreaTouchDelegate(Rect bounds, View delegateView) {
            super(bounds, delegateView);
        }

        public ClickAreaTouchDelegate(ArrayList<TouchDelegate> delegates, Rect bounds, View delegateView) {
            super(bounds, delegateView);
            if (delegates != null && !delegates.isEmpty()) {
                // The list is copied, so later appends to the cached list do not affect this
                // instance.
                this.delegates.addAll(delegates);
            }
        }

        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            // getAction keeps the pointer index bits, so secondary-pointer actions match no case
            // and return false.
            int action = event.getAction();
            TouchDelegate toSendTo = null;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Delegates are tried in list order, so where rects overlap the earliest-added
                    // child wins.
                    for (TouchDelegate touchDelegate : delegates) {
                        if (touchDelegate != null && touchDelegate.onTouchEvent(event)) {
                            activeDelegate = touchDelegate;
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    toSendTo = activeDelegate;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    toSendTo = activeDelegate;
                    activeDelegate = null;
                    break;

            }
            // Returns false when no delegate claimed the gesture, which leaves the event to the
            // parent.
            return toSendTo != null && toSendTo.onTouchEvent(event);
        }
    }
}
