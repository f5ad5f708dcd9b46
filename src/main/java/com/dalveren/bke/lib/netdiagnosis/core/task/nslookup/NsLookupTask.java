/*
 * Runs an nslookup-style check as a DiagnosisTask. execute gathers the device's DNS servers,
 * appends those added through the builder and normalizes the list. It then resolves the target
 * host through the system resolver and each listed server, fills in the total time and the overall
 * success flag, and hands the DnsBo to the callback. Instances come only from NsLookupTaskBuilder,
 * which rejects an empty host.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.nslookup;

import android.text.TextUtils;

import com.dalveren.bke.lib.netdiagnosis.core.NetDiagnosis;
import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisTask;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.DnsBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetUtil;
import com.dalveren.bke.lib.netdiagnosis.core.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NsLookupTask extends DiagnosisTask<DnsBo> {
    private final String host;
    private final List<String> dnsHosts;
    /**
     * Null until execute runs; isCancellable reads it.
     */
    private DnsBo result;

    public static NsLookupTaskBuilder newBuilder(String host) {
        return new NsLookupTaskBuilder().setHost(host);
    }

    @Override
    public DnsBo execute() {
        long startTime = TimeUtil.nowNanos();
        this.result = new DnsBo();
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and the
        // addAll below would throw. Requires NetDiagnosis to hold a context.
        List<String> dnsServers = new ArrayList<>(Arrays.asList(DnsResolver.getDnsServers(NetDiagnosis.getInstance().getContext().getApplicationContext())));
        List<String> xbillDnsServers = this.dnsHosts;
        if (xbillDnsServers != null) {
            dnsServers.addAll(xbillDnsServers);
        }
        // The reported server list is normalized, and the queries below use the normalized entries too.
        List<String> servers = DnsResolver.normalizeHosts(dnsServers);
        this.result.setDnsServerIps(servers);
        // Queries the host part of the target as NetUtil.extractHost returns it, not the raw
        // string.
        this.result.setDnsMethods(DnsResolver.queryAllDns(NetUtil.extractHost(this.host), servers));
        this.result.setTotalTime(TimeUtil.elapsedMillisSince(startTime));
        // Must follow setDnsMethods, because it derives success from those methods.
        DnsResolver.updateSuccessFlag(this.result);
        NetLog.debug(this.result.toString());
        if (callback != null) {
            callback.onResult(result);
        }
        return result;
    }

    @Override
    public boolean isCancellable() {
        // True only after execute has produced a result in which at least one resolution
        // succeeded.
        return result != null && result.isSuccess();
    }

    @Override
    public String getTaskName() {
        return DiagnosisType.NSLOOKUP.getName();
    }

    private NsLookupTask(String host, List<String> dnsHosts) {
        this.host = host;
        this.dnsHosts = dnsHosts;
    }

    public static class NsLookupTaskBuilder {
        private String host;
        /**
         * Handed to the task by reference, so hosts added to the builder after build also appear
         * in the built task's list.
         */
        private final List<String> dnsHosts = new ArrayList();

        public NsLookupTask build() {
            if (TextUtils.isEmpty(this.host)) {
                throw new IllegalArgumentException("Missing target host.");
            } else {
                return new NsLookupTask(this.host, this.dnsHosts);
            }
        }

        public NsLookupTaskBuilder addDnsHost(String host) {
            this.dnsHosts.add(host);
            return this;
        }

        public NsLookupTaskBuilder addDnsHosts(List<String> dnsHosts) {
            this.dnsHosts.addAll(dnsHosts);
            return this;
        }

        public NsLookupTaskBuilder setHost(String host) {
            this.host = host;
            return this;
        }
    }
}
