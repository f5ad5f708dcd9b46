/*
 * Static default for CrashFilter's isCrashSuppressed that returns false for every filter.
 */
package com.dalveren.apm.base.api.crash;

import kotlin.jvm.JvmDefault;

public final class CrashApiDefaults {
    @JvmDefault
    public static boolean isCrashSuppressed (CrashFilter $this) {
        return false;
    }
}
