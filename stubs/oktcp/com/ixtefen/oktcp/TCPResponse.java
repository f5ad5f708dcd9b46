// Stand-in for the oktcp/tcpcore TCP client, which no registry serves: only the types the apm oktcp API names.
package com.ixtefen.oktcp;

import com.ixtefen.tcpcore.TCPPacket;

/**
 * The packet answering a request.
 */
public class TCPResponse {
    private final TCPPacket packet;

    public TCPResponse(TCPPacket packet) {
        this.packet = packet;
    }

    public TCPPacket getPacket() { return packet; }
}
