/*
 * Blocks every route while the app is in either an advised or a forced update state, and lets
 * routes through otherwise.
 */
package com.dalveren.bke.biz.base.router;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.interceptor.AbstractInterceptor;
import com.dalveren.bke.lib.toolkit.AppProxy;

/**
 * In the update state, intercept the request
 */
public class UpdateInterceptor extends AbstractInterceptor {

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        if (!AppProxy.getInstance().isAdviceUpdate() && !AppProxy.getInstance().isForcedUpdate()) {
            return chain.proceed();
        } else {
            AdapterCore.getLogHandler().logInfo("UpdateInterceptor", "is update status，will intercept");
            // Returning null ends the chain without opening the target, and the only trace left is
            // an info log.
            return null;
        }
    }
}
