/*
 * Resolves a request path through the router's route table to a class name, loads that class and
 * answers with an explicit Intent that carries the request's extras and flags. When the path is
 * not in the table or the class cannot be loaded, the request is passed down the chain so later
 * interceptors can try it.
 */
package com.dalveren.bke.lib.router.interceptor;

import android.content.Context;
import android.content.Intent;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.bean.RouteStatus;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.core.Router;

import java.util.HashMap;

/**
 * when the path is found in the route table, the interceptor will respond
 * with an intent for the mapped class
 */
public class ClassMapInterceptor extends AbstractInterceptor {

    private static final String TAG = "MapInterceptor";

    public ClassMapInterceptor() {
        // empty constructor
    }

    @Override
    public RouteResult intercept(InterceptorChain chain) {

        RouteRequest request = chain.getRequest();
        Context context = chain.getContext();
        HashMap<String, String> table = Router.getRouteTable();

        // The path is the lookup key, so two requests with the same path map to the same class
        // whatever else their URIs carry.
        if (table.containsKey(request.getPath())) {
            String targetName = table.get(request.getPath());

            try {
                Class<?> target = Class.forName(targetName);
                Intent intent = new Intent(context, target);
                if (null != request.getExtras()) {
                    intent.putExtras(request.getExtras());
                }
                // A flags value of 0 leaves the Intent's flags untouched instead of clearing them.
                if (0 != request.getFlags()) {
                    intent.setFlags(request.getFlags());
                }
                // The result carries no message; the caller gets the target through the Intent
                // attached by setResultIntent.
                RouteResult result = RouteResult.of(RouteStatus.SUCCEED, null);
                result.setResultIntent(intent);
                return result;
            } catch (ClassNotFoundException ex) {
                AdapterCore.getLogHandler().error(TAG, "intercept is throw: ", ex);
            }
        }

        return chain.proceed();
    }
}
