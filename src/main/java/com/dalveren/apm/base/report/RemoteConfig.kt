/*
 * One remote config entry mapped from JSON: a vip_user flag, a tag, and three wrappers that each
 * read their own nested switch_config key, holding the config, its checksum and sampling info.
 */
package com.dalveren.apm.base.report

import com.google.gson.annotations.SerializedName

class RemoteConfig(
  @SerializedName("vip_user") var vipUser: Boolean = false,
  @SerializedName("tag") var tag: String = "",
  @SerializedName("switch_config") var switchConfig: SwitchConfig = SwitchConfig(),
  @SerializedName("switch_config_checksum") var switchConfigChecksum: SwitchConfigChecksum = SwitchConfigChecksum(),
  @SerializedName("switch_config_extra") var switchConfigExtra: SwitchConfigExtra = SwitchConfigExtra()
)
