// Stand-in for React Native (react-android): com.facebook.react.bridge.NativeModuleCallExceptionHandler.
package com.facebook.react.bridge;

/**
 * Receives exceptions thrown by native module calls.
 */
public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
