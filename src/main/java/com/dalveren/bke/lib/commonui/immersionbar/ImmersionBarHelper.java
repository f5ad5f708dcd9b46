package com.dalveren.bke.lib.commonui.immersionbar;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar colour, font and insets for the app's screens, over ImmersionBar (one bar state per
 * activity: the setters record, the apply calls take effect).
 */
public class ImmersionBarHelper {

    /**
     * Height of the system status bar in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }

    /**
     * Records an ARGB status bar colour; 0 is fully transparent.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        ImmersionBar.with(activity).statusBarColorInt(color);
    }

    /**
     * Records an RGB colour with a darkening alpha from 0 (the colour itself) to 255 (black).
     */
    public static void setStatusBarColor(Activity activity, int color, int statusBarAlpha) {
        ImmersionBar.with(activity).statusBarColorInt(0xFF000000 | color, statusBarAlpha / 255f);
    }

    /**
     * Applies the recorded colour with light text, for dark bars.
     */
    public static void setStatusBarStyle(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    /**
     * Applies the recorded colour with dark text, for light bars, the content below the bar.
     */
    public static void applyStatusBar(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /**
     * Like {@link #applyStatusBar}; the screen's toolbar is padded separately by {@link #fixToolbar}.
     */
    public static void adaptStatusBar(Activity activity) {
        applyStatusBar(activity);
    }

    /**
     * Applies the recorded colour with the content drawn under the status bar.
     */
    public static void initImmersion(Activity activity) {
        ImmersionBar.with(activity).fitsSystemWindows(false).init();
    }

    /**
     * Pads the toolbar by the status bar height so it sits below a see-through status bar.
     */
    public static void fixToolbar(Activity activity, Toolbar toolbar) {
        if (toolbar != null) {
            ImmersionBar.setTitleBar(activity, toolbar);
        }
    }
}
