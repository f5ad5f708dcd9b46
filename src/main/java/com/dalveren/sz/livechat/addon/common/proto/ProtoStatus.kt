/*
 * Gson model holding one mutable status integer under the key status.
 */
package com.dalveren.sz.livechat.addon.common.proto

import com.google.gson.annotations.SerializedName

class ProtoStatus(@SerializedName("status") var status: Int)
