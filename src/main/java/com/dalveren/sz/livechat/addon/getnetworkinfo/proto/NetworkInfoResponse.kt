package com.dalveren.sz.livechat.addon.getnetworkinfo.proto

import com.google.gson.annotations.SerializedName
import com.dalveren.sz.livechat.addon.common.proto.ProtoMessage

/**
 *  @brief get network info response
 *  @param networkType network type code
 *  @param cellularType cellular network type
 */
data class NetworkInfoResponse(
    @SerializedName("networkType") val networkType: Int,
    @SerializedName("cellularType") val cellularType: String
) : ProtoMessage()
