package com.dalveren.web.sdk.bridge.protocol.sharing;

import com.dalveren.navigator.DownloadResult;

/**
 * Asks to show the sharing panel.
 */
public class ShowSharingPanelRequest extends DownloadResult {
}
