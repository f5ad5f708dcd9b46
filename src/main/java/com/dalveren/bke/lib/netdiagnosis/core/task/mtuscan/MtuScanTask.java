/*
 * Runs the MTU candidate scan against the host taken from the configured target, turns the
 * reported payload sizes into one MTU value and times the whole scan. The builder rejects a null
 * or empty host. execute() keeps no state besides host, so it can run repeatedly, each time
 * building a fresh MtuScanBo.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.mtuscan;

import android.text.TextUtils;

import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisTask;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.MtuScanBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetUtil;
import com.dalveren.bke.lib.netdiagnosis.core.util.TimeUtil;

import java.util.Collections;
import java.util.List;

/**
 * Scan max available mtu value.
 */
public class MtuScanTask extends DiagnosisTask<MtuScanBo> {
    private final String host;

    public static MtuScanTaskBuilder builder(String host) {
        return new MtuScanTaskBuilder().setHost(host);
    }

    @Override
    public MtuScanBo execute() {
        long startTime = TimeUtil.nowNanos();
        MtuCandidateScanner scanner = new MtuCandidateScanner(NetUtil.extractHost(host));
        List<Integer> list = scanner.scan();
        MtuScanBo bo = new MtuScanBo();
        // An empty list, when every probe failed, leaves mtu unset while the total time is still
        // recorded.
        if (!list.isEmpty()) {
            // After an ascending sort, index 0 is the smallest reported payload, and the 28-byte
            // IP and ICMP header is added back: results 1472 and 1444 sort to 1444, 1472 and give
            // 1444 + 28 = 1472.
            Collections.sort(list);
            bo.setMtu(list.get(0) + MtuProbe.HEADER_SIZE);
        }
        // Measured from before the scan, so it covers pool setup and every probe.
        bo.setTotalTime(TimeUtil.elapsedMillisSince(startTime));
        NetLog.debug(bo.toString());
        if (callback != null) {
            callback.onResult(bo);
        }
        return bo;
    }

    @Override
    public String getTaskName() {
        return DiagnosisType.MTU_SCAN.getName();
    }

    private MtuScanTask(String host) {
        this.host = host;
    }

    public static class MtuScanTaskBuilder {
        private String host;

        public MtuScanTask build() {
            if (TextUtils.isEmpty(host)) {
                throw new IllegalArgumentException("Missing target host.");
            }

            return new MtuScanTask(host);
        }

        public MtuScanTaskBuilder setHost(String host) {
            this.host = host;
            return this;
        }
    }
}
