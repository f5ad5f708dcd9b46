package com.dalveren.sz.chatbot.permission.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission check and request on MIUI devices.
 */
public class MiuiPermissionHelper {
    public static boolean checkPermission(Context context) {
        return RomDetector.checkOp(context, RomDetector.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void requestPermission(Context context) {
        Intent intent = new Intent();
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        RomDetector.openSettings(context, intent);
    }
}
