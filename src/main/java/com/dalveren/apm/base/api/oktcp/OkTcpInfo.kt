/*
 * Task record tagged "oktcp" that holds a mutable list of NetRequest entries.
 */
package com.dalveren.apm.base.api.oktcp

import com.dalveren.apm.base.api.info.TaskInfo
import com.dalveren.apm.base.api.net.NetRequest

class OkTcpInfo : TaskInfo("oktcp") {
    var entries: ArrayList<NetRequest> = arrayListOf()
}
