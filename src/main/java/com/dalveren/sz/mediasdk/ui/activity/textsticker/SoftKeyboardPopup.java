/*
 * Detects the soft keyboard opening and closing for an activity by showing an invisible,
 * zero-width, full-height popup whose window resizes with the keyboard. On each global layout pass
 * it reads the popup's visible display frame and keeps the largest bottom edge seen so far as the
 * keyboard-closed baseline. The keyboard height is the gap between that baseline and the current
 * bottom. The listener hears only transitions, which keyboardShown tracks. Call show() to start
 * measuring and release() to detach the layout listener and drop references.
 */
package com.dalveren.sz.mediasdk.ui.activity.textsticker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SoftKeyboardPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final int KEYBOARD_CLOSED = 0;
    public static final int KEYBOARD_OPENED = 1;
    private View rootView;
    private Activity activity;
    private KeyboardListener listener;
    /**
     * Largest visible-frame bottom seen so far. It starts at 0, so the first layout pass sets it.
     */
    private int maxBottom;

    private boolean keyboardShown = false;

    public SoftKeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.rootView = new View(activity);
        this.setContentView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setWidth(0);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE lets the keyboard shrink this popup's window, and that is what moves the
        // visible-frame bottom read in onGlobalLayout.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int bottom = r.bottom;
        // The baseline is updated even while no listener is set, so it is ready as soon as one is
        // added.
        if (bottom > maxBottom) {
            maxBottom = bottom;
        }
        int keyboardHeight = maxBottom - bottom;

        if (listener == null) {
            return;
        }
        // Example: with a baseline of 2340 and a current bottom of 1500 the height is 840, which
        // is above 100, so OPENED fires once. A height of exactly 100 changes neither state.
        if (keyboardHeight > 100 && !keyboardShown) {
            keyboardShown = true;
            listener.onKeyboardChanged(keyboardHeight, KEYBOARD_OPENED);
        }
        if (keyboardHeight < 100 && keyboardShown) {
            keyboardShown = false;
            listener.onKeyboardChanged(keyboardHeight, KEYBOARD_CLOSED);
        }
    }

    public SoftKeyboardPopup show() {
        if (!this.isShowing()) {
            View parent = activity.getWindow().getDecorView();
            // Posting defers showAtLocation until the decor view runs its queued work, when it can
            // supply a window token.
            parent.post(() -> SoftKeyboardPopup.this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0));
        }
        return this;
    }

    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity = null;
        listener = null;
        rootView = null;
    }

    public SoftKeyboardPopup setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    public interface KeyboardListener {

        void onKeyboardChanged(int keyboardHeight, int opened);

    }

}
