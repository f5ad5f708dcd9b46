/*
 * Contract for fetching network info. An implementation receives a possibly null Context and
 * reports its outcome as an ApiResponse through the supplied callback.
 */
package com.dalveren.sz.livechat.addon.getnetworkinfo

import android.content.Context
import com.dalveren.sz.livechat.addon.common.proto.ApiResponse
import com.dalveren.sz.livechat.addon.common.proto.ProtoMessage

interface NetworkInfoProvider {
    fun requestNetworkInfo(context: Context?, listener: NetworkInfoCallback)

    interface NetworkInfoCallback {
        fun onResult(result: ApiResponse<ProtoMessage>)
    }
}
