/*
 * Integer constants for detection levels: 0 for the default checks, 1 for high-level checks, 2 for
 * all checks.
 */
package com.dalveren.bke.lib.processor.tee.api.data;

public class DetectLevel {
    /**
     *
     * 默认的检测等级
     */
    public static final int DEFAULT = 0;

    /**
     *
     * 高级别的检测等级
     */
    public static final int HIGH = 1;

    /**
     *
     * 所有检测
     */
    public static final int ALL = 2;
}
