// Stand-in for React Native (react-android): com.facebook.react.bridge.JavaScriptModule.
package com.facebook.react.bridge;

/**
 * Marker type of the bridge.
 */
public interface JavaScriptModule {
}
