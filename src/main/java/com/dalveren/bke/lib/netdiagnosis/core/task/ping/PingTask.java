/*
 * Runs a ping as a DiagnosisTask. execute builds a new PingExecutor from the builder's time, size
 * and count, pings the host, logs the PingBo and passes it to the callback. The builder rejects an
 * empty host. Numbers left unset stay 0, and PingExecutor replaces a zero time and a zero count
 * with its defaults.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.ping;

import android.text.TextUtils;

import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisTask;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.PingBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.PingResult;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;

public class PingTask extends DiagnosisTask<PingBo> {
    private final String host;
    private final int size;
    private final int count;
    private final int time;
    /**
     * Null until execute runs; isCancellable reads it.
     */
    private PingBo result;

    public static PingTaskBuilder newBuilder(String host) {
        return new PingTaskBuilder().setHost(host);
    }

    @Override
    public PingBo execute() {
        // Argument order matches PingExecutor(timeout, size, count), so time becomes the ping
        // timeout.
        PingExecutor executor = new PingExecutor(this.time, this.size, this.count);
        this.result = executor.ping(this.host);
        NetLog.debug(this.result.toString());
        if (callback != null) {
            callback.onResult(result);
        }
        return result;
    }

    @Override
    public boolean isCancellable() {
        // Also true when no conclusion was parsed, because equals against a null conclusion
        // returns false.
        return this.result != null && !PingResult.UNREACHABLE.equals(this.result.getConclusion());
    }

    @Override
    public String getTaskName() {
        return DiagnosisType.PING.getName();
    }

    private PingTask(String host, int time, int size, int count) {
        this.host = host;
        this.time = time;
        this.size = size;
        this.count = count;
    }

    public static class PingTaskBuilder {
        private String host;
        /**
         * Left at 0 unless set; PingExecutor then uses its default timeout of 32.
         */
        private int time;
        private int size;
        private int count;

        public PingTask build() {
            if (TextUtils.isEmpty(this.host)) {
                throw new IllegalArgumentException("Missing target host.");
            } else {
                return new PingTask(this.host, this.time, this.size, this.count);
            }
        }

        public PingTaskBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public PingTaskBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public PingTaskBuilder setSize(int size) {
            this.size = size;
            return this;
        }

        public PingTaskBuilder setTime(int time) {
            this.time = time;
            return this;
        }
    }
}
