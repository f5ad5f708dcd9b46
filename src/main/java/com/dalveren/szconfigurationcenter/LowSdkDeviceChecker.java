/*
 * Flags the current device as legacy when its API level is 22 or lower, or when its manufacturer
 * and model match an entry in a shared device list.
 */
package com.dalveren.szconfigurationcenter;

import android.os.Build;

import com.dalveren.szconfigurationcenter.network.SSZDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class LowSdkDeviceChecker {

    public static final int sdkLimit = 22;

    public static final List<SSZDeviceModel> deviceList = new ArrayList<SSZDeviceModel>();

    /**
     * deviceList starts empty, so with nothing added only the API check decides; matching ignores
     * case, so a device reporting "huawei" and "p6-u06" would match an entry ("HUAWEI", "P6-U06").
     */
    public static boolean isLegacyDevice() {

        // api 22 及以下
        if (Build.VERSION.SDK_INT <= sdkLimit) {
            return true;
        }

        String man = Build.MANUFACTURER;
        String model = Build.MODEL;

        for (int i = 0; i < deviceList.size(); i++) {
            SSZDeviceModel deviceModel = deviceList.get(i);
            if (deviceModel.getMan().equalsIgnoreCase(man)
                    && deviceModel.getModel().equalsIgnoreCase(model)) {
                return true;
            }
        }

        return false;
    }
}
