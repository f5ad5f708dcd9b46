/*
 * Scene names used as keys when logging load, verification, download, hot-update and run failures
 * of React Native bundles. The values are plain string literals.
 */
package com.dalveren.bke.lib.react.constant;

public class LiveLogKey {
    public static final String SCENE_RN_LOAD_VERIFY = "rn_load_verify";
    public static final String SCENE_RN_MAIN_BUNDLE_NOT_FOUND = "rn_main_bundle_not_found";
    public static final String SCENE_BUNDLE_DOWNLOAD_FAILED = "android_bundle_download_failed";
    public static final String SCENE_HOT_UPDATE_FAILED = "android_multi_hot_update_failed";
    public static final String SCENE_BUNDLE_RUN_ERR = "android_bundle_run_err";
    public static final String SCENE_HOT_UPDATE_CONFIG_ERROR = "android_multi_hot_update_config_err";
}
