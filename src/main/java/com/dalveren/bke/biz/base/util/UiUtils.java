package com.dalveren.bke.biz.base.util;

import android.view.View;

/**
 * View measuring helpers.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * The height that view takes at the screen's full width, measured before it is laid out: the
     * height of a panel that covers the lower part of the screen.
     */
    public static int measureHalfScreenHeight(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
