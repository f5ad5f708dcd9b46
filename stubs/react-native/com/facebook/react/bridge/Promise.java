// Stand-in for React Native (react-android): com.facebook.react.bridge.Promise.
package com.facebook.react.bridge;

/**
 * The result handle of an asynchronous native method, settled once by resolve or reject.
 */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);

    void reject(String code, String message, Throwable throwable);

    void reject(Throwable throwable);

    void reject(String code, WritableMap userInfo);

    void reject(String code, String message, WritableMap userInfo);
}
