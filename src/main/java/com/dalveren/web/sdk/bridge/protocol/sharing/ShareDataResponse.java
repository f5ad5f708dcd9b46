package com.dalveren.web.sdk.bridge.protocol.sharing;

import com.dalveren.navigator.DownloadResult;

/**
 * The reply to a share.
 */
public class ShareDataResponse extends DownloadResult {
}
