package com.dalveren.apm.base.api.module

/**
 * Where a module task runs: the main thread, main-thread idle time, the compute pool, a single
 * thread or the IO pool.
 */
enum class DispatchType {
    MAIN,
    IDLE,
    COMPUTE,
    SINGLE,
    IO
}
