/*
 * Wraps one string, which Gson writes under the JSON key sdk_param.
 */
package com.dalveren.sz.livechat.addon.livechatgettoken.proto

import com.google.gson.annotations.SerializedName

class SdkParamRequest(
  @SerializedName("sdk_param")
  val sdkParam: String
)
