package com.dalveren.web.sdk.bridge.protocol.tracking;

import com.dalveren.navigator.DownloadResult;

/**
 * Asks to record a tracking event.
 */
public class TrackBIEventRequest extends DownloadResult {
}
