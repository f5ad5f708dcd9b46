/*
 * Concrete BI event addon passing its TrackBIEventSink, as its provider, to TrackBIEventAddon
 * unchanged.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.trackbievent.TrackBIEventAddon
import com.dalveren.sz.livechat.addon.trackbievent.TrackBIEventSink

class TrackBiEventAddon(provider: TrackBIEventSink) : TrackBIEventAddon(provider)
