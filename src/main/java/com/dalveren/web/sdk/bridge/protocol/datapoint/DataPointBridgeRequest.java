package com.dalveren.web.sdk.bridge.protocol.datapoint;

import com.dalveren.navigator.DownloadResult;

/**
 * Asks to start device data collection.
 */
public class DataPointBridgeRequest extends DownloadResult {
}
