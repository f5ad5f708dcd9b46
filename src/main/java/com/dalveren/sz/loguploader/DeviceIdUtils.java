package com.dalveren.sz.loguploader;

import android.content.Context;
import android.provider.Settings;

/**
 * Device id used for log uploads when the user has neither an id nor a phone.
 */
public class DeviceIdUtils {

    /**
     * The Android id, or "" before LiveLogManager has a context.
     */
    public static String getDeviceId() {
        Context context = LiveLogManager.getAppContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
