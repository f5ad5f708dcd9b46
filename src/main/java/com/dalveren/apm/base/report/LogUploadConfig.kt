/*
 * Log upload settings read from JSON: an upload flag, a secret key string and a nullable array of
 * per-logger items.
 */
package com.dalveren.apm.base.report

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.logger.LogConfigItem

class LogUploadConfig(
  @SerializedName("can_upload") var canUpload: Boolean = false,
  @SerializedName("secret_key") var secretKey: String = "",
  @SerializedName("configs") var loggerConfigs: Array<LogConfigItem?>? = arrayOf(),
)
