// Stand-in for React Native (react-android): com.facebook.react.uimanager.ViewManagerDelegate.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

/**
 * Sets a view's props by name and runs its commands (generated per view manager).
 */
public interface ViewManagerDelegate<T extends View> {
    void setProperty(T view, String propName, Object value);

    void receiveCommand(T view, String commandName, ReadableArray args);
}
