package com.dalveren.bke.lib.react.module;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

/**
 * The promise of a call from JS that waits for no answer: a result is dropped, a rejection only
 * logged.
 */
public class DefaultPromise implements Promise {

    private static final String TAG = "DefaultPromise";

    @Override
    public void resolve(Object value) {
    }

    @Override
    public void reject(String code, String message) {
        Log.w(TAG, code + ": " + message);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        Log.w(TAG, code, throwable);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        Log.w(TAG, code + ": " + message, throwable);
    }

    @Override
    public void reject(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        Log.w(TAG, code + ": " + userInfo);
    }

    @Override
    public void reject(String code, String message, WritableMap userInfo) {
        Log.w(TAG, code + ": " + message + " " + userInfo);
    }
}
