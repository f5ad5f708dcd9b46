/*
 * Holds the MMKV storage keys and the integer status codes used by the React Native hot-update
 * reporting classes in this package.
 */
package com.dalveren.bke.lib.react.report;

public class ReactUpdateConstants {

    public static final String KEY_CUR_APP_VERSION = "CurrentAppVersion";
    public static final String KEY_CUR_REACT_VERSION = "CurrentReactVersion";
    public static final String KEY_CUR_RELEASEID = "CurrentReleaseid";
    public static final String KEY_USER_REACT_CONFIG = "UserReactConfig";

    /**
     * Status codes placed in the status field of a hot-update report; checkReactVersionReport
     * sends RN_UPDATE_VERSION_USED_SUCCESS.
     */
    public final static int PULL_RN_UPDATE_CONFIG_SUCCESS = 0x3;
    public final static int RN_UPDATE_SUCCESS = 0xC;
    public final static int RN_UPDATE_FAILURE = 0x8;
    public final static int RN_UPDATE_VERSION_USED_SUCCESS = 0x30;
    public final static int RN_UPDATE_VERSION_USED_FAILURE = 0x20;

}
