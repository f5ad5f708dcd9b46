package com.dalveren.sdk.modules.ui.lifecycle;

import android.app.Activity;

/**
 * The host's lifecycle module: told of each SDK screen's lifecycle steps.
 */
public interface ActivityLifecycleCallback {

    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
