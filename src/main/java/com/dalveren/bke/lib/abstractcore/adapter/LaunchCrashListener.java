/*
 * Receives a launch crash report with a flag and a maxCrashTimes count.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public interface LaunchCrashListener {
    void onLaunchCrash(int flag, int maxCrashTimes);
}
