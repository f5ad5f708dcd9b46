package com.dalveren.shpssdk.threading;

/**
 * The SDK's executors; the name prefixes their thread names.
 */
public enum ExecutorType {
    BACKGROUND
}
