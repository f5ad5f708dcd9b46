package com.dalveren.sz.mediasdk.util;

import android.content.Context;

import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

/**
 * Offsets of the camera screen's side bars, so the capture frame leaves them clear.
 */
public final class ScreenUtil {

    private static final float BEAUTY_BAR_DP = 64f;
    private static final float LEFT_TOOL_DP = 56f;

    private ScreenUtil() {
    }

    public static int getBeautyBarOffset(Context context) {
        return ScreenUtils.dip2px(context, BEAUTY_BAR_DP);
    }

    public static int getLeftToolOffset(Context context) {
        return ScreenUtils.dip2px(context, LEFT_TOOL_DP);
    }
}
