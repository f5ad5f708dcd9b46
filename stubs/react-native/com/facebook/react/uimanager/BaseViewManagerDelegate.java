// Stand-in for React Native (react-android): com.facebook.react.uimanager.BaseViewManagerDelegate.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

/**
 * Sets the props every view has; generated delegates hand the other names on to it.
 */
public abstract class BaseViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T>>
    implements ViewManagerDelegate<T> {

    protected final U mViewManager;

    public BaseViewManagerDelegate(U viewManager) {
        mViewManager = viewManager;
    }

    @Override
    public void setProperty(T view, String propName, Object value) {
        switch (propName) {
            case "backgroundColor":
                mViewManager.setBackgroundColor(view, value == null ? 0 : ((Double) value).intValue());
                break;
            case "opacity":
                mViewManager.setOpacity(view, value == null ? 1.0f : ((Double) value).floatValue());
                break;
            case "testID":
                mViewManager.setTestId(view, (String) value);
                break;
            case "accessibilityLabel":
                mViewManager.setAccessibilityLabel(view, (String) value);
                break;
            default:
                break;
        }
    }

    @Override
    public void receiveCommand(T view, String commandName, ReadableArray args) {
    }
}
