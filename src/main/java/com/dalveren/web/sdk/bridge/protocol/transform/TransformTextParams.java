package com.dalveren.web.sdk.bridge.protocol.transform;

import com.dalveren.navigator.DownloadResult;

/**
 * Asks to transform a text.
 */
public class TransformTextParams extends DownloadResult {
}
