/*
 * Report tagged "fps" that collects FpsInfo samples in a mutable list serialized as fps_infos.
 */
package com.dalveren.apm.base.api.fps

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class FpsReport : TaskInfo("fps") {

    @SerializedName("fps_infos")
    val fpsInfos: ArrayList<FpsInfo>

    init {
        fpsInfos = ArrayList<FpsInfo>()
    }
}
