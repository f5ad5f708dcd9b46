package com.dalveren.web.sdk.bridge.protocol.shake;

import com.dalveren.navigator.DownloadResult;

/**
 * Asks to start shake detection.
 */
public class StartShakeDetectionRequest extends DownloadResult {
}
