/*
 * Gives this module's build metadata as constants, read statically with no setup or instance
 * needed.
 */
package com.dalveren.apm.core;

/**
 * Values are fixed at compile time; since javac inlines such literals into callers, a change here
 * reaches those callers only after they are recompiled.
 */
public final class CoreBuildInfo {
  public static final String artifactId = "apm-core";

  public static final String buildSystem = "pods";

  public static final String buildTime = "2024-03-05 21:30:04.606";

  public static final String buildType = "release";

  public static final String commitHash = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

  public static final String deployStage = "dev";

  public static final String environment = "dev";

  public static final String flavor = "zalpha";

  public static final String groupId = "com.dalveren.bke.lib";

  public static final boolean isStable = true;

  public static final String packageName = "com.dalveren.apm.core";

  public static final String unitTestLabel = "unitTest";

  public static final String versionName = "2.1.0.7-v053-SNAPSHOT";

  public static final String commitId = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";
}
