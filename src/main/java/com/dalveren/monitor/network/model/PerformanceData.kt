package com.dalveren.monitor.network.model

/**
 * Base of a performance record. Subclasses add their fields, which Gson serializes into the
 * record's action data.
 */
open class PerformanceData {
    open fun getType(): Int = 3
}
