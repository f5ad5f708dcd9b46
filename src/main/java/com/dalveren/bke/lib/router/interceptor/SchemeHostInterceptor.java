/*
 * Handles URIs whose scheme and host both equal the router's defaults. For these it builds an
 * implicit Intent with the URI, extras and flags, and returns it when an activity can resolve it.
 * Any other URI, or one that no activity resolves, is passed down the chain.
 */
package com.dalveren.bke.lib.router.interceptor;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.lib.router.bean.RouteStatus;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.core.Router;

public class SchemeHostInterceptor extends AbstractInterceptor {

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        Uri uri = request.getUri();

        // An empty or null scheme or host is checked first, so the equals calls that follow never
        // run on a null value.
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())
                || !uri.getScheme().equals(Router.getDefaultScheme()) || !uri.getHost()
                .equals(Router.getDefaultHost())) {
            return chain.proceed();
        }

        //处理默认scheme和host对应的AndroidManifest中兜底的ActionView
        Intent intent = new Intent();
        intent.setData(uri);
        if (null != request.getExtras()) {
            intent.putExtras(request.getExtras());
        }

        //配置Intent Flag
        intent.setFlags(request.getFlags());

        // The Intent has data but no component, so it resolves only through manifest entries that
        // match the URI. If none match, even a default scheme and host falls through to later
        // interceptors.
        if (null != intent.resolveActivity(chain.getContext().getPackageManager())) {
            RouteResult result = RouteResult.of(RouteStatus.SUCCEED, null);
            result.setResultIntent(intent);
            return result;
        } else {
            return chain.proceed();
        }
    }
}
