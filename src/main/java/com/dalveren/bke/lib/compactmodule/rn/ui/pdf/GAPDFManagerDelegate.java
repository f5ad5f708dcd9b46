/*
 * Routes React Native input for the PDF component to GAPDFManagerInterface. The "params" prop is
 * cast to ReadableMap, possibly null, and passed to setParams. Any other prop goes to
 * BaseViewManagerDelegate, and receiveCommand handles the "clearFiles" command.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.pdf;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class GAPDFManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & GAPDFManagerInterface<T>>
        extends BaseViewManagerDelegate<T, U> {
    public GAPDFManagerDelegate(U viewManager) {
        super(viewManager);
    }

    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
            switch (propName) {
            case "params":
                mViewManager.setParams(view, (ReadableMap) value);
                break;
            default:
                super.setProperty(view, propName, value);
        }
    }

    /**
     * Only "clearFiles" is recognised and it ignores args; any other command name does nothing.
     */
    public void receiveCommand(T view, String commandName, ReadableArray args) {
        switch (commandName) {
            case "clearFiles":
                mViewManager.clearFiles(view);
                break;
            default:
                //noop
        }
    }
}
