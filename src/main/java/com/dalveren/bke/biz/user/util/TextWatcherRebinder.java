package com.dalveren.bke.biz.user.util;

import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Swaps the text watcher that a data binding put on an edit text, so a rebind neither stacks a
 * second watcher on the first nor adds a null one.
 */
public final class TextWatcherRebinder {

    private TextWatcherRebinder() {
    }

    /**
     * Removes bound (the watcher the binding added last) and adds next when it is not null.
     * Returns next, which the binding keeps as its new bound watcher.
     */
    @Nullable
    public static TextWatcher rebind(TextView view, @Nullable TextWatcher bound, @Nullable TextWatcher next) {
        if (bound != null) {
            view.removeTextChangedListener(bound);
        }
        if (next != null) {
            view.addTextChangedListener(next);
        }
        return next;
    }
}
