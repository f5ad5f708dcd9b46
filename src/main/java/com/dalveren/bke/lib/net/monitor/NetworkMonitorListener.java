/*
 * Measures one OkHttp call and stores the results in a MonitorData. Each start event records a
 * wall-clock timestamp, and the matching end event subtracts it to get a duration, so durations
 * only make sense when OkHttp delivers the pair in order. callEnd, callFailed, requestFailed and
 * responseFailed each run finishMonitoring, which sums the phase costs, labels the DNS outcome and
 * logs the data as JSON. All state lives in instance fields, so one instance must not serve
 * overlapping calls.
 */
package com.dalveren.bke.lib.net.monitor;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ProxyAndVpnCheckUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkMonitorListener extends EventListener {
    private static final String TAG = "NetMonitor";

    public MonitorData data = new MonitorData();

    public long callStartTime = 0L;
    public long dnsStartTime = 0L;
    public long connectStartTime = 0L;
    public long secureConnectStartTime = 0L;
    public long requestHeadersStartTime = 0L;
    public long requestBodyStartTime = 0L;
    public long responseHeadersStartTime = 0L;
    public long responseBodyStartTime = 0L;
    public long callEndTime = 0L;

    /**
     * Derives totals from the phase costs; e.g. request headers 5 ms and body 20 ms give a
     * requestTotalCost of 25.
     */
    private void finishMonitoring(boolean callFailed) {
        // Overwrites the value connectEnd stored only when TLS ran; tcpCost is set only in
        // secureConnectStart.
        if (0 != secureConnectStartTime) {
            // With connectStart at 1000, secureConnectStart at 1040 and secureConnectEnd at 1100,
            // tcpCost is 40 and tlsCost 60, so the total becomes 100 whatever connectEnd stored.
            data.conectTotalCost = data.tcpCost + data.tlsCost;
        }
        data.requestTotalCost = data.requestHeaderCost + data.requestBodyCost;
        data.responseTotalCost = data.responseHeaderCost + data.responseBodyCost;
        data.callCoat = callEndTime - callStartTime;

        if (callFailed) {
            // Any failure path reports -1, even if a response code arrived earlier.
            data.responseCode = -1;
        }

        // When a 200 arrives but netType is -1 or 0, the type is refreshed from NetManager before
        // the DNS labels below read it.
        if (200 == data.responseCode && data.netType <= 0) {
            AdapterCore.getLogHandler().info(TAG, "netType is old, will call updateNetType");
            data.netType = NetManager.getInstance().updateNetType();
        }

        // if dnsCost == 0 and dnsResult is empty
        if (0 == data.dnsCost && TextUtils.isEmpty(data.dnsResult)) {
            // a response code was received
            if (data.responseCode > 0) {
                // A call that got a response with no DNS events reused a pooled connection.
                data.dnsResult = "reuse";
            } else {
                // no network
                if (-1 == data.netType) {
                    data.dnsResult = "No network";
                } else {
                    // dns lookup was started but produced no result
                    if (0 != dnsStartTime) {
                        // dnsEnd always writes a non-empty list string, so a started lookup with
                        // no result means dnsEnd never ran; netType 0 is reported as unavailable,
                        // any other type as a failed lookup.
                        data.dnsResult = (0 == data.netType) ?
                                "Network Unavailable" :
                                "parsing failed";
                    } else {
                        // Neither a response nor a DNS start: the call failed without a lookup
                        // beginning.
                        data.dnsResult = (0 == data.netType) ?
                                "Network Unavailable" :
                                "network anomaly";
                        AdapterCore.getLogHandler().debug(TAG, "");
                    }
                }
            }
        }

        // VPN state is sampled at finish time, not at call start.
        data.isVpn = ProxyAndVpnCheckUtil.isVpnUsed();
        logData(data);
    }

    /**
     * Fills the address fields only while ip is still empty, so values written by connectStart are
     * kept.
     */
    private void recordAddress(InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (TextUtils.isEmpty(data.ip)) {
            data.ip = inetSocketAddress.getAddress().getHostAddress();
            data.port = String.valueOf(inetSocketAddress.getPort());
            data.isProxy = !Proxy.Type.DIRECT.equals(proxy.type());
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        callEndTime = System.currentTimeMillis();
        finishMonitoring(false);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        callEndTime = System.currentTimeMillis();
        finishMonitoring(true);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        callStartTime = System.currentTimeMillis();

        Request request = call.request();
        data.url = request.url().toString();
        data.requestMethod = request.method();

        // The network type is captured at call start; finishMonitoring may refresh it later.
        data.netType = NetManager.getInstance().getNetworkType();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);

        recordAddress(inetSocketAddress, proxy);

        if (null != protocol) {
            data.protocol = protocol.toString();
        }

        // Connect duration for this attempt; finishMonitoring replaces it with tcpCost plus
        // tlsCost whenever a TLS handshake started.
        data.conectTotalCost = System.currentTimeMillis() - connectStartTime;
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);

        // Only the end time is recorded; the summary and log come from the callbacks that run
        // finishMonitoring.
        callEndTime = System.currentTimeMillis();

        recordAddress(inetSocketAddress, proxy);

        if (null != protocol) {
            data.protocol = protocol.toString();
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        connectStartTime = System.currentTimeMillis();

        // Overwritten on every attempt, so after retries these hold the last route tried.
        data.ip = inetSocketAddress.getAddress().getHostAddress();
        data.port = String.valueOf(inetSocketAddress.getPort());
        data.isProxy = !Proxy.Type.DIRECT.equals(proxy.type());
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);

        // Measured from dnsStart; dnsResult becomes the address list's toString, e.g. "[]" when
        // empty, so a completed lookup never leaves it empty.
        data.dnsCost = System.currentTimeMillis() - dnsStartTime;
        data.dnsResult = inetAddressList.toString();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);

        dnsStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        data.requestBodyByteCount = byteCount;
        data.requestBodyCost = System.currentTimeMillis() - requestBodyStartTime;
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);

        requestBodyStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestFailed(Call call, IOException ioe) {
        super.requestFailed(call, ioe);

        callEndTime = System.currentTimeMillis();
        finishMonitoring(true);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);

        data.requestHeaderCost = System.currentTimeMillis() - requestHeadersStartTime;
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);

        requestHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        data.responseBodyByteCount = byteCount;
        data.responseBodyCost = System.currentTimeMillis() - responseBodyStartTime;
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);

        responseBodyStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseFailed(Call call, IOException ioe) {
        super.responseFailed(call, ioe);

        callEndTime = System.currentTimeMillis();
        finishMonitoring(true);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);

        // A positive code here is what finishMonitoring takes as a reused connection when no DNS
        // ran.
        data.responseCode = response.code();
        data.responseHeaderCost = System.currentTimeMillis() - responseHeadersStartTime;
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);

        responseHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);

        data.tlsCost = System.currentTimeMillis() - secureConnectStartTime;
        data.tlsHandshakeInfo = (null == handshake) ? "" : handshake.toString();
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);

        secureConnectStartTime = System.currentTimeMillis();
        // TCP cost is the gap between connect start and TLS start; plain HTTP leaves it 0.
        data.tcpCost = secureConnectStartTime - connectStartTime;
    }

    /**
     * 不打印的url
     */
    public boolean isIgnoredUrl(String url) {
        // Only URLs containing the message-center folder path are excluded; null or empty URLs are
        // never ignored.
        if (!TextUtils.isEmpty(url)) {
            //消息中心接口
            return url.contains("/msgCenter/v1/getArFolder");
        }
        return false;
    }

    /**
     * 打印监控数据
     */
    public void logData(MonitorData monitorData) {
        if (!isIgnoredUrl(data.url) && shouldLog()) {
            AdapterCore.getLogHandler().debug(TAG, "MonitorData is " + GsonUtils.toJson(data));
        }
    }

    /**
     * Always true here; being public and non-final, a subclass can override it to turn logging
     * off.
     */
    public boolean shouldLog() {
        return true;
    }
}
