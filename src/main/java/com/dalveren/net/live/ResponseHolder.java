/*
 * Carries one request outcome: data on success, or a code and message on failure, with code 0
 * marking success. Holders come from the two factories and can be changed afterwards through
 * chained setters. The code starts at -2, and only a non-null success value sets it to 0.
 */
package com.dalveren.net.live;

import androidx.annotation.Nullable;

public class ResponseHolder<T> {

    private int code = -2;

    @Nullable
    private T data = null;

    private String error;

    public static <T> ResponseHolder<T> success(@Nullable T data) {
        return new ResponseHolder<>(data);
    }

    public static <T> ResponseHolder<T> failure(int code, String error) {
        return new ResponseHolder<>(code, error);
    }

    private ResponseHolder(@Nullable T data) {
        // success(null) returns a holder with code -2 and no data, which ResponseCallback reports
        // as onError(-2, null).
        if (data == null) {
            return;
        }
        this.data = data;
        this.code = 0;
    }

    private ResponseHolder(int code, String error) {
        this.code = code;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ResponseProtoHolder{" +
                "code=" + code +
                ", error='" + error + '\'' +
                ", data=" + data +
                '}';
    }

    public ResponseHolder<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public ResponseHolder<T> setData(@Nullable T data) {
        this.data = data;
        return this;
    }

    // Returns this holder when it carries an error code or no data, otherwise null
    public <R> ResponseHolder<R> validate() {
        if (code != 0) {
            return (ResponseHolder<R>) this;
        }
        if (data == null) {
            return (ResponseHolder<R>) this;
        }
        // Null means code 0 with data present, the only case in which transformResponse goes on to
        // transform the data.
        return null;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public ResponseHolder<T> setError(String error) {
        this.error = error;
        return this;
    }
}
