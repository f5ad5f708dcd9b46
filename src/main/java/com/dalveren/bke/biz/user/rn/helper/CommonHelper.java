/*
 * Resizes a spacer view's height to fit the screen height in dp.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

public class CommonHelper {
    private static final String TAG = "CommonHelper";
    private static final int PADDING1 = 36;
    private static final int PADDING2 = 40;
    private static final int SCREEN_DP1 = 667;
    private static final int SCREEN_DP2 = 812;
    private static final int PADDING3 = 56;
    /**
     * Sets the view's height from padding1 or padding2 depending on the screen height in dp.
     */
    public static void initDynamicSpace(Context activity, View view, int padding1, int padding2) {
        AdapterCore.getLogHandler().d(TAG, "initDynamicSpace:" + activity);
        int screenHeight = DisplayUtils.getScreenHeight(activity);
        // The screen height is turned from pixels into dp so it can be compared with the dp
        // limits.
        int realDp = DisplayUtils.px2dp(activity, screenHeight);
        AdapterCore.getLogHandler().d(TAG, "realDp:" + realDp);
        if (realDp <= 0 || view == null) {
            return;
        }

        // The cast requires that the view sits in a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Example: 700 dp is above 667 and at most 812, so padding1 is used; 900 dp uses padding2;
        // 667 dp or less leaves the height unchanged.
        if (realDp > SCREEN_DP1 && realDp <= SCREEN_DP2) {
            params.height = DisplayUtils.dp2px(activity, padding1);
            view.setLayoutParams(params);
        } else if(realDp > SCREEN_DP2) {
            params.height = DisplayUtils.dp2px(activity, padding2);
            view.setLayoutParams(params);
        }
    }
}
