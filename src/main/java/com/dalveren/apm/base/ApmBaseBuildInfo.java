/*
 * Holds build metadata for the base artifact as constants, including a separate version name and
 * code. The class has no methods or mutable state.
 */
package com.dalveren.apm.base;

/**
 * Build time information.
 */
public final class ApmBaseBuildInfo {

    /**
     * Each compile-time constant is inlined by javac into the classes that read it, so callers
     * need recompiling to see edits.
     */
    public static final String groupId = "com.dalveren.bke.lib";

    public static final String artifactId = "apm-base";

    public static final String packageName = "com.dalveren.apm.base";

    public static final String version = "2.1.0.7-v053-SNAPSHOT";

    public static final boolean enabled = true;

    public static final String environment = "dev";

    public static final String deployStage = "dev";

    public static final String flavor = "zalpha";

    public static final String buildType = "release";

    public static final String testVariant = "unitTest";

    public static final String sourceRevision = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

    public static final String commitHash = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

    public static final String buildTime = "2024-03-05 21:29:43.446";

    public static final String buildTool = "pods";

    /**
     * versionName equals the numeric prefix of version, without the snapshot suffix.
     */
    public static final String versionName = "2.1.0.7";
    public static final int versionCode = 2004008;
}
