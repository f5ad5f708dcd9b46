// Stand-in for React Native (react-android): com.facebook.react.bridge.ReactNoCrashSoftException.
package com.facebook.react.bridge;

/**
 * A soft exception that is only logged.
 */
public class ReactNoCrashSoftException extends RuntimeException {
    public ReactNoCrashSoftException(String m) {
        super(m);
    }

    public ReactNoCrashSoftException(Throwable e) {
        super(e);
    }

    public ReactNoCrashSoftException(String m, Throwable e) {
        super(m, e);
    }
}
