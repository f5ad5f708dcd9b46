/*
 * Does nothing but hand the request to the next link and return that link's result.
 */
package com.dalveren.bke.lib.router.interceptor;

import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteResult;

public class PassThroughInterceptor extends AbstractInterceptor {

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        return chain.proceed();
    }
}
