package com.dalveren.web.sdk.bridge.protocol.popup;

import com.dalveren.navigator.DownloadResult;

/**
 * The reply to a pop-up.
 */
public class ShowPopupResponse extends DownloadResult {
}
