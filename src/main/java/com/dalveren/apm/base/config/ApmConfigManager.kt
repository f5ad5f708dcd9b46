/*
 * Decides which user config the APM SDK runs with and publishes it on ApmContext. A config proxy
 * is obtained lazily from SpearRegistry and registered by class name if absent, with
 * DefaultConfigProxy as the fallback. load() picks one of three modes: preset if applyPresetConfig
 * ran first, proxy if the proxy returns a cached config, and otherwise a disabled default. State
 * queries and remote refreshes are forwarded to the proxy.
 */
package com.dalveren.apm.base.config

import androidx.annotation.WorkerThread
import com.dalveren.android.spear.SpearRegistry
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.config.UserConfig
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.spear.SpearReflectHelper
import java.util.HashMap
import java.util.concurrent.Callable

object ApmConfigManager {

  private const val TAG = "ApmConfigManager"

  private const val PROXY_CLASS_NAME = "com.dalveren.apm.dem.reporter.config.DemConfigProxy"


  const val PROXY_MODE = "proxy"
  const val PRESET_MODE = "preset"
  const val DEFAULT_MODE = "default"

  /**
   * mode: by proxy, by preset, by default
   */
  var mode = DEFAULT_MODE

  private val configProxy by fastLazy {
    // registers the proxy class by name if absent, falling back to DefaultConfigProxy
    val noop = Callable<IConfigProxy> { DefaultConfigProxy() }
    var proxy = SpearRegistry.getService(IConfigProxy::class.java)
    if (proxy != null) {
      ApmLog.debug("SpearExt", "[fetchSpear] $PROXY_CLASS_NAME is already registered")
    } else {
      SpearReflectHelper.registerService(IConfigProxy::class.java, PROXY_CLASS_NAME, noop)
      proxy = SpearRegistry.getService(IConfigProxy::class.java)
      if (proxy != null) {
        ApmLog.debug("SpearExt", "[fetchSpear] register $PROXY_CLASS_NAME")
      } else {
        ApmLog.warn("SpearExt", "[fetchSpear] empty after register, return noop")
        proxy = noop.call()
      }
    }
    proxy as IConfigProxy
  }

  private var loaded = false

  @WorkerThread
  fun load() {
    // The preset path is taken only when applyPresetConfig ran before load, and monitoring then
    // follows the preset's sdkEnable.
    if (loaded) {
      ApmLog.info(TAG, "[load] by preset")
      mode = PRESET_MODE
      ApmContext.monitorEnabled = ApmContext.config.sdkEnable
      return
    }

    val (enable, cache) = configProxy.loadFromCache()
    if (cache != null) {
      ApmLog.info(TAG, "[load] by proxy")
      mode = PROXY_MODE
      ApmContext.config = cache
      ApmContext.monitorEnabled = enable
      // A VIP config is always restricted; otherwise both sdkEnable and bit 0x4000 of enableTasks
      // are needed, so enableTasks 0x4001 with sdkEnable true gives true.
      ApmContext.restricted = if (cache.isVip) {
        true
      } else {
        cache.sdkEnable && ((0x4000L and cache.enableTasks) > 0)
      }
    } else {
      ApmLog.info(TAG, "[load] by default")
      mode = DEFAULT_MODE
      // The default config disables the SDK, enables no tasks and has no module configs.
      ApmContext.config = UserConfig(false, 0L, HashMap())
      ApmContext.monitorEnabled = false
      ApmContext.restricted = false
    }
  }

  fun getCurrentState() = configProxy.currentState()

  fun refreshConfig(isUserChange: Boolean) {
    configProxy.fetchFromRemote(isUserChange)
  }

  fun applyPresetConfig(config: UserConfig) {
    ApmContext.config = config
    loaded = true
  }
}
