package com.dalveren.web.sdk.bridge.protocol.common;

import com.dalveren.navigator.DownloadResult;

/**
 * A reply whose data is a JSON object.
 */
public class WebDataJsonObjectResponse extends DownloadResult {
}
