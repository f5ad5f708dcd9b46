package com.dalveren.react.sdk.bridge.modules.app.notify

import com.google.gson.JsonObject

/**
 * Receives app events that React pages report (e.g. "notifyPageDidMount").
 */
interface INotifyModuleProvider {
    fun notifyAppEvent(notifyType: String, notifyMessage: JsonObject)
}
