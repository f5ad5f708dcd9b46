/*
 * Sends ReportPacket instances and exposes a read-only url that may be null.
 */
package com.dalveren.apm.base.api.reporter

interface ReportRequest {
    fun send(packet: ReportPacket)

    val url: String?
}
