package com.dalveren.router.interfaces;

import android.content.Intent;

/**
 * Exactly one of these reports a navigation outcome: the resolved Intent, or a failure message.
 */
public interface NavigationCallback {

    /**
     * Callback when found,
     */
    void onSuccess(Intent intent);

    /**
     * Callback when lost
     *
     * @param message message
     */
    void onFailed(String message);
}
