/*
 * Works out a 16:9 portrait UI region for an activity's screen and decides whether the status bar
 * strip and a bottom function area stay outside that region. calculateAdaptRegion tries all four
 * include/exclude combinations and keeps the one that fits with the least leftover height. It then
 * shares the leftover between remainHeight and the function area and sets a top margin for notched
 * screens. The Default, Standard and Forced wrappers only fix the bottom height and the force
 * flag. calculateAdaptRegionAlt repeats the search with the status-bar choice fixed by the caller.
 */
package com.dalveren.sz.mediasdk.util;

import android.app.Activity;

import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;
import com.dalveren.sz.mediasdk.util.notch.NotchHelper;
import com.dalveren.sz.mediasdk.util.notch.core.NotchInfo;

public class UiRegionCalculator {
    private static final String TAG = "UiRegionCalculator";

    /**
     * Picks the 16:9 UI region that fits the screen best, with or without the status bar
     * and the bottom function area.
     */
    public static AdaptRegion calculateAdaptRegion(Activity activity, int functionBottomHeight, NotchInfo notchInfo, boolean force) {
        int screenWidth = DensityUtils.getScreenWidth(activity);
        int physicalScreenHeight = DensityUtils.getScreenHeight(activity);

        // The first non-zero value wins: notch height, then the notch fallback, then the system
        // status bar height.
        int statusBarHeight = notchInfo.getNotchHeight();
        if (statusBarHeight == 0) {
            statusBarHeight = notchInfo.getFallbackHeight();
        }
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        }
        int fullScreenHeight = physicalScreenHeight;
        // The status bar height is added to the full height only on notched screens.
        if (notchInfo.hasNotch()) {
            fullScreenHeight += statusBarHeight;
        }

        // Integer math truncates; a width of 1080 gives 1920.
        int targetUiHeight = screenWidth * 16 / 9;
        AdaptRegion bestRegion = new AdaptRegion();
        bestRegion.setMarginTop(0);
        bestRegion.setFunctionBottomHeight(functionBottomHeight);
        int minHeightDiff = Integer.MAX_VALUE;

        // i = 1 subtracts the status bar and j = 1 subtracts the bottom area. The smallest
        // non-negative leftover wins, and on a tie the earlier pair is kept. Example: full height
        // 2340, status bar 80, bottom 144, target 1920 give leftovers 420, 276, 340 and 196. So i
        // = 1, j = 1 wins and neither area is used by the UI.
        for (int i = 0; i <= 1; i++) {
            for (int j = 0; j <= 1; j++) {
                int heightDiff = fullScreenHeight - i * statusBarHeight - j * functionBottomHeight - targetUiHeight;
                if (Math.abs(heightDiff) < minHeightDiff && heightDiff >= 0) {
                    minHeightDiff = heightDiff;
                    bestRegion.setUseStatusBar(i == 0);
                    bestRegion.setUseFunctionBottom(j == 0);
                    bestRegion.setFunctionBottomHeight(functionBottomHeight);
                    bestRegion.setUiHeight(targetUiHeight);
                    bestRegion.setUiWidth(screenWidth);
                }
            }
        }

        // A uiHeight of 0 means no combination fit. The UI then takes the full height with a 9:16
        // width narrower than the screen; for example, a height of 1600 gives a width of 900.
        if (bestRegion.getUiHeight() == 0) {
            bestRegion.setUseStatusBar(true);
            bestRegion.setUseFunctionBottom(true);
            bestRegion.setUiHeight(fullScreenHeight);
            bestRegion.setUiWidth(fullScreenHeight * 9 / 16);
        }

        // When the status bar is kept out, its height is taken off the leftover too. If the bottom
        // area is also kept out, it absorbs the whole leftover. In the 2340 example that is 2340 -
        // 1920 - 80 = 340.
        int remainHeight = fullScreenHeight - bestRegion.getUiHeight();
        if (!bestRegion.isUseStatusBar()) {
            remainHeight -= statusBarHeight;
        }
        if (bestRegion.isUseFunctionBottom()) {
            bestRegion.setRemainHeight(remainHeight);
        } else {
            bestRegion.setFunctionBottomHeight(remainHeight);
            bestRegion.setRemainHeight(0);
        }

        if (!bestRegion.isUseStatusBar()) {
            // Only calculateAdaptRegionForced passes true, so only that variant pads the activity
            // for the notch when the UI sits below the status bar.
            if (force) {
                NotchHelper.applyNotchPadding(activity);
            }
            bestRegion.setMarginTop(0);
        } else {
            // A UI that covers the status bar on a notched screen is pushed down by the notch's
            // top margin.
            if (notchInfo.hasNotch()) {
                bestRegion.setMarginTop(notchInfo.getNotchTopMargin());
            }
        }
        return bestRegion;
    }


    public static AdaptRegion calculateAdaptRegionDefault(Activity activity, NotchInfo notchInfo) {
        final int functionBottomHeight = ScreenUtils.dip2px(activity, 48f);
        return calculateAdaptRegion(activity, functionBottomHeight, notchInfo, false);
    }

    public static AdaptRegion calculateAdaptRegionStandard(Activity activity, NotchInfo notchInfo) {
        final int functionBottomHeight = ScreenUtils.dip2px(activity, 78f);
        return calculateAdaptRegion(activity, functionBottomHeight, notchInfo, false);
    }

    /**
     * The same algorithm as calculateAdaptRegion, but only the bottom area is searched, and it
     * never applies notch padding.
     */
    public static AdaptRegion calculateAdaptRegionAlt(Activity activity, int functionBottomHeight, NotchInfo notchInfo, boolean userStatusBar) {
        int screenWidth = DensityUtils.getScreenWidth(activity);
        int physicalScreenHeight = DensityUtils.getScreenHeight(activity);

        int statusBarHeight = notchInfo.getNotchHeight();
        if (statusBarHeight == 0) {
            statusBarHeight = notchInfo.getFallbackHeight();
        }
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        }
        int fullScreenHeight = physicalScreenHeight;
        if (notchInfo.hasNotch()) {
            fullScreenHeight += statusBarHeight;
        }

        int targetUiHeight = screenWidth * 16 / 9;
        AdaptRegion bestRegion = new AdaptRegion();
        bestRegion.setMarginTop(0);
        bestRegion.setFunctionBottomHeight(functionBottomHeight);
        int minHeightDiff = Integer.MAX_VALUE;

        // true maps to i = 0, meaning the UI covers the status bar strip and its height is not
        // subtracted.
        int i = userStatusBar ? 0 : 1;
        for (int j = 0; j <= 1; j++) {
            int heightDiff = fullScreenHeight - i * statusBarHeight - j * functionBottomHeight - targetUiHeight;
            if (Math.abs(heightDiff) < minHeightDiff && heightDiff >= 0) {
                minHeightDiff = heightDiff;
                bestRegion.setUseStatusBar(i == 0);
                bestRegion.setUseFunctionBottom(j == 0);
                bestRegion.setFunctionBottomHeight(functionBottomHeight);
                bestRegion.setUiHeight(targetUiHeight);
                bestRegion.setUiWidth(screenWidth);
            }
        }

        if (bestRegion.getUiHeight() == 0) {
            bestRegion.setUseStatusBar(true);
            bestRegion.setUseFunctionBottom(true);
            bestRegion.setUiHeight(fullScreenHeight);
            bestRegion.setUiWidth(fullScreenHeight * 9 / 16);
        }

        int remainHeight = fullScreenHeight - bestRegion.getUiHeight();
        if (!bestRegion.isUseStatusBar()) {
            remainHeight -= statusBarHeight;
        }
        if (bestRegion.isUseFunctionBottom()) {
            bestRegion.setRemainHeight(remainHeight);
        } else {
            bestRegion.setFunctionBottomHeight(remainHeight);
            bestRegion.setRemainHeight(0);
        }

        if (!bestRegion.isUseStatusBar()) {
            bestRegion.setMarginTop(0);
        } else {
            if (notchInfo.hasNotch()) {
                bestRegion.setMarginTop(notchInfo.getNotchTopMargin());
            }
        }
        return bestRegion;
    }

    public static AdaptRegion calculateAdaptRegionForced(Activity activity, NotchInfo notchInfo) {
        final int functionBottomHeight = ScreenUtils.dip2px(activity, 78f);
        return calculateAdaptRegion(activity, functionBottomHeight, notchInfo, true);
    }
}
