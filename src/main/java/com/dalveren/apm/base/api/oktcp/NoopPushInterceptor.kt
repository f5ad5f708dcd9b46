/*
 * Hands each push chain back exactly as received, null included, so push handling is untouched.
 */
package com.dalveren.apm.base.api.oktcp

import com.ixtefen.oktcp.PushInterceptor

object NoopPushInterceptor : PushInterceptor {
    override fun interceptPush(chain: com.ixtefen.oktcp.internal.PushChain?): com.ixtefen.oktcp.internal.PushChain? {
        return chain
    }
}
