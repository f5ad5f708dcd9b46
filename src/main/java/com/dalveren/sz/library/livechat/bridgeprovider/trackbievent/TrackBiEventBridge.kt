/*
 * Forwards a tracking event string to the tracker provider registered on LiveChatSdk, falling back
 * to the tracker in the SDK config.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.trackbievent

import com.dalveren.sdk.Sdk
import com.dalveren.sz.library.livechat.LiveChatSdk
import com.dalveren.sz.livechat.addon.trackbievent.TrackBIEventSink

class TrackBiEventBridge : TrackBIEventSink {
    override fun onEvent(data: String) {
        // The elvis branch runs when trackerProvider is null, and also when logEvent yields null,
        // since run returns its block's result.
        LiveChatSdk.trackerProvider?.run {
            logEvent(data)
        }?:kotlin.run {
            // 默认走主App的上报方式
            Sdk.getConfig()?.tracker?.track(data)
        }
    }
}
