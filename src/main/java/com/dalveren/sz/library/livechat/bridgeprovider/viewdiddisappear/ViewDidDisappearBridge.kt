/*
 * Implements ReappearDataProvider so the chat page can ask for data on reappearance;
 * getReappearData always answers null.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.viewdiddisappear

import com.google.gson.JsonObject
import com.dalveren.sz.livechat.addon.viewwillreappear.ReappearDataProvider

class ViewDidDisappearBridge : ReappearDataProvider {
    override fun getReappearData(): JsonObject? {
        return null // 没有需要在页面重新出现时，由客户端上传的参数时可直接返回null
    }
}
