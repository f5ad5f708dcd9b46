/*
 * Publishes this module's build metadata as static constants: coordinates, build type, stage,
 * environment, flavor, stability, version and commit.
 */
package com.dalveren.apm.base.api.vm;

/**
 * Every field is a literal static final, so javac copies its value into each class that reads it;
 * such readers keep old values until rebuilt.
 */
public final class VmBuildInfo {
  public static final String artifactId = "apm-vm-api";

  public static final String buildSystem = "pods";

  public static final String buildTime = "2024-03-05 21:29:43.561";

  public static final String buildType = "release";

  public static final String commitHash = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

  public static final String deployStage = "dev";

  public static final String environment = "dev";

  public static final String flavor = "zalpha";

  public static final String groupId = "com.dalveren.bke.lib";

  public static final boolean isStable = true;

  public static final String packageName = "com.dalveren.apm.base.api.vm";

  public static final String unitTestLabel = "unitTest";

  public static final String versionName = "2.1.0.7-v053-SNAPSHOT";

  public static final String commitId = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";
}
