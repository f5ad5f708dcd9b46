// Stand-in for React Native (react-android): com.facebook.react.bridge.JSApplicationIllegalArgumentException.
package com.facebook.react.bridge;

/**
 * JavaScript passed a bad argument.
 */
public class JSApplicationIllegalArgumentException extends JSApplicationCausedNativeException {
    public JSApplicationIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }

    public JSApplicationIllegalArgumentException(String detailMessage, Throwable t) {
        super(detailMessage, t);
    }
}
