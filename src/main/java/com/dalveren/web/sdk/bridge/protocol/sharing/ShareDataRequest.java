package com.dalveren.web.sdk.bridge.protocol.sharing;

import com.dalveren.navigator.DownloadResult;

/**
 * Asks to share data.
 */
public class ShareDataRequest extends DownloadResult {
}
