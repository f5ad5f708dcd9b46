package com.dalveren.sz.chatbot.permission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission check and request on 360 devices.
 */
public class QikuPermissionHelper {
    public static boolean checkPermission(Context context) {
        return RomDetector.checkOp(context, RomDetector.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void requestPermission(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        RomDetector.openSettings(context, intent);
    }
}
