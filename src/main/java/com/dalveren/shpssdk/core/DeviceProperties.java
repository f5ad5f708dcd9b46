package com.dalveren.shpssdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalveren.shpssdk.event.ParamBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Device identity and build values for the device-info report. Every getter answers "" rather
 * than null, and any failure gives "".
 */
public final class DeviceProperties {

    private DeviceProperties() {
    }

    public static String getAndroidId(Context context) {
        return normalize(DeviceInfo.getAndroidId(context));
    }

    public static String getMacAddress(Context context) {
        return normalize(DeviceInfo.getNetworkMacAddress(context));
    }

    public static String getCidMacAddress(Context context) {
        return normalize(DeviceInfo.getEthernetMacAddress(context));
    }

    /**
     * The first IMEI of the SDK context's phone, or "".
     */
    public static String getImei() {
        Context context = SdkController.getInstance().getContext();
        if (context == null) {
            return "";
        }
        try {
            List<String> imeis = DeviceIdUtil.getImeiList(context);
            return imeis.isEmpty() ? "" : normalize(imeis.get(0));
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Cell ids of the registered GSM or LTE cells; empty without permission or telephony.
     */
    @SuppressLint("MissingPermission")
    public static String[] getCellIds() {
        List<String> ids = new ArrayList<>();
        Context context = SdkController.getInstance().getContext();
        try {
            TelephonyManager tm = context == null ? null
                    : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            if (cells != null) {
                for (CellInfo cell : cells) {
                    if (!cell.isRegistered()) {
                        continue;
                    }
                    if (cell instanceof CellInfoGsm) {
                        CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
                        ids.add(String.valueOf(id.getCid()));
                    } else if (cell instanceof CellInfoLte) {
                        CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                        ids.add(String.valueOf(id.getCi()));
                    }
                }
            }
        } catch (Throwable t) {
            SdkLog.logWarnTrace(t);
        }
        return ids.toArray(new String[0]);
    }

    public static String getCpuSerialNo(Context context) {
        return normalize(DeviceInfo.getSerialNumber(context));
    }

    public static String getCpuArchitecture() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getDeviceName() {
        return normalize(Build.DEVICE);
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getSdkVersion(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * The build's incremental version (the vendor ROM build).
     */
    public static String getWanChaVersion(Context context) {
        return normalize(Build.VERSION.INCREMENTAL);
    }

    /**
     * Trims a value; null gives "".
     */
    public static String normalize(String value) {
        return TextUtils.isEmpty(value) ? "" : value.trim();
    }

    /**
     * Adds the build fingerprint and hardware name.
     */
    public static void fillParams(ParamBuilder params) {
        params.putParam("fingerprint", normalize(Build.FINGERPRINT));
        params.putParam("hardware", normalize(Build.HARDWARE));
    }

    /**
     * Adds the product and bootloader names.
     */
    public static void fillExtraParams(ParamBuilder params) {
        params.putParam("product", normalize(Build.PRODUCT));
        params.putParam("bootloader", normalize(Build.BOOTLOADER));
    }
}
