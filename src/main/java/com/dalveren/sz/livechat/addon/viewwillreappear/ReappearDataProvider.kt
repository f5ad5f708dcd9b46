package com.dalveren.sz.livechat.addon.viewwillreappear

import com.google.gson.JsonObject

/**
 * addon 补充 viewwillreappear 信息时使用的接口
 */
interface ReappearDataProvider {
    /**
     * Called on every show. Return null to send the event without data.
     */
    fun getReappearData(): JsonObject?
}
