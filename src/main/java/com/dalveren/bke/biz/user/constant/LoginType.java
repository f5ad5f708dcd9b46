package com.dalveren.bke.biz.user.constant;

/**
 * Reordering constants changes ordinal(); renaming changes name() and valueOf() results.
 */
public enum LoginType {
    /**
     * normal login type
     */
    NORMAL,
    /**
     * quick login type
     */
    QUICK,
    SHOPEECONNECT,
    VIDEOCALL,
    /**
     * pin login type
     */
    PIN,
}
