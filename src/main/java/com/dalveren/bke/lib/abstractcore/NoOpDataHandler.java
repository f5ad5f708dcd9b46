/*
 * ActivityTracker that discards each ActivityInfo it receives.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ActivityTracker;

public class NoOpDataHandler implements ActivityTracker {


    @Override
    public void onActivityInfo(ActivityInfo data) {
    }
}
