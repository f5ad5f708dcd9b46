/*
 * Builds an implicit Intent from the request URI and extras, and returns it as a success only when
 * the package manager finds an activity that can handle it. Otherwise the chain continues.
 */
package com.dalveren.bke.lib.router.interceptor;

import android.content.Intent;

import com.dalveren.bke.lib.router.bean.RouteStatus;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;

public class ImplicitIntentInterceptor extends AbstractInterceptor {

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        Intent intent = new Intent();
        intent.setData(request.getUri());

        if (null != request.getExtras()) {
            intent.putExtras(request.getExtras());
        }

        // resolveActivity returns null when no installed activity matches the Intent's data, and
        // that sends the request on to the next interceptor.
        if (null != intent.resolveActivity(chain.getContext().getPackageManager())) {
            RouteResult result = RouteResult.of(RouteStatus.SUCCEED, "");
            result.setResultIntent(intent);
            return result;
        } else {
            return chain.proceed();
        }
    }
}
