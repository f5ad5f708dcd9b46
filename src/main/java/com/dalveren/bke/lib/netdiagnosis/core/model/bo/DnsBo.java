/*
 * Holds the outcome of a DNS check: overall success and time, the DNS servers used, and one
 * DnsMethodBo per lookup method with its own success, time and returned IPs. The Gson annotations
 * fix the JSON keys, so renaming a field keeps its key while editing an annotation changes the
 * stored JSON. toReportText turns the data into label and value lines for a report.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DnsBo implements DiagnosisBo {

    @SerializedName("result")
    private boolean success;

    /**
     * Starts as an empty CopyOnWriteArrayList, which allows adding while another thread iterates;
     * the setter can replace it with any list or with null.
     */
    @SerializedName("dns_server")
    private List<String> dnsServerIps = new CopyOnWriteArrayList<>();

    @SerializedName("total_time")
    private int totalTime;

    /**
     * Also non-null at first, so a record with no lookups still reports an empty method section.
     */
    @SerializedName("lookup_list")
    private List<DnsMethodBo> dnsMethods = new CopyOnWriteArrayList<>();

    /**
     * Debug text only; the JSON form comes from the Gson keys, not from this.
     */
    @Override
    public String toString() {
        return "DnsPo{" +
                "mTotalTime=" + totalTime +
                ", mDnsServerIPs=" + dnsServerIps +
                ", mDnsMethodBeans=" + dnsMethods +
                '}';
    }

    public static class DnsMethodBo {

        @SerializedName("method")
        private String method = "*";

        @SerializedName("result")
        private boolean success;

        @SerializedName("time")
        private int time;

        /**
         * Has no default, so it stays null until set; the report checks for that before looping.
         */
        @SerializedName("ip_list")
        private List<String> ipList;

        @Override
        public String toString() {
            return "DnsMethodBean{" +
                    "mDnsMethod='" + method + '\'' +
                    ", Result='" + success + '\'' +
                    ", mTime=" + time +
                    ", mDnsIps=" + ipList +
                    '}';
        }

        public String getMethod() {
            return method;
        }

        public int getTime() {
            return time;
        }

        public boolean isSuccess() {
            return success;
        }

        public List<String> getIpList() {
            return ipList;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setIpList(List<String> ipList) {
            this.ipList = ipList;
        }

        public void setMethod(String method) {
            this.method = method;
        }
    }

    public List<DnsMethodBo> getDnsMethods() {
        return dnsMethods;
    }

    public void setDnsMethods(List<DnsMethodBo> dnsMethods) {
        this.dnsMethods = dnsMethods;
    }

    public List<String> getDnsServerIps() {
        return dnsServerIps;
    }

    public void setDnsServerIps(List<String> dnsServerIps) {
        this.dnsServerIps = dnsServerIps;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toReportText() {
        StringBuilder builder = new StringBuilder();
        builder.append("diagnosis_result_colon:").append(" ").append(success).append("\n");
        builder.append("diagnosis_time:").append(" ").append(totalTime).append("ms").append("\n");
        builder.append("diagnosis_dns_server:").append("\n");
        // A null or empty server list still prints the heading, followed directly by the blank
        // separator line.
        if (dnsServerIps != null && !dnsServerIps.isEmpty()) {
            for (String ip : dnsServerIps) {
                builder.append(ip).append("\n");
            }
        }
        builder.append("\n");
        List<DnsBo.DnsMethodBo> dnsMethodBeans = dnsMethods;
        if (dnsMethodBeans != null && !dnsMethodBeans.isEmpty()) {
            // Each method block ends with a blank line; the nested class's private fields are
            // readable here because DnsMethodBo is declared inside this class.
            for (DnsBo.DnsMethodBo dnsMethodBean : dnsMethods) {
                builder.append("diagnosis_strategy:").append(" ").append(dnsMethodBean.method).append("\n");
                builder.append("diagnosis_time:").append(" ").append(dnsMethodBean.time).append("ms").append("\n");
                builder.append("diagnosis_result_colon:").append(" ").append(dnsMethodBean.success).append("\n");
                builder.append("diagnosis_ip_colon:").append(" ").append("\n");
                if (dnsMethodBean.ipList != null && !dnsMethodBean.ipList.isEmpty()) {
                    for (String ip : dnsMethodBean.ipList) {
                        builder.append(ip).append("\n");
                    }
                }
                builder.append("\n");
            }
        }
        return builder.toString();
    }
}
