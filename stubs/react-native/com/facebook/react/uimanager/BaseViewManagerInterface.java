// Stand-in for React Native (react-android): com.facebook.react.uimanager.BaseViewManagerInterface.
package com.facebook.react.uimanager;

import android.view.View;

/**
 * The setters of the props every view has.
 */
public interface BaseViewManagerInterface<T extends View> {
    void setBackgroundColor(T view, int backgroundColor);

    void setOpacity(T view, float opacity);

    void setTestId(T view, String testId);

    void setAccessibilityLabel(T view, String accessibilityLabel);
}
