/*
 * TCP counterpart of HttpResponseHandler, taking a TCPResponse with a nullable body and URL and
 * returning a nullable Int.
 */
package com.dalveren.apm.base.api.net

import com.ixtefen.oktcp.TCPResponse

interface TcpResponseHandler {
    fun onTcpResponse(resp: TCPResponse, respBody: String?, url: String?): Int?
}
