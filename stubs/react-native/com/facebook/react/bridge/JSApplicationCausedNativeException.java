// Stand-in for React Native (react-android): com.facebook.react.bridge.JSApplicationCausedNativeException.
package com.facebook.react.bridge;

/**
 * A native failure caused by what JavaScript passed.
 */
public class JSApplicationCausedNativeException extends RuntimeException {
    public JSApplicationCausedNativeException(String detailMessage) {
        super(detailMessage);
    }

    public JSApplicationCausedNativeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
