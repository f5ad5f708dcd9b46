/*
 * Adapts a ResultCallback into a Bolts Continuation, so the task finished by
 * NetworkExecutor.execute reaches handleResult with that callback.
 */
package com.dalveren.sz.chatbot.network.executor;

import bolts.Continuation;
import bolts.Task;

public final class ResultContinuation implements Continuation {
    public final ResultCallback callback;

    public ResultContinuation(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task task) throws Exception {
        return NetworkExecutor.handleResult(callback, task);
    }
}
