package com.dalveren.monitor.network.model

import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.utils.GsonUtils

/**
 * A performance record (type 3). Built from a PerformanceData, whose JSON is taken at
 * construction, or rebuilt from stored data.
 */
class PerformanceLog : UserAction {
    private val data: String

    constructor(performanceData: PerformanceData?) : super(0L) {
        data = GsonUtils.toJson(performanceData, false)
    }

    constructor(id: Long, data: String) : super(id) {
        this.data = data
    }

    override fun getType(): Int = 3

    override fun getActionData(): String = data
}
