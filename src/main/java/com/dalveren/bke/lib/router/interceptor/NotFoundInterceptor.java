/*
 * Ends the chain by showing a long toast saying no page matched, then returns null without calling
 * proceed.
 */
package com.dalveren.bke.lib.router.interceptor;

import android.widget.Toast;

import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteResult;

public class NotFoundInterceptor extends AbstractInterceptor {

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        Toast.makeText(chain.getContext(), "No target page. Please check your url and try again.",
                Toast.LENGTH_LONG).show();
        return null;
    }
}
