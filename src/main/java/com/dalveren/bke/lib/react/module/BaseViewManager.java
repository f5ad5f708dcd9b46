/*
 * Abstract base for React Native simple view managers; getName always returns an empty string, so
 * a subclass that needs its own registered name overrides it.
 */
package com.dalveren.bke.lib.react.module;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;

import javax.annotation.Nonnull;

/**
 * method @ReactProp 在 ViewManager 必须要在public下
 **/
public abstract class BaseViewManager<T extends View> extends SimpleViewManager<T> {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    @Nonnull
    @Override
    public String getName() {
        return "";
    }

}
