/*
 * Base for one diagnosis step. execute() runs on a worker thread and returns a DiagnosisBo result,
 * and an optional callback can be attached. Tasks report themselves as not cancellable unless a
 * subclass overrides that.
 */
package com.dalveren.bke.lib.netdiagnosis.core.intf;

import androidx.annotation.WorkerThread;

import com.dalveren.bke.lib.netdiagnosis.core.model.bo.DiagnosisBo;

public abstract class DiagnosisTask<T extends DiagnosisBo> {

    public TaskCallback<T> callback;

    public abstract String getTaskName();

    public boolean isCancellable() {
        return false;
    }

    public void setCallback(TaskCallback<T> callback) {
        this.callback = callback;
    }

    @WorkerThread
    public abstract T execute();
}
