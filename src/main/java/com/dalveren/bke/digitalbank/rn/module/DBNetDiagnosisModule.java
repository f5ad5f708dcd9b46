/*
 * Collects a network diagnosis for the React Native side under the name "GANetDiagnosis" and hands
 * it back as a JSON string. getDiagnosisResult moves the work onto the IO executor.
 * innerGetDiagnosisResult then runs the net-status, DNS lookup and ping tasks against the current
 * app environment and fills one JsonObject. It adds a traceroute and a public-domain ping only
 * when the API ping comes back unreachable. getISPName supplies the carrier name for mobile
 * connections.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.permission.BkePermissionModuleProvider;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.DnsBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.NetStatusBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.PingBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.TraceRoutePo;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.PingResult;
import com.dalveren.bke.lib.netdiagnosis.core.task.net.NetTask;
import com.dalveren.bke.lib.netdiagnosis.core.task.nslookup.NsLookupTask;
import com.dalveren.bke.lib.netdiagnosis.core.task.ping.PingTask;
import com.dalveren.bke.lib.netdiagnosis.core.task.traceroute.TraceRouteTask;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.ProxyAndVpnCheckUtil;

@ReactModule(name = "GANetDiagnosis")
public class DBNetDiagnosisModule extends ReactContextBaseJavaModule {

    private static final String TAG = "DBNetDiagnosisModule";

    public DBNetDiagnosisModule(ReactApplicationContext context) {
        super(context);
        // Each construction maps the key "read_phone_state" to READ_PHONE_STATE in the provider's
        // static permission map. Repeated constructions just overwrite the same entry.
        BkePermissionModuleProvider.mPermissionMap.put("read_phone_state", Manifest.permission.READ_PHONE_STATE);
    }

    @NonNull
    @Override
    public String getName() {
        return "GANetDiagnosis";
    }

    @ReactMethod
    public void getDiagnosisResult(Promise promise) {
        SLog.verbose(TAG, "getDiagnosisResult");
        // Every task below blocks on the network, so the body runs on the IO executor. The promise
        // is always resolved and never rejected: any exception yields "{}", so JS gets an empty
        // object instead of an error.
        AppThreads.executeIo(() -> {
            try {
                String result = innerGetDiagnosisResult();
                promise.resolve(result);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "getDiagnosisResult failed " + e);
                promise.resolve("{}");
            }
        });
    }

    /**
     * Returns the operator name only when three things hold: ACCESS_NETWORK_STATE is granted, the
     * active network is connected, and it is of mobile type. Wi-Fi, no active network or a missing
     * permission all give "".
     */
    private String getISPName() {
        if (DeviceUtils.hasPermission(AppProxy.getInstance().getContext(), Manifest.permission.ACCESS_NETWORK_STATE)) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) AppProxy.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null &&
                    activeNetworkInfo.isConnected() &&
                    activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager tm = (TelephonyManager) AppProxy.getInstance().getContext().
                        getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getNetworkOperatorName();
            }
        } else {
            SLog.verbose(TAG, "getISPName failed for no permission");
        }
        return "";
    }

    @WorkerThread
    private String innerGetDiagnosisResult() {
        JsonObject result = new JsonObject();

        // netEnv is read once and passed to the lookup, ping and traceroute builders, so all three
        // target the same environment.
        String netEnv = AdapterCore.getAppEnvHandler().getEnvName();
        NetStatusBo netStatus = NetTask.create().execute();
        DnsBo dnsBo = NsLookupTask.newBuilder(netEnv).build().execute();
        PingBo pingBo = PingTask.newBuilder(netEnv).build().execute();

        result.addProperty("using_wifi", netStatus.isWifi());

        // isp_name and mobile_net_type appear only off Wi-Fi, so readers of the JSON must treat
        // both as optional.
        if (!netStatus.isWifi()) {
            result.addProperty("isp_name", getISPName());

            result.addProperty("mobile_net_type", netStatus.getMobileNetType());
        }

        result.addProperty("using_vpn_or_proxy", ProxyAndVpnCheckUtil.isVpnOrProxy());

        result.addProperty("client_ip", netStatus.getClientIp());

        // A missing ping conclusion is reported here as "". The traceroute check below treats the
        // same case as UNREACHABLE.
        result.addProperty("api_connectivity", pingBo.getConclusion() == null ?
                "" : pingBo.getConclusion().getResult());

        result.addProperty("dns_server", netStatus.getDnsServer());

        // Only the first DNS method and its first IP are reported. dns_result is left out when
        // either list is null or empty.
        if (dnsBo.getDnsMethods() != null && dnsBo.getDnsMethods().size() != 0) {
            DnsBo.DnsMethodBo usedDns = dnsBo.getDnsMethods().get(0);
            if (usedDns != null && usedDns.getIpList() != null &&
                    usedDns.getIpList().size() != 0) {
                result.addProperty("dns_result", usedDns.getIpList().get(0));
            }
        }

        // trace the route only when the api host is unreachable
        PingResult pingResult = pingBo.getConclusion() == null ? PingResult.UNREACHABLE : pingBo.getConclusion();
        // Compares result strings rather than enum identity. A null conclusion was mapped to
        // UNREACHABLE just above, so it also triggers the traceroute branch.
        if (PingResult.UNREACHABLE.getResult().equals(pingResult.getResult())) {
            // The traceroute and the public-domain ping run one after the other on this worker
            // thread, so this branch lengthens the call noticeably.
            TraceRoutePo traceRouteList = TraceRouteTask.builder(netEnv).build().execute();

            JsonArray traceRouteArray = new JsonArray();
            // A null hop list still produces an empty trace_route_list array, so the key is
            // present whenever this branch runs.
            if (traceRouteList.getTraceRouteList() != null) {
                for (TraceRoutePo.TraceRouteDataBean dataBean : traceRouteList.getTraceRouteList()) {
                    JsonObject traceRouteItem = new JsonObject();
                    traceRouteItem.addProperty("ip", dataBean.getIp());
                    traceRouteItem.addProperty("hop", dataBean.getHop());
                    traceRouteArray.add(traceRouteItem);
                }
            }
            result.add("trace_route_list", traceRouteArray);

            // A second ping to a public domain separates "the API host is down" from "there is no
            // internet at all". A missing conclusion is recorded as the unreachable result string.
            PingBo publicDomainPingBo = PingTask.newBuilder("http://www.google.com/").build().execute();
            PingResult publicDomainPingResult = publicDomainPingBo.getConclusion() == null ?
                    PingResult.UNREACHABLE : publicDomainPingBo.getConclusion();
            result.addProperty("public_domain_connectivity", publicDomainPingResult.getResult());
        }

        String jsonStr = result.toString();
        SLog.verbose(TAG, "innerGetDiagnosisResult result " + jsonStr);
        return jsonStr;
    }
}
