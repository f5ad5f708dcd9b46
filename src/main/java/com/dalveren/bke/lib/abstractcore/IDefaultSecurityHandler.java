package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Default security handler until one is adapted: it keeps the fingerprint it is given and reports
 * no risks.
 */
public class IDefaultSecurityHandler implements DeviceInfoProvider {
    private String deviceFingerPrint = "";

    @Override
    public void reset() {
        deviceFingerPrint = "";
    }

    @Override
    public String getDeviceFingerPrint(boolean needActiveReport, boolean forceGetDeviceData) {
        return deviceFingerPrint;
    }

    @Override
    public void setDeviceFingerPrint(String deviceFingerPrint) {
        this.deviceFingerPrint = deviceFingerPrint;
    }

    @Override
    public String getDeviceFingerPrint() {
        return deviceFingerPrint;
    }

    @Override
    public List<Object> getReportList() {
        return new ArrayList<>();
    }

    @Override
    public String getDeviceFingerPrint(boolean forceRefresh) {
        return deviceFingerPrint;
    }
}
