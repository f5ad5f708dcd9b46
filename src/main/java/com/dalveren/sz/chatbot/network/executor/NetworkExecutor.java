/*
 * Base for one request type: a subclass builds the Retrofit call, execute runs it through
 * CallHelper on a Bolts background thread, and ResultContinuation hands the finished task to
 * handleResult on the UI thread, which routes it to the callback.
 */
package com.dalveren.sz.chatbot.network.executor;

import bolts.Task;

import java.util.concurrent.Callable;

import retrofit2.Call;

public abstract class NetworkExecutor<D, T> {

    /**
     * Volatile so a cancel from another thread sees the latest call; each execute replaces it, so
     * only the newest request can be cancelled.
     */
    private volatile Call<NetworkData<T>> call;

    public abstract Call<NetworkData<T>> createCall(D network, ResultCallback<T> callback);

    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    public void execute(D network, ResultCallback<T> callback) {
        Call<NetworkData<T>> newCall = createCall(network, callback);
        call = newCall;
        Callable<NetworkData> callable = () -> CallHelper.execute(newCall);
        Task.callInBackground(callable).continueWith(new ResultContinuation(callback),
                Task.UI_THREAD_EXECUTOR);
    }

    public static Void handleResult(ResultCallback callback, Task task) throws Exception {
        NetworkData data = (NetworkData) task.getResult();
        if (callback != null) {
            if (data == null) {
                callback.onError(-99, "no result");
            } else {
                if (data.hasError()) {
                    callback.onError(data.code, data.msg);
                } else {
                    callback.onSuccess(data.data);
                }
            }
        }

        return null;
    }

}
