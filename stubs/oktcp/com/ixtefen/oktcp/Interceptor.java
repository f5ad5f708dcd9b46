// Stand-in for the oktcp/tcpcore TCP client, which no registry serves: only the types the apm oktcp API names.
package com.ixtefen.oktcp;

import com.ixtefen.oktcp.internal.RequestChain;
import com.ixtefen.oktcp.internal.ResponseChain;

/**
 * Sees each request before it is sent and each response before it is delivered.
 */
public interface Interceptor {
    RequestChain interceptRequest(RequestChain chain);

    ResponseChain interceptResponse(ResponseChain chain);
}
