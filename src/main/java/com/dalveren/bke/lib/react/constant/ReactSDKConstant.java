/*
 * Shared constants for the React SDK: file names, storage and preference keys, bundle names,
 * hot-update space and retention limits, and load status codes.
 */
package com.dalveren.bke.lib.react.constant;

public class ReactSDKConstant {
    public static final String PATH_HOST = "@shopee-rn/";
    public static final String MANIFEST_FILE = "manifest.json";
    /**
     * This key is used by both the communication implementation and the manager, so the boolean
     * written on one side is read on the other.
     */
    public static final String HAS_LIVING_REACT_PAGE = "has_living_react_page";
    public static final long DEFAULT_CRASH_PROTECTION_DURATION = 10000;
    /**
     * These fields are public static but not final, so their values can be reassigned at runtime.
     */
    public static String PAGES_IN_BUNDLE = "spszrn.config.json";
    public static String CONFIG_PAGES = "pages";
    public static String ASSETS_PATH = "file:///android_asset/";
    public static final String KEY_APK_BUNDLE_DEPENDENCIES = "app_bundle_dependencies_";
    public static final String KEY_APK_BUNDLE_SAVE_STATUS_DEPENDENCIES = "status_app_bundle_dependencies_";

    public static String MAIN_BUNDLE = "core.android.jsbundle";
    public static String MAIN_BUNDLE_PATCH = "core.android.patch";
    public static String EKYC_BUNDLE = "retail_ekyc.android.jsbundle";
    public static boolean FABRIC_ENABLE = false;
    // multiBundleHotUpdate
    public static final String RN_HOT_UPDATE_INTERMEDIATE_PATH = "base";

    public static final int CODE_IS_RN_LOCAL_DEBUG_MODE = 0;

    // RN热更换空间所需控件大小
    public static final long DEFAULT_RN_HOT_UPDATE_REQUIRED_SPACE = 100_000_000;
    // 默认保留版本数目
    public static final int DEFAULT_HOT_UPDATE_RESERVE_COUNT = 2;
    /**
     * DEFAULT_HOT_UPDATE_RESERVE_COUNT equals this minimum of 2, within the range of 2 to 5.
     */
    public static final int DEFAULT_MIN_HOT_UPDATE_RESERVE_COUNT = 2;
    public static final int DEFAULT_MAX_HOT_UPDATE_RESERVE_COUNT = 5;

    public static final String MMKV_SUCCESSFUL_RN_VERSIONS_KEY = "success_rn_versions_mmkv";

    /**
     * Code 0 means success. Every error code starts with 10000, with gaps between the numbers.
     */
    public interface LoadBundleStatus {
        int LOAD_SUCCESS = 0;
        int ERR_CODE_UNKNOWN = 1000000;
        int ERR_CODE_BUNDLE_NAME_EMPTY = 1000010;
        int ERR_CODE_BUNDLE_CHECK_FAILED = 1000011;
        int ERR_CODE_BUNDLE_NOT_EXIST = 1000014;
    }
}
