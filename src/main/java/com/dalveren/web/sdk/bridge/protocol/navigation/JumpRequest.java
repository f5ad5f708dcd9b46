package com.dalveren.web.sdk.bridge.protocol.navigation;

import com.dalveren.navigator.DownloadResult;

/**
 * Asks to jump to another page.
 */
public class JumpRequest extends DownloadResult {
}
