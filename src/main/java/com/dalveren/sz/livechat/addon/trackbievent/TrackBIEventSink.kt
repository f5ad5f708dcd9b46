/*
 * Declares the callback that receives each tracking event as JSON text.
 */
package com.dalveren.sz.livechat.addon.trackbievent

/**
 * 事件订阅者
 */
interface TrackBIEventSink {

    fun onEvent(data: String)

}
