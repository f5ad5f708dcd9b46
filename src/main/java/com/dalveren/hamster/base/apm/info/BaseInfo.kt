/*
 * Base record for reported APM events: on construction it stamps the wall-clock time and process
 * name, copies user, device, session and app fields from the global APM parameters, and looks up
 * per-task sample rates in the module config by task name. Gson writes the annotated fields under
 * their given keys, and toString returns that JSON.
 */
package com.dalveren.hamster.base.apm.info

import beeshop.apm.protocol.DataOuterClass
import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.api.config.module.base.VersionRange
import com.dalveren.hamster.base.gson.toJson
import com.dalveren.hamster.base.utils.ProcessUtils

open class BaseInfo(
        @field:SerializedName("taskName")
        private var taskNameArg: String = UNKNOWN_TASK,

        @Transient
        private var eventTypeArg: Long = 0L): IInfo {

    @SerializedName("recordTime")
    var recordTime: Long

    @SerializedName("process")
    var processName: String?

    @SerializedName("timeSampleRate")
    var timeSampleRate: Int = 1

    @SerializedName("deviceSampleRate")
    var deviceSampleRate: Int = 1

    @SerializedName("userId")
    var userId: String?

    @SerializedName("deviceId")
    var deviceId: String?

    @SerializedName("deSessionId")
    var deSessionId: String?

    @SerializedName("appName")
    var appName: String?

    @SerializedName("appVersion")
    var appVersion: String?

    @SerializedName("apmId")
    var apmId: String?

    @SerializedName("rnVersion")
    var rnVersion: String?

    @SerializedName("rnBundleCount")
    var rnBundleCount: Long?

    @SerializedName("rnBundleVersion")
    var rnBundleVersion: String?

    override fun getEventType(): Long {
        return eventTypeArg
    }

    override fun getTaskName(): String {
        return taskNameArg
    }

    /**
     * Defers to the IInfo default, which returns null, so a subclass must override this to produce
     * a protobuf metric.
     */
    override fun toPBMetric(): DataOuterClass.Metric? {
        return super.toPBMetric()
    }

    override fun toString(): String {
        return this.toJson()
    }

    /**
     * Runs after the property initializers above, so both sample rates start at 1 and are replaced
     * only when moduleConfigs has an entry for this task name. That entry must be a VersionRange
     * or the cast throws, and HamsterBase.instance must be ready before any info object is built.
     */
    init {
        recordTime = System.currentTimeMillis()
        processName = ProcessUtils.currentProcessName()

        HamsterBase.instance.run {
            val params = apmParams
            userId = params.userId
            deviceId = params.deviceId
            deSessionId = params.deSessionId
            appName = params.region
            appVersion = params.appVersion
            apmId = params.channel
            rnVersion = params.language
            rnBundleCount = params.rnBundleCount
            rnBundleVersion = params.rnBundleVersion

            apmConfig.moduleConfigs[taskNameArg]
                    ?.let { it as VersionRange }
                    ?.let {
                        timeSampleRate = it.minVersion
                        deviceSampleRate = it.maxVersion
                    }
        }
    }

    companion object {
        const val UNKNOWN_TASK = "unknownTask"
    }
}
