/*
 * Measures the device's overall receive and send byte rates over one sampling window. execute()
 * snapshots the TrafficStats totals and a start time in recordStart(), sleeps for sampleTime, then
 * calls collectTraffic() to turn the counter deltas into rates. It passes the result to the
 * callback, if one is set, and also returns it. recordStart() and collectTraffic() share the three
 * start fields, so recordStart() must run first; otherwise the baselines are zero and the deltas
 * are the whole counters.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.realtime;

import android.net.TrafficStats;

import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisTask;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.TrafficSpeedBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;
import com.dalveren.bke.lib.netdiagnosis.core.util.TimeUtil;

/**
 * <p>
 * 实时流量速率监测
 */
public class RealtimeTrafficTask extends DiagnosisTask<TrafficSpeedBo> {

    /**
     * Requested window length passed straight to Thread.sleep; the rates use the elapsed time
     * actually measured, not this value.
     */
    private final long sampleTime;

    private TrafficSpeedBo result;

    /**
     * Baselines written by recordStart() and read by collectTraffic(); one instance can only
     * measure one window at a time.
     */
    private long startTime;
    private long rxBytesStart;
    private long txBytesStart;

    private RealtimeTrafficTask(long sampleTime) {
        this.sampleTime = sampleTime;
    }

    /**
     * 创建任务
     *
     * @param sampleTime 采样间隔
     * @return RealtimeTrafficTask
     */
    public static RealtimeTrafficTask create(long sampleTime) {
        return new RealtimeTrafficTask(sampleTime);
    }

    public static RealtimeTrafficTask createDefault() {
        return create(1000);
    }

    @Override
    public TrafficSpeedBo execute() {
        recordStart();

        try {
            // An interrupt ends the sleep early and is swallowed, so the sample is shorter but
            // still valid because the divisor is the measured elapsed time.
            Thread.sleep(sampleTime);
        } catch (InterruptedException ignore) {
        }

        collectTraffic();
        if (callback != null) {
            callback.onResult(result);
        }
        return result;
    }

    @Override
    public String getTaskName() {
        return DiagnosisType.REALTIME.getName();
    }

    public TrafficSpeedBo collectTraffic() {
        result = new TrafficSpeedBo();

        long sampleTime = TimeUtil.elapsedMillisSince(startTime);
        result.setSampleTime(sampleTime);

        // With zero elapsed time the speed fields are left unset instead of dividing by zero.
        if (sampleTime > 0) {
            long rxBytes = TrafficStats.getTotalRxBytes() - rxBytesStart;
            long txBytes = TrafficStats.getTotalTxBytes() - txBytesStart;

            // The 1f factor forces float division, for example 5000 bytes over an elapsed value of
            // 1000 gives 5.0 rather than an integer result.
            result.setRxSpeed(1f * rxBytes / sampleTime);
            result.setTxSpeed(1f * txBytes / sampleTime);
            result.setTotalSpeed(result.getRxSpeed() + result.getTxSpeed());
        }

        return result;
    }

    public void recordStart() {
        startTime = TimeUtil.nowNanos();
        rxBytesStart = TrafficStats.getTotalRxBytes();
        txBytesStart = TrafficStats.getTotalTxBytes();
    }

}
