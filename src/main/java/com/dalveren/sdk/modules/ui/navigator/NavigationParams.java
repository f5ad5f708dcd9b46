package com.dalveren.sdk.modules.ui.navigator;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the launch parameters that NavigationIntents put on an Intent.
 */
public final class NavigationParams {

    private NavigationParams() {
    }

    /**
     * An empty object when the Intent carries no parameters; throws JsonSyntaxException for text
     * that is not a JSON object.
     */
    public static JsonObject parse(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(NavigationIntents.EXTRA_PARAMS);
        return json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
    }
}
