/*
 * Holds the body of a configuration fetch request as a mutable Gson object; its JSON keys come
 * from the @SerializedName annotations, not from the Kotlin property names.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName

class ConfigFetchRequest {
    @SerializedName("os_name")
    var osName: String = ""

    @SerializedName("os_version")
    var osVersion: String = ""

    @SerializedName("sdk_name")
    var sdkName: String = ""

    @SerializedName("sdk_version")
    var sdkVersion: String = ""

    @SerializedName("user_id")
    var userId: String = ""

    @SerializedName("device_id")
    var deviceId: String = ""

    /**
     * Every property starts non-null, so Gson's default skipping of nulls never drops a key, and
     * unset values go out as "" or [].
     */
    @SerializedName("sdk_spec_checksum")
    var sdkSpecChecksum: String = ""

    /**
     * These two keys carry a nested AppVersionInfo object and an array of SampleConfig, each
     * serialized through its own annotations.
     */
    @SerializedName("switch_config_labels")
    var switchConfigLabels: AppVersionInfo = AppVersionInfo()

    @SerializedName("switch_config_keys")
    var switchConfigKeys: Array<SampleConfig> = arrayOf()

    @SerializedName("tags")
    var tags: Array<String> = arrayOf()

    @SerializedName("view")
    var view: String = ""

    @SerializedName("algorithm_version")
    var algorithmVersion: String = ""

    @SerializedName("app_log_key_version")
    var appLogKeyVersion: String = ""
}
