package com.dalveren.sz.chatbot.permission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission check and request on Flyme devices.
 */
public class FlymePermissionHelper {
    public static boolean checkPermission(Context context) {
        return RomDetector.checkOp(context, RomDetector.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void requestPermission(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        RomDetector.openSettings(context, intent);
    }
}
