/*
 * Probes every MTU candidate in parallel against one host and gathers whichever payload sizes the
 * probes report; MtuScanTask then reduces that list to one value.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.mtuscan;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.netdiagnosis.core.constant.DiagnosisConstants;
import com.dalveren.bke.lib.netdiagnosis.core.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;

/**
 * Probes every MTU candidate concurrently and collects the results.
 */
public class MtuCandidateScanner {
    private final String host;

    public MtuCandidateScanner(String host) {
        this.host = host;
    }

    @NonNull
    public List<Integer> scan() {
        int[] candidates = DiagnosisConstants.MTU_CANDIDATES;
        List<Integer> res = new ArrayList<>();

        // At most nine probes run at once; further candidates wait in the pool queue.
        ExecutorService pool = ThreadUtil.createFixedPool(9);
        try {
            CompletionService<Integer> consumer = new ExecutorCompletionService<>(pool);
            for (int mtu : candidates) {
                MtuProbe l = new MtuProbe(mtu, host);
                consumer.submit(l);
            }

            // take() yields futures in completion order, so the list follows finish time, not
            // candidate order. A probe that threw is skipped, leaving the list shorter than the
            // candidate array.
            for (int i = 0; i < candidates.length; i++) {
                try {
                    int ret = consumer.take().get();
                    res.add(ret);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // An interrupt ends collection early; the flag is restored and the partial list is
            // returned.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.printStackTrace();
        } finally {
            // shutdownNow interrupts probes still running after an early exit.
            pool.shutdownNow();
        }

        return res;
    }
}
