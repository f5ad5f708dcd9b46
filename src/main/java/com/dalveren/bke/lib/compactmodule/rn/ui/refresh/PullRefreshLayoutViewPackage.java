/*
 * Registers the pull-to-refresh view with React Native: one PullRefreshLayoutManager with no
 * injected layout, so each view gets a fresh DBRefreshLayout, and no native modules.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.refresh;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

public class PullRefreshLayoutViewPackage implements ReactPackage {
    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new PullRefreshLayoutManager());
    }
}
