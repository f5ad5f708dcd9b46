/*
 * Implements OkTcpApi, marked SpearNoop, with every method inert. inject and asmBuild return the
 * given builder unchanged. custom wraps a new NoopTcpInterceptor and the shared
 * NoopPushInterceptor, so installing its config leaves requests, responses and pushes as they
 * were.
 */
package com.dalveren.apm.base.api.oktcp

import com.ixtefen.oktcp.Interceptor
import com.ixtefen.oktcp.OkTcpClient
import com.ixtefen.oktcp.PushInterceptor
import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.net.TcpPacketMapper
import com.dalveren.apm.base.api.net.TcpResponseHandler
import com.dalveren.apm.base.api.net.UrlParamSplitter

@SpearNoop
class OkTcpNoop : OkTcpApi {
    override fun inject(
        builder: OkTcpClient.Builder,
        packetParser: TcpPacketMapper?,
        retCodeParser: TcpResponseHandler?,
        customUrlSplitter: UrlParamSplitter?
    ): OkTcpClient.Builder {
        return builder
    }

    override fun asmBuild(builder: OkTcpClient.Builder, interceptors: List<Interceptor>, pushInterceptors: List<PushInterceptor>): OkTcpClient.Builder {
        return builder
    }

    override fun custom(
        packetParser: TcpPacketMapper?,
        retCodeParser: TcpResponseHandler?,
        customUrlSplitter: UrlParamSplitter?
    ): OkTcpConfig {
        // Arguments are ignored; a new TCP interceptor is created on each call, while the push
        // interceptor is shared.
        return OkTcpConfig(com.dalveren.apm.base.api.oktcp.NoopTcpInterceptor(), NoopPushInterceptor)
    }

    override fun customGsonParser(codeKey: List<String>?): TcpResponseHandler {
        return super.customGsonParser(codeKey)
    }
}
