/*
 * Reasons for falling back from React Native, each carrying a fixed integer code, with OTHER as
 * code 0.
 */
package com.dalveren.bke.lib.react.constant;

public enum FallbackCause {

    RN_GLOBAL_EXCEPTION(1),

    BUNDLE_NOT_EXIST(2),

    SIGNATURE_CHECK_ERROR(3),

    LAUNCH_CRASH(4),

    OTHER(0);

    public int value;

    FallbackCause(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
