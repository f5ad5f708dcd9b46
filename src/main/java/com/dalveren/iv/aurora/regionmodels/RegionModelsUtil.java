/*
 * Declares no members, and its private constructor prevents creating instances.
 */
package com.dalveren.iv.aurora.regionmodels;

public final class RegionModelsUtil {
  private RegionModelsUtil() {}
}
