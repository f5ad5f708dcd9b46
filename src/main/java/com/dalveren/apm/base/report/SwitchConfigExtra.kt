/*
 * Wraps sampling info read from the nested switch_config key.
 */
package com.dalveren.apm.base.report

import com.google.gson.annotations.SerializedName

class SwitchConfigExtra(
  @SerializedName("switch_config") var extraConfig: SamplingInfo = SamplingInfo()
)
