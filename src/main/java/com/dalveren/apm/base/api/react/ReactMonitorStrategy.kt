package com.dalveren.apm.base.api.react

/**
 * Whether React lifecycles are tracked automatically or reported by the app.
 */
enum class ReactMonitorStrategy {
    AUTO,
    MANUAL
}
