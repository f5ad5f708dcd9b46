/*
 * Abstract per-activity helper that holds the host activity and declares one callback per
 * lifecycle step plus back press, all of which a concrete subclass must implement.
 */
package com.dalveren.bke.biz.base.delegate;

import android.app.Activity;

public abstract class ActivityDelegate {

    public Activity activity;

    public ActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    abstract public void onCreate();

    abstract public void onResume();

    abstract public void onPause();

    abstract public void onStop();

    abstract public void onStart();

    abstract public void onDestroy();

    abstract public void onBackPressed();
}
