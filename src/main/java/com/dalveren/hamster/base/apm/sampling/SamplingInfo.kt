/*
 * Sampling record under task "sampling": samplingType holds the event name, and result is 1 if the
 * event happened.
 */
package com.dalveren.hamster.base.apm.sampling

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.info.BaseInfo

class SamplingInfo constructor(
    @field:SerializedName("samplingType")
    var samplingType: String = BaseInfo.UNKNOWN_TASK,

    @field:SerializedName("result")
    var result: Int = 0
) : BaseInfo("sampling")
