/*
 * Exposes build metadata for this module as compile-time constants that any class can read
 * statically without creating an instance.
 */
package com.dalveren.apm.base.hook;

/**
 * Declared final and holds only static fields, so it carries no per-instance state.
 */
public final class HookBuildInfo {
  public static final String artifactId = "apm-hook";

  public static final String buildSystem = "pods";

  public static final String buildTime = "2024-03-05 21:29:05.901";

  public static final String buildType = "release";

  public static final String commitHash = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

  public static final String deployStage = "dev";

  public static final String environment = "dev";

  public static final String flavor = "zalpha";

  public static final String groupId = "com.dalveren.bke.lib";

  public static final boolean isStable = true;

  public static final String packageName = "com.dalveren.apm.base.hook";

  public static final String unitTestLabel = "unitTest";

  public static final String versionName = "2.1.0.7-v053-SNAPSHOT";

  /**
   * commitId carries the same string as commitHash, so readers using either name get an identical
   * commit value.
   */
  public static final String commitId = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";
}
