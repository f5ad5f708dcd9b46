/*
 * Describes this module's build with static constants; unlike the other build info classes here it
 * also carries a numeric version code and a plain version number.
 */
package com.dalveren.apm.eventcenter;

public final class EventCenterBuildInfo {
  public static final String artifactId = "apm-event-center";

  public static final String buildSystem = "pods";

  public static final String buildTime = "2024-03-05 21:29:06.426";

  public static final String buildType = "release";

  public static final String commitHash = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

  public static final String deployStage = "dev";

  public static final String environment = "dev";

  public static final String flavor = "zalpha";

  public static final String groupId = "com.dalveren.bke.lib";

  public static final boolean isStable = true;

  public static final String packageName = "com.dalveren.apm.eventcenter";

  public static final String unitTestLabel = "unitTest";

  public static final String versionName = "2.1.0.7-v053-SNAPSHOT";

  /**
   * An int kept apart from the version strings, for callers that need a number rather than text.
   */
  public static final int versionCode = 2004008;

  /**
   * Equals versionName without the suffix after its first hyphen.
   */
  public static final String versionNumber = "2.1.0.7";

  public static final String commitId = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";
}
