/*
 * Immutable pair of a TCP request/response interceptor and a push interceptor.
 */
package com.dalveren.apm.base.api.oktcp

import com.ixtefen.oktcp.Interceptor

class OkTcpConfig(
    val tcpInterceptor: Interceptor,
    val pushInterceptor: com.ixtefen.oktcp.PushInterceptor
)
