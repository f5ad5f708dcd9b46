/*
 * Delegates the device-info provider calls to the SecurityHelper singleton, which holds the stored
 * fingerprint and risk list; the adapter keeps no state of its own. The one-flag fingerprint
 * overload goes through the shared DeviceInfoDefaults helper instead of calling SecurityHelper
 * directly.
 */
package com.dalveren.bke.digitalbank.implement;

import com.dalveren.bke.digitalbank.security.SecurityHelper;
import com.dalveren.bke.lib.abstractcore.adapter.DeviceInfoDefaults;
import com.dalveren.bke.lib.abstractcore.adapter.DeviceInfoProvider;
import com.dalveren.sdk.spspdt.SPSType;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoAdapter implements DeviceInfoProvider {
    @Override
    public void reset() {
        SecurityHelper.getInstance().clearStoredDeviceInfo();
    }

    @Override
    public String getDeviceFingerPrint(boolean needActiveReport, boolean forceGetDeviceData) {
        return SecurityHelper.getInstance().queryDeviceFingerPrint(needActiveReport, forceGetDeviceData);
    }

    @Override
    public void setDeviceFingerPrint(String deviceFingerPrint) {
        SecurityHelper.getInstance().setDeviceFingerPrintIfAbsent(deviceFingerPrint);
    }

    @Override
    public String getDeviceFingerPrint() {
        return SecurityHelper.getInstance().getDeviceFingerPrint();
    }

    @Override
    public List<Object> getReportList() {
        List<SPSType> spsTypes = SecurityHelper.getInstance().getRiskList();

        // Copies the risk entries into a new List<Object>, since a List<SPSType> cannot be
        // returned as a List<Object> under Java generics; callers get a list separate from the one
        // the helper returned.
        List<Object> list = new ArrayList<>();
        list.addAll(spsTypes);
        return list;
    }

    @Override
    public String getDeviceFingerPrint(boolean forceRefresh) {
        return DeviceInfoDefaults.getDeviceFingerPrint(this, forceRefresh);
    }
}
