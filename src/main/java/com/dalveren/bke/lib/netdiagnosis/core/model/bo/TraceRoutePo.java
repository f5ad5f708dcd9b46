/*
 * Holds the result of a traceroute diagnosis: an overall success flag, the total time, three hop
 * counters, and one entry per hop with its hop number, address and list of time strings. Gson
 * reads and writes the fields under the snake_case keys given by SerializedName, so renaming a
 * Java field leaves the JSON unchanged but editing an annotation does not. toReportText renders
 * the same data as plain multi-line text, a header followed by one block per hop.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.bo;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 诊断模块JavaBean
 */
public class TraceRoutePo implements DiagnosisBo {
    @SerializedName("result")
    private boolean result;
    @SerializedName("total_time")
    private int totalTime;
    @SerializedName("hop_total_count")
    private int hopTotalCount;
    @SerializedName("hop_ip_count")
    private int hopIpCount;
    @SerializedName("hop_time_count")
    private int hopTimeCount;
    @SerializedName("trace_route_list")
    private List<TraceRouteDataBean> traceRouteList = new CopyOnWriteArrayList<>();

    @Override
    public String toString() {
        return "TraceRoutePo{" +
                "mTotalTime=" + totalTime +
                ", mList=" + traceRouteList +
                '}';
    }

    public int getTotalTime() {
        return totalTime;
    }

    public boolean isResult() {
        return result;
    }

    public void setHopIpCount(int mHopIpCount) {
        this.hopIpCount = mHopIpCount;
    }

    public void setTraceRouteList(List<TraceRouteDataBean> mList) {
        this.traceRouteList = mList;
    }

    public void setResult(boolean mResult) {
        this.result = mResult;
    }

    public void setTotalTime(int mTotalTime) {
        this.totalTime = mTotalTime;
    }

    /**
     * Labels are written literally, and each hop's times are printed through List.toString; for
     * example hop 3 with ip "*" and times ["12", "15"] adds "ttl: 3, ip_colon: *, [12, 15]"
     * followed by a blank line.
     */
    @Override
    public String toReportText() {
        StringBuilder text = new StringBuilder();
        text.append("diagnosis_time").append(" ").append(totalTime).append("ms").append("\n");
        text.append("diagnosis_result_colon").append(" ").append(result).append("\n");
        text.append("Total hop count: ").append(hopTotalCount).append("\n");
        text.append("Ip hop count: ").append(hopIpCount).append("\n");
        text.append("Time hop count: ").append(hopTimeCount).append("\n\n");
        // The null check matters because setTraceRouteList can store null; a null or empty list
        // yields only the five header lines.
        if (traceRouteList != null && !traceRouteList.isEmpty()) {
            for (TraceRouteDataBean bean : traceRouteList) {
                text.append("ttl:").append(" ").append(bean.getHop()).append(", ");
                text.append("ip_colon:").append(" ").append(bean.getIp()).append(", ");
                text.append(bean.getTimes()).append("\n\n");
            }
        }
        return text.toString();
    }

    public int getHopIpCount() {
        return hopIpCount;
    }

    public int getHopTimeCount() {
        return hopTimeCount;
    }

    public int getHopTotalCount() {
        return hopTotalCount;
    }

    public void setHopTimeCount(int mHopTimeCount) {
        this.hopTimeCount = mHopTimeCount;
    }

    public void setHopTotalCount(int mHopTotalCount) {
        this.hopTotalCount = mHopTotalCount;
    }

    public List<TraceRouteDataBean> getTraceRouteList() {
        return traceRouteList;
    }

    /**
     * traceroute详细数据
     */
    public static class TraceRouteDataBean {
        @SerializedName("hop")
        private int hop;
        @SerializedName("ip")
        private String ip = "*";
        @SerializedName("times")
        private List<String> times = new CopyOnWriteArrayList<>();

        @NonNull
        public List<String> getTimes() {
            return times;
        }

        public void setHop(int mHop) {
            this.hop = mHop;
        }

        public void setIp(String mIp) {
            this.ip = mIp;
        }

        public int getHop() {
            return hop;
        }

        /**
         * Replaces the list reference directly, so the caller's list becomes this hop's list.
         */
        public void setTimes(List<String> mTimes) {
            this.times = mTimes;
        }

        public String getIp() {
            return ip;
        }

        @Override
        public String toString() {
            return "TraceRouteDataBean{" +
                    "Hop=" + hop +
                    ", Ip='" + ip + '\'' +
                    ", Times=" + times +
                    '}';
        }
    }
}
