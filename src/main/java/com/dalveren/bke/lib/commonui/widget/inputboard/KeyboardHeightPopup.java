/*
 * Measures the soft keyboard's height with an invisible, full-height popup window and reports it
 * to a listener. The popup uses adjust-resize input mode, so when the keyboard opens, the popup's
 * window shrinks and the bottom of its visible display frame moves up. onGlobalLayout compares
 * that bottom with the largest bottom seen so far. show() registers the layout listener and posts
 * the popup onto the activity's decor view. The popup dismisses itself once a plausible height is
 * reported or the keyboard is seen closing.
 */
package com.dalveren.bke.lib.commonui.widget.inputboard;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.lang.ref.WeakReference;

public class KeyboardHeightPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "KbdHeightProvider";

    /**
     * Zero-width content view; the visible frame of its window is what gets measured.
     */
    private final View rootView;
    private boolean keyboardShowing = false;
    private KeyboardHeightListener listener;
    private final boolean enabled;
    private final WeakReference<Activity> activityRef;
    /**
     * Largest visible-frame bottom seen, taken as the bottom with no keyboard. It starts at 0, so
     * the first layout sets it, and it is kept across shows.
     */
    private int maxVisibleBottom;

    public KeyboardHeightPopup(final Activity activity) {
        super(activity);

        enabled = false;
        activityRef = new WeakReference<>(activity);

        rootView = new View(activity);
        setContentView(rootView);

        setBackgroundDrawable(new ColorDrawable(0));

        // Zero width keeps the popup out of the way, while the full height lets it track the
        // resize.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void onGlobalLayout() {
        AdapterCore.getLogHandler().debug("InputBoardView", "onGlobalLayout");
        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        AdapterCore.getLogHandler().debug("InputBoardView", "height: " + maxVisibleBottom + " bottom: " + r.bottom);
        if (r.bottom > maxVisibleBottom) {
            maxVisibleBottom = r.bottom;
        }
        // Example: with maxVisibleBottom at 2000 and r.bottom at 1200, the height is 800.
        final int keyboardHeight = maxVisibleBottom - r.bottom;

        if (keyboardHeight > 0) {
            AdapterCore.getLogHandler().debug("InputBoardView", "onGlobalLayout---keyboardHeight");
            keyboardShowing = true;
            // Only heights strictly between a quarter and a half of maxVisibleBottom are reported.
            // With 2000, a height of 800 passes but 100 does not, though keyboardShowing is still
            // set.
            if (listener != null && keyboardHeight < maxVisibleBottom / 2 && keyboardHeight > maxVisibleBottom / 4 && keyboardHeight < maxVisibleBottom / 2) {
                listener.onKeyboardShown(keyboardHeight);
                // After a report the listener is detached, so a later close goes unseen unless
                // show() is called again.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                dismiss();
            }
        } else if (keyboardShowing) {
            AdapterCore.getLogHandler().debug("InputBoardView", "onGlobalLayout ---keyback");
            keyboardShowing = false;
            dismiss();
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public KeyboardHeightPopup show() {
        if (isShowing()) {
            return this;
        }
        if (activityRef.get() == null) {
            return this;
        }
        if (rootView == null) {
            AdapterCore.getLogHandler().warn(TAG, "rootView is null");
            return this;
        }

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        final View decorView = activityRef.get().getWindow().getDecorView();
        // Shown via post so it runs later on the UI thread; a failure from showAtLocation is
        // logged instead of thrown.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().error(TAG, "init error", e);
                }
            }
        });
        return this;
    }

    /**
     * Clears only the showing flag, so a following full-height layout will not fire
     * onKeyboardHidden.
     */
    public void resetState() {
        keyboardShowing = false;
    }

    public KeyboardHeightPopup setListener(KeyboardHeightListener l) {
        listener = l;
        return this;
    }

    public interface KeyboardHeightListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }
}
