/*
 * Timed task record that Gson serializes with only taskName, recordTime and process. Its other
 * fields are transient and back the ActivityTracker.ActivityInfo getters.
 */
package com.dalveren.apm.base.api.info

import com.google.gson.annotations.SerializedName
import com.dalveren.bke.lib.abstractcore.adapter.ActivityTracker
import java.lang.ref.WeakReference

open class TaskInfo(
    @SerializedName("taskName") var taskName: String = "unknownTask",
) : ActivityTracker.ActivityInfo {
    /**
     * Read once at construction: with a clock of 1000 and clockOffset 500 it is 1500. Later
     * changes to the offset leave existing tasks unchanged.
     */
    @SerializedName("recordTime")
    var recordTime: Long = System.currentTimeMillis() + clockOffset

    @SerializedName("process")
    var process: String? = ""

    @Transient
    @JvmField
    var tag: String = ""

    @Transient
    var displayName: String = ""

    @Transient
    var category: String = ""

    @Transient
    var costTime: Long = 0L

    @Transient
    var referent: WeakReference<Any>? = null

    @Transient
    var cpuTime: Long = 0

    @Transient
    var endTime: Long = 0

    @Transient
    var detail: String = ""

    override fun getName(): String {
        return displayName
    }

    fun getTagName(): String {
        return tag
    }

    override fun getTag(): String {
        return tag
    }

    override fun getClassName(): String {
        return detail
    }

    override fun getActivityRef(): WeakReference<Any>? {
        return referent
    }

    override fun getStartTime(): Long {
        return recordTime
    }

    override fun getPageId(): String {
        return category
    }

    override fun getDuration(): Long {
        return costTime
    }

    companion object {
        /**
         * Shared by every instance.
         */
        @Transient
        var clockOffset: Long = 0
    }
}
