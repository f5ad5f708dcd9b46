package com.dalveren.sz.chatbot.permission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission check and request on Smartisan devices.
 */
public class SmartisanPermissionHelper {
    public static boolean checkPermission(Context context) {
        return RomDetector.checkOp(context, RomDetector.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void requestPermission(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.smartisanos.security.action.SWITCHED_PERMISSIONS_NEW");
        intent.putExtra("index", 17);
        RomDetector.openSettings(context, intent);
    }
}
