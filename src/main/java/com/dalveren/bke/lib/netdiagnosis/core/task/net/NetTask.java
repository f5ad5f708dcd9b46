/*
 * Collects a snapshot of the device's network state into a new NetStatusBo on each execute().
 * Availability, the Wi-Fi flag and Wi-Fi details are always filled; network type, cell signal,
 * addresses, DNS and local hosts only when skipDetails() was not called first. The result is
 * logged, passed to the callback if one is set, returned, and kept in netInfo for isCancellable().
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.net;

import android.content.Context;

import com.dalveren.bke.lib.netdiagnosis.core.NetDiagnosis;
import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisTask;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.NetStatusBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;
import com.dalveren.bke.lib.netdiagnosis.core.util.LocalHostUtil;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetUtil;

public class NetTask extends DiagnosisTask<NetStatusBo> {
    /**
     * Latest snapshot; null until execute() has run.
     */
    private NetStatusBo netInfo;
    private boolean basicOnly;

    private NetTask() { }

    public static NetTask create() {
        return new NetTask();
    }

    // Only connection and wifi info; skips network type, cell signal, IPs, DNS and local hosts.
    public NetTask skipDetails() {
        this.basicOnly = true;
        return this;
    }

    @Override
    public NetStatusBo execute() {
        // The application context is used for every system service lookup below.
        Context context = NetDiagnosis.getInstance().getContext().getApplicationContext();
        netInfo = new NetStatusBo();
        netInfo.setNetAvailable(NetUtil.isNetworkAvailable(context));
        netInfo.setWifi(NetUtil.isWifiConnected(context));

        NetworkInfoCollector.fillWifiInfo(context, netInfo);

        if (!basicOnly) {
            NetworkInfoCollector.fillNetworkType(context, netInfo);
            NetworkInfoCollector.fillCellSignal(context, netInfo);

            netInfo.setClientIp(NetworkInfoCollector.getLocalIpAddresses());
            netInfo.setDnsServer(NetworkInfoCollector.getDnsServers(context));
            netInfo.setLocalHosts(LocalHostUtil.getLocalHosts());
        }

        NetLog.debug(netInfo.toString());

        if (callback != null) {
            callback.onResult(netInfo);
        }

        return netInfo;
    }

    @Override
    public boolean isCancellable() {
        // False before any execute() and whenever the last snapshot found no network.
        return netInfo != null && netInfo.isNetAvailable();
    }

    @Override
    public String getTaskName() {
        return DiagnosisType.NET.getName();
    }
}
