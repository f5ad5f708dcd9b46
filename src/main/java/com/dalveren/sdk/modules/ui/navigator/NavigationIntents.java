package com.dalveren.sdk.modules.ui.navigator;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

/**
 * Builds the Intent that opens an app screen with its launch parameters.
 */
public final class NavigationIntents {

    /**
     * The extra that carries the launch parameters as JSON text.
     */
    static final String EXTRA_PARAMS = "navigation_params";

    private NavigationIntents() {
    }

    public static Intent createIntent(Activity activity, String activityClassName, JsonObject data) {
        Intent intent = new Intent();
        intent.setClassName(activity, activityClassName);
        if (data != null) {
            intent.putExtra(EXTRA_PARAMS, data.toString());
        }
        return intent;
    }
}
