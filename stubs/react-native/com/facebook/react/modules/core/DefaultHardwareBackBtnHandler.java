// Stand-in for React Native (react-android): com.facebook.react.modules.core.DefaultHardwareBackBtnHandler.
package com.facebook.react.modules.core;

/**
 * Runs the activity's own back handling when JavaScript does not take the back press.
 */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
