/*
 * Carries build metadata for this module as literal constants covering coordinates, build type,
 * stage, environment, flavor, stability, version and source commit.
 */
package com.dalveren.apm.deviceinfo;

public final class DeviceInfoBuildInfo {
  public static final String artifactId = "apm-device-info";

  public static final String buildSystem = "pods";

  public static final String buildTime = "2024-03-05 21:29:06.716";

  public static final String buildType = "release";

  public static final String commitHash = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

  public static final String deployStage = "dev";

  public static final String environment = "dev";

  public static final String flavor = "zalpha";

  public static final String groupId = "com.dalveren.bke.lib";

  public static final boolean isStable = true;

  /**
   * Matches the package declared above, so a reader can identify the module from this string
   * alone.
   */
  public static final String packageName = "com.dalveren.apm.deviceinfo";

  public static final String unitTestLabel = "unitTest";

  public static final String versionName = "2.1.0.7-v053-SNAPSHOT";

  public static final String commitId = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";
}
