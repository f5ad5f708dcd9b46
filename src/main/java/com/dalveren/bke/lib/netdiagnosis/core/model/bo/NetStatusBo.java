/*
 * Holds a snapshot of the device's network state. It records whether a network is up, the Wi-Fi
 * name and RSSI, the mobile network type as text and as a number, and the signal level, dBm and
 * ASU. It also keeps the client IP, the DNS server and a local host list. Each field maps to a
 * Gson key, and toReportText writes one labelled line per field in a fixed order. No field is
 * checked, so the report prints whatever was set, including null.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetStatusBo implements DiagnosisBo {

    @SerializedName("net_available")
    private boolean netAvailable;

    /**
     * Gson reads the field itself, so the JSON key stays "is_wifi" while setWifi and isWifi() are
     * the accessors.
     */
    @SerializedName("is_wifi")
    private boolean isWifi;

    @SerializedName("wifi_name")
    private String wifiName;

    /**
     * Kept as an int; the report appends "db" to it.
     */
    @SerializedName("wifi_rssi")
    private int wifiRssi;

    @SerializedName("mobile_level")
    private int mobileLevel;

    @SerializedName("mobile_net_type")
    private String mobileNetType;

    /**
     * Numeric companion to mobileNetType under its own key; the report prints both on separate
     * lines.
     */
    @SerializedName("mobile_net_type_value")
    private int networkTypeValue;

    /**
     * Printed on one line together with mobileAsu, so -95 and 9 give "Mobile Signal Intensity
     * -95dbm / 9asu".
     */
    @SerializedName("mobile_dbm")
    private int mobileDbm;

    @SerializedName("mobile_asu")
    private int mobileAsu;

    @SerializedName("client_ip")
    private String clientIp;

    @SerializedName("dns_server")
    private String dnsServer;

    @SerializedName("local_host")
    private List<String> localHosts;

    @Override
    public String toString() {
        return "NetStatusBo{" +
                "mNetAvailable=" + netAvailable +
                ", mIsWifi=" + isWifi +
                ", mWifiName='" + wifiName + '\'' +
                ", mWifiRssi=" + wifiRssi +
                ", mNetworkTypeValue=" + networkTypeValue +
                ", mNetworkType='" + mobileNetType + '\'' +
                ", mMobileDbm=" + mobileDbm +
                ", mMobileLevel=" + mobileLevel +
                ", mMobileAsu=" + mobileAsu +
                ", mClientIP='" + clientIp + '\'' +
                ", mDnsServer='" + dnsServer + '\'' +
                ", mLocalHosts=" + localHosts +
                '}';
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }

    public int getMobileDbm() {
        return mobileDbm;
    }

    public int getMobileLevel() {
        return mobileLevel;
    }

    public String getMobileNetType() {
        return mobileNetType;
    }

    public int getWifiRssi() {
        return wifiRssi;
    }

    public boolean isNetAvailable() {
        return netAvailable;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setClientIp(String clientIP) {
        this.clientIp = clientIP;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setDnsServer(String dnsServer) {
        this.dnsServer = dnsServer;
    }

    public void setLocalHosts(List<String> localHosts) {
        this.localHosts = localHosts;
    }

    public String getDnsServer() {
        return dnsServer;
    }

    public List<String> getLocalHosts() {
        return localHosts;
    }

    public void setMobileAsu(int mobileAsu) {
        this.mobileAsu = mobileAsu;
    }

    public int getNetworkTypeValue() {
        return networkTypeValue;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiRssi(int wifiRssi) {
        this.wifiRssi = wifiRssi;
    }

    public void setMobileDbm(int mobileDbm) {
        this.mobileDbm = mobileDbm;
    }

    public int getMobileAsu() {
        return mobileAsu;
    }

    public void setMobileLevel(int mobileLevel) {
        this.mobileLevel = mobileLevel;
    }

    public void setNetAvailable(boolean netAvailable) {
        this.netAvailable = netAvailable;
    }

    public void setMobileNetType(String networkType) {
        this.mobileNetType = networkType;
    }

    public void setNetworkTypeValue(int networkTypeValue) {
        this.networkTypeValue = networkTypeValue;
    }

    @Override
    public String toReportText() {
        StringBuilder builder = new StringBuilder();
        // Example for Wi-Fi with netAvailable true, isWifi true, name "home" and RSSI -55:
        // "Network Available: true", "Is WIFI: true", "WIFI name: home" and "Wifi signal-55db".
        // Unset strings print as "null" and unset ints as 0.
        builder.append("Network Available:").append(" ").append(netAvailable).append("\n");
        builder.append("Is WIFI:").append(" ").append(isWifi).append("\n");
        builder.append("WIFI name:").append(" ").append(wifiName).append("\n");
        builder.append("Wifi signal").append(wifiRssi).append("db").append("\n");
        builder.append("Network type").append(" ").append(mobileNetType).append("\n");
        builder.append("Network type num").append(" ").append(networkTypeValue).append("\n");
        builder.append("Mobile level").append(" ").append(mobileLevel).append("\n");
        builder.append("Mobile Signal Intensity").append(" ").append(mobileDbm).append("dbm").append(" / ").append(mobileAsu).append("asu").append("\n");
        builder.append("Client IP").append(" ").append(clientIp).append("\n");
        builder.append("DNS Server").append(" ").append(dnsServer).append("\n");
        // Unlike the other lines this one has no trailing newline, so text appended after the
        // report continues on the same line.
        builder.append("Local host:").append(" ").append(localHosts);
        return builder.toString();
    }
}
