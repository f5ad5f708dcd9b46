/*
 * Loads the bkhash native library when the class is initialized and exposes static methods whose
 * results come from BkHashNative. Each method returns either BkHashNative.unavailable() or
 * BkHashNative.hiddenString().
 */
package com.dalveren.bke.digitalbank.container.base.security;

import com.dalveren.bke.lib.log.SLog;

public class hvhvhvhv {

    public static final String NATIVE_HASH_TAG = "HashSecurity";
    public static final String LIBRARY_NAME = "bkhash";

    static {
        // Runs once, on class initialization; a failure is logged and not rethrown, so the class
        // still loads and its methods can still be called.
        try {
            System.loadLibrary(LIBRARY_NAME);
        } catch (Exception | UnsatisfiedLinkError e) {
            // A library that can't be loaded throws UnsatisfiedLinkError: logged, as other failures.
            SLog.errorThrowable(NATIVE_HASH_TAG, "load library failed", e);
        }
    }

    public static String[] vvwvwwv() {
        return BkHashNative.unavailable();
    }

    public static String pbpbpbpb(int target) {
        return BkHashNative.hiddenString();
    }

    public static String pwpwpwpw(int target) {
        return BkHashNative.hiddenString();
    }

    public static int vvwvwwvwv(boolean isSdk) {
        return BkHashNative.unavailable();
    }
    
    /**
     * 根据环境类型和目标获取对应的字符串
     * @param envType 环境类型
     * @param targetEnv 目标
     * @return 对应的字符串值
     */
    public static String vwvwvvw(int envType, int targetEnv) {
        return BkHashNative.hiddenString();
    }

}
