package com.dalveren.apm.base.api.state

/**
 * The SDK's running state, from before init until exit.
 */
enum class ApmRunningState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED,
    RUNNING,
    EXITED
}
