// Stand-in for React Native (react-android): com.facebook.react.ReactInstanceEventListener.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

/**
 * Hears that a React context was set up.
 */
public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
