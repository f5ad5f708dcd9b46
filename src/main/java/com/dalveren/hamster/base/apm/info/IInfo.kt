/*
 * Contract for Serializable APM records; protobuf conversion returns null unless overridden.
 */
package com.dalveren.hamster.base.apm.info

import beeshop.apm.protocol.DataOuterClass
import java.io.Serializable

interface IInfo : Serializable {
    fun getEventType(): Long
    fun getTaskName(): String
    fun toPBMetric(): DataOuterClass.Metric? {
        return null
    }
}
