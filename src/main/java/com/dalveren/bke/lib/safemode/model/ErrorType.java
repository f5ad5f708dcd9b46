package com.dalveren.bke.lib.safemode.model;

/**
 * Kind of failure an issue describes; its name is part of the issue fingerprint.
 */
public enum ErrorType {
    JVM_CRASH
}
