/*
 * Reports whether the device manufacturer is "xiaomi", ignoring case.
 */
package com.dalveren.sz.mediasdk.util;

public class DeviceUtils {
    public static boolean isXiaomiDevice(){
        if(android.os.Build.MANUFACTURER.equalsIgnoreCase("xiaomi"))
            return true;
        return false;
    }
}
