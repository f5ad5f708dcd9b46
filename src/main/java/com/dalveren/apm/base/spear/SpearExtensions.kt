/*
 * Looks up a service in SpearRegistry by its interface class, and registers an implementation
 * named by a class string the first time nothing is found.
 */
package com.dalveren.apm.base.spear

import com.dalveren.android.spear.SpearRegistry
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import java.util.concurrent.Callable

const val LOG_TAG = "SpearExt"

/**
 * [serviceInterface]作为注册的key, 需要能够在模块外访问。
 */
@Suppress("UNCHECKED_CAST")
@Throws(Exception::class)
fun <T> fetchSpear(serviceInterface: Class<T>, clzName: String, noopFactory: Callable<out T>): T {
  return SpearRegistry.get(serviceInterface).let { fetch ->
    // 已经注册了， 本次不再注册
    if (fetch != null) {
      // Checking the level first skips building the interpolated message when debug logging is
      // off.
      if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
        ApmLog.debug(LOG_TAG, "[fetchSpear] $clzName is already registered")
      }
      return fetch
    }

    // Registration is reached only when the first lookup gave null, so later calls for the same
    // interface return what is already registered.
    SpearReflectHelper.registerService(serviceInterface, clzName, noopFactory)
    SpearRegistry.get(serviceInterface).let {
      if (it != null) {
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
          ApmLog.debug(LOG_TAG, "[fetchSpear] register $clzName")
        }
        return it
      } else {
        // If the registry still yields null after registering, the noop factory is called
        // directly, so this returns a value unless that factory throws.
        ApmLog.warn(LOG_TAG, "[fetchSpear] empty after register, return noop")
        return noopFactory.call()
      }
    }
  }
}

/**
 * Plain lookup that never registers anything and may return null.
 */
inline fun <reified T : Any> fetchDefault(): T? {
  return SpearRegistry.get(T::class.java)
}
