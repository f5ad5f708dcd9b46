// Stand-in for React Native (react-android): com.facebook.react.bridge.ReactModuleWithSpec.
package com.facebook.react.bridge;

/**
 * Marker type of the bridge.
 */
public interface ReactModuleWithSpec {
}
