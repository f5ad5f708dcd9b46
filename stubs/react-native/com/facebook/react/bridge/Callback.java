// Stand-in for React Native (react-android): com.facebook.react.bridge.Callback.
package com.facebook.react.bridge;

/**
 * A JavaScript function handed to a native method; call it once with the results.
 */
public interface Callback {
    void invoke(Object... args);
}
