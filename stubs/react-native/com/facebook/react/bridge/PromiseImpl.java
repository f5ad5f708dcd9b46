// Stand-in for React Native (react-android): com.facebook.react.bridge.PromiseImpl.
package com.facebook.react.bridge;

/**
 * Settles a native method's promise through two callbacks, as the bridge does: resolve gets the
 * value, reject gets an error map {code, message, userInfo}. Only the first settle counts.
 */
public class PromiseImpl implements Promise {

    private static final String DEFAULT_ERROR = "EUNSPECIFIED";

    private Callback mResolve;
    private Callback mReject;

    public PromiseImpl(Callback resolve, Callback reject) {
        mResolve = resolve;
        mReject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (mResolve != null) {
            mResolve.invoke(value);
            mResolve = null;
            mReject = null;
        }
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, null, null);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, null, throwable, null);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        reject(code, message, throwable, null);
    }

    @Override
    public void reject(Throwable throwable) {
        reject(null, null, throwable, null);
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        reject(code, null, null, userInfo);
    }

    @Override
    public void reject(String code, String message, WritableMap userInfo) {
        reject(code, message, null, userInfo);
    }

    private void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        if (mReject == null) {
            return;
        }
        WritableMap error = Arguments.createMap();
        error.putString("code", code == null ? DEFAULT_ERROR : code);
        if (message != null) {
            error.putString("message", message);
        } else if (throwable != null) {
            error.putString("message", String.valueOf(throwable.getMessage()));
        } else {
            error.putString("message", "Error not specified.");
        }
        if (userInfo != null) {
            error.putMap("userInfo", userInfo);
        } else {
            error.putNull("userInfo");
        }
        mReject.invoke(error);
        mResolve = null;
        mReject = null;
    }
}
