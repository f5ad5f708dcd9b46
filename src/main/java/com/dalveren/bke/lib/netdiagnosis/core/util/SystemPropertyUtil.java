/*
 * Reaches the hidden android.os.SystemProperties get and set methods through reflection.
 * initMethods must run first. Until it succeeds, setProperty does nothing and getProperty returns
 * the given default.
 */
package com.dalveren.bke.lib.netdiagnosis.core.util;

import java.lang.reflect.Method;

public class SystemPropertyUtil {
    private static Method setPropertyMethod;
    private static Method getPropertyMethod;
    private static boolean initialized = false;

    public static void setProperty(String key, String value) {

        if (setPropertyMethod != null) {
            try {
                setPropertyMethod.invoke(null, key, value);
            } catch (Throwable t) {
                //please ignore
            }
        }
    }

    public static void initMethods() {
        if (initialized) return;
        // Set before the lookup, so a failed lookup is not retried on later calls.
        initialized = true;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            setPropertyMethod = c.getDeclaredMethod("set", String.class, String.class);
            setPropertyMethod.setAccessible(true);
            getPropertyMethod = c.getDeclaredMethod("get", String.class, String.class);
            getPropertyMethod.setAccessible(true);
        } catch (Throwable t) {
            //please ignore
        }

    }

    public static String getProperty(String key, String defValue) {
        if (getPropertyMethod != null) {
            try {
                // Falls back to defValue when the reflected call throws.
                defValue = (String) getPropertyMethod.invoke(null, key, defValue);
            } catch (Throwable t) {
                //please ignore

            }
        }
        return defValue;
    }

}
