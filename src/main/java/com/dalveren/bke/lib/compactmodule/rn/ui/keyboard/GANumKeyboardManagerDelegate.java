/*
 * Routes React Native props for the keyboard component by name to the typed setters of
 * GANumKeyboardManagerInterface. Null values become defaults: false for booleans, 0 for integers
 * and null for strings. Names not handled here go to BaseViewManagerDelegate, which covers the
 * common view props.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class GANumKeyboardManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & GANumKeyboardManagerInterface<T>>
        extends BaseViewManagerDelegate<T, U> {
    public GANumKeyboardManagerDelegate(U viewManager) {
        super(viewManager);
    }

    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
            switch (propName) {
            case "confirmKeyEnable":
                mViewManager.setConfirmKeyEnable(view, value == null ? false : (boolean) value);
                break;
            case "confirmKeyTextType":
                // JS numbers arrive as Double and intValue truncates them, so 2.0 becomes 2 and
                // 1.9 becomes 1.
                mViewManager.setConfirmKeyTextType(view, value == null ? 0 : ((Double) value).intValue());
                break;
            case "endKeyText":
                mViewManager.setEndKeyText(view, value == null ? null : (String) value);
                break;
            case "type":
                mViewManager.setType(view, value == null ? 0 : ((Double) value).intValue());
                break;
            case "confirmKeyText":
                mViewManager.setConfirmKeyText(view, value == null ? null : (String) value);
                break;
            case "visible":
                // The map is passed as given, possibly null, so setVisible must accept null.
                mViewManager.setVisible(view, (ReadableMap) value);
                break;
            case "autoHide":
                mViewManager.setAutoHide(view, value == null ? false : (boolean) value);
                break;
            default:
                super.setProperty(view, propName, value);
        }
    }
}
