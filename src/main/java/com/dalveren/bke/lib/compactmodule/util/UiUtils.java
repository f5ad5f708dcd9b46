/*
 * Static view helpers: one measures a view against the screen and reports its height in dp, one
 * forces a view to measure and lay out again on a React Native UI frame, and one converts sp to
 * px.
 */
package com.dalveren.bke.lib.compactmodule.util;

import android.content.res.Resources;
import android.view.View;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

public class UiUtils {

    private static final String TAG = "UiUtils";

    /**
     * Returns 0 for a null view. Measuring at exactly the screen width and at most the screen
     * height caps tall content at screen height.
     */
    public static int measureHalfScreenHeight(final View popupView) {
        if (popupView == null) {
            AdapterCore.getLogHandler().e(TAG, "--measureHalfScreenHeight-- view is null");
            return 0;
        }
        popupView.requestLayout();
        int height = DisplayUtils.getSystemScreenHeight();
        popupView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.getSystemScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        int width = popupView.getMeasuredHeight();
        int dp = DisplayUtils.px2dp(popupView.getContext(), width);
        return dp;
    }

    public static void relayoutView(final View rootView) {
        if (rootView == null) {
            return;
        }
        rootView.requestLayout();
        // This is a workround fix
        ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI,
                new ChoreographerCompat.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        AdapterCore.getLogHandler().d(TAG, "requestLayoutHack");

                        // Reuses the current measured size and bounds, so the view keeps its size
                        // and position while its children are measured and laid out again.
                        rootView.measure(View.MeasureSpec.makeMeasureSpec(rootView.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(rootView.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                        rootView.layout(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
                    }
                });
    }

    /**
     * Uses system metrics, not an app context: with scaledDensity 3.0, 14 sp gives 42 px.
     */
    public static float spToPx(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
