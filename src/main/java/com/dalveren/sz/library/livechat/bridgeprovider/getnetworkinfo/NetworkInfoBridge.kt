/*
 * Answers a network info request by reading the type name and the numeric type from a
 * NetworkInfoSource (NetworkInfoUtils unless another is injected). It passes both to the callback
 * in one successful response, synchronously.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.getnetworkinfo

import android.content.Context
import com.dalveren.sz.livechat.addon.common.proto.ApiResponse
import com.dalveren.sz.livechat.addon.getnetworkinfo.NetworkInfoProvider
import com.dalveren.sz.livechat.addon.getnetworkinfo.proto.NetworkInfoResponse

class NetworkInfoBridge(
    private val networkInfoUtils: NetworkInfoSource = NetworkInfoUtils()
) : NetworkInfoProvider {
    override fun requestNetworkInfo(
        context: Context?,
        listener: NetworkInfoProvider.NetworkInfoCallback
    ) {
        val networkTypeName = networkInfoUtils.getNetworkTypeName(context)
        val networkType = networkInfoUtils.getNetworkType(context)
        listener.onResult(ApiResponse.okWithData(NetworkInfoResponse(networkType, networkTypeName)))
    }
}
