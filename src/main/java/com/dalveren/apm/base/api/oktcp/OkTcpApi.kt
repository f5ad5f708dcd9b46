/*
 * Declares the OkTcp monitoring contract, marked as a SpearService and extending NetworkMarker. It
 * mirrors the OkHttp contract: inject and asmBuild take an OkTcpClient builder and return a
 * builder. custom returns an OkTcpConfig holding a request/response interceptor and a push
 * interceptor for callers to install. customGsonParser supplies a default handler whose
 * onTcpResponse always returns null.
 */
package com.dalveren.apm.base.api.oktcp

import com.ixtefen.oktcp.Interceptor
import com.ixtefen.oktcp.OkTcpClient
import com.ixtefen.oktcp.PushInterceptor
import com.ixtefen.oktcp.TCPResponse
import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.net.NetworkMarker
import com.dalveren.apm.base.api.net.TcpPacketMapper
import com.dalveren.apm.base.api.net.TcpResponseHandler
import com.dalveren.apm.base.api.net.UrlParamSplitter

@SpearService
interface OkTcpApi : NetworkMarker {

    /**
     * The packet mapper, return-code handler and URL splitter all default to null, so only the
     * builder is required.
     */
    fun inject(
        builder: OkTcpClient.Builder,
        packetParser: TcpPacketMapper? = null,
        retCodeParser: TcpResponseHandler? = null,
        customUrlSplitter: UrlParamSplitter? = null
    ): OkTcpClient.Builder

    /**
     * default parser, it never yields a return code
     */
    fun customGsonParser(codeKey: List<String>? = null): TcpResponseHandler {
        // codeKey is ignored; onTcpResponse always returns null for any TCP response.
        return object : TcpResponseHandler {
            override fun onTcpResponse(response: TCPResponse, respBody: String?, url: String?): Int? {
                return null
            }
        }
    }

    fun asmBuild(
        builder: OkTcpClient.Builder,
        interceptors: List<Interceptor>,
        pushInterceptors: List<PushInterceptor>
    ): OkTcpClient.Builder

    fun custom(
        packetParser: TcpPacketMapper? = null,
        retCodeParser: TcpResponseHandler? = null,
        customUrlSplitter: UrlParamSplitter? = null
    ): OkTcpConfig
}
