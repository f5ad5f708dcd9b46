/*
 * Maps each DispatchType to a coroutine dispatcher from ApmDispatchers. The when is exhaustive, so
 * any new enum value needs a branch here.
 */
package com.dalveren.apm.base.extension

import com.dalveren.apm.base.api.module.DispatchType
import com.dalveren.apm.base.thread.ApmDispatchers
import kotlinx.coroutines.CoroutineDispatcher

fun DispatchType.toDispatcher(): CoroutineDispatcher {
  return when (this) {
    DispatchType.MAIN -> ApmDispatchers.mainHandler
    // IDLE reuses the main handler dispatcher, just as MAIN does.
    DispatchType.IDLE -> ApmDispatchers.mainHandler
    DispatchType.COMPUTE -> ApmDispatchers.cpuDispatcher
    DispatchType.SINGLE -> ApmDispatchers.singleDispatcher
    DispatchType.IO -> ApmDispatchers.ioDispatcher
  }
}
