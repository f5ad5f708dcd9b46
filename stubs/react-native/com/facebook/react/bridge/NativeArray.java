// Stand-in for React Native (react-android): com.facebook.react.bridge.NativeArray.
package com.facebook.react.bridge;

/**
 * Base of the arrays handed across the bridge; here its storage is a Java list.
 */
public abstract class NativeArray extends JavaOnlyArray {
}
