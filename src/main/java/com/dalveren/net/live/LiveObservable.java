package com.dalveren.net.live;

import androidx.annotation.Nullable;

import com.dalveren.live.LiveDataPublisher;
import com.dalveren.net.base.interfaces.RequestExecutor;
import com.dalveren.net.base.interfaces.ResultCallback;

/**
 * Runs its request once, when shouldComplete is called, and posts the outcome as a ResponseHolder.
 * Going inactive cancels the request.
 */
public final class LiveObservable<T> extends LiveDataPublisher<ResponseHolder<T>> {

    private final Class<T> responseClass;
    @Nullable
    private RequestExecutor request;

    public static <T> LiveDataPublisher<ResponseHolder<T>> create(@Nullable RequestExecutor request, Class<T> clazz) {
        return new LiveObservable<>(request, clazz);
    }

    private LiveObservable(@Nullable RequestExecutor request, Class<T> clazz) {
        super(true);
        this.request = request;
        this.responseClass = clazz;
    }

    @Override
    public void onInactive() {
        if (request != null) {
            request.cancel();
            // Dropping the request means that after going inactive, shouldComplete returns false and
            // the request does not run again.
            request = null;
        }
    }

    @Override
    public boolean shouldComplete() {
        if (request == null) {
            return false;
        }
        // Both outcomes are posted the same way, so observers tell them apart only by the holder's
        // code. success with null data posts code -2.
        request.execute(responseClass, new ResultCallback<T>() {
            @Override
            public void onError(int code, String message) {
                emitError(LiveObservable.this, ResponseHolder.<T>failure(code, message));
            }

            @Override
            public void onSuccess(T response) {
                emitSuccess(LiveObservable.this, ResponseHolder.success(response));
            }
        });
        // true reports that a request was handed to the executor.
        return true;
    }

    public static void emitSuccess(LiveObservable observable, Object response) {
        observable.postValue(response);
    }

    public static void emitError(LiveObservable observable, Object error) {
        observable.postValue(error);
    }
}
