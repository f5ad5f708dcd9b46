/*
 * Wraps a nullable UserConfig read from the nested switch_config key.
 */
package com.dalveren.apm.base.report

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.config.UserConfig

class SwitchConfig(
  @SerializedName("switch_config") var config: UserConfig? = null
)
