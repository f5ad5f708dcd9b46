/*
 * Pairs a cancellable task with the key CancelableDelegate stores it under. cancel forwards to the
 * wrapped task when there is one, and getKey turns a null or empty key into an empty string, so
 * such tasks share one map slot.
 */
package com.dalveren.bke.lib.net.cancel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * @deprecated
 */
@Deprecated
public class KeyedCancelable implements Cancelable {

    private String key;

    private Cancelable cancelable;

    public KeyedCancelable(String key) {
        this(key, null);
    }

    public KeyedCancelable(String key, Cancelable cancelable) {
        this.key = key;
        this.cancelable = cancelable;
    }

    @Override
    public void cancel() {
        if (this.cancelable != null) {
            this.cancelable.cancel();
        }
    }

    @NonNull
    public String getKey() {
        return TextUtils.isEmpty(this.key) ? "" : key;
    }
}
