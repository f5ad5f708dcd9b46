package com.dalveren.sz.chatbot.permission.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission check and request on Huawei devices.
 */
public class HuaweiPermissionHelper {
    public static boolean checkPermission(Context context) {
        return RomDetector.checkOp(context, RomDetector.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void requestPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        RomDetector.openSettings(context, intent);
    }
}
