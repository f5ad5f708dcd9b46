package com.dalveren.bke.lib.netdiagnosis.core.task.traceroute;

import com.dalveren.bke.lib.netdiagnosis.core.model.bo.TraceRoutePo;
import com.dalveren.bke.lib.netdiagnosis.core.task.PingCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traces the route to a host with the ping binary: one ping per hop with a growing TTL. The router
 * whose "Time to live exceeded" answers a hop is that hop's address; a normal reply ends the trace.
 */
class TraceRouteProber {

    private static final int DEFAULT_MAX_HOPS = 30;
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([0-9a-fA-F.:]*[0-9a-fA-F])");
    private static final Pattern TIME = Pattern.compile("time=([0-9.]+) ?ms");

    private final int timeoutSeconds;
    private final int maxHops;

    /**
     * @param time  seconds to wait for each hop (1 when not positive)
     * @param count most hops to probe (30 when not positive)
     */
    TraceRouteProber(int time, int count) {
        this.timeoutSeconds = time > 0 ? time : 1;
        this.maxHops = count > 0 ? count : DEFAULT_MAX_HOPS;
    }

    void probe(String host, TraceRoutePo info) {
        long start = System.currentTimeMillis();
        List<TraceRoutePo.TraceRouteDataBean> hops = new ArrayList<>();
        int ipCount = 0;
        int timeCount = 0;
        boolean reached = false;
        for (int ttl = 1; ttl <= maxHops && !reached; ttl++) {
            String output = new PingCommand(host, 1, 0, ttl, timeoutSeconds).execute();
            TraceRoutePo.TraceRouteDataBean bean = new TraceRoutePo.TraceRouteDataBean();
            bean.setHop(ttl);
            Matcher from = FROM.matcher(output == null ? "" : output);
            if (from.find()) {
                bean.setIp(from.group(1));
                ipCount++;
            }
            Matcher time = TIME.matcher(output == null ? "" : output);
            List<String> times = new ArrayList<>();
            if (time.find()) {
                times.add(time.group(1) + "ms");
                timeCount++;
            }
            bean.setTimes(times);
            hops.add(bean);
            reached = output != null && output.contains("bytes from");
        }
        info.setTraceRouteList(hops);
        info.setHopTotalCount(hops.size());
        info.setHopIpCount(ipCount);
        info.setHopTimeCount(timeCount);
        info.setResult(reached);
        info.setTotalTime((int) (System.currentTimeMillis() - start));
    }
}
