/*
 * Gson model of sampling settings: a sampled flag, key, checksum and sub-key strings, and a
 * default rate.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.annotations.SerializedName

class SampleConfig {
    @SerializedName("is_sampled")
    var sampled: Boolean = false

    @SerializedName("key")
    var key: String = ""

    @SerializedName("checksum")
    var checksum: String = ""

    @SerializedName("sample_sub_key")
    var sampleSubKey: String = ""

    /**
     * Defaults to 0.1, not zero, when no value is deserialized.
     */
    @SerializedName("default_sample_rate")
    var defaultSampleRate: Float = 0.1F
}
