package com.dalveren.web.sdk.bridge.protocol.configurepage;

import com.dalveren.navigator.DownloadResult;

/**
 * Asks to configure the web page container.
 */
public class ConfigurePageRequest extends DownloadResult {
}
