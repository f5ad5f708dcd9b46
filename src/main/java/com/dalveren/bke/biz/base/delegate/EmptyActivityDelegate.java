/*
 * No-op delegate: every callback is empty, so it can stand in wherever an ActivityDelegate is
 * required but no per-activity behaviour is wanted.
 */
package com.dalveren.bke.biz.base.delegate;

import android.app.Activity;

public class EmptyActivityDelegate extends ActivityDelegate {
    public EmptyActivityDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBackPressed() {

    }


}
