/*
 * Block record tagged "block"; lastTime defaults to -1 and stack to null.
 */
package com.dalveren.apm.base.api.block

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class BlockRecord(
    @SerializedName("lastTime") var lastTime: Long = -1,
    @SerializedName("stack") var stack: String? = null
) : TaskInfo("block")
