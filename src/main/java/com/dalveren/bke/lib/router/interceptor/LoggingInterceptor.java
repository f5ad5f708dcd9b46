/*
 * Logs the request, hands it down the chain, then logs whatever result comes back, including null,
 * and returns that result unchanged.
 */
package com.dalveren.bke.lib.router.interceptor;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;

public class LoggingInterceptor extends AbstractInterceptor {

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        AdapterCore.getLogHandler().info("OkRouter", "---Router request is---");
        AdapterCore.getLogHandler().info("OkRouter", request.toString());

        // Because the response is logged after proceed(), that line appears only after every later
        // interceptor has finished.
        RouteResult response = chain.proceed();
        // A null result is logged separately, since some interceptors in this package end the
        // chain by returning null.
        if (null != response) {
            AdapterCore.getLogHandler().infoFormat("OkRouter", "---OkRouter response is: %s---", response.toString());
        } else {
            AdapterCore.getLogHandler().info("OkRouter", "---OkRouter response is null---");
        }
        return response;
    }
}
