// Stand-in for React Native (react-android): com.facebook.react.bridge.WritableNativeMap.
package com.facebook.react.bridge;

/**
 * The map that Arguments.createMap makes.
 */
public class WritableNativeMap extends JavaOnlyMap {
}
