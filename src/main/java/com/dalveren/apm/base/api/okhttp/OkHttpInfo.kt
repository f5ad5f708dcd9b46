/*
 * Task record tagged "okhttp" that holds a mutable list of NetRequest entries.
 */
package com.dalveren.apm.base.api.okhttp

import com.dalveren.apm.base.api.info.TaskInfo
import com.dalveren.apm.base.api.net.NetRequest

class OkHttpInfo : TaskInfo("okhttp") {
    var entries: ArrayList<NetRequest> = arrayListOf()
}
