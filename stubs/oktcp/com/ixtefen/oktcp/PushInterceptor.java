// Stand-in for the oktcp/tcpcore TCP client, which no registry serves: only the types the apm oktcp API names.
package com.ixtefen.oktcp;

import com.ixtefen.oktcp.internal.PushChain;

/**
 * Sees each server-pushed packet before it is delivered.
 */
public interface PushInterceptor {
    PushChain interceptPush(PushChain chain);
}
