/*
 * Checks and requests the permission to draw over other apps. Below Android 6.0 (API 23) it picks
 * a vendor helper by ROM, testing Flyme, MIUI, Huawei, Smartisan and Qiku in that order. From 6.0
 * up it uses Settings.canDrawOverlays and the system overlay settings screen, except on MIUI,
 * which keeps its vendor helper at every level. The private checkRom and requestRom wrappers only
 * forward to the matching helper.
 */
package com.dalveren.sz.chatbot.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.dalveren.sz.chatbot.permission.rom.FlymePermissionHelper;
import com.dalveren.sz.chatbot.permission.rom.HuaweiPermissionHelper;
import com.dalveren.sz.chatbot.permission.rom.MiuiPermissionHelper;
import com.dalveren.sz.chatbot.permission.rom.QikuPermissionHelper;
import com.dalveren.sz.chatbot.permission.rom.RomDetector;
import com.dalveren.sz.chatbot.permission.rom.SmartisanPermissionHelper;

import java.lang.reflect.Field;

public class PermissionHelper {
    private final static int OVERLAY_REQUEST_CODE = 1;

    /**
     * The letters map to helpers as their bodies show: A Huawei, B MIUI, C Flyme, D Qiku, E
     * Smartisan.
     */
    private static boolean checkRomA(Context context) {
        return HuaweiPermissionHelper.checkPermission(context);
    }

    private static void requestRomA(Context context) {
        HuaweiPermissionHelper.requestPermission(context);
    }

    private static boolean checkRomB(Context context) {
        return MiuiPermissionHelper.checkPermission(context);
    }

    private static void requestRomB(Context context) {
        MiuiPermissionHelper.requestPermission(context);
    }

    private static boolean checkRomC(Context context) {
        return FlymePermissionHelper.checkPermission(context);
    }

    private static void requestRomC(Context context) {
        FlymePermissionHelper.requestPermission(context);
    }

    private static void requestRomD(Context context) {
        QikuPermissionHelper.requestPermission(context);
    }

    private static boolean checkRomD(Context context) {
        return QikuPermissionHelper.checkPermission(context);
    }

    private static void requestRomE(Context context) {
        SmartisanPermissionHelper.requestPermission(context);
    }

    private static boolean checkRomE(Context context) {
        return SmartisanPermissionHelper.checkPermission(context);
    }

    /**
     * MIUI is checked first at every API level; otherwise below 6.0 the result stays true, e.g.
     * API 22 on a stock ROM reports the permission as granted.
     */
    private static boolean canDrawOverlaysInternal(final Context context) {
        // MIUI uses its own overlay permission check
        if (RomDetector.isMiui()) {
            return checkRomB(context);
        }
        // already true under 6.0
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Settings.canDrawOverlays(context);
        }
        return result;
    }

    public static boolean checkOverlayPermission(Context context) {
        // A null context means no permission, before any ROM check touches it.
        if (context == null) {
            return false;
        }
        // Below 23 Api does not support method
        // Settings.canDrawOverlays
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomDetector.isFlyme()) {
                return checkRomC(context);
            } else if (RomDetector.isMiui()) {
                return checkRomB(context);
            } else if (RomDetector.isHuawei()) {
                return checkRomA(context);
            } else if (RomDetector.isSmartisan()) {
                return checkRomE(context);
            } else if (RomDetector.isQiku()) {
                return checkRomD(context);
            }
        }
        return canDrawOverlaysInternal(context);
    }

    /**
     * Below 6.0 the first matching ROM in the listed order wins; a ROM matching none of the five
     * gets no request at all.
     */
    public static void requestOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomDetector.isFlyme()) {
                requestRomC(context);
            }
            else if (RomDetector.isMiui()) {
                requestRomB(context);
            }
            else if (RomDetector.isHuawei()) {
                requestRomA(context);
            }
            else if (RomDetector.isSmartisan()) {
                requestRomE(context);
            }
            else if (RomDetector.isQiku()) {
                requestRomD(context);
            }
        } else {
            requestOverlayPermissionAboveM(context);
        }
    }

    private static void requestOverlayPermissionAboveM(Context context) {
        // MIUI takes its vendor request even on 6.0 and up, skipping the system screen.
        if (RomDetector.isMiui()) {
            requestRomB(context);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                openOverlaySettings(context);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads ACTION_MANAGE_OVERLAY_PERMISSION by reflection, uses its string value as the intent
     * action, and lets the reflection exceptions reach the caller.
     */
    public static void openOverlaySettings(final Context context) throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        final Intent overlay = new Intent(declaredField.get(null).toString());
        // NEW_TASK lets a non-Activity context, such as an application context, start the
        // activity.
        overlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package URI points the settings screen at this app's own entry.
        overlay.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(overlay);
    }
}
