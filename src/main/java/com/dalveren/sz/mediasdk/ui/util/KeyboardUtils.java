package com.dalveren.sz.mediasdk.ui.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils {
    private static InputMethodManager inputMethodManager;

    private KeyboardUtils() {
    }

    /**
     * Looks up the input method service once, for the later show and hide calls.
     */
    public static void init(Context context) {
        if (inputMethodManager == null && context != null) {
            inputMethodManager = (InputMethodManager) context.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        init(activity);
        if (view != null && inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        init(activity);
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the focused view of the activity, when the context is one.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View focus = activity.getCurrentFocus();
            hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
        }
    }
}
