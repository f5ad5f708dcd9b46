// Stand-in for the oktcp/tcpcore TCP client, which no registry serves: only the types the apm oktcp API names.
package com.ixtefen.oktcp.internal;

import com.ixtefen.tcpcore.TCPPacket;

/**
 * A server-pushed packet on its way through the push interceptors.
 */
public class PushChain {
    private final TCPPacket packet;

    public PushChain(TCPPacket packet) {
        this.packet = packet;
    }

    public TCPPacket packet() { return packet; }
}
