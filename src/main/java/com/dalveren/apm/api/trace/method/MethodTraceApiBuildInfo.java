/*
 * Holds build metadata for the method-trace API artifact as constants. The class has no methods
 * and no mutable state.
 */
package com.dalveren.apm.api.trace.method;

/**
 * Build time information.
 */
public final class MethodTraceApiBuildInfo {

    /**
     * All fields are compile-time constants, which javac inlines into every class that reads them,
     * so a changed value reaches a caller only after that caller is recompiled.
     */
    public static final String groupId = "com.dalveren.bke.lib";

    public static final String artifactId = "apm-method-trace-api";

    public static final String packageName = "com.dalveren.apm.api.trace.method";

    public static final String version = "2.1.0.7-v053-SNAPSHOT";

    public static final boolean enabled = true;

    public static final String environment = "dev";

    public static final String deployStage = "dev";

    public static final String flavor = "zalpha";

    public static final String buildType = "release";

    public static final String testVariant = "unitTest";

    /**
     * sourceRevision and commitHash are the same value.
     */
    public static final String sourceRevision = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

    public static final String commitHash = "a0b2d2cb2ce0ea8d3ffa45e65953d4813b104abc";

    public static final String buildTime = "2024-03-05 21:29:49.918";

    public static final String buildTool = "pods";
}
