/*
 * Holds build metadata for the file API artifact as constants. The class has no methods and no
 * mutable state.
 */
package com.dalveren.apm.api.file;

/**
 * Build time information.
 */
public final class FileApiBuildInfo {

    /**
     * Each field is a compile-time constant that javac inlines into the classes reading it, so
     * edits reach callers only when those callers are recompiled.
     */
    public static final String groupId = "com.dalveren.bke.lib";

    public static final String artifactId = "apm-file-api";

    public static final String packageName = "com.dalveren.apm.api.file";

    public static final String version = "2.1.0.7-v053-SNAPSHOT";

    public static final boolean enabled = true;

    public static final String environment = "dev";

    public static final String deployStage = "dev";

    public static final String flavor = "zalpha";

    public static final String buildType = "release";

    public static final String testVariant = "unitTest";

    /**
     * sourceRevision and commitHash hold identical values.
     */
    public static final String sourceRevision = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

    public static final String commitHash = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

    public static final String buildTime = "2024-03-05 21:29:05.309";

    public static final String buildTool = "pods";
}
