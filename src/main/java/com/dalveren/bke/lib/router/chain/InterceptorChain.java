/*
 * Contract handed to each interceptor: it exposes the context, the request and the remaining
 * interceptors, and proceed() passes control onward and yields the RouteResult.
 */
package com.dalveren.bke.lib.router.chain;

import android.content.Context;

import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.interceptor.Interceptor;
import com.dalveren.bke.lib.superrouter.utils.PriorityList;

public interface InterceptorChain {

    Context getContext();

    RouteRequest getRequest();

    RouteResult proceed();

    PriorityList<Interceptor> getInterceptors();

}
