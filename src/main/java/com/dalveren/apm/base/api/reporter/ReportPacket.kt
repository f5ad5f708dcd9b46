/*
 * Bundles a task record, device info and an optional module config into the unit that requests
 * send and encoders encode.
 */
package com.dalveren.apm.base.api.reporter

import com.dalveren.apm.base.api.config.module.base.ModuleConfig
import com.dalveren.apm.base.api.info.DeviceInfo
import com.dalveren.apm.base.api.info.TaskInfo

class ReportPacket(
    val data: TaskInfo,
    val common: DeviceInfo,
    val config: ModuleConfig?,
)
