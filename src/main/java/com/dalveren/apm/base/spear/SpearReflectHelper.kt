/*
 * Registers a service with SpearRegistry by class name: the class is loaded by reflection and
 * wrapped in a callable that builds the instance later, next to an optional noop factory. Load,
 * type-check and construction failures are logged at debug level and become null instead of an
 * exception.
 */
package com.dalveren.apm.base.spear

import com.dalveren.android.spear.SpearRegistry
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import java.util.concurrent.Callable

object SpearReflectHelper {
  private const val TAG = "SpearReflectHelper"

  /**
   * The class is loaded at registration, but the type check and instance creation wait until
   * call() is invoked.
   */
  class ServiceCallable<T>(private val serviceInterface: Class<T>, private val clazz: Class<*>): Callable<T?> {
    override fun call(): T? {
      return createWithCheck(serviceInterface, clazz)
    }
  }

  private fun loadClass(clzName: String) : Class<*>? {
    return try {
      // Passing false loads the class without running its static initializers, which then run only
      // when an instance is first created.
      Class.forName(
              clzName,
              false,
              SpearReflectHelper::class.java.classLoader
      )
    } catch (e: Throwable) {
      if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
        ApmLog.debug(TAG, "[tryGetClass] can't found class:$clzName")
      }
      null
    }
  }

  private fun <T> createCallable(serviceInterface: Class<T>, clzName: String) : Callable<T?>? {
    val clazz = loadClass(clzName)
    if (clazz != null) {
      return ServiceCallable(serviceInterface, clazz)
    }
    return null
  }

  private fun <T> createWithCheck(serviceInterface: Class<T>, clazz: Class<*>) : T? {
    // T is erased, so the cast below does not check the type at runtime and this is the only real
    // type check.
    if (!serviceInterface.isAssignableFrom(clazz)) {
      if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
        ApmLog.debug(TAG, "[createWithCheck] didn't match service:${clazz.simpleName}")
      }
      return null
    }
    return try {
      // Needs an accessible no-argument constructor; otherwise the exception is caught and null is
      // returned.
      clazz.newInstance() as? T
    } catch (e: Throwable) {
      if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
        ApmLog.debug(TAG, "[createWithCheck] ${clazz.simpleName} not found: ${e.message}")
      }
      null
    }
  }

  /**
   * [noopFactory] : 空实现也支持反射创建不判断合法性
   * @return: 是否创建成功了
   */
  fun <T> registerService(serviceInterface: Class<T>, clzName: String, noopFactory: Callable<out T>? = null): Boolean {
    val callback = createCallable(serviceInterface, clzName)
    // The result only reports whether the class loaded; register is still called with a null
    // callback and the given noop factory.
    val ret = (callback != null)
    SpearRegistry.register(serviceInterface, noopFactory, callback)
    return ret
  }
}
