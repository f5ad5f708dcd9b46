// Stand-in for React Native (react-android): com.facebook.react.bridge.ReadableType.
package com.facebook.react.bridge;

/**
 * The kinds of value a bridge map or array holds.
 */
public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
