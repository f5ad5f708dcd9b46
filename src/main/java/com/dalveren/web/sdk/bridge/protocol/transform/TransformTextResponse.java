package com.dalveren.web.sdk.bridge.protocol.transform;

import com.dalveren.navigator.DownloadResult;

/**
 * The transformed text.
 */
public class TransformTextResponse extends DownloadResult {
}
