// Stand-in for React Native (react-android): com.facebook.react.bridge.ReadableMapKeySetIterator.
package com.facebook.react.bridge;

/**
 * Walks the keys of a ReadableMap.
 */
public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
