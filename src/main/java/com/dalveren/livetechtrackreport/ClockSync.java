/*
 * Gives a wall-clock time that advances with the monotonic elapsed clock once a base pair is set,
 * and falls back to System.currentTimeMillis() until then.
 */
package com.dalveren.livetechtrackreport;

import android.os.SystemClock;

public class ClockSync {
  private static long baseTime;
  private static long elapsedBase;

  public static long getAdjustedTime() {
    if(baseTime <= 0 || elapsedBase <= 0) return System.currentTimeMillis();
    // For example, a base of 1000 set at elapsed 500 and read at elapsed 800 gives 1300.
    return baseTime + (SystemClock.elapsedRealtime() - elapsedBase);
  }

  public static void setTimeBase(long base, long elapsed) {
    baseTime = base;
    elapsedBase = elapsed;
  }
}
