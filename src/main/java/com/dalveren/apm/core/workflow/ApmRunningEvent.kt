package com.dalveren.apm.core.workflow

/**
 * Events that move the SDK through its running states.
 */
enum class ApmRunningEvent {
    INIT_START,
    INIT_FINISH,
    RUN,
    EXIT
}
