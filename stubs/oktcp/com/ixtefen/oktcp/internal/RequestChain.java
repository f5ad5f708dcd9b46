// Stand-in for the oktcp/tcpcore TCP client, which no registry serves: only the types the apm oktcp API names.
package com.ixtefen.oktcp.internal;

import com.ixtefen.tcpcore.TCPPacket;

/**
 * A request packet on its way through the interceptors.
 */
public class RequestChain {
    private final TCPPacket request;

    public RequestChain(TCPPacket request) {
        this.request = request;
    }

    public TCPPacket request() { return request; }
}
