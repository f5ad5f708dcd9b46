package com.dalveren.sdk.modules.ui.navigator;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

/**
 * The host's navigator module: opens a path with parameters and takes back screen results.
 */
public interface Navigator {

    void navigate(Activity activity, NavigationPath path, JsonObject params);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
