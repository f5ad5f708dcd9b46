/*
 * Holds one static notifyCrash hook that takes a LaunchCrashListener, a flag and a maxCrashTimes
 * count.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public final class CrashRecord {

    public static void notifyCrash(LaunchCrashListener callback, int flag, int maxCrashTimes) {
    }

}
