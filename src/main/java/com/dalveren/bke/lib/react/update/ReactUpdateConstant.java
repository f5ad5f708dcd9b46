/*
 * Groups compile-time constants. Event-name strings, each equal to its constant name without the
 * EVENT_ prefix, sit alongside request key strings, path fragments, file names, stored-setting
 * keys and one int. Everything is public static final with no logic, so the values are inlined
 * into the classes that use them.
 */
package com.dalveren.bke.lib.react.update;

public class ReactUpdateConstant {

    /**
     * The value matches the name minus the EVENT_ prefix: EVENT_MULTI_BUNDLE_DOWNLOAD_SUCCESS is
     * "MULTI_BUNDLE_DOWNLOAD_SUCCESS". New entries that follow this pattern stay easy to match to
     * their value.
     */
    public static final String EVENT_MULTI_BUNDLE_DEVICE_STORAGE_NOT_AVAILABLE = "MULTI_BUNDLE_DEVICE_STORAGE_NOT_AVAILABLE";
    public static final String EVENT_MULTI_BUNDLE_DOWNLOAD_SUCCESS = "MULTI_BUNDLE_DOWNLOAD_SUCCESS";
    public static final String EVENT_MULTI_BUNDLE_DOWNLOAD_FAILED = "MULTI_BUNDLE_DOWNLOAD_FAILED";
    public static final String EVENT_MULTI_BUNDLE_GENERATE_SUCCESS = "MULTI_BUNDLE_GENERATE_SUCCESS";
    public static final String EVENT_MULTI_BUNDLE_GENERATE_FAILED = "MULTI_BUNDLE_GENERATE_FAILED";
    public static final String EVENT_MULTI_BUNDLE_FULL_MD5_FAILED = "MULTI_BUNDLE_FULL_MD5_FAILED";
    public static final String EVENT_MULTI_BUNDLE_SIGNATURE_FAILED = "MULTI_BUNDLE_SIGNATURE_FAILED";
    public static final String EVENT_MULTI_BUNDLE_COPY_BUNDLE_FAILED = "MULTI_BUNDLE_COPY_BUNDLE_FAILED";
    public static final String EVENT_MULTI_BUNDLE_COPY_BUNDLE_SUCCESS = "MULTI_BUNDLE_COPY_BUNDLE_SUCCESS";
    public static final String EVENT_MULTI_BUNDLE_DIFF_MERGE_FAILED = "MULTI_BUNDLE_DIFF_MERGE_FAILED";
    public static final String EVENT_MULTI_BUNDLE_DIFF_DETAR_FAILED = "MULTI_BUNDLE_DIFF_DETAR_FAILED";
    public static final String EVENT_MULTI_BUNDLE_DIFF_MD5_FAILED = "MULTI_BUNDLE_DIFF_MD5_FAILED";
    public static final String EVENT_MULTI_BUNDLE_FULL_DETAR_FAILED = "MULTI_BUNDLE_FULL_DETAR_FAILED";

    /**
     * Second group of event names: BEGIN markers for each stage, hot-update outcomes and a retry
     * marker, following the same value-equals-name pattern.
     */
    public static final String EVENT_MULTI_BUNDLE_DOWNLOAD_BEGIN = "MULTI_BUNDLE_DOWNLOAD_BEGIN";
    public static final String EVENT_MULTI_HOT_UPDATE_SUCCESS = "MULTI_HOT_UPDATE_SUCCESS";
    public static final String EVENT_MULTI_HOT_UPDATE_FAILED = "MULTI_HOT_UPDATE_FAILED";
    public static final String EVENT_MULTI_HOT_UPDATE_BEGIN = "MULTI_HOT_UPDATE_BEGIN";
    public static final String EVENT_MULTI_BUNDLE_GENERATE_BEGIN = "MULTI_BUNDLE_GENERATE_BEGIN";
    public static final String EVENT_MULTI_BUNDLE_COPY_BUNDLE_BEGIN = "MULTI_BUNDLE_COPY_BUNDLE_BEGIN";
    public static final String EVENT_MULTI_BUNDLE_RETRY_UPDATE = "MULTI_BUNDLE_RETRY_UPDATE";

    /**
     * An int, not a string, and equal to the default value of an unset int field such as
     * Manifest.ret.
     */
    public static final int SUCCESS                    = 0;
    /**
     * Same spelling as the BundleZipBean field allFilesMd5.
     */
    public static final String KEY_BUNDLE_ALL_FILES_MD5 = "allFilesMd5";
    public static final String KEY_BUNDLE_VER_FOR_SIGNATURE = "bundleVer";
    public static final String REACT_UPDATE_PREFENCE_KEY = "react_update_version";
    /**
     * Starts with a slash, so it is appended straight to a directory path: "/data/files" +
     * STORAGE_PATH gives "/data/files/multi_hot_update". RN_HOT_UPDATE_CACHE_PATH has no slash and
     * needs a separator added.
     */
    public static final String STORAGE_PATH             = "/multi_hot_update";
    public static final String RET                      = "ret";
    /**
     * Starts with a slash, unlike PACKAGE_LIST, PACKAGE_GET and PACKAGE_GET_BY_VER, which have
     * none; the joining code has to handle the two forms differently.
     */
    public static final String API_UPDATE               = "/query/updateRn";
    public static final String BUSINESS                 = "business";
    public static final String PACKAGE_LIST             = "package/list";
    public static final String PAGE_NO                  = "page_no";
    public static final String PAGE_SIZE                = "page_size";
    public static final String UID                      = "uid";
    public static final String SHOPEE_UID               = "shopee_uid";
    public static final String MITRA_UID                = "mitra_uid";
    public static final String PLATFORM_VER             = "platform_ver";
    public static final String APP_VER                  = "app_ver";
    public static final String PLATFORM                 = "platform";
    /**
     * Camel-case keys such as phoneNumber, deviceId, bundleVersion and appVersion are distinct
     * strings from the snake_case keys around them, for example app_ver versus appVersion.
     */
    public static final String PHONE_NUMBER             = "phoneNumber";
    public static final String COUNTRY                  = "country";
    /**
     * Same value as BUNDLE_TYPE, so both names produce the key "bundle_type"; putting both into
     * one map keeps only the value written last.
     */
    public static final String STATUS                  = "bundle_type";
    public static final String DEVICEID                 = "deviceId";
    public static final String APP                      = "app";
    public static final String BUNDLE_VER               = "bundle_ver";
    public static final String BUNDLE_TYPE              = "bundle_type";
    public static final String TIMESTAMP                = "timestamp";
    public static final String BUNDLE_VERSION           = "bundleVersion";
    public static final String APP_VERSION              = "appVersion";
    public static final String PACKAGE_GET              = "package/get";
    public static final String PACKAGE_GET_BY_VER       = "package/get_by_ver";
    public static final String RN_HOT_UPDATE_CACHE_PATH = "multi_hot_update_cache";
    /**
     * Fixed file names; the zip and tar names come in bundle and patch pairs.
     */
    public static final String BUNDLE_ZIP_NAME          = "bundle.zip";
    public static final String PATCH_ZIP_NAME           = "patch.zip";
    public static final String BUNDLE_TAR_NAME          = "bundle.tar";
    public static final String PATCH_TAR_NAME           = "patch.tar";
    /**
     * Ends with an underscore so a suffix can be appended: "update_config_" + "main" gives
     * "update_config_main". REACT_UPDATE_DEPENDENCY_CONFIG_KEY is built the same way.
     */
    public static final String KEY_BUNDLE_UPDATE_CONFIG = "update_config_";
    public static final String MMKV_ID_REACT_CACHE_WHITELIST = "react_whitelist_mmkv";
    public static final String REACT_SIGNATURES              = "react_signatures";
    public static final String KEY_INVALID_RN_UPDATE_VERSION = "invalid_rn_update_version";
    public static final String REACT_UPDATE_DEPENDENCY_CONFIG_KEY = "react_updated_dependencies_";


}
