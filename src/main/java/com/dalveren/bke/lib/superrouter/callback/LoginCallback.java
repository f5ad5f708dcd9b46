/*
 * Told whether a login finished successfully or was cancelled.
 */
package com.dalveren.bke.lib.superrouter.callback;

public interface LoginCallback {
    void loginSuccess();

    void onCancel();
}
