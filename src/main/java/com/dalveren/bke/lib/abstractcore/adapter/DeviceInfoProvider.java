package com.dalveren.bke.lib.abstractcore.adapter;

import java.util.List;

/**
 * Security handler: the device fingerprint and the device risk list.
 */
public interface DeviceInfoProvider {
    void reset();

    String getDeviceFingerPrint(boolean needActiveReport, boolean forceGetDeviceData);

    void setDeviceFingerPrint(String deviceFingerPrint);

    String getDeviceFingerPrint();

    List<Object> getReportList();

    String getDeviceFingerPrint(boolean forceRefresh);

    // The call forms used across the app for the device fingerprint (DFP).

    default String getDfp() {
        return getDeviceFingerPrint();
    }

    default String getDeviceFingerprint() {
        return getDeviceFingerPrint();
    }

    default String getFingerprint() {
        return getDeviceFingerPrint();
    }

    default String getRBPDeviceFp() {
        return getDeviceFingerPrint();
    }

    default String getDeviceFingerprint(boolean needActiveReport, boolean forceGetDeviceData) {
        return getDeviceFingerPrint(needActiveReport, forceGetDeviceData);
    }

    default String fetchDfp(boolean needActiveReport, boolean forceGetDeviceData) {
        return getDeviceFingerPrint(needActiveReport, forceGetDeviceData);
    }

    default void saveDeviceFingerprint(String deviceFingerPrint) {
        setDeviceFingerPrint(deviceFingerPrint);
    }
}
