package com.dalveren.web.sdk.bridge.protocol.sharing;

import com.dalveren.navigator.DownloadResult;

/**
 * The reply from the sharing panel.
 */
public class ShowSharingPanelResponse extends DownloadResult {
}
