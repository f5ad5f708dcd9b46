// Stand-in for React Native (react-android): com.facebook.react.bridge.LifecycleEventListener.
package com.facebook.react.bridge;

/**
 * Hears the host activity's resume, pause and destroy.
 */
public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
