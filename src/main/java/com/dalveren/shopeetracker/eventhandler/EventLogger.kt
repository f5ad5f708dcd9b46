/*
 * Filters incoming events, formats them and stores them through EventRepository, then reports them
 * to EventDispatch for send scheduling. Single events can be processed on the data executor or on
 * the caller's thread. A batch of performance logs is processed on the caller's thread only.
 */
package com.dalveren.shopeetracker.eventhandler

import android.text.TextUtils
import com.dalveren.monitor.network.model.PerformanceLog
import com.dalveren.shopeetracker.eventhandler.formatter.PerformanceFormatter
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager
import com.dalveren.shopeetracker.utils.Logger

internal object EventLogger {

    private const val TAG = "EventLogger"

    /**
     * The whole batch is dropped if no type-3 strategy exists or it is disabled. Logs of 204800
     * bytes or more are skipped one by one. The dispatch count is the number kept, so a batch of 5
     * with 2 oversize adds 3.
     */
    private fun logActionInternal(userActions: List<PerformanceLog>) {
        if (userActions.isEmpty()) {
            Logger.debug(TAG, "userActions is empty log action")
            return
        }
        val current =
            EventTypeStrategyManager.dic[3] ?: return
        if (!current.enable) {
            return
        }
        val userActionList = mutableListOf<UserAction>()
        userActions.forEach { user ->
            if (EventUtils.isOverSize(user, 204800)) {
                return@forEach
            }
            userActionList.add(PerformanceFormatter.handle(user))
        }
        EventRepository.batchAdd(userActionList)
        EventDispatch.dispatchBatchPerformance(userActionList.size)
    }

    fun logAction(userAction: UserAction) {
        // Queued on the data executor, so the caller returns before filtering and storage happen.
        // The syncLogAction variants run on the calling thread instead.
        ExecutorsManager.dataService.execute { logActionInternal(userAction) }
    }

    fun syncLogAction(userAction: UserAction) {
        logActionInternal(userAction)
    }

    fun syncLogAction(userActions: List<PerformanceLog>) {
        logActionInternal(userActions)
    }

    /**
     * The strategy and size checks run before formatting, so the size limit applies to the raw
     * payload. The event is stored before it is counted toward dispatch.
     */
    private fun logActionInternal(userAction: UserAction) {
        if (TextUtils.isEmpty(userAction.actionData)) {
            Logger.debug(TAG, "userAction or action data null,will not log action")
            return
        }
        val current = EventTypeStrategyManager.dic[userAction.type] ?: return
        if (!current.enable) {
            return
        }
        val oversize = EventUtils.isOverSize(userAction, 204800)
        if (oversize) {
            Logger.warn("filter oversize userAction${userAction.actionData.toByteArray().size}")
            return
        }
        val userAction = EventFormatter.formatterEvent(userAction)
        if (userAction != null) {
            EventRepository.add(userAction)
            EventDispatch.dispatch(userAction)
        }
    }

}
