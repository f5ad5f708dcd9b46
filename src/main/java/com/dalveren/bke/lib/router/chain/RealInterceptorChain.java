/*
 * Runs a request through a list of interceptors one at a time. Each interceptor receives this
 * chain and calls proceed() to reach the next one. Every proceed() call draws from the same list
 * object, so the chain's progress lives in that list and in nothing else.
 */
package com.dalveren.bke.lib.router.chain;

import android.content.Context;

import com.dalveren.bke.lib.router.bean.RouteStatus;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.interceptor.Interceptor;
import com.dalveren.bke.lib.superrouter.utils.PriorityList;

public final class RealInterceptorChain implements InterceptorChain {

    private final Context context;
    private final RouteRequest request;
    private final PriorityList<Interceptor> interceptors;

    public RealInterceptorChain(
            final Context context,
            final RouteRequest request,
            final PriorityList<Interceptor> interceptors) {
        this.context = context;
        this.request = request;
        this.interceptors = interceptors;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public RouteRequest getRequest() {
        return request;
    }

    @Override
    public RouteResult proceed() {
        // Once no interceptor is left, the walk ends with a NOT_FOUND result rather than an
        // exception.
        if(interceptors.isEmpty()) {
            return RouteResult.of(RouteStatus.NOT_FOUND, "---not found---");
        }
        Interceptor interceptor = interceptors.pop();
        return interceptor.intercept(this);
    }

    @Override
    public PriorityList<Interceptor> getInterceptors() {
        return interceptors;
    }
}
