/*
 * Callback contracts for a task: the action computes a result and may throw, and the listeners
 * report success, error, cancellation and the final finish.
 */
package com.dalveren.threadpool;

public class TaskCallbacks<T> {
    public interface FinishListener {
        void onFinish();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ErrorListener {
        void onError(Throwable t);
    }

    public interface SuccessListener<T> {
        void onSuccess(T t);
    }

    public interface TaskAction<T> {
        T onDoTask() throws Throwable;
    }
}
