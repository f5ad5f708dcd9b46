/*
 * Holds build metadata for the activity artifact as constants. The class has no methods and no
 * state that changes.
 */
package com.dalveren.apm.activity;

/**
 * Build time information.
 */
public final class ActivityBuildInfo {

    /**
     * Every field is a compile-time constant, so javac copies its value into each class that reads
     * it. Callers see a changed value only after they are recompiled.
     */
    public static final String groupId = "com.dalveren.bke.lib";

    public static final String artifactId = "apm-activity";

    public static final String packageName = "com.dalveren.apm.activity";

    public static final String version = "2.1.0.7-v053-SNAPSHOT";

    public static final boolean enabled = true;

    public static final String environment = "dev";

    public static final String deployStage = "dev";

    public static final String flavor = "zalpha";

    public static final String buildType = "release";

    public static final String testVariant = "unitTest";

    /**
     * sourceRevision and commitHash carry the same value here.
     */
    public static final String sourceRevision = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

    public static final String commitHash = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

    public static final String buildTime = "2024-03-05 21:30:05.438";

    public static final String buildTool = "pods";
}
