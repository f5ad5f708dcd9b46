/*
 * Forwards pause and resume events for every activity in the application to one replaceable
 * listener, and logs each event under the "LiveChat" tag. The constructor registers the callbacks
 * immediately. Events therefore flow from construction until unregister is called, and unregister
 * also drops the listener. All other lifecycle events are received and ignored.
 */
package com.dalveren.sz.chatbot.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.livechatbase.LogProvider;

public class ActivityLifecycleMonitor {

    private final Application application;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private ActivityListener listener;

    public ActivityLifecycleMonitor(@NonNull Application application) {
        this.application = application;

        // Only paused and resumed do any work, and both go through getListener, so they run even
        // when no listener has been set.
        this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
                LogProvider.getLogger().info("LiveChat",
                        "activity paused" + activity + " callback " + getListener());
                getListener().onPaused(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogProvider.getLogger().info("LiveChat",
                        "activity resumed " + activity + " callback " + getListener());
                getListener().onResumed(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        };

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Returns a fresh no-op listener when none is set, so the callbacks need no null check. A
     * listener set later takes effect on the next event.
     */
    private ActivityListener getListener() {
        return listener == null ? new ActivityListener() {
            @Override
            public void onResumed(Activity activity) {

            }

            @Override
            public void onPaused(Activity activity) {

            }
        } : listener;

    }

    public void unregister() {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        // Clearing the listener means the caller's object is no longer referenced after
        // unregistering.
        this.listener = null;
    }

    public void setListener(ActivityListener listener) {
        this.listener = listener;
    }

    public interface ActivityListener {
        void onResumed(Activity activity);
        void onPaused(Activity activity);
    }
}
