package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * Default bodies of DeviceInfoProvider methods.
 */
public final class DeviceInfoDefaults {

    private DeviceInfoDefaults() {
    }

    /**
     * The single-flag form asks for the fingerprint with no active report.
     */
    public static String getDeviceFingerPrint(DeviceInfoProvider provider, boolean forceRefresh) {
        return provider.getDeviceFingerPrint(false, forceRefresh);
    }
}
