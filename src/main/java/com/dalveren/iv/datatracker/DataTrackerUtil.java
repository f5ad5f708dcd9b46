/*
 * Holds nothing, and its private constructor rules out creating any instance.
 */
package com.dalveren.iv.datatracker;

public final class DataTrackerUtil {
  private DataTrackerUtil() {}
}
