package com.dalveren.sz.library.livechat.tracker

/**
 * A tracking event: its payload (a JSON array of actions) and a status code.
 */
class TrackEvent2(var eventName: String, var code: Int)
