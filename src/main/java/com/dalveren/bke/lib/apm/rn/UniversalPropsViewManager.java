/*
 * Registers a React Native view named UniversalPropsView backed by APMRNPageView, whose only prop,
 * __PERF_LOADING__, stores the page's loading flag on that view.
 */
package com.dalveren.bke.lib.apm.rn;

import androidx.annotation.NonNull;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

@ReactModule(name = UniversalPropsViewManager.REACT_CLASS)
public class UniversalPropsViewManager extends ViewGroupManager<APMRNPageView> {

    public static final String REACT_CLASS = "UniversalPropsView";
    private static final String TAG = "UniversalPropsViewManager";

    @ReactProp(name = "__PERF_LOADING__")
    public void set__PERF_LOADING__(APMRNPageView view, boolean loadingStatus) {
        AdapterCore.getLogHandler().logInfo(TAG, "set__PERF_LOADING__");
        view.setLoadingStatus(loadingStatus);
    }

    @NonNull
    @Override
    public APMRNPageView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new APMRNPageView(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // Same constant as the @ReactModule name, so the two stay in step.
        return REACT_CLASS;
    }
}
