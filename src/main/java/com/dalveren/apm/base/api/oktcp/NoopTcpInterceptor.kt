/*
 * Returns request and response chains exactly as received, null included, so TCP traffic is not
 * modified.
 */
package com.dalveren.apm.base.api.oktcp

import com.ixtefen.oktcp.Interceptor
import com.ixtefen.oktcp.internal.RequestChain
import com.ixtefen.oktcp.internal.ResponseChain

/**
 * This is a class rather than an object, so each use creates a new instance.
 */
class NoopTcpInterceptor : Interceptor {
    override fun interceptRequest(chain: RequestChain?): RequestChain? {
        return chain
    }

    override fun interceptResponse(chain: ResponseChain?): ResponseChain? {
        return chain
    }
}
