/*
 * Holds an oktcp request interceptor and a push interceptor, neither of which can be reassigned.
 */
package com.dalveren.hamster.base.apm.api.oktcp

import com.ixtefen.oktcp.Interceptor
import com.ixtefen.oktcp.PushInterceptor

class OkTcpHooks(
  val tcpInterceptor: Interceptor,
  val pushInterceptor: PushInterceptor
)
