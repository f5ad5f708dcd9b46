/*
 * Entry points that turn a Payload and a response class into a LiveData of ResponseHolder by
 * calling NetEngine.requestLive with a request type and a builder type. The three POST variants
 * differ only in builder type (DEFAULT, POST_FORM, POST_MULTIPART), while GET, PB and PB3 pass no
 * builder type. LiveApiBuilder collects a URL, headers and a protobuf message and hands them to
 * one of these methods as a Pb3Request.
 */
package com.dalveren.net.live;

import androidx.annotation.NonNull;

import com.google.protobuf.MessageLite;
import com.dalveren.live.LiveData;
import com.dalveren.net.NetEngine;
import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.http.pb3.Pb3Request;

import java.util.Map;

public class LiveApi {

    public static <T> LiveData<ResponseHolder<T>> get(Payload request, Class<T> responseClass) {
        return NetEngine.getInstance().requestLive(NetEngine.RequestType.GET, null, request, responseClass);
    }

    public static <T> LiveData<ResponseHolder<T>> post(Payload request, Class<T> responseClass) {
        return NetEngine.getInstance().requestLive(NetEngine.RequestType.POST, NetEngine.BuilderType.DEFAULT, request, responseClass);
    }

    public static <T> LiveData<ResponseHolder<T>> postForm(Payload request, Class<T> responseClass) {
        return NetEngine.getInstance().requestLive(NetEngine.RequestType.POST, NetEngine.BuilderType.POST_FORM, request, responseClass);
    }

    public static <T> LiveData<ResponseHolder<T>> postMultipart(Payload request, Class<T> responseClass) {
        return NetEngine.getInstance().requestLive(NetEngine.RequestType.POST, NetEngine.BuilderType.POST_MULTIPART, request, responseClass);
    }

    // protobuf (PB) request
    public static <T> LiveData<ResponseHolder<T>> protobuf(Payload request, Class<T> responseClass) {
        return NetEngine.getInstance().requestLive(NetEngine.RequestType.PB, null, request, responseClass);
    }

    /**
     * Starts the fluent form: set the fields, then call one terminal method.
     */
    public static <T> LiveApiBuilder<T> builder(Class<T> responseClass) {
        return new LiveApiBuilder<>(responseClass);
    }

    public static <T> LiveData<ResponseHolder<T>> protobuf3(Payload request, Class<T> responseClass){
        return NetEngine.getInstance().requestLive(NetEngine.RequestType.PB3, null, request, responseClass);
    }


    /**
     * Fields are kept until a terminal method runs, and each terminal call builds a fresh
     * Pb3Request from their current values, so one builder can send again or by another route.
     */
    public static class LiveApiBuilder<T> {

        private final Class<T> responseClass;

        private LiveApiBuilder(Class<T> responseClass) {
            this.responseClass = responseClass;
        }

        /**
         * Unset fields stay null and reach the Pb3Request constructor as null.
         */
        private String url;
        private Map<String, String> headers;
        private MessageLite body;

        @NonNull
        public LiveApiBuilder<T> setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        public LiveApiBuilder<T> setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        @NonNull
        public LiveApiBuilder<T> setBody(@NonNull MessageLite body) {
            this.body = body;
            return this;
        }

        @NonNull
        public LiveData<ResponseHolder<T>> send() {
            // Although it wraps a Pb3Request, send goes out as a plain POST with the DEFAULT
            // builder, not through the PB3 route.
            return post(new Pb3Request(url, headers, body), responseClass);
        }

        @NonNull
        public LiveData<ResponseHolder<T>> get() {
            // The same Pb3Request, body included, is handed to the GET route.
            return LiveApi.get(new Pb3Request(url, headers, body), responseClass);
        }

        @NonNull
        public LiveData<ResponseHolder<T>> protobuf() {
            return LiveApi.protobuf(new Pb3Request(url, headers, body), responseClass);
        }

        @NonNull
        public LiveData<ResponseHolder<T>> protobuf3() {
            return LiveApi.protobuf3(new Pb3Request(url, headers, body), responseClass);
        }
    }

}
