// Stand-in for React Native (react-android): com.facebook.react.uimanager.IllegalViewOperationException.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.JSApplicationCausedNativeException;

/**
 * A view operation on a tag or class that does not exist.
 */
public class IllegalViewOperationException extends JSApplicationCausedNativeException {
    public IllegalViewOperationException(String msg) {
        super(msg);
    }
}
