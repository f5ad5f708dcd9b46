/*
 * Router interceptor that stops navigation to one configured URL and lets every other URL continue
 * down the chain.
 */
package com.dalveren.bke.digitalbank.router;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.interceptor.AbstractInterceptor;

public class CompatInterceptor extends AbstractInterceptor {

    private static final String TAG = "CompatInterceptor";
    private String prePath;

    public CompatInterceptor(String prePath) {
        this.prePath = prePath;
    }

    /**
     *
     * @param chain indicate a chain through which interceptor pass
     * @return null when intercepting current url, otherwise the result of the rest of the chain.
     */
    @Override
    public RouteResult intercept(InterceptorChain chain) {
        Uri uri = chain.getRequest().getUri();
        if (uri != null) {
            // This branch matches when the URI uses the router's default scheme and host and its
            // full string equals prePath, so prePath must be written as a complete URL for it to
            // apply.
            if (TextUtils.equals(uri.getScheme(), Router.getDefaultScheme()) &&
                TextUtils.equals(uri.getHost(), Router.getDefaultHost()) &&
                TextUtils.equals(uri.toString(), prePath)) {
                SLog.verbose(TAG, "need intercept url:" + uri.toString());
                // Returning null instead of proceeding ends the chain, so the page is not opened.
                return null;
            } else if (TextUtils.equals(uri.toString(), prePath) && TextUtils.equals(prePath, "/app/main")) {
                SLog.verbose(TAG, "need intercept url:" + uri.toString());
                return null;
            }
        }
        // A null URI is never intercepted.
        return chain.proceed();
    }
}
