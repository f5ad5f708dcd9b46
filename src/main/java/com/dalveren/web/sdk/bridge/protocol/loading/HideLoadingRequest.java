/*
 * Empty payload type for the hide-loading call; it carries no fields.
 */
package com.dalveren.web.sdk.bridge.protocol.loading;

import com.dalveren.navigator.DownloadResult;

public class HideLoadingRequest extends DownloadResult {
}
