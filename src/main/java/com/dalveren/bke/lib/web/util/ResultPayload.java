package com.dalveren.bke.lib.web.util;

import android.content.Context;
import android.webkit.WebView;

import com.dalveren.bke.lib.web.WebConfig;
import com.dalveren.bke.lib.web.WebSdk;

/**
 * Process-wide WebView setup, run once before the first WebView is configured: in dev mode the
 * pages can be inspected from a debugger.
 */
public class ResultPayload {

    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        WebConfig config = WebSdk.getInstance().getConfig();
        if (config != null && config.isDevMode()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
