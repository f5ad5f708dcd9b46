/*
 * Detects the vendor ROM once and caches its type and name in static fields. Detection reads
 * vendor-specific system properties through reflection on android.os.SystemProperties, then falls
 * back to Build.DISPLAY and Build.MANUFACTURER. Every isXxx check, getRomType and getRomName
 * triggers detection on first use and then only reads the cache.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.os.Build;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.lang.reflect.Method;

public class RomUtils {
    private static final String TAG = "RomTag";

    /**
     * The ROM_ constants are the values romType is compared against; romType can also be any
     * uppercased manufacturer name.
     */
    public static final String ROM_MIUI = "MIUI";

    public static final String ROM_EMUI = "EMUI";

    public static final String ROM_OPPO = "OPPO";

    public static final String ROM_VIVO = "VIVO";

    public static final String ROM_SMARTISAN = "SMARTISAN";

    public static final String ROM_QIKU = "QIKU";

    public static final String ROM_FLYME = "FLYME";

    //    华为
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    //    小米
    private static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";
    //    oppo
    private static final String PROP_OPPO_VERSION = "ro.build.version.opporom";
//    vivo
    private static final String PROP_VIVO_VERSION = "ro.vivo.os.version";
    //    锤子
    private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";

    /**
     * "360" can only match through the manufacturer fallback, where romType is Build.MANUFACTURER
     * uppercased.
     */
    public static boolean isQiku() {
        return isRom(ROM_QIKU) || isRom("360");
    }

    public static boolean isEmui() {
        return isRom(ROM_EMUI);
    }

    public static boolean isFlyme() {
        return isRom(ROM_FLYME);
    }

    public static boolean isSmartisan() {
        return isRom(ROM_SMARTISAN);
    }

    public static boolean isVivo() {
        return isRom(ROM_VIVO);
    }

    /**
     * After the first call, romType is non-null and only the comparison runs; the probes are tried
     * in order MIUI, EMUI, OPPO, VIVO, Smartisan, then Flyme, and the first non-empty property
     * wins.
     */
    public static boolean isRom(String romName) {
        if (RomUtils.romType != null) {
            return RomUtils.romType.equals(romName);
        }
        RomUtils.romName = getSystemProperty(PROP_MIUI_VERSION);
        if (!TextUtils.isEmpty(RomUtils.romName)) {
            RomUtils.romType = ROM_MIUI;
        } else {
            RomUtils.romName = getSystemProperty(PROP_EMUI_VERSION);
            if (!TextUtils.isEmpty(RomUtils.romName)) {
                RomUtils.romType = ROM_EMUI;
            } else {
                RomUtils.romName = getSystemProperty(PROP_OPPO_VERSION);
                if (!TextUtils.isEmpty(RomUtils.romName)) {
                    RomUtils.romType = ROM_OPPO;
                } else {
                    RomUtils.romName = getSystemProperty(PROP_VIVO_VERSION);
                    if (!TextUtils.isEmpty(RomUtils.romName)) {
                        RomUtils.romType = ROM_VIVO;
                    } else {
                        RomUtils.romName = getSystemProperty(PROP_SMARTISAN_VERSION);
                        if (!TextUtils.isEmpty(RomUtils.romName)) {
                            RomUtils.romType = ROM_SMARTISAN;
                        } else {
                            RomUtils.romName = Build.DISPLAY;
                            // The comparison is case-insensitive because Build.DISPLAY is
                            // uppercased before checking for "FLYME".
                            if (RomUtils.romName.toUpperCase().contains("FLYME")) {
                                RomUtils.romType = ROM_FLYME;
                            } else {
                                // Fallback example: with no vendor property set and
                                // Build.MANUFACTURER "samsung", romType becomes "SAMSUNG" and
                                // romName becomes "unknown".
                                RomUtils.romName = "unknown";
                                RomUtils.romType = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }

        return RomUtils.romType.equals(romName);
    }

    public static boolean isMiui() {
        return isRom(ROM_MIUI);
    }


    public static boolean isOppo() {
        return isRom(ROM_OPPO);
    }

    /**
     * reflectionReady marks that the reflective lookup has been tried; systemPropertiesGet stays
     * null if that lookup failed.
     */
    private static volatile boolean reflectionReady;
    private static volatile Method systemPropertiesGet;
    private static String romName;
    private static String romType;

    private static synchronized void initSystemPropertiesGet() {
        if (!reflectionReady) {
            // The flag is set before the lookup, so a failed lookup is not retried and
            // getSystemProperty returns "" from then on.
            reflectionReady = true;
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                systemPropertiesGet = clazz.getMethod("get",String.class);
                systemPropertiesGet.setAccessible(true);
            } catch (Throwable e) {
                AdapterCore.getLogHandler().error(TAG,"android.os.SystemProperties get throw:" , e);
            }
        }
    }

    public static String getRomType(){
        if(romType == null){
            // The empty argument only forces detection to run; its boolean result is ignored.
            isRom("");
        }
        return romType;
    }

    // get system property
    public static String getSystemProperty(String name) {
        initSystemPropertiesGet();
        if (systemPropertiesGet != null) {
            try {
                //noinspection ConstantConditions
                return (String) systemPropertiesGet.invoke(null, name);
            } catch (Throwable e) {
                AdapterCore.getLogHandler().error(TAG,"get " + name + "throw:",e);
            }
        }
        // Returning "" when reflection is unavailable or invoke fails makes the isEmpty checks in
        // isRom move on to the next probe.
        return "";
    }

    public static String getRomName(){
        if(romName == null){
            isRom("");
        }
        return romName;
    }
}
