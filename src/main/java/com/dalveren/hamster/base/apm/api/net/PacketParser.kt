/*
 * Maps a TCPPacket from the tcpcore library to a nullable string.
 */
package com.dalveren.hamster.base.apm.api.net

import com.ixtefen.tcpcore.TCPPacket

interface PacketParser {

  fun parsePacket(packet: TCPPacket): String?
}
