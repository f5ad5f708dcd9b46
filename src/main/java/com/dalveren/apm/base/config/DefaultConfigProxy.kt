/*
 * Fallback config proxy that reads and writes config only through UserConfigCache and does nothing
 * on remote fetch.
 */
package com.dalveren.apm.base.config

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.config.UserConfig

@SpearNoop
class DefaultConfigProxy : IConfigProxy {

  override fun loadFromCache(): Pair<Boolean, UserConfig?> {
    val config = UserConfigCache.loadConfig()
    UserConfigCache.applyUserConfig(config)
    // Monitoring is enabled only when a cached config exists and its sdkEnable is true.
    return (config?.sdkEnable == true) to config
  }

  override fun storeToCache(config: UserConfig) {
    UserConfigCache.storeConfig(config)
  }

  override fun currentState(): String {
    return "DefaultConfigProxy"
  }

  override fun fetchFromRemote(isUserChange: Boolean) {
    // do nothing
  }
}
