/*
 * Adds a redirect_page query parameter to routes whose "module" parameter names an allowed module
 * that has a redirect target, then continues the chain in every case. ProxyInterceptor later reads
 * that parameter to change the route path.
 */
package com.dalveren.bke.biz.base.router;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.interceptor.AbstractInterceptor;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.HashMap;
import java.util.HashSet;

public class FilterInterceptor extends AbstractInterceptor {
    private static final String TAG = "FilterInterceptor";
    /**
     * Only "router" has a REDIRECT_PAGES entry, so "native" passes the check but leaves the URI
     * unchanged.
     */
    public static HashSet<String> ALLOWED_MODULES = new HashSet<>();
    public static HashMap<String, String> REDIRECT_PAGES = new HashMap<>();

    static {
        ALLOWED_MODULES.add("router");
        ALLOWED_MODULES.add("native");
        REDIRECT_PAGES.put("router", "/rn/@shopee-rn/bankingid/MIDDLE-PAGE");
    }

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        Uri uri = request.getUri();
        if (uri != null) {
            // Reset on every request that has a URI, before any filtering decision is made.
            AppProxy.getInstance().setRouterIntercepted(false);
            String module = uri.getQueryParameter("module");
            // A missing module parameter gives null, which is never in the set.
            if (ALLOWED_MODULES.contains(module)) {
                String redirectPage = REDIRECT_PAGES.get(module);
                if (!TextUtils.isEmpty(redirectPage)) {
                    // For example, ...?module=router becomes ...?module=router&redirect_page=
                    // followed by the router's middle-page path.
                    request.setUri(uri.buildUpon().appendQueryParameter("redirect_page", redirectPage).build());
                }
            }
        }
        return chain.proceed();
    }
}
