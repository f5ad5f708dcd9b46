/*
 * Contract for a screen that receives navigation results and exposes its typed parameter and name.
 */
package com.dalveren.navigator.interfaces;

import com.google.gson.JsonObject;

public interface ScreenContract<Param> {
    void onNavigationResult(int requestCode, String resultCode, JsonObject resultData);
    Param getParam();
    String getScreenName();
}
