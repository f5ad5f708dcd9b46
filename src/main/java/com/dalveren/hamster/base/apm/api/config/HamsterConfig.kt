/*
 * Holds the SDK-wide monitoring settings: a master switch, phone-model and task-name block lists,
 * sampling rules and one config per monitored module. The @SerializedName annotations fix the JSON
 * keys, so properties can be renamed without changing the wire format. createDefault builds an
 * instance with set upload intervals and an ANR timeout. toMap exposes the module configs under
 * short string keys for lookup by module name.
 */
package com.dalveren.hamster.base.apm.api.config

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.ActivityConfig
import com.dalveren.hamster.base.apm.api.config.module.AnrConfig
import com.dalveren.hamster.base.apm.api.config.module.BlockConfig
import com.dalveren.hamster.base.apm.api.config.module.FileConfig
import com.dalveren.hamster.base.apm.api.config.module.FpsConfig
import com.dalveren.hamster.base.apm.api.config.module.LeakConfig
import com.dalveren.hamster.base.apm.api.config.module.OkHttpConfig
import com.dalveren.hamster.base.apm.api.config.module.OkTcpConfig
import com.dalveren.hamster.base.apm.api.config.module.ReactConfig
import com.dalveren.hamster.base.apm.api.config.module.StartupConfig
import com.dalveren.hamster.base.apm.api.config.module.StorageConfig
import com.dalveren.hamster.base.apm.api.config.module.ThreadConfig
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig

/**
 * Every property has a default, so HamsterConfig() yields a complete config with each module at
 * its own defaults.
 */
data class HamsterConfig(

    @SerializedName("sdkEnable")
    val sdkEnable: Boolean = true,

    // 针对手机型号做屏蔽处理
    @SerializedName("disablePhoneModel")
    val disablePhoneModel: List<String>? = null,

    // 屏蔽掉task的上报
    @SerializedName("disableTaskName")
    val disableTaskName: List<String>? = null,

    @SerializedName("sampleConfig")
    val sampleConfig: SampleConfig = SampleConfig(),

    @SerializedName("leakConfig")
    val leakConfig: LeakConfig = LeakConfig(),

    @SerializedName("storageConfig")
    val storageConfig: StorageConfig = StorageConfig(),

    @SerializedName("fileConfig")
    val fileConfig: FileConfig = FileConfig(),

    @SerializedName("anrConfig")
    val anrConfig: AnrConfig = AnrConfig(),

    @SerializedName("fpsConfig")
    val fpsConfig: FpsConfig = FpsConfig(),

    @SerializedName("reactConfig")
    val reactConfig: ReactConfig = ReactConfig(),

    @SerializedName("blockConfig")
    val blockConfig: BlockConfig = BlockConfig(),

    @SerializedName("threadConfig")
    val threadConfig: ThreadConfig = ThreadConfig(),

    @SerializedName("activityConfig")
    val activityConfig: ActivityConfig = ActivityConfig(),

    @SerializedName("startupConfig")
    val startupConfig: StartupConfig = StartupConfig(),

    @SerializedName("okHttpConfig")
    val okHttpConfig: OkHttpConfig = OkHttpConfig(),

    @SerializedName("okTcpConfig")
    val okTcpConfig: OkTcpConfig = OkTcpConfig()
) {
    companion object {
        /**
         * Durations are in milliseconds: thirtySecondsMillis is 1000 * 30 = 30000 and
         * oneMinuteMillis is 60000, and the Long types keep the arithmetic in Long.
         */
        private const val oneSecondMillis: Long = 1000
        private const val thirtySecondsMillis: Long = oneSecondMillis * 30
        private const val oneMinuteMillis = 60 * 1000L

        /**
         * Differs from the constructor defaults at most in the modules passed here: storage and
         * file upload frequencies of 60000 ms, an FPS upload frequency of 1000 ms, an ANR timeout
         * of 30000 ms and activity monitoring enabled. Every other field keeps its constructor
         * default.
         */
        fun createDefault(): HamsterConfig {
            return HamsterConfig(
                leakConfig = LeakConfig(),
                storageConfig = StorageConfig(
                    uploadFrequency = oneMinuteMillis
                ),
                fileConfig = FileConfig(
                    uploadFrequency = oneMinuteMillis
                ),
                anrConfig = AnrConfig(
                    anrTimeout = thirtySecondsMillis
                ),
                fpsConfig = FpsConfig(
                    uploadFrequency = oneSecondMillis
                ),
                blockConfig = BlockConfig(),
                threadConfig = ThreadConfig(),
                activityConfig = ActivityConfig(
                    enable = true
                )
            )
        }
    }

    /**
     * Builds a new HashMap on each call, so its iteration order is not defined. Keys do not always
     * match property names: fileConfig is stored under "fileinfo" and okHttpConfig under "okhttp".
     * sdkEnable, the two block lists and sampleConfig are left out because they are not
     * ModuleConfig values.
     */
    fun toMap(): Map<String, ModuleConfig> {
        return hashMapOf<String, ModuleConfig>().apply {
            put("leak", leakConfig)
            put("storage", storageConfig)
            put("fileinfo", fileConfig)
            put("anr", anrConfig)
            put("fps", fpsConfig)
            put("react", reactConfig)
            put("block", blockConfig)
            put("thread", threadConfig)
            put("activity", activityConfig)
            put("startup", startupConfig)
            put("okhttp", okHttpConfig)
            put("oktcp", okTcpConfig)
        }
    }
}
