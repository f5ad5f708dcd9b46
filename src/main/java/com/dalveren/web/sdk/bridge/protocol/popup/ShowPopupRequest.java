package com.dalveren.web.sdk.bridge.protocol.popup;

import com.dalveren.navigator.DownloadResult;

/**
 * Asks to show a pop-up.
 */
public class ShowPopupRequest extends DownloadResult {
}
