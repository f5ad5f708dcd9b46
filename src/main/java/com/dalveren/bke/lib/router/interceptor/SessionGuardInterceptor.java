/*
 * Stops routing by returning null whenever the app proxy reports an advised or forced update.
 * Otherwise the request continues down the chain.
 */
package com.dalveren.bke.lib.router.interceptor;

import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.toolkit.AppProxy;

public class SessionGuardInterceptor extends AbstractInterceptor {

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            return null;
        } else {
            return chain.proceed();
        }
    }
}
