/*
 * Sets the height, top margin or bottom margin on one view, or on several child views looked up by
 * id under a parent. Each multi-id helper finds every child with findViewById and calls the
 * matching single-view setter, which skips ids that resolve to null.
 */
package com.dalveren.sz.mediasdk.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewLayoutUtils {
    public static void setTopMarginForViews(View parentView, int topMargin, int... viewResIds) {
        if (viewResIds == null || viewResIds.length == 0) {
            return;
        }
        for (int resId : viewResIds) {
            View view = parentView.findViewById(resId);
            setViewTopMargin(topMargin, view);
        }
    }

    public static void setViewHeight(int height, View view) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The view must already have layout params; they are changed in place, then re-applied
            // so that a relayout is requested.
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setHeightForViews(View parentView, int height, int... viewResIds) {
        if (viewResIds == null || viewResIds.length == 0) {
            return;
        }
        for (int resId : viewResIds) {
            View view = parentView.findViewById(resId);
            setViewHeight(height, view);
        }
    }

    public static void setViewBottomMargin(int bottomMargin, View view) {
        if (view != null) {
            // The cast needs the parent layout to produce MarginLayoutParams; other params types
            // throw ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setBottomMarginForViews(View parentView, int bottomMargin, int... viewResIds) {
        if (viewResIds == null || viewResIds.length == 0) {
            return;
        }
        for (int resId : viewResIds) {
            View view = parentView.findViewById(resId);
            setViewBottomMargin(bottomMargin, view);
        }
    }

    public static void setViewTopMargin(int topMargin, View view) {
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        }
    }
}
