/*
 * Supplies the React context, the view's React tag and the view that the lifecycle notifier checks
 * on each run.
 */
package com.dalveren.react.sdk.activity.lifecycle;

import android.view.View;

import com.facebook.react.bridge.ReactContext;

import javax.annotation.Nullable;

public interface IReactLifecycleManager {
    @Nullable
    ReactContext getReactContext();

    int getReactTag();

    @Nullable
    View getViewRef();
}
