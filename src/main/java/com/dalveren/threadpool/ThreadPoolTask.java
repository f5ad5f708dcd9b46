/*
 * Runnable that runs one TaskAction while an atomic state tracks it from idle through running to
 * cancelled, failed or completed. cancel() can come from any thread: it sets CANCELLING and
 * interrupts the worker, and run() rechecks the state before and after the action. Listeners run
 * on the main thread; the cancel and error paths end in finish(), and so does success unless the
 * task is periodic.
 */
package com.dalveren.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.CallSuper;

import com.dalveren.threadpool.TaskCallbacks.CancelListener;
import com.dalveren.threadpool.TaskCallbacks.ErrorListener;
import com.dalveren.threadpool.TaskCallbacks.FinishListener;
import com.dalveren.threadpool.TaskCallbacks.SuccessListener;
import com.dalveren.threadpool.TaskCallbacks.TaskAction;

import java.util.Queue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolTask<T> implements Runnable {
    private static final String TAG = ThreadPoolTask.class.getSimpleName();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_CANCELLING = 2;
    private static final int STATE_CANCELLED = 3;
    private static final int STATE_FAILED = 4;
    private static final int STATE_COMPLETED = 5;

    /**
     * Guarded by this object's monitor and set only while run() executes, so cancel() interrupts
     * the right thread.
     */
    private Thread workerThread;
    private AtomicInteger state = new AtomicInteger(STATE_IDLE);

    private CancelListener cancelListener;
    private FinishListener finishListener;
    private SuccessListener<T> successListener;
    private ErrorListener errorListener;
    private TaskAction<T> taskAction;

    private ScheduledFuture scheduledFuture;
    /**
     * True for periodic tasks: a success does not finish the task, and a later run is accepted
     * while the state is still RUNNING.
     */
    private boolean mayInterrupt = false;

    private void notifyCancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }

        finish();
    }

    private void notifySuccess(T t) {
        if (successListener != null) {
            successListener.onSuccess(t);
        }

        if (!mayInterrupt) {
            finish();
        }
    }

    private void notifyError(Throwable t) {
        if (errorListener != null) {
            errorListener.onError(t);
        }

        finish();
    }

    /**
     * The task leaves the queue first, so a delayed or periodic dispatch racing with this call
     * skips it; errors here, including any from the finish listener, are only logged.
     */
    @CallSuper
    public void finish() {
        try {
            // end the task
            Queue<ThreadPoolTask> taskQueue = ThreadPoolManager.getInstance().getTaskQueue();
            if (taskQueue != null) {
                taskQueue.remove(this);
            }
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
            }
            scheduledFuture = null;
            // notify the finish listener
            if (finishListener != null) {
                finishListener.onFinish();
            }
        } catch (Throwable t) {
            Log.e(TAG, "finishing task encounters error : " + t.toString());
        }
    }

    public void setScheduledFuture(ScheduledFuture scheduledFuture) {
        this.scheduledFuture = scheduledFuture;
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Only a cancel() that left the state at CANCELLING reports onCancel; any other state, such as
     * CANCELLED from an earlier run, just finishes.
     */
    private void finishCancelled() {
        if (state.compareAndSet(STATE_CANCELLING, STATE_CANCELLED)) {
            runOnMainThread(this::notifyCancel);
        } else {
            runOnMainThread(this::finish);
        }
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                workerThread = Thread.currentThread();
            }
            // Later ticks of a periodic task pass here while the state is still RUNNING, and take
            // the cancel path once cancel() has set CANCELLING; a one-shot task that is not IDLE
            // always takes it.
            if (!state.compareAndSet(STATE_IDLE, STATE_RUNNING)) {
                boolean mayContinue = mayInterrupt && state.get() == STATE_RUNNING;
                if (!mayContinue) {
                    finishCancelled();
                    return;
                }
            }
            if (taskAction == null) {
                return;
            }
            final T t = taskAction.onDoTask();
            // The state is checked again because cancel() may have run during the action; for a
            // one-shot task, losing the race to COMPLETED drops the result and reports
            // cancellation.
            if (mayInterrupt) {
                if (state.get() != STATE_RUNNING) {
                    finishCancelled();
                    return;
                }
            } else {
                if (!state.compareAndSet(STATE_RUNNING, STATE_COMPLETED)) {
                    finishCancelled();
                    return;
                }
            }

            runOnMainThread(() -> notifySuccess(t));
        } catch (InterruptedException e) {
            state.compareAndSet(STATE_CANCELLING, STATE_CANCELLED);
            runOnMainThread(this::notifyCancel);
        } catch (Throwable t) {
            // Only a RUNNING task becomes FAILED; a task being cancelled keeps its state but still
            // reports the error.
            state.compareAndSet(STATE_RUNNING, STATE_FAILED);
            runOnMainThread(() -> notifyError(t));
        } finally {
            // Cleared so a later cancel() does not interrupt a pool thread now doing other work.
            synchronized (this) {
                workerThread = null;
            }
        }
    }

    public void setMayInterrupt(boolean mayInterrupt) {
        this.mayInterrupt = mayInterrupt;
    }

    /**
     * Succeeds only from IDLE or RUNNING; in any other state it returns false and changes nothing.
     */
    public boolean cancel() {
        if (!state.compareAndSet(STATE_IDLE, STATE_CANCELLING)
                && !state.compareAndSet(STATE_RUNNING, STATE_CANCELLING)) {
            Log.e(TAG, "cannot cancel the task");

            return false;
        }

        // a task that has not started yet has no worker thread
        synchronized (this) {
            if (workerThread != null) {
                workerThread.interrupt();
            }
        }
        return true;
    }

    public ThreadPoolTask<T> setTaskAction(TaskAction<T> taskAction) {
        this.taskAction = taskAction;
        return this;
    }

    public ThreadPoolTask<T> setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ThreadPoolTask<T> setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public ThreadPoolTask<T> setSuccessListener(SuccessListener<T> successListener) {
        this.successListener = successListener;
        return this;
    }

    public ThreadPoolTask<T> setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }
}
