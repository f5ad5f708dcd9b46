package com.dalveren.shpssdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects device and subscription identifiers. Public getters never throw: failures yield an
 * empty string or a shorter list.
 */
public class DeviceIdUtil {
    @SuppressLint({"MissingPermission"})
    public static ArrayList<String> getImeiList(Context context) {
        ArrayList<String> imeiList = new ArrayList<>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("061F1A1812", "vwuvwvvwv"));
        String str = "";
        try {
            // getDeviceId may throw, for example without permission. The catch leaves str empty,
            // which isValidId rejects.
            str = telephonyManager.getDeviceId();
        } catch (Throwable unused) {
        }
        // seenIds holds every id already added, so an id found by several lookups appears once
        // while imeiList keeps first-found order.
        ArrayList seenIds = new ArrayList();
        if (isValidId(str)) {
            seenIds.add(str);
            imeiList.add(str);
        }
        int i = Build.VERSION.SDK_INT;
        // From API 22 only the second slot is queried directly, and only from API 23 with exactly
        // two slots. The reflective fallbacks below run only before API 22.
        if (i >= 22) {
            if ((i >= 23) && telephonyManager.getPhoneCount() == 2) {
                try {
                    String deviceId = telephonyManager.getDeviceId(1);
                    // The second-slot id must pass the same checks and be absent from seenIds
                    // before it is added, so a device reporting the same id for both slots yields
                    // one entry.
                    if (!TextUtils.isEmpty(deviceId) && isValidId(deviceId) && !seenIds.contains(deviceId)) {
                        imeiList.add(deviceId);
                    }
                } catch (Throwable unused) {
                }
            }
        } else {
            // Each lookup has its own try so one failing source does not skip the rest.
            try {
                String deviceId = ((TelephonyManager) context.getSystemService(StringDecoder.decode("051F1A1B1347", "uwuuvvwuu"))).getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && isValidId(deviceId) && !seenIds.contains(deviceId)) {
                    seenIds.add(deviceId);
                    imeiList.add(deviceId);
                }
            } catch (Throwable unused) {
            }
            try {
                String deviceId = ((TelephonyManager) context.getSystemService(StringDecoder.decode("071E1A1B1245", "wvuuwwwuu"))).getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && isValidId(deviceId) && !seenIds.contains(deviceId)) {
                    seenIds.add(deviceId);
                    imeiList.add(deviceId);
                }
            } catch (Throwable unused) {
            }
            // Fall back through several lookup strategies until one yields ids
            ArrayList imeisByMethod = getImeisByMethod(context, StringDecoder.decode("1012033212001F14103E1330131A1F181E", "wwwvwvvwu"));
            // A null result (lookup threw) and an empty one (nothing valid) both move on to the
            // next strategy.
            if (imeisByMethod == null || imeisByMethod.size() == 0) {
                imeisByMethod = getImeisByMethod(context, StringDecoder.decode("10130132131017001903", "wvuvvvvuu"));
            }
            if (imeisByMethod == null || imeisByMethod.size() == 0) {
                imeisByMethod = getImeisFromService(context);
            }
            if (imeisByMethod == null || imeisByMethod.size() == 0) {
                imeisByMethod = getImeisFromProperty(context);
            }
            // The helpers already validated and trimmed these ids, so only repeats are filtered
            // here.
            if (imeisByMethod != null && imeisByMethod.size() > 0) {
                for (int index = 0; index < imeisByMethod.size(); index++) {
                    String imei = (String) imeisByMethod.get(index);
                    if (!seenIds.contains(imei)) {
                        seenIds.add(imei);
                        imeiList.add(imei);
                    }
                }
            }
        }
        return imeiList;
    }

    /**
     * Invokes the named int-argument TelephonyManager method for two slot indices. Returns null if
     * anything throws or the manager is null, otherwise a list of zero to two valid ids.
     */
    private static ArrayList getImeisByMethod(Context context, String str) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("071F1A1B10", "wwuuuuwww"));
            Class<?> cls = Class.forName(StringDecoder.decode("14181A59161B1204181E13591E1901130419161B5903121913061F18190E59271D191812", "wwwwwuvvw"));
            int firstSlot = 0;
            int secondSlot;
            // Slot indices are read from static fields, with 0 and 1 as defaults
            try {
                Field field = cls.getField(StringDecoder.decode("31333A3E3B3E2A263F3B2946", "vvwwuwuuv"));
                field.setAccessible(true);
                Object obj = field.get(null);
                // A field value that is not an Integer falls back to slot 0.
                firstSlot = obj instanceof Integer ? ((Integer) obj).intValue() : 0;
                Field secondField = cls.getField(StringDecoder.decode("32333B3F393F29253C382944", "uvvvwvvvu"));
                secondField.setAccessible(true);
                Object secondObj = secondField.get(null);
                if (secondObj instanceof Integer) {
                    secondSlot = ((Integer) secondObj).intValue();
                } else {
                    secondSlot = 1;
                }
            } catch (Throwable unused) {
                secondSlot = 1;
            }
            // getDeclaredMethod finds only methods declared on TelephonyManager itself. A missing
            // method throws and the helper returns null.
            Method declaredMethod = TelephonyManager.class.getDeclaredMethod(str, new Class[]{Integer.TYPE});
            if (telephonyManager != null) {
                ArrayList arrayList = new ArrayList();
                // Results are trimmed before validation, so padding does not count toward the 11
                // to 19 character length.
                Object firstResult = declaredMethod.invoke(telephonyManager, new Object[]{Integer.valueOf(firstSlot)});
                if (firstResult instanceof String) {
                    String trim = ((String) firstResult).trim();
                    if (isValidId(trim)) {
                        arrayList.add(trim);
                    }
                }
                Object secondResult = declaredMethod.invoke(telephonyManager, new Object[]{Integer.valueOf(secondSlot)});
                if (secondResult instanceof String) {
                    String trim = ((String) secondResult).trim();
                    if (isValidId(trim)) {
                        arrayList.add(trim);
                    }
                }
                return arrayList;
            }
        } catch (Throwable unused) {
        }
        return null;
    }

    /**
     * Queries slots 0 and 1 on a second service through reflection. If the service lookup returns
     * null, invoke throws and the helper returns null.
     */
    private static ArrayList getImeisFromService(Context context) {
        try {
            Class cls = Class.forName(StringDecoder.decode("171912051A1C135903131B13071D1A190E593B241F1A21101B12071E18180E38141916101305", "vwvwuuwww"));
            Object systemService = context.getSystemService(StringDecoder.decode("051E181813291A041F18", "uvwvvvwwv"));
            Method method = cls.getMethod(StringDecoder.decode("1013013310031F16133E12", "wvuwuuvuv"), new Class[]{Integer.TYPE});
            ArrayList arrayList = new ArrayList();
            Object firstResult = method.invoke(systemService, new Object[]{Integer.valueOf(0)});
            if (firstResult instanceof String) {
                String trim = ((String) firstResult).trim();
                if (isValidId(trim)) {
                    arrayList.add(trim);
                }
            }
            Object secondResult = method.invoke(systemService, new Object[]{Integer.valueOf(1)});
            if (secondResult instanceof String) {
                String trim = ((String) secondResult).trim();
                if (isValidId(trim)) {
                    arrayList.add(trim);
                }
            }
            return arrayList;
        } catch (Throwable unused) {
            return null;
        }
    }

    private static ArrayList getImeisFromProperty(Context context) {
        try {
            // A null device id throws on trim, so this whole helper returns null and the second
            // lookup is never tried.
            String trim = ((TelephonyManager) context.getSystemService(StringDecoder.decode("071F191B13", "wwvuvwvwu"))).getDeviceId().trim();
            ArrayList arrayList = new ArrayList();
            if (isValidId(trim)) {
                arrayList.add(trim);
            }
            Class cls = Class.forName(StringDecoder.decode("15191A59141912041A1F12591E1B0313041B171A5903101B13061D19180E59251F191810301714031A050F", "vvwwuwvvu"));
            Method method = cls.getMethod(StringDecoder.decode("121202261305001C151039171813", "uwvuvwvuv"), new Class[]{String.class, Integer.TYPE});
            String decode = StringDecoder.decode("061F1A1913", "vwuwvuvuw");
            // The class is passed as receiver. That only works for a static method. Otherwise
            // invoke throws and the helper returns null.
            String str = (String) method.invoke(cls, new Object[]{decode, Integer.valueOf(1)});
            if (!TextUtils.isEmpty(str)) {
                // The returned string is used as a service name. It is skipped when empty or equal
                // to the decoded value, so the first service is not queried twice.
                if (!str.equals(StringDecoder.decode("071F191912", "wwvwwvwvw"))) {
                    String secondId = ((TelephonyManager) context.getSystemService(str)).getDeviceId().trim();
                    if (isValidId(secondId)) {
                        arrayList.add(secondId);
                    }
                }
            }
            return arrayList;
        } catch (Throwable unused) {
            return null;
        }
    }

    // Accepts ids of 11 to 19 characters that are not one repeated character
    private static boolean isValidId(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int length = str.length();
        // For example, a 15-character id passes, a 10-character one fails, and fifteen copies of
        // one character fail.
        return length > 10 && length < 20 && hasVaryingChars(str);
    }

    /**
     * Returns false for an empty string and for a string made of one repeated character.
     */
    private static boolean hasVaryingChars(String str) {
        int length = str.length();
        if (length > 0) {
            char charAt = str.charAt(0);
            for (int i = 0; i < length; i++) {
                if (charAt != str.charAt(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the reflective call yields anything other than a String.
     */
    private static String getSystemProperty() {
        Object invokeStaticWithArg = Reflect.invokeStaticWithArg(StringDecoder.decode("16181204191C1359180458250F0501121A270519061304011E1204", "wvvvvuwww"), StringDecoder.decode("111201", "vwuvuvvwv"), String.class, StringDecoder.decode("071F1A59141118165B18131F13", "uvvwwuuwu"));
        if (invokeStaticWithArg instanceof String) {
            return (String) invokeStaticWithArg;
        }
        return null;
    }

    /**
     * Returns an empty string for a null context, for a missing permission on API 23 and later, or
     * when any lookup throws.
     */
    public static String getSimSerialNumber(Context context) {
        String str = "";
        if (context == null) {
            return str;
        }
        try {
            int i = Build.VERSION.SDK_INT;
            if (i >= 23) {
                if (!DeviceInfo.hasPermission(context, StringDecoder.decode("171B1307191F13580513071A1C05051E191B582732343229273E3A3830282622372333", "vuwuvvwvu"))) {
                    return str;
                }
                str = getSubscriptionField(context, StringDecoder.decode("1E15151F11", "wvvvuvwwv"));
                return str;
            } else if (i == 22) {
                return getSubscriptionField(context, StringDecoder.decode("1C15141E12", "uvwwvwuww"));
            } else {
                return ((TelephonyManager) context.getSystemService(StringDecoder.decode("061E1A1B12", "vvuuwvvvv"))).getSimSerialNumber();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return str;
    }

    /**
     * Same version split as getSimSerialNumber. The permission is checked only on API 23 and
     * later.
     */
    public static String getImsi(Context context) {
        String str = "";
        if (context == null) {
            return str;
        }
        try {
            int i = Build.VERSION.SDK_INT;
            if (i >= 23) {
                if (!DeviceInfo.hasPermission(context, StringDecoder.decode("141811041A1E115B051004181F06041C1A1B5B2430373128253D3A3B332A2521362130", "uvuvuwuuu"))) {
                    return str;
                }
                str = getSubscriptionField(context, StringDecoder.decode("1F1B061E", "vvuwuwuwu"));
                return str;
            } else if (i == 22) {
                return getSubscriptionField(context, StringDecoder.decode("1F1B041F", "vvwvwuvwv"));
            } else {
                return ((TelephonyManager) context.getSystemService(StringDecoder.decode("071E1A1910", "wvuwuuwuu"))).getSubscriberId();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return str;
    }

    /**
     * Any throwable leaves the empty default.
     */
    public static String getNetworkOperator(Context context) {
        String str = "";
        if (context == null) {
            return str;
        }
        try {
            if (Build.VERSION.SDK_INT >= 22) {
                str = getSubscriptionField(context, StringDecoder.decode("1812010119071E1A07130514021907", "vwuvvuuuw"));
            } else {
                str = ((TelephonyManager) context.getSystemService(StringDecoder.decode("051F181912", "uwwwwvuwu"))).getNetworkOperator();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return str;
    }

    /**
     * The key chooses one of three output formats. An empty key, an unrecognised key, or no active
     * subscriptions gives an empty string.
     */
    private static String getSubscriptionField(Context context, String str) {
        String emptyResult = "";
        if (context != null) {
            if (TextUtils.isEmpty(str)) {
                return emptyResult;
            }
            try {
                List activeSubscriptionInfoList = ((SubscriptionManager) context.getSystemService(StringDecoder.decode("02101A13071D1A180E290603140416071F07021C191828061004011F1613", "vuvvwuuvw"))).getActiveSubscriptionInfoList();
                if (activeSubscriptionInfoList == null || activeSubscriptionInfoList.isEmpty()) {
                    return emptyResult;
                }
                StringBuilder sb = new StringBuilder();
                if (TextUtils.equals(str, StringDecoder.decode("1F14141E12", "vwwwvwvvu"))) {
                    for (int i = 0; i < activeSubscriptionInfoList.size(); i++) {
                        String iccId = ((SubscriptionInfo) activeSubscriptionInfoList.get(i)).getIccId();
                        if (!TextUtils.isEmpty(iccId)) {
                            // The comma goes only between values, and subscriptions with an empty
                            // value are skipped.
                            if (sb.length() > 0) {
                                sb.append(',');
                            }
                            sb.append(iccId);
                        }
                    }
                } else if (TextUtils.equals(str, StringDecoder.decode("1812030019071E1905130516031907", "vwwwvuuvu"))) {
                    for (int i = 0; i < activeSubscriptionInfoList.size(); i++) {
                        int mcc = ((SubscriptionInfo) activeSubscriptionInfoList.get(i)).getMcc();
                        int mnc = ((SubscriptionInfo) activeSubscriptionInfoList.get(i)).getMnc();
                        // An mnc from 0 to 9 gets a decoded string inserted between mcc and mnc.
                        // Other values are appended directly after mcc.
                        if (mnc < 0 || mnc > 9) {
                            sb.append(mcc);
                        } else {
                            sb.append(mcc);
                            sb.append(StringDecoder.decode("46", "vwwvvvvuw"));
                        }
                        sb.append(mnc);
                        // The decoded separator goes between entries only, never after the last
                        // one.
                        if (i != activeSubscriptionInfoList.size() - 1) {
                            sb.append(StringDecoder.decode("5A", "vuvvvvuvv"));
                        }
                    }
                } else if (TextUtils.equals(str, StringDecoder.decode("1E1B051C", "wvvuvvvwu"))) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("061D191B10", "vuvuuvvwv"));
                    for (int i = 0; i < activeSubscriptionInfoList.size(); i++) {
                        int subscriptionId = ((SubscriptionInfo) activeSubscriptionInfoList.get(i)).getSubscriptionId();
                        String decode = StringDecoder.decode("1113012500170515071F1410043C11", "vvuvuuvvu");
                        // The subscription id is passed, not the slot index. A non-String or empty
                        // result is skipped.
                        Object invokeWithArg = Reflect.invokeWithArg(telephonyManager, decode, Integer.TYPE, Integer.valueOf(subscriptionId));
                        if (invokeWithArg instanceof String) {
                            String value = (String) invokeWithArg;
                            if (!TextUtils.isEmpty(value)) {
                                if (sb.length() > 0) {
                                    sb.append(',');
                                }
                                sb.append(value);
                            }
                        }
                    }
                }
                return sb.toString();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return emptyResult;
    }

    /**
     * Returns meids for slots 0 and 1 joined by a comma when both are non-empty. Below API 21, or
     * without permission where checked, it returns an empty string.
     */
    public static String getMeid(Context context) {
        if (context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            int i = Build.VERSION.SDK_INT;
            String str = null;
            if (i >= 26) {
                if (DeviceInfo.hasPermission(context, StringDecoder.decode("16181204181E12580512041B1F04041F191B592433373328263E3A3933292523362233", "wvvvwwvvu"))) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("051F191813", "uwvvvvvvv"));
                    int phoneCount = telephonyManager.getPhoneCount();
                    String meid = telephonyManager.getMeid(0);
                    if (!TextUtils.isEmpty(meid)) {
                        sb.append(meid);
                    }
                    // Slot 1 is queried only when the device reports exactly two slots. Otherwise
                    // str stays null and is skipped.
                    if (phoneCount == 2) {
                        str = telephonyManager.getMeid(1);
                    }
                    if (!TextUtils.isEmpty(str)) {
                        if (sb.length() > 0) {
                            sb.append(',');
                        }
                        sb.append(str);
                    }
                }
            } else if (i >= 23) {
                if (DeviceInfo.hasPermission(context, StringDecoder.decode("161812071A1C135B0612041B1C06061E1A1859243334312A273D393933292621342330", "wvvuuuwuv"))) {
                    String systemProperty = getSystemProperty();
                    if (!TextUtils.isEmpty(systemProperty)) {
                        sb.append(systemProperty);
                    }
                }
            } else if (i >= 21) {
                String systemProperty = getSystemProperty();
                if (!TextUtils.isEmpty(systemProperty)) {
                    sb.append(systemProperty);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return sb.toString();
    }
}
