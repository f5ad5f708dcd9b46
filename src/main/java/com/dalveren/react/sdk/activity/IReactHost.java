package com.dalveren.react.sdk.activity;

import android.app.Activity;

import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

/**
 * An activity that shows a React page: it knows the page's root tag and keeps one helper per
 * native module for that page.
 */
public interface IReactHost {
    Activity getContext();

    int getReactTag();

    ReactBaseModuleHelper getHelper(String moduleName);

    void putHelper(String moduleName, ReactBaseModuleHelper helper);
}
