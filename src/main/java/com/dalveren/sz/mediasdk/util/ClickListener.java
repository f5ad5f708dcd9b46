package com.dalveren.sz.mediasdk.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click per interval, so a double tap acts once.
 */
public abstract class ClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
