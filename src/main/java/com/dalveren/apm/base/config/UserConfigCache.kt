/*
 * Saves a UserConfig as JSON in shared preferences and reads it back, then fills session fields
 * from other preference keys. storeConfig and storeConfigString both write the same key with a
 * blocking commit, so they are meant for a worker thread. loadConfig is what reads that key back,
 * which is why the logs say a stored config takes effect on restart. loadConfig returns null when
 * the key is empty or the JSON cannot be parsed; otherwise it calls parseValues on every task
 * config. applyUserConfig and applyLogConfig copy keys, key versions and the time offset into
 * sessionState, TaskInfo and LogConfigStore.
 */
package com.dalveren.apm.base.config

import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.api.config.UserConfig
import com.dalveren.apm.base.api.info.TaskInfo
import com.dalveren.apm.base.config.log.LogConfigStore
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.gson.safeFromJsonString
import com.dalveren.apm.base.gson.toJsonStringOrSelf
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.SpUtils

object UserConfigCache {
  private const val TAG = "UserConfigCache"

  fun loadConfig(): UserConfig? {
    val utils = SpUtils
    val savedConfigStr = utils.prefs.getString("sp_key_config", "")
    if (savedConfigStr.isNullOrEmpty()) {
      ApmLog.debug(TAG, "[load] empty")
      return null
    }
    val userConfig: UserConfig? =
        GsonHolder.gson.safeFromJsonString(savedConfigStr, SavedConfigType().type)
    if (userConfig == null) {
      ApmLog.error(TAG, "[load] deserialize fail")
    } else {
      for (config in userConfig.taskConfig.values) {
        config.parseValues()
      }
    }
    return userConfig
  }

  fun applyUserConfig(userConfig: UserConfig?) {
    if (userConfig != null) {
      val utils = SpUtils
      val keyVersion = utils.prefs.getString("sp_key_dem_config_public_key_version", "")
      userConfig.sessionState.keyVersion = keyVersion ?: ""
      val publicKey = utils.prefs.getString("sp_key_dem_config_public_key", "")
      userConfig.sessionState.publicKey = publicKey ?: ""

      // Encryption is on for mode 1, or for mode 2 when the user is not VIP. For example, mode 2
      // with isVip true gives false, and any other mode gives false.
      userConfig.sessionState.encryptionEnabled =
          userConfig.encryptionMode == 1 ||
              (userConfig.encryptionMode == 2 && !userConfig.isVip)

      userConfig.sessionState.timeOffset =
          utils.prefs.getLong("sp_key_dem_time_offset", 0)

      // The offset is also copied into the global TaskInfo.clockOffset, so it can be read outside
      // this sessionState.
      TaskInfo.clockOffset = userConfig.sessionState.timeOffset
    }
  }

  fun applyLogConfig() {
    val utils = SpUtils
    val keyVersion = utils.prefs.getString("sp_key_log_key_version", "")
    LogConfigStore.keyVersion = keyVersion ?: ""

    LogConfigStore.secretKey = utils.prefs.getString("sp_key_log_secret_key", "") ?: ""
  }

  @SuppressLint("ApplySharedPref")
  @WorkerThread
  fun storeConfig(config: UserConfig) {
    val configStr = config.toJsonStringOrSelf()
    if (configStr.isNullOrEmpty()) {
      ApmLog.error(TAG, "[store] serialize fail")
      return
    }
    val utils = SpUtils
    // commit blocks until the write is done, which is why this is a WorkerThread method.
    utils.prefs.putString("sp_key_config", configStr).commit()
    ApmLog.info(TAG, "[store] succeed, will apply when restart app")
  }

  @SuppressLint("ApplySharedPref")
  @WorkerThread
  fun storeConfigString(configStr: String) {
    if (configStr.isEmpty()) {
      ApmLog.error(TAG, "[store] serialize fail")
      return
    }
    // The string is parsed only to check that it is valid. The raw input, not a re-serialized
    // form, is what gets saved.
    val userConfig: UserConfig? =
        GsonHolder.gson.safeFromJsonString(configStr, ConfigStringType().type)

    if (userConfig == null) {
      ApmLog.error(TAG, "[store] deserialize fail")
      return
    }

    val utils = SpUtils
    utils.prefs.putString("sp_key_config", configStr).commit()

    ApmLog.info(TAG, "[store] succeed, will apply when restart app")
  }

  internal class SavedConfigType : TypeToken<UserConfig?>()

  internal class ConfigStringType : TypeToken<UserConfig?>()
}
