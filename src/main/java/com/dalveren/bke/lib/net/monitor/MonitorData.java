/*
 * Plain holder for one HTTP call's measurements, filled in field by field by
 * NetworkMonitorListener and written to the debug log as JSON through Gson.
 */
package com.dalveren.bke.lib.net.monitor;

public class MonitorData {
    // 网络类型
    public int netType = -1;
    // 请求地址
    public String url = "";
    // 请求方式
    public String requestMethod = "";

    public String ip = "";
    public String port = "";
    public boolean isProxy = false;
    public String protocol = "";
    public String dnsResult = "";
    public String tlsHandshakeInfo = "";

    // bytes
    public long requestBodyByteCount = 0L;
    public long responseBodyByteCount = 0L;

    /**
     * Stays 0 until response headers arrive; forced to -1 when the call ends in failure.
     */
    public int responseCode = 0;

    // time cost, millisecond
    public long dnsCost = 0;
    public long tcpCost = 0;
    public long tlsCost = 0;
    /**
     * Connect start to connect end, or tcpCost plus tlsCost when a TLS handshake started.
     */
    public long conectTotalCost = 0;

    public long requestHeaderCost = 0;
    public long requestBodyCost = 0;
    public long requestTotalCost = 0;

    public long responseHeaderCost = 0;
    public long responseBodyCost = 0;
    public long responseTotalCost = 0;

    /**
     * Whole-call duration, callEndTime minus callStartTime.
     */
    public long callCoat = 0;

    public boolean isVpn = false;
}
