/*
 * Builds a response envelope of an integer error code, a data object and an error message,
 * serialized under the keys "error", "data" and "errorMessage". Instances come only from the
 * static factories, which fill any part left out with a default. Success uses code 0, and the
 * factories without a code use ERROR_UNKNOWN. Data falls back to a shared empty Jsonable, and the
 * message to an empty string.
 */
package com.dalveren.web.sdk.bridge.internal;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dalveren.navigator.Jsonable;

public class WebDataResponse<T extends Jsonable> extends Jsonable {

    public static final int ERROR_UNKNOWN = 1;

    /**
     * This shared empty instance stands in whenever a factory gets no data, so the data field is
     * never null.
     */
    private static final Jsonable emptyJsonable = new Jsonable() {};

    @SerializedName("error")
    private final int error;

    @SerializedName("data")
    @NonNull
    private final Jsonable data;

    @SerializedName("errorMessage")
    @NonNull
    private final String errorMessage;

    private WebDataResponse(int error, @NonNull Jsonable data, @NonNull String errorMessage) {
        this.error = error;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public static <T extends Jsonable> WebDataResponse<T> error() {
        return new WebDataResponse<>(ERROR_UNKNOWN, emptyJsonable, "");
    }

    public static <T extends Jsonable> WebDataResponse<T> success() {
        return new WebDataResponse<>(0, emptyJsonable, "");
    }

    public static <T extends Jsonable> WebDataResponse<T> error(@NonNull String errorMessage) {
        return new WebDataResponse<>(ERROR_UNKNOWN, emptyJsonable, errorMessage);
    }

    public static <T extends Jsonable> WebDataResponse<T> success(@NonNull T data) {
        return new WebDataResponse<>(0, data, "");
    }

    public static <T extends Jsonable> WebDataResponse<T> error(int error, @NonNull String errorMessage) {
        return new WebDataResponse<>(error, emptyJsonable, errorMessage);
    }

    /**
     * With no message given, the message is empty; for example, error(3, d) yields error 3, data d
     * and an empty errorMessage.
     */
    public static <T extends Jsonable> WebDataResponse<T> error(int error, @NonNull T data) {
        return new WebDataResponse<>(error, data, "");
    }

    public static <T extends Jsonable> WebDataResponse<T> error(int error, @NonNull T data, @NonNull String errorMessage) {
        return new WebDataResponse<>(error, data, errorMessage);
    }
}
