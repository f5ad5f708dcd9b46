// Stand-in for the oktcp/tcpcore TCP client, which no registry serves: only the types the apm oktcp API names.
package com.ixtefen.oktcp.internal;

import com.ixtefen.oktcp.TCPResponse;

/**
 * A response on its way back through the interceptors.
 */
public class ResponseChain {
    private final TCPResponse response;

    public ResponseChain(TCPResponse response) {
        this.response = response;
    }

    public TCPResponse response() { return response; }
}
