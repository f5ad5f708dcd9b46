package com.dalveren.web.sdk.bridge.module.otp;

import android.content.Context;

import com.dalveren.web.sdk.bridge.internal.BridgePromise;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.otp.OtpResponse;

/**
 * Waits for a one-time password on the host's behalf and answers the page's promise with it.
 */
public interface OtpWaiter {

    void start(Context context, BridgePromise<WebDataResponse<OtpResponse>> promise);

    void stop();
}
