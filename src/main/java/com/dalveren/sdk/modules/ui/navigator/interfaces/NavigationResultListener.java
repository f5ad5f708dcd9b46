/*
 * Callback receiving a keyed JSON result for a target message id.
 */
package com.dalveren.sdk.modules.ui.navigator.interfaces;

import com.google.gson.JsonObject;

public interface NavigationResultListener {
    void onNavigationResult(int targetMessageId, String resultKey, JsonObject data);
}
