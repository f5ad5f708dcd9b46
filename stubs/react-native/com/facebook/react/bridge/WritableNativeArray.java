// Stand-in for React Native (react-android): com.facebook.react.bridge.WritableNativeArray.
package com.facebook.react.bridge;

/**
 * The array that Arguments.createArray makes.
 */
public class WritableNativeArray extends NativeArray {
}
