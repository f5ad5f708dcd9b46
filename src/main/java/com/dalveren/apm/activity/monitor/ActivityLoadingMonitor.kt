/*
 * Records timed custom events and a final interactive mark against the activity meta at
 * ActivityMetaStore.currentIndex, stamping times with elapsedRealtime. All three methods are
 * synchronized on this object and return without effect when no meta or event map exists for that
 * index. Events are keyed by msg, so a begin and an end with the same msg fill one CustomizedInfo
 * in either order, and a new msg is accepted only while the meta is created and not yet marked
 * ended.
 */
package com.dalveren.apm.activity.monitor

import android.annotation.SuppressLint
import android.os.SystemClock
import com.dalveren.apm.activity.monitor.meta.CustomizedInfo
import com.dalveren.apm.activity.monitor.meta.ActivityMetaStore
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState

@SuppressLint("ViewConstructor")
object ActivityLoadingMonitor {

    private const val TAG = "ActivityLoadingMonitor"

    /**
     * 自定义事件开始
     *
     * @param msg 唯一标识msg
     */
    @Synchronized
    fun customizedBegin(msg: String) {
        val meta = ActivityMetaStore.metas[ActivityMetaStore.currentIndex] ?: return
        val customizedInfos =
            ActivityMetaStore.customizedInfos[ActivityMetaStore.currentIndex] ?: return
        // Example: customizedEnd("load") first creates the entry with endTime set and beginTime 0;
        // a later customizedBegin("load") fills beginTime because it is still 0, and this fill
        // does not check the created or ended state.
        if (!customizedInfos.keys.contains(msg)) {
            if (meta.created && !meta.isCustomizedEnd) {
                customizedInfos[msg] = CustomizedInfo().apply {
                    this.beginTime = SystemClock.elapsedRealtime()
                    this.message = msg
                }
                if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                    ApmLog.debug(TAG, "customizedBegin: $msg")
                }
            }
        } else if (customizedInfos.keys.contains(msg) && customizedInfos[msg]?.beginTime == 0L) {
            customizedInfos[msg]?.beginTime = SystemClock.elapsedRealtime()
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "customizedBegin: $msg")
            }
        }
    }

    /**
     * 自定义事件结束
     *
     * @param msg 唯一标识msg
     */
    @Synchronized
    fun customizedEnd(msg: String) {
        val meta = ActivityMetaStore.metas[ActivityMetaStore.currentIndex] ?: return
        val customizedInfos =
            ActivityMetaStore.customizedInfos[ActivityMetaStore.currentIndex] ?: return
        if (!customizedInfos.keys.contains(msg)) {
            if (meta.created && !meta.isCustomizedEnd) {
                customizedInfos[msg] = CustomizedInfo().apply {
                    this.endTime = SystemClock.elapsedRealtime()
                    this.message = msg
                }
                if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                    ApmLog.debug(TAG, "customizedEnd: $msg")
                }
            }
        } else if (customizedInfos.keys.contains(msg) && customizedInfos[msg]?.endTime == 0L) {
            customizedInfos[msg]?.endTime = SystemClock.elapsedRealtime()
            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "customizedEnd: $msg")
            }
        }
    }

    /**
     * 自定义Activity事件结束
     * 告诉系统Activity的所有事件已经结束，处于可交互状态。
     */
    @Synchronized
    fun customizedActivityEnd() {
        val meta = ActivityMetaStore.metas[ActivityMetaStore.currentIndex] ?: return
        // Only the first call after creation sets the end time; later calls are ignored, and new
        // msgs are refused from then on.
        if (meta.created && !meta.isCustomizedEnd) {
            meta.customizedEndTime = SystemClock.elapsedRealtime()
            meta.isCustomizedEnd = true

            if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "customizedActivityEnd")
            }
        }
    }
}
