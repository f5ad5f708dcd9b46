/*
 * Answers whether the running device is one of a fixed set of manufacturer and model pairs. The
 * list is filled once when the class loads. isDeviceInList compares Build.MANUFACTURER and
 * Build.MODEL with each entry, ignoring case, and returns false when nothing matches or an
 * exception is thrown.
 */
package com.dalveren.videorecorder.videoprocessor;

import android.os.Build;

import com.dalveren.szconfigurationcenter.network.SSZDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceWhitelist {

    // 机型列表
    public static final List<SSZDeviceModel> DEVICE_MODELS;

    static {
        DEVICE_MODELS = new ArrayList<>();
        DEVICE_MODELS.add(new SSZDeviceModel("Xiaomi", "MI MAX 2"));
        DEVICE_MODELS.add(new SSZDeviceModel("Xiaomi", "MI 6"));
    }

    public static boolean isDeviceInList() {
        try {
            String man = Build.MANUFACTURER;
            String model = Build.MODEL;
            for (int i = 0; i < DEVICE_MODELS.size(); i++) {
                SSZDeviceModel deviceModel = DEVICE_MODELS.get(i);
                // Both fields must match; a matching manufacturer alone is not enough.
                if (deviceModel.getMan().equalsIgnoreCase(man) && deviceModel.getModel().equalsIgnoreCase(model)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


}
