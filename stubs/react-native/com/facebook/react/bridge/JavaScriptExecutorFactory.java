// Stand-in for React Native (react-android): com.facebook.react.bridge.JavaScriptExecutorFactory.
package com.facebook.react.bridge;

/**
 * Names the JavaScript engine that bundles run on. No engine runs here (the JavaScript side is
 * absent), so a factory is only kept by the builder.
 */
public interface JavaScriptExecutorFactory {
}
