package com.dalveren.bke.lib.ota.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Implementations report through the listener instead of returning a value.
 */
public interface OtaUpdater {

    /**
     * Implement specific app update mechanism to check if it needs update
     *
     * @param listener listen to response
     */
    void checkUpdate(Context context, @NonNull OtaUpdateListener listener);

}
