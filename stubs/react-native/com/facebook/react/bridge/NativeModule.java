// Stand-in for React Native (react-android): com.facebook.react.bridge.NativeModule.
package com.facebook.react.bridge;

/**
 * A native module that JavaScript calls by its name.
 */
public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();

    void invalidate();
}
