package com.dalveren.sz.mediasdk.util.notch;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.util.notch.core.NotchInfo;
import com.dalveren.sz.mediasdk.util.notch.core.NotchListener;

/**
 * Reads the display cutout of an activity's window and tells a listener about it.
 */
public final class NotchHelper {
    private static final NotchHelper INSTANCE = new NotchHelper();

    private NotchHelper() {
    }

    public static NotchHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the cutout once the window is laid out and tells the listener.
     */
    public void register(final Activity activity, final NotchListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                update(activity, listener);
            }
        });
    }

    /**
     * Reads the cutout now and tells the listener, when there is one.
     */
    public void update(Activity activity, NotchListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        listener.onNotchRegionChanged(read(activity));
    }

    private static NotchInfo read(Activity activity) {
        int statusBar = ScreenUtils.getStatusBarHeight(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null && cutout.getSafeInsetTop() > 0) {
                return new NotchInfo(true, cutout.getSafeInsetTop(), statusBar);
            }
        }
        return new NotchInfo(false, 0, statusBar);
    }

    /**
     * Keeps the content below the status bar by padding the content view by its height.
     */
    public static void applyNotchPadding(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), ScreenUtils.getStatusBarHeight(activity),
                    content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    /**
     * Removes the padding that applyNotchPadding set.
     */
    public static void reset(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), 0, content.getPaddingRight(), content.getPaddingBottom());
        }
    }
}
