/*
 * Checks a request before routing. It returns a FAILED result with a message when the URI or the
 * context is null, or when a request code is set without an Activity context. Otherwise the chain
 * continues.
 */
package com.dalveren.bke.lib.router.interceptor;

import android.app.Activity;
import android.content.Context;

import com.dalveren.bke.lib.router.bean.RouteStatus;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;

public class ParamCheckInterceptor extends AbstractInterceptor {

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        if (null == request.getUri()) {
            return RouteResult.of(RouteStatus.FAILED, "OkRouter with uri params is null");
        }

        Context context = chain.getContext();
        if (null == context) {
            return RouteResult.of(RouteStatus.FAILED, "OkRouter with context params is null");
        }

        // A request code of zero or more needs an Activity context. For example, requestCode 0
        // with an application context fails here, while -1 passes this check.
        if (request.getRequestCode() >= 0 && !(context instanceof Activity)) {
            return RouteResult.of(RouteStatus.FAILED, "OkRouter with requestcode >= 0 should be with a activity");
        }

        return chain.proceed();
    }
}
