/*
 * Pairs a RequestExecutor with a response class and exposes them as a LiveData of ResponseHolder
 * through a LiveObservable. That observable runs the executor when asked to complete and cancels
 * it when it goes inactive. Values are set on the builder and copied once, at build.
 */
package com.dalveren.net.live;

import androidx.annotation.Nullable;

import com.dalveren.live.LiveData;
import com.dalveren.net.base.interfaces.RequestExecutor;

public class LiveRequest<T> {

    private RequestExecutor request;
    private Class<T> responseClass;

    private LiveRequest(LiveRequestBuilder<T> builder) {
        this.request = builder.request;
        this.responseClass = builder.responseClass;
    }

    public RequestExecutor getRequest() {
        return request;
    }

    public LiveData<ResponseHolder<T>> asObservable() {
        // Each call creates a new LiveObservable around the same executor.
        return LiveData.fromLiveData(LiveObservable.create(request, responseClass));
    }

    public static class LiveRequestBuilder<T> {
        /**
         * Public fields, read directly by the private constructor.
         */
        public RequestExecutor request;
        public Class<T> responseClass;

        /**
         * Null is accepted. The observable's shouldComplete then returns false and posts nothing.
         */
        public LiveRequestBuilder<T> setRequest(@Nullable RequestExecutor request) {
            this.request = request;
            return this;
        }

        public LiveRequestBuilder<T> setResponseClass(Class<T> clazz) {
            this.responseClass = clazz;
            return this;
        }

        public LiveRequest<T> build() {
            return new LiveRequest<>(this);
        }
    }
}
