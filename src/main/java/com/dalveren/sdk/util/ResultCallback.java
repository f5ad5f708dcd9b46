package com.dalveren.sdk.util;

import androidx.annotation.Nullable;

/**
 * Result callback between the SDK and its host modules. Producers call resolve or reject;
 * receivers override the handlers they need. resolve reaches onSuccess, which by default passes
 * the result on to onSelected; reject reaches onError, which by default passes on to onFailure.
 */
public abstract class ResultCallback<T> {

    public void resolve(T result) {
        onSuccess(result);
    }

    public void reject(int code, @Nullable String message) {
        onError(code, message);
    }

    public void onSuccess(T result) {
        onSelected(result);
    }

    public void onSelected(T result) {
    }

    public void onError(int code, @Nullable String message) {
        onFailure(code, message);
    }

    public void onFailure(int code, @Nullable String message) {
    }
}
