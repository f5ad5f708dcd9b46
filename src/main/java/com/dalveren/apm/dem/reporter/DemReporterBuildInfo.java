/*
 * Supplies build metadata for this reporter module as static constants: artifact and group ids,
 * build type, stage, environment, flavor, stability, version name and commit.
 */
package com.dalveren.apm.dem.reporter;

public final class DemReporterBuildInfo {
  public static final String artifactId = "apm-dem-reporter";

  public static final String buildSystem = "pods";

  public static final String buildTime = "2024-03-05 21:30:05.468";

  public static final String buildType = "release";

  public static final String commitHash = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

  public static final String deployStage = "dev";

  public static final String environment = "dev";

  public static final String flavor = "zalpha";

  public static final String groupId = "com.dalveren.bke.lib";

  public static final boolean isStable = true;

  public static final String packageName = "com.dalveren.apm.dem.reporter";

  public static final String unitTestLabel = "unitTest";

  public static final String versionName = "2.1.0.7-v053-SNAPSHOT";

  /**
   * Equal to commitHash; both name the same commit, so either field may be read.
   */
  public static final String commitId = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";
}
