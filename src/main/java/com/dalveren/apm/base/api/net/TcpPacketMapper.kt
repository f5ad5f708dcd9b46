/*
 * Maps a TCPPacket to a ParsedPacketResult, and the result is nullable.
 */
package com.dalveren.apm.base.api.net

import com.ixtefen.tcpcore.TCPPacket

interface TcpPacketMapper {
    fun map(packet: TCPPacket): ParsedPacketResult?
}
