package com.dalveren.navigator;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Reads the props that a page was opened with.
 */
public final class NavigationParams {

    private NavigationParams() {
    }

    /**
     * The props as an instance of the given bean; null when the Intent carries no props.
     */
    @Nullable
    public static <T> T fromIntent(@Nullable Intent intent, Class<T> type) {
        if (intent == null || !intent.hasExtra(NavigationState.EXTRA_PROPS)) {
            return null;
        }
        return JsonParsers.gson.fromJson(NavigationState.fromIntent(intent).getProps(), type);
    }
}
