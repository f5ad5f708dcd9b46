package com.dalveren.bke.digitalbank.container.base.security;

import com.dalveren.bke.lib.log.SLog;

/**
 * Every method here is native, so the library must be loaded before any of them is called.
 */
public class hvhvhvhv {

    public static final String NATIVE_HASH_TAG = "HashSecurity";
    /**
     * On Android, System.loadLibrary maps this name to the file "libbkhash.so".
     */
    public static final String LIBRARY_NAME = "bkhash";

    static {
        try {
            System.loadLibrary(LIBRARY_NAME);
        } catch (Exception e) {
            SLog.errorThrowable(NATIVE_HASH_TAG, "load library failed", e);
        }
    }

    public static native String[] vvwvwwv();

    public static native String pbpbpbpb(int target);

    public static native String pwpwpwpw(int target);

    public static native int vvwvwwvwv(boolean isSdk);
    
    /**
     * 根据环境类型和目标获取对应的字符串
     * @param envType 环境类型
     * @param targetEnv 目标
     * @return 对应的字符串值
     */
    public static native String vwvwvvw(int envType, int targetEnv);

}
