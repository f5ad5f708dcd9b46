/*
 * Maps each DispatchType to a coroutine dispatcher held by ThreadDispatchers, so module work runs
 * on the matching thread or pool.
 */
package com.dalveren.hamster.base.extension

import com.dalveren.hamster.base.apm.api.module.DispatchType
import com.dalveren.hamster.base.thread.ThreadDispatchers
import kotlinx.coroutines.CoroutineDispatcher

fun DispatchType.toCoroutineDispatcher(): CoroutineDispatcher =
    when (this) {
        DispatchType.MAIN -> ThreadDispatchers.mainDispatcher
        // IDLE runs on the same main dispatcher as MAIN.
        DispatchType.IDLE -> ThreadDispatchers.mainDispatcher
        DispatchType.COMPUTE -> ThreadDispatchers.cpuPool
        DispatchType.SINGLE -> ThreadDispatchers.singlePool
        DispatchType.IO -> ThreadDispatchers.ioPool
    }
