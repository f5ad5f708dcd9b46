/*
 * Launch-crash listener that ignores both crash counts and does nothing.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.LaunchCrashListener;

public class NoOpCrashHandler implements LaunchCrashListener {

    @Override
    public void onLaunchCrash(int crashTimes, int maxCrashTimes) {

    }
}
