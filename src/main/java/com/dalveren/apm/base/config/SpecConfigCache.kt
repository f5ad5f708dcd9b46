/*
 * Restores the special config from shared prefs as JSON and returns null when nothing is stored or
 * parsing fails.
 */
package com.dalveren.apm.base.config

import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.api.config.SpecConfig
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.gson.safeFromJsonString
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.SpUtils

object SpecConfigCache {

  private const val TAG = "SpecConfigCache"


  fun loadSpecConfig(): SpecConfig? {
    val configString = SpUtils.prefs.getString("sp_key_special_config", "")
    if (configString.isNullOrEmpty()) {
      ApmLog.debug(TAG, "spec config string is empty")
      return null
    }

    return GsonHolder.gson.safeFromJsonString<SpecConfig>(
      configString,
      SpecConfigTypeToken().type
    )?.also {
      // parseValues() runs on every module config before the config is returned.
      it.taskConfig.values.forEach { moduleConfig -> moduleConfig.parseValues() }
    } ?: run {
      ApmLog.error(TAG, "spec config deserialize fail")
      null
    }
  }

  /**
   * The subclass captures the generic SpecConfig type for Gson.
   */
  private class SpecConfigTypeToken: TypeToken<SpecConfig>()
}
