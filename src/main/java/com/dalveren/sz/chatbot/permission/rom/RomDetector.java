package com.dalveren.sz.chatbot.permission.rom;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells which vendor system the device runs, from the build's manufacturer and display fields,
 * and holds the overlay checks the vendor helpers share.
 */
public class RomDetector {
    /** The app-ops code of the overlay permission. */
    static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private static boolean matches(String... names) {
        String build = (Build.MANUFACTURER + " " + Build.BRAND + " " + Build.DISPLAY)
                .toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (build.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMiui() {
        return matches("xiaomi");
    }

    public static boolean isFlyme() {
        return matches("flyme", "meizu");
    }

    public static boolean isHuawei() {
        return matches("huawei");
    }

    public static boolean isSmartisan() {
        return matches("smartisan");
    }

    public static boolean isQiku() {
        return matches("qiku", "360");
    }

    /**
     * Asks AppOpsManager whether the op is allowed for this app; false when the check fails.
     */
    static boolean checkOp(Context context, int op) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            Object mode = method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the vendor screen; when the device has none, the app's own settings page opens.
     */
    static void openSettings(Context context, Intent vendorIntent) {
        vendorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(vendorIntent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }
}
