/*
 * Gathers device, system and app facts for an Android app: identifiers, network addresses, screen
 * and storage figures, sensors, input methods, SIM states, enabled accessibility services and
 * traces of a hooking framework. Every member is static, and several results are cached in static
 * fields (app name, version code and name, ROM name and version, the telephony service) so that
 * later calls skip the lookup; these fields are filled without any locking. The accessibility path
 * starts at getAccessibilityInfo, which clears the shared enabledServices list and calls
 * isAccessibilityEnabled, which tries each feedback category through hasAccessibilityService and
 * isServiceEnabledInSettings, and those two append class names to that list. Most failures are
 * caught, logged through AdapterCore's log handler and turned into an empty, default or null
 * result.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_QIKU = "QIKU";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_VIVO = "VIVO";
    private static final String TAG = "DeviceUtils";
    private static final String ACCESSIBILITY_SERVICE_ACTION = "android.accessibilityservice.AccessibilityService";
    /**
     * Same text that getMacAddress returns as its placeholder when no wlan0 hardware address can
     * be read on API 23 and later.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";
    /**
     * On the pre-API 23 path of getMacAddress, a WifiInfo address equal to this text is treated as
     * absent and gives null.
     */
    private static final String EMPTY_MAC = "00:00:00:00:00:00";
    private static final String FEEDBACK_AUDIBLE_CATEGORY = "android.accessibilityservice.category.FEEDBACK_AUDIBLE";
    private static final String FEEDBACK_BRAILLE_CATEGORY = "android.accessibilityservice.category.FEEDBACK_BRAILLE";
    private static final String FEEDBACK_GENERIC_CATEGORY = "android.accessibilityservice.category.FEEDBACK_GENERIC";
    private static final String FEEDBACK_HAPTIC_CATEGORY = "android.accessibilityservice.category.FEEDBACK_HAPTIC";
    /**
     * Six colon-separated pairs of uppercase hex digits; getMacAddress uppercases before matching,
     * so "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF" and passes.
     */
    private static final Pattern MAC_PATTERN = Pattern.compile("^([0-9A-F]{2}:){5}([0-9A-F]{2})$");
    /**
     * Property keys that isRom tries in a fixed order; the first one with a non-empty value
     * decides the ROM name.
     */
    private static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_OPPO_VERSION = "ro.build.version.opporom";
    private static final String PROP_VIVO_VERSION = "ro.vivo.os.version";
    private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    /**
     * isAccessibilityEnabled walks these categories in this order and stops at the first one with
     * an enabled service, so services found only under later categories are not recorded once an
     * earlier category matches.
     */
    private static final String[] FEEDBACK_CATEGORIES = {
            "android.accessibilityservice.category.FEEDBACK_SPOKEN"
            , FEEDBACK_HAPTIC_CATEGORY
            , FEEDBACK_AUDIBLE_CATEGORY
            , "android.accessibilityservice.category.FEEDBACK_VISUAL"
            , FEEDBACK_GENERIC_CATEGORY
            , FEEDBACK_BRAILLE_CATEGORY
    };
    /**
     * Empty means not loaded yet, so a failed lookup is tried again on the next call.
     */
    private static String appName = "";
    /**
     * Class names of enabled accessibility services found during checks; it is only cleared by
     * getAccessibilityInfo, so direct calls to isAccessibilityEnabled add to whatever earlier
     * calls left, duplicates included.
     */
    private static List<String> enabledServices = new ArrayList();
    /**
     * Null until the first isRom call, which sets romName and romVersion together.
     */
    private static String romName = null;
    private static String romVersion = null;
    /**
     * Fetched on first use by getDeviceId or getImei and reused afterwards.
     */
    private static TelephonyManager telephonyManager = null;
    /**
     * Zero stands for not loaded, so an app whose real version code is 0 is looked up again on
     * every call.
     */
    private static int versionCode = 0;
    private static String versionName = "";

    /**
     * Resolves services that declare the accessibility-service action with the given category and
     * returns true if any of them counts as on; every service that counts is also added to
     * enabledServices.
     */
    private static boolean hasAccessibilityService(Context context, String feedBackCategory) {
        boolean isHasAction = false;
        Intent traversalInten = new Intent(ACCESSIBILITY_SERVICE_ACTION);
        traversalInten.addCategory(feedBackCategory);
        List<ResolveInfo> accessAbilityServices = context.getPackageManager().queryIntentServices(traversalInten, 0);
        if (accessAbilityServices != null && accessAbilityServices.size() > 0) {
            // On API 26 and later each candidate is matched by its exact package/class entry in
            // secure settings, and the loop does not stop at the first hit, so every enabled one
            // is recorded.
            if (Build.VERSION.SDK_INT >= 26) {
                for (ResolveInfo info : accessAbilityServices) {
                    if (isServiceEnabledInSettings(context, info.serviceInfo.packageName, info.serviceInfo.name)) {
                        isHasAction = true;
                    }
                }
            } else {
                // Below API 26, the package names of running services stand in for the enabled
                // list, so a candidate counts as on when any service from its package is running.
                List<String> enabledServicePkgNames = new ArrayList<>();
                // Integer.MAX_VALUE asks for every running service rather than a capped number.
                for (ActivityManager.RunningServiceInfo service : ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
                    enabledServicePkgNames.add(service.service.getPackageName());
                }
                for (ResolveInfo info2 : accessAbilityServices) {
                    if (enabledServicePkgNames.contains(info2.serviceInfo.packageName)) {
                        enabledServices.add(info2.serviceInfo.name);
                        isHasAction = true;
                    }
                }
            }
        }
        return isHasAction;
    }

    /**
     * The secure setting enabled_accessibility_services holds colon-separated component names;
     * each is compared, ignoring case, with packageName + "/" + serviceClassName, for example
     * "com.example/com.example.ReaderService".
     */
    private static boolean isServiceEnabledInSettings(Context context, String packageName, String serviceClassName) {
        TextUtils.SimpleStringSplitter simpleSplitter = new TextUtils.SimpleStringSplitter(':');
        String settingsValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
        // A null setting, when nothing has been switched on, falls through to false.
        if (settingsValue != null) {
            simpleSplitter.setString(settingsValue);
            while (simpleSplitter.hasNext()) {
                if (simpleSplitter.next().equalsIgnoreCase(packageName + "/" + serviceClassName)) {
                    // Records the class name and returns on the first match, so each call adds at
                    // most one entry.
                    enabledServices.add(serviceClassName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Below API 23 the PackageManager is asked about this app's own package; from API 23
     * Context.checkSelfPermission is called by reflection. In both cases 0 is
     * PackageManager.PERMISSION_GRANTED, and any reflective failure is logged and reported as
     * false.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return context.getPackageManager().checkPermission(permission, context.getPackageName()) == 0;
        }
        try {
            return ((Integer) Class.forName("android.content.Context").getMethod("checkSelfPermission", String.class).invoke(context, permission)).intValue() == 0;
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "checkPermission is throw: ", e);
            return false;
        }
    }

    /**
     * Uses the application context's wifi service and returns an empty string, not null, when wifi
     * is switched off.
     */
    public static String getWifiBssid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        if (wm.isWifiEnabled()) {
            return wm.getConnectionInfo().getBSSID();
        }
        return "";
    }

    /**
     * Only API level 27 passes the outer test; there the name comes from the active network's
     * extra info, falling back to "unknown id". Every other level reads the SSID from WifiManager.
     * Either way double quotes are stripped, so "\"home\"" becomes home.
     */
    public static String getWifiSsid(Context context) {
        if (Build.VERSION.SDK_INT > 26 && Build.VERSION.SDK_INT < 28) {
            if (Build.VERSION.SDK_INT == 27) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getExtraInfo() != null) {
                    return activeNetworkInfo.getExtraInfo().replace("\"", "");
                }
            }
            return "unknown id";
        }
        return ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getSSID().replace("\"", "");
    }

    /**
     * Removes all whitespace, not just at the ends: a model of " A 12 Pro " gives "A12Pro"; a null
     * model gives an empty string.
     */
    public static String getModel() {
        String model = Build.MODEL;
        return model != null ? model.trim().replaceAll("\\s*", "") : "";
    }

    /**
     * Gives the same result as getModel; the context argument is not read.
     */
    public static String getDeviceModel(Context context) {
        String model = Build.MODEL;
        if (model != null) {
            return model.trim().replaceAll("\\s*", "");
        }
        return "";
    }

    /**
     * From API 21 the platform's ordered ABI list is returned; older builds give the primary ABI,
     * plus the secondary one only when it is non-empty.
     */
    public static String[] getSupportedAbis() {
        if (Build.VERSION.SDK_INT >= 21) {
            return Build.SUPPORTED_ABIS;
        }
        String abi2 = Build.CPU_ABI2;
        if (!TextUtils.isEmpty(abi2)) {
            return new String[]{Build.CPU_ABI, abi2};
        }
        return new String[]{Build.CPU_ABI};
    }

    /**
     * Read from secure settings on every call with no caching.
     */
    @SuppressLint({"HardwareIds"})
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    /**
     * Resolves the app's label resource through its own PackageInfo and caches a non-empty result
     * in appName. If the label has no resource id, getString fails; that is logged and appName
     * stays empty, so the next call tries again.
     */
    public static String getAppName(Context context) {
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        try {
            appName = context.getResources().getString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getAppName is throw :", e);
        }
        return appName;
    }

    /**
     * Wall-clock time minus time since boot gives the boot moment in epoch milliseconds, for
     * example 1,000,000 minus 400,000 gives 600,000; changing the wall clock shifts the result.
     */
    public static long getBootTimeMillis() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /**
     * Pixel height taken from getMetrics on the default display.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Pixel width, taken the same way as getScreenHeight.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Reads the ro.debuggable property through the hidden SystemProperties.get method by
     * reflection and returns its raw text, or an empty string if reflection fails.
     */
    public static String getDebuggable() {
        String str;
        try {
            Class<?> debuggable = Class.forName("android.os.SystemProperties");
            str = (String) debuggable.getMethod("get", String.class).invoke(debuggable, "ro.debuggable");
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getDebugger is throw: ", e);
            str = "";
        }
        Debug.isDebuggerConnected();
        return str;
    }

    /**
     * Tries sources in order until one is non-empty: the telephony device id (only with
     * READ_PHONE_STATE), the Android ID, getImei, then a random UUID. The UUID is not stored, so
     * in that last case each call returns a different value.
     */
    @SuppressLint({"HardwareIds"})
    public static String getDeviceId(Context context) {
        String deviceId = null;
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService("phone");
        }
        if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                deviceId = telephonyManager.getDeviceId();
                AdapterCore.getLogHandler().d(TAG, "deviceId get from TelephonyManager is " + deviceId);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "TelephonyManager.getDeviceId Exception:", e);
            }
        }
        // TextUtils.isEmpty treats both null and "" as missing, so an empty id from one source
        // moves on to the next.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            AdapterCore.getLogHandler().d(TAG, "deviceId get from ANDROID_ID is " + deviceId);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getImei(context);
            AdapterCore.getLogHandler().d(TAG, "deviceId get from IMEI is " + deviceId);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            AdapterCore.getLogHandler().d(TAG, "deviceId get from randomUUID is " + deviceId);
        }
        return deviceId;
    }

    /**
     * Writes two lowercase hex digits per byte. Negative bytes are shifted into 0..255 first, so
     * -1 becomes 255 and then "ff", and values below 16 get a leading zero, so 10 becomes "0a". A
     * null array throws NullPointerException.
     */
    public static String bytesToHex(byte[] b) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int i2 = b[i];
            if (i2 < 0) {
                i2 += 256;
            }
            if (i2 < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(i2));
        }
        return buf.toString().toLowerCase();
    }

    // Detects the ROM once, caching its name and version, then compares against the given name.
    public static boolean isRom(String romName2) {
        // Once romName is set, later calls only compare, so detection runs only while romName is
        // null.
        String str = romName;
        if (str != null) {
            return str.equals(romName2);
        }
        // romVersion takes each probed value in turn, so it ends up holding the value of the
        // property that matched.
        String str2 = getSystemProperty(PROP_MIUI_VERSION);
        romVersion = str2;
        if (!TextUtils.isEmpty(str2)) {
            romName = ROM_MIUI;
        } else {
            String str3 = getSystemProperty(PROP_EMUI_VERSION);
            romVersion = str3;
            if (!TextUtils.isEmpty(str3)) {
                romName = ROM_EMUI;
            } else {
                String systemProperty = getSystemProperty(PROP_OPPO_VERSION);
                romVersion = systemProperty;
                if (!TextUtils.isEmpty(systemProperty)) {
                    romName = ROM_OPPO;
                } else {
                    String systemProperty2 = getSystemProperty(PROP_VIVO_VERSION);
                    romVersion = systemProperty2;
                    if (!TextUtils.isEmpty(systemProperty2)) {
                        romName = ROM_VIVO;
                    } else {
                        String systemProperty3 = getSystemProperty(PROP_SMARTISAN_VERSION);
                        romVersion = systemProperty3;
                        if (!TextUtils.isEmpty(systemProperty3)) {
                            romName = ROM_SMARTISAN;
                        } else {
                            // When no property matched, a Build.DISPLAY that contains the
                            // ROM_FLYME text in any case names that ROM, with the display string
                            // kept as the version.
                            String str4 = Build.DISPLAY;
                            romVersion = str4;
                            if (str4.toUpperCase().contains(ROM_FLYME)) {
                                romName = ROM_FLYME;
                            } else {
                                // Otherwise the upper-cased manufacturer becomes the name and the
                                // version is "unknown"; a manufacturer "Acme" gives "ACME".
                                romVersion = "unknown";
                                romName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        return romName.equals(romName2);
    }

    // Looks for the keyword among the keys of a cache map held by the given object, skipping common framework names.
    private static boolean hasKeywordInField(Object obj, String filedName, String keyword) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses; a
            // missing field is logged and gives false.
            Field field = obj.getClass().getDeclaredField(filedName);
            field.setAccessible(true);
            // The field must hold a HashMap whose keys are strings; any other value type throws
            // ClassCastException, which this catch does not handle.
            Set<String> keySet = ((HashMap) field.get(obj)).keySet();
            if (!keySet.isEmpty()) {
                for (String str : keySet) {
                    String lowerStr = str.toLowerCase();
                    // Keys are lowercased before testing, so only a lowercase keyword can match; a
                    // key that also contains one of the excluded fragments is skipped even when
                    // the keyword is present.
                    if (!lowerStr.contains("android.support") && !lowerStr.contains("javax.") && !lowerStr.contains("android.webkit") && !lowerStr.contains("java.util") && !lowerStr.contains("android.widget") && !lowerStr.contains("sun.") && !lowerStr.contains("http") && !lowerStr.contains("androidx.") && !lowerStr.contains("com.google") && lowerStr.contains(keyword)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            AdapterCore.getLogHandler().e(TAG, "checkkeywordInFiled is throw; ", e);
            return false;
        }
    }

    /**
     * Reads the property straight through reflection rather than through getSystemProperty, and
     * gives an empty string on any failure.
     */
    private static String getEmuiVersion() {
        String version;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            version = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, PROP_EMUI_VERSION);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getEmuiVersion is throw: ", e);
            version = "";
        }
        return version;
    }

    /**
     * Each of these ROM checks goes through isRom, so the first call runs detection and later
     * calls reuse the cached name.
     */
    public static boolean isEmui() {
        return isRom(ROM_EMUI);
    }

    public static boolean isFlyme() {
        return isRom(ROM_FLYME);
    }

    /**
     * Exact, case-sensitive comparison with the raw property value.
     */
    public static boolean isEmotionUi31() {
        return "EmotionUI_3.1".equals(getEmuiVersion());
    }

    public static boolean isMiui() {
        return isRom(ROM_MIUI);
    }

    public static boolean isOppo() {
        return isRom(ROM_OPPO);
    }

    public static boolean isVivoRom() {
        return isRom(ROM_VIVO);
    }

    public static boolean isSmartisan() {
        return isRom(ROM_SMARTISAN);
    }

    /**
     * No property probe sets either name, so this is true only through the manufacturer fallback
     * in isRom, when the upper-cased manufacturer is "QIKU" or "360".
     */
    public static boolean isQiku() {
        return isRom(ROM_QIKU) || isRom("360");
    }

    /**
     * Manufacturer checks read Build.MANUFACTURER directly, ignore case and do not touch the isRom
     * cache.
     */
    public static boolean isXiaomi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuaweiOrVivo() {
        return isHuawei() || isVivoManufacturer();
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivoManufacturer() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * A null context, or accessibility switched off system-wide, gives false without any package
     * queries; otherwise the first category with an enabled service gives true.
     */
    public static boolean isAccessibilityEnabled(Context context) throws RuntimeException {
        if (context == null || !((AccessibilityManager) context.getSystemService("accessibility")).isEnabled()) {
            return false;
        }
        for (String category : FEEDBACK_CATEGORIES) {
            if (hasAccessibilityService(context, category)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A failed lookup is printed and 0 returned, so the next call tries again.
     */
    public static int getVersionCode(Context mContext) {
        if (versionCode != 0) {
            return versionCode;
        }
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * A null versionName from the package is stored and returned; since it counts as empty, the
     * next call looks it up again.
     */
    public static String getVersionName(Context mContext) {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The empty argument only triggers detection; the comparison result is discarded.
     */
    public static String getRomName() {
        if (romName == null) {
            isRom("");
        }
        return romName;
    }

    /**
     * Counts sysfs entries named "cpu" followed by digits, so cpu0 to cpu7 give 8 while entries
     * such as cpufreq or cpuidle are not counted. An unreadable folder, where listFiles gives
     * null, returns -1; an exception returns 1.
     */
    public static int getCpuCoreCount() {
        try {
            File[] cores = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            });
            if (cores != null) {
                return cores.length;
            }
            AdapterCore.getLogHandler().i(TAG, "file is null");
            return -1;
        } catch (Exception exception) {
            AdapterCore.getLogHandler().w(TAG, "Failed to count number of cores, defaulting to 1", exception);
            return 1;
        }
    }

    /**
     * Free bytes on the data partition are available blocks times block size; 1,000 blocks of
     * 4,096 bytes give 4,096,000, and the check passes when that is at least bytesNeeded.
     */
    public static boolean hasEnoughSpace(long bytesNeeded) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() >= bytesNeeded;
    }

    /**
     * Reads ro.build.fingerprint by reflection and gives "unknown" if reflection fails.
     */
    public static String getBuildFingerprint() {
        String str;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            str = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, "ro.build.fingerprint");
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getFingerprint is throw: ", e);
            str = "unknown";
        }
        return str;
    }

    /**
     * Clearing first means the "service" entry lists only what this check recorded. The object
     * holds "enable" as a boolean, "suc" as "1" and "service" as Arrays.toString text such as
     * "[a.B, c.D]"; on JSONException the partly filled object is still returned.
     */
    public static JSONObject getAccessibilityInfo(Context context) {
        enabledServices.clear();
        boolean isOpen = isAccessibilityEnabled(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("enable", isOpen);
            jsonObject.put("suc", "1");
            jsonObject.put("service", Arrays.toString(enabledServices.toArray()));
        } catch (JSONException e) {
            e.printStackTrace();
            AdapterCore.getLogHandler().e(TAG, "call isAccessibilitySettingsOn JSONException:", e);
        }
        return jsonObject;
    }

    /**
     * -1 is Sensor.TYPE_ALL. Each entry is "type,vendor", for example "1,Acme"; an empty sensor
     * list gives null rather than an empty array.
     */
    public static String[] getSensorInfo(Context context) {
        List<Sensor> deviceSensors = ((SensorManager) context.getSystemService("sensor")).getSensorList(-1);
        int length = deviceSensors.size();
        if (length > 0) {
            String[] supportedInfo = new String[length];
            List<String> sensorData = new ArrayList<>();
            for (Sensor sensor : deviceSensors) {
                sensorData.add(sensor.getType() + "," + sensor.getVendor());
            }
            return sensorData.toArray(supportedInfo);
        }
        return null;
    }

    /**
     * From API 26 with READ_PHONE_STATE, Build.getSerial is tried first. An empty value or one
     * starting with "unknown" falls back to the ro.serialno property by reflection, and if that is
     * still empty or "unknown", to Build.SERIAL.
     */
    public static String getSerialNumber(Context context) {
        String serial;
        if (Build.VERSION.SDK_INT >= 26 && hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            serial = Build.getSerial();
        } else {
            serial = "";
        }
        if (TextUtils.isEmpty(serial) || serial.startsWith("unknown")) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                serial = (String) c.getMethod("get", String.class).invoke(c, "ro.serialno");
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "getSN is throw: ", e);
            }
        }
        return TextUtils.isEmpty(serial) || serial.startsWith("unknown") ? Build.SERIAL : serial;
    }

    // Probes for Xposed classes and hook caches that reference this app.
    public static boolean isXposedInstalled() {
        try {
            // A missing helper class gives false; InstantiationException or IllegalAccessException
            // means the class was found but could not be built, and that is treated as present.
            Object xposedInstance = ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedHelpers").newInstance();
            // The field, method and constructor caches are searched in turn for the fixed
            // lowercase keyword through hasKeywordInField; any hit returns true.
            if (hasKeywordInField(xposedInstance, "fieldCache", "shopee") || hasKeywordInField(xposedInstance, "methodCache", "shopee")) {
                return true;
            }
            if (hasKeywordInField(xposedInstance, "constructorCache", "shopee")) {
                return true;
            }
            // With no cache hit, the bridge class is loaded next: if it is missing the result is
            // false, and if it loads, the method logs a stack trace from a marker exception and
            // returns true.
            try {
                ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge").newInstance();
                try {
                    throw new Exception("bke_checkcrash");
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "isXposedExists is throw: ", e);
                    for (StackTraceElement stackTrace : e.getStackTrace()) {
                        if (stackTrace.getClassName().contains("xposed") || stackTrace.getMethodName().contains("xposed")) {
                            break;
                        }
                    }
                    return true;
                }
            } catch (InstantiationException | IllegalAccessException e2) {
                AdapterCore.getLogHandler().e(TAG, "isXposedExists is throw: ", e2);
                return true;
            } catch (ClassNotFoundException e3) {
                AdapterCore.getLogHandler().e(TAG, "isXposedExists is throw: ", e3);
                return false;
            }
        } catch (InstantiationException | IllegalAccessException e4) {
            AdapterCore.getLogHandler().e(TAG, "isXposedExists is throw: ", e4);
            return true;
        } catch (ClassNotFoundException e5) {
            AdapterCore.getLogHandler().e(TAG, "isXposedExists is throw: ", e5);
            return false;
        }
    }

    /**
     * Hashes the UTF-8 bytes and renders the 16-byte digest as 32 lowercase hex characters through
     * bytesToHex; a null input fails inside the try and gives an empty string.
     */
    public static String md5(String sourceStr) {
        String resultMd5;
        try {
            resultMd5 = bytesToHex(MessageDigest.getInstance("MD5").digest(sourceStr.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getMD5 is throw: ", e);
            resultMd5 = "";
        }
        return resultMd5;
    }

    /**
     * Collects every installed package name and does an exact, case-sensitive match; a null
     * package list gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        List<String> lostInstalledPackages = new ArrayList<>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                lostInstalledPackages.add(installedPackages.get(i).packageName);
            }
        }
        return lostInstalledPackages.contains(packageName);
    }

    /**
     * Each of these four deprecated methods always returns an empty string.
     */
    @Deprecated
    public static String getLegacyString() {
        return "";
    }

    @Deprecated
    public static String getLegacyId() {
        return "";
    }

    @Deprecated
    public static String getLegacyInfo() {
        return "";
    }

    @Deprecated
    public static String getLegacyProperty() {
        return "";
    }

    /**
     * Runs detection if needed; afterwards this holds the matched property value, Build.DISPLAY,
     * or "unknown".
     */
    public static String getRomVersion() {
        if (romVersion == null) {
            isRom("");
        }
        return romVersion;
    }

    /**
     * Two paths by API level: from 23 the wlan0 interface is read directly, below 23 WifiManager
     * is asked. The first path falls back to the placeholder address, while the second gives null
     * when permission, wifi or a valid address is missing.
     */
    public static String getMacAddress(Context context) {
        String macStr = null;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // If getNetworkInterfaces returns null, Collections.list throws and the catch
                // below returns the placeholder.
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                if (interfaces == null || interfaces.size() <= 0) {
                    return "02:00:00:00:00:00";
                }
                for (NetworkInterface netInterface : interfaces) {
                    if (netInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macByte = netInterface.getHardwareAddress();
                        if (macByte == null) {
                            if (TextUtils.isEmpty(macStr)) {
                                macStr = "02:00:00:00:00:00";
                            }
                            return macStr;
                        }
                        StringBuilder buf = new StringBuilder();
                        for (byte b : macByte) {
                            // %02X on a Byte formats its unsigned value, so -1 becomes "FF" and 10
                            // becomes "0A"; each pair is followed by a colon.
                            buf.append(String.format("%02X:", Byte.valueOf(b)));
                        }
                        if (buf.length() > 0) {
                            // Drops the trailing colon, so bytes 0x0A and 0xFF end up as "0A:FF".
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        macStr = buf.toString().toUpperCase().trim();
                    }
                }
                if (!TextUtils.isEmpty(macStr)) {
                    return macStr;
                }
                return "02:00:00:00:00:00";
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "getMac is throw: ", e);
                return !TextUtils.isEmpty(macStr) ? macStr : "02:00:00:00:00:00";
            }
        } else if (!hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            return null;
        } else {
            WifiManager wimanager = (WifiManager) context.getSystemService("wifi");
            // With wifi switched off macStr stays null, and null is returned.
            if (wimanager.isWifiEnabled()) {
                WifiInfo wifiInfo = wimanager.getConnectionInfo();
                if (wifiInfo == null) {
                    return null;
                }
                macStr = wifiInfo.getMacAddress();
            }
            if (macStr != null) {
                macStr = macStr.toUpperCase().trim();
                // The all-zero address or any text not in the six-pair hex form is reported as
                // null.
                if (EMPTY_MAC.equals(macStr) || !MAC_PATTERN.matcher(macStr).matches()) {
                    return null;
                }
            }
            return macStr;
        }
    }

    // Re-decodes text that cannot be GBK-encoded as ISO-8859-1 bytes read as UTF-8.
    public static String fixGarbledString(String src) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        // Text that GBK can encode is returned unchanged. Otherwise each char is turned into one
        // ISO-8859-1 byte, with chars outside that set becoming '?', and the bytes are read back
        // as UTF-8; if that throws, the input is returned unchanged.
        if (!Charset.forName("GBK").newEncoder().canEncode(src)) {
            try {
                return new String(src.getBytes("ISO-8859-1"), "utf-8");
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "encodeString is throw: ", e);
            }
        }
        return src;
    }

    /**
     * Gives "unknown" only when there are no USB devices and the accessory array is null; in every
     * other case it gives an empty string.
     */
    public static String getUsbStatus(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService("usb");
        HashMap<String, UsbDevice> usbDeviceList = usbManager.getDeviceList();
        UsbAccessory[] usbAccessoryList = usbManager.getAccessoryList();
        if (usbDeviceList.isEmpty() && usbAccessoryList == null) {
            return "unknown";
        }
        return "";
    }

    /**
     * Without READ_PHONE_STATE the result is null at any API level: from 23 the first check
     * returns early, and below 23 the second check is skipped.
     */
    public static String getImei(Context context) {
        String str = null;
        if (Build.VERSION.SDK_INT >= 23 && !hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            return null;
        }
        if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            // With exactly two ids the second is preferred, falling back to the first when it is
            // empty; a list of any other non-zero length gives its first entry.
            ArrayList<String> idList = DeviceIdReader.readDeviceIds(context);
            if (idList != null && idList.size() > 0) {
                if (idList.size() == 2) {
                    str = idList.get(1);
                }
                if (TextUtils.isEmpty(str)) {
                    str = idList.get(0);
                }
            }
            // Only when the reader produced nothing does the shared TelephonyManager supply the
            // id.
            if (str == null) {
                if (telephonyManager == null) {
                    telephonyManager = (TelephonyManager) context.getSystemService("phone");
                }
                str = telephonyManager.getDeviceId();
            }
        }
        return str;
    }

    /**
     * All ROM property reads in isRom go through this single delegate.
     */
    public static String getSystemProperty(String key) {
        return RomUtils.getSystemProperty(key);
    }

    /**
     * Gives null when no input methods are listed; otherwise each label is loaded through
     * PackageManager, in list order.
     */
    public static String[] getInputMethodLabels(Context context) {
        List<InputMethodInfo> inputMethodList = ((InputMethodManager) context.getSystemService("input_method")).getInputMethodList();
        if (inputMethodList.isEmpty()) {
            return null;
        }
        String[] inputMethodsArray = new String[inputMethodList.size()];
        List<String> labelList = new ArrayList<>();
        for (InputMethodInfo imi : inputMethodList) {
            labelList.add(imi.loadLabel(context.getPackageManager()).toString());
        }
        return labelList.toArray(inputMethodsArray);
    }

    /**
     * On API 26 and later with exactly two slots both states are joined, for example
     * "SIM_STATE_READY,SIM_STATE_ABSENT"; otherwise only the default slot is reported.
     */
    public static String getSimStates(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        if (Build.VERSION.SDK_INT < 26 || tm.getPhoneCount() != 2) {
            return simStateToString(tm.getSimState());
        }
        return simStateToString(tm.getSimState(0)) + "," + simStateToString(tm.getSimState(1));
    }

    /**
     * Codes 0 to 9 map to the names of TelephonyManager's SIM_STATE constants, so 5 gives
     * "SIM_STATE_READY"; any other code gives "unknown".
     */
    private static String simStateToString(int sim) {
        switch (sim) {
            case 0:
                return "SIM_STATE_UNKNOWN";
            case 1:
                return "SIM_STATE_ABSENT";
            case 2:
                return "SIM_STATE_PIN_REQUIRED";
            case 3:
                return "SIM_STATE_PUK_REQUIRED";
            case 4:
                return "SIM_STATE_NETWORK_LOCKED";
            case 5:
                return "SIM_STATE_READY";
            case 6:
                return "SIM_STATE_NOT_READY";
            case 7:
                return "SIM_STATE_PERM_DISABLED";
            case 8:
                return "SIM_STATE_CARD_IO_ERROR";
            case 9:
                return "SIM_STATE_CARD_RESTRICTED";
            default:
                return "unknown";
        }
    }
}
