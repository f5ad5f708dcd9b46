// Stand-in for React Native (react-android): com.facebook.react.turbomodule.core.interfaces.TurboModule.
package com.facebook.react.turbomodule.core.interfaces;

/**
 * Marks a module written against a generated spec.
 */
public interface TurboModule {
}
