/*
 * Counts logged events per type against that type's strategy and, once the threshold is met and
 * the send interval has passed, queues a DispatchStrategyTask on the network executor. V3 events
 * are also handed to the tracker's validation reader when that is enabled.
 */
package com.dalveren.shopeetracker.eventhandler

import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager
import java.util.Date

internal object EventDispatch {

    /**
     * Types with no strategy entry are ignored. With threshold 10 and interval 30, a count
     * reaching 10 only 5 s after the last send returns early and keeps the count, so a later event
     * past 30 s sends and resets it.
     */
    private fun dispatchStrategy(type: Int, size: Int = 1) {
        val current = EventTypeStrategyManager.dic[type]
        if (current != null) {
            current.currentCount = current.currentCount + size
            if (current.currentCount >= current.threshold) {
                val now = Date().time
                // The interval is treated as seconds because timestamps here are milliseconds.
                if (now - current.lastSendTime < current.interval * 1000) {
                    return
                }
                current.lastSendTime = now
                current.currentCount = 0
                ExecutorsManager.networkService.execute(DispatchStrategyTask(type))
            }
        }
    }

    private fun dispatchV3(userAction: UserAction) {
        if (EventUtils.isV3Event(userAction)) {
            if (ShopeeTracker.getInstance().isEnableReadValidateData) {
                ShopeeTracker.getInstance().readValidateData(userAction)
            }

        }
    }

    fun dispatch(userAction: UserAction) {
        dispatchStrategy(userAction.type)
        dispatchV3(userAction)
    }

    fun dispatchBatchPerformance(size: Int) {
        // Batch performance events count under the type-3 strategy, added by the number of events
        // at once.
        dispatchStrategy(3, size)
    }
}
