/*
 * Batch of ActivityInfo records serialized under "activity_infos", starting as an empty mutable
 * list.
 */
package com.dalveren.apm.base.api.activity

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class ActivityReport : TaskInfo("activity") {
    @SerializedName("activity_infos")
    var activities = ArrayList<ActivityInfo>()
}
