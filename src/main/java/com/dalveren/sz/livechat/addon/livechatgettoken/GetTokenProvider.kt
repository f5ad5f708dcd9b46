/*
 * Asynchronous token source: requestToken takes the sdkParam sent from the web and reports later
 * through the callback's onSuccess or onError. Either one may carry a null response.
 */
package com.dalveren.sz.livechat.addon.livechatgettoken

import com.dalveren.sz.livechat.addon.http.GetTokenResponse

interface GetTokenProvider {
    fun requestToken(sdkParam: String, callback: GetTokenCallback)

    interface GetTokenCallback {
        fun onSuccess(token: GetTokenResponse?)
        fun onError(error: GetTokenResponse?)
    }
}
