/*
 * Converts between dp, sp and pixels and reads screen sizes from DisplayMetrics. Context-free
 * overloads use Resources.getSystem(), the system-wide metrics, while Context overloads use that
 * context's resources. The int-argument Context overloads scale by physical xdpi / 160 instead of
 * by density, so Java overload resolution on the argument type decides which factor applies.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Display Utilities class.
 */
public class DisplayUtils {

    public static final float SP_THRESHOLD = 5.0f;
    public static final int ZERO_DP = 0;
    public static float DEFAULT_SCALE = 0.95f;

    public static int dp2px(final float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float getXdpiScale(Context context) {
        // 160 is the baseline dpi for one dp, so an xdpi of 320 gives 2.0.
        return context.getResources().getDisplayMetrics().xdpi / 160f;
    }

    public static int px2dp(final float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static float getDensity(Context context) {
        // A null context yields a density of 0.
        return context == null ? 0 : context.getResources()
                .getDisplayMetrics().density;
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = getDensity(context);
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Java picks this overload over the float one when px is an int, so px2dp(ctx, 100) scales by
     * xdpi while px2dp(ctx, 100f) scales by density.
     */
    public static int px2dp(Context context, int px) {
        float dpi = getXdpiScale(context);
        return Math.round(px / dpi);
    }

    public static int dp2px(Context context, int dp) {
        float dpi = getXdpiScale(context);
        return Math.round(dp * dpi);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = getDensity(context);
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(final float spValue) {
        // scaledDensity includes the user's font-size setting, so sp results change with it while
        // dp results do not.
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(final float pxValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static float getScaledPx(final float spValue) {
        return spValue * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The full display height, system bars included.
     */
    public static int getRealScreenHeight(Context context) {
        // Real metrics include the system bars, so this can exceed getScreenHeight.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getSystemScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getSystemScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static boolean isAboveSpThreshold(final float spValue) {
        // The comparison is strictly greater, so exactly 5 sp is not above the threshold.
        return SP_THRESHOLD < spValue;
    }

    public static boolean isPositiveDp(final int dpValue) {
        return dpValue > ZERO_DP;
    }
}
