package com.dalveren.web.sdk.bridge.protocol.login;

import com.dalveren.navigator.DownloadResult;

/**
 * Asks the app to log in.
 */
public class LoginRequest extends DownloadResult {
}
