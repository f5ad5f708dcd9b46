/*
 * Wraps the checksum string read from the nested switch_config key.
 */
package com.dalveren.apm.base.report

import com.google.gson.annotations.SerializedName

class SwitchConfigChecksum(
  @SerializedName("switch_config") var checksum: String = ""
)
