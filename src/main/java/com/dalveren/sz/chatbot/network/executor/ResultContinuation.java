package com.dalveren.sz.chatbot.network.executor;

import bolts.k;
import bolts.m;

/**
 * Forwards the task it receives, together with the stored callback, to
 * NetworkExecutor.handleResult.
 */
public final class ResultContinuation implements k {
    public final ResultCallback callback;

    public ResultContinuation(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object ˊ(m task) throws Exception {
        return NetworkExecutor.handleResult(callback, task);
    }
}
