/*
 * Turns a ReportPacket into bytes or null, and holds a nullable session id through paired
 * accessors.
 */
package com.dalveren.apm.base.api.reporter

interface ReportSessionEncoder {
    fun encode(packet: ReportPacket): ByteArray?

    fun getDeSessionId(): String?

    fun setDeSessionId(deSessionId: String?)
}
