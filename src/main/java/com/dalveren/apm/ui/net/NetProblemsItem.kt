/*
 * Bundles one network request's display fields, such as time text, status code and cost, with the
 * captured request itself.
 */
package com.dalveren.apm.ui.net

import com.dalveren.apm.net.process.NetProcessInfo

data class NetProblemsItem(
    val timeStr: String,
    val time: Long,
    val type: String,
    val preview: String,
    val content: String,
    val blockColor:Int,
    val statusCode: Int,
    val timeCost:Long,
    val httpType:String,
    val rawData: NetProcessInfo)
