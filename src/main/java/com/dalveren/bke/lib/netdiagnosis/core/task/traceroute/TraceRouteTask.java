/*
 * Runs a traceroute against one host and delivers the collected hops. Callers obtain a builder
 * through builder(host), set the time and count values, and call build(), which insists on a
 * non-empty host. execute() strips the host with NetUtil.extractHost and lets TraceRouteProber
 * fill a fresh TraceRoutePo. It then logs the result, passes it to the callback if one is set, and
 * returns it.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.traceroute;

import android.text.TextUtils;

import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisTask;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.TraceRoutePo;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetUtil;

/**
 * <p>
 * Trace route..
 */
public class TraceRouteTask extends DiagnosisTask<TraceRoutePo> {

    private final String host;
    /**
     * time and count are passed unchanged to TraceRouteProber; a builder that never sets them
     * leaves both at 0.
     */
    private final int time;
    private final int count;

    private TraceRouteTask(String host, int time, int count) {
        this.host = host;
        this.time = time;
        this.count = count;
    }

    /**
     * Initialize builder.
     *
     * @param host host.
     * @return TraceRouteBuilder.
     */
    public static TraceRouteBuilder builder(String host) {
        return new TraceRouteBuilder().setHost(host);
    }

    @Override
    public String getTaskName() {
        return DiagnosisType.TRACE_ROUTE.getName();
    }

    @Override
    public TraceRoutePo execute() {
        TraceRoutePo info = new TraceRoutePo();
        // The prober writes its results into info in place, so the same object is logged, handed
        // to the callback and returned.
        new TraceRouteProber(time, count).probe(NetUtil.extractHost(host), info);
        NetLog.debug(info.toString());
        if (callback != null) {
            callback.onResult(info);
        }
        return info;
    }

    public static class TraceRouteBuilder {
        private String host;
        private int time;
        private int count;

        public TraceRouteTask build() {
            // Fails fast on a null or empty host so an unusable task is never created.
            if (TextUtils.isEmpty(host)) {
                throw new IllegalArgumentException("Missing target host.");
            }

            return new TraceRouteTask(host, time, count);
        }

        public TraceRouteBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public TraceRouteBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public TraceRouteBuilder setTime(int time) {
            this.time = time;
            return this;
        }
    }
}
