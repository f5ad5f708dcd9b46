/*
 * Reads a return code out of a response body with the inherited JSON parser, using the keys code,
 * A-Rsp-Code and errcode by default.
 */
package com.dalveren.apm.okhttp3.code

import com.dalveren.apm.base.api.net.HttpResponseHandler
import com.dalveren.apm.net.code.JsonReturnCodeParser
import okhttp3.Response

class OkHttpCodeParser constructor(
    codeKey: List<String> = arrayListOf("code", "A-Rsp-Code", "errcode")
) : JsonReturnCodeParser(codeKey), HttpResponseHandler {
    override fun onResponse(resp: Response, respBody: String?, url: String?): Int? {
        // A null body gives null without parsing.
        return respBody?.let { parseReturnCode(it) }
    }
}
