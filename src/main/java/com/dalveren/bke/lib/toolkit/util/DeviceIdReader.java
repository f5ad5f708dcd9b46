package com.dalveren.bke.lib.toolkit.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Reads the device ids (IMEI) of each SIM slot.
 */
public class DeviceIdReader {

    private DeviceIdReader() {
    }

    /**
     * One id per slot that has one, in slot order; empty when the ids can not be read.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static ArrayList<String> readDeviceIds(Context context) {
        ArrayList<String> ids = new ArrayList<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return ids;
        }
        try {
            for (int slot = 0; slot < tm.getPhoneCount(); slot++) {
                String id = tm.getImei(slot);
                if (!TextUtils.isEmpty(id)) {
                    ids.add(id);
                }
            }
        } catch (RuntimeException e) {
            // No permission or no telephony: no ids.
        }
        return ids;
    }
}
