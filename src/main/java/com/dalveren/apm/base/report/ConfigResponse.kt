/*
 * Holds a config reply as Gson maps it from the JSON keys in @SerializedName: two Long values
 * keyed ntp_t2 and ntp_t3, an SDK spec with its checksum, log upload settings, remote config
 * entries and a versioned public key.
 */
package com.dalveren.apm.base.report

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.config.SpecConfig

class ConfigResponse(
  @SerializedName("ntp_t2") var ntpT2: Long = 0L,
  @SerializedName("ntp_t3") var ntpT3: Long = 0L,
  @SerializedName("sdk_spec") var sdkSpec: SpecConfig? = null,
  @SerializedName("log_config") var logConfig: LogUploadConfig? = null,
  @SerializedName("configs") var configs: Array<RemoteConfig?> = arrayOf(),
  @SerializedName("sdk_spec_checksum") var sdkSpecChecksum: String = "",
  @SerializedName("public_key") var publicKey: String = "",
  @SerializedName("key_version") var keyVersion: String = ""
)
