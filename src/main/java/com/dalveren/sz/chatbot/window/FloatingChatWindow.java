/*
 * Shows the chat view as a separate system overlay window through WindowManager, positioned by the
 * x and y of its LayoutParams. The constructor prepares the params. attach computes the bounds and
 * adds the view once. setPosition and move then change params and push them with updateViewLayout,
 * and remove takes the view out again. The params object is shared by every call, so each update
 * starts from the last position.
 */
package com.dalveren.sz.chatbot.window;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

public class FloatingChatWindow extends BaseChatWindow {

    private static final String OVERLAY_PERMISSION = "android.permission.SYSTEM_ALERT_WINDOW";
    private WindowManager windowManager;
    private LayoutParams params;
    private boolean attached = false;

    public FloatingChatWindow(Context context) {
        init(context);
    }

    /**
     * Applies the bounds from computeBounds in place: with minY 141 and maxY 1860, a requested y
     * of 2000 becomes 1860.
     */
    private void clampPosition() {
        params.y = Math.max(params.y, minY);
        params.y = Math.min(params.y, maxY);
        params.x = Math.max(params.x, minX);
        params.x = Math.min(params.x, maxX);
    }

    /**
     * The window type depends on API level. O and later use the application overlay type, and N up
     * to O uses the phone type. Below N the phone type needs the overlay permission to be granted,
     * otherwise the toast type is used.
     */
    private void init(Context context) {
        params = new LayoutParams();
        windowManager = getWindowManager(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            params.type = LayoutParams.TYPE_PHONE;
        } else {
            String pkg = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            boolean havePermission = pm.checkPermission(OVERLAY_PERMISSION, pkg) == PackageManager.PERMISSION_GRANTED;
            if (havePermission) {
                params.type = LayoutParams.TYPE_PHONE;
            } else {
                params.type = LayoutParams.TYPE_TOAST;
            }
        }
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the windows behind the overlay.
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-start gravity makes params.x and params.y offsets from the screen's top-left corner.
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
    }

    /**
     * Looks up the window service only once and caches it in the field.
     */
    private WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    @Override
    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void attach(Activity activity) {
        // These guards keep the view from being added twice. The attached flag stays false on
        // every early return, so a later call can retry.
        if (attached || windowManager == null) {
            return;
        }
        if (view == null || view.getWindowToken() != null || view.getParent() != null) {
            return;
        }
        attached = true;
        // Bounds must be computed before adding, so later moves clamp against real values rather
        // than zeros.
        computeBounds(activity);
        windowManager.addView(view, params);
    }

    @Override
    public void hide() {
        view.setVisibility(View.GONE);
    }

    /**
     * Sets x without clamping. It relies on the view having been added by attach, because
     * updateViewLayout works only on a view that is already in the window manager.
     */
    @Override
    public void setX(int x) {
        if (view == null) {
            return;
        }
        params.x = x;
        windowManager.updateViewLayout(view, params);
    }

    /**
     * Removes only while attached and still in a window. Clearing the flag first lets attach add
     * the view again later.
     */
    @Override
    public void remove() {
        if (attached) {
            if (view.getWindowToken() != null && windowManager != null && view.getParent() != null) {
                attached = false;
                windowManager.removeView(view);
            }
        }
    }

    @Override
    public void setPosition(int x, int y) {
        if (view == null) {
            return;
        }
        params.x = x;
        params.y = y;
        clampPosition();
        windowManager.updateViewLayout(view, params);
    }


    @Override
    public void setView(View chatbotView) {
        this.view = chatbotView;
    }

    /**
     * Deltas are added to the current params and then clamped. A drag that goes past an edge
     * therefore stops at the bound.
     */
    @Override
    public void move(int dx, int dy) {
        if (view == null) {
            return;
        }
        params.x += dx;
        params.y += dy;
        clampPosition();
        windowManager.updateViewLayout(view, params);
    }
}
