package com.dalveren.bke.lib.router.interceptor;

import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteResult;

public interface Interceptor {

    /**
     * intercept the {@link InterceptorChain} if you need
     * @param chain the chain carrying the current route request
     */
    RouteResult intercept(InterceptorChain chain);

    /**
     * the callback to receive the interceptor results
     */
    interface InterceptorCallback {

        /**
         * LoginInterceptor compares against 2 and interrupts with 1 as literals, so changing these
         * values does not change its behaviour.
         */
        int CODE_INTERRUPT = 1;
        int CODE_CONTINUE = 2;

        /**
         * called by the interceptor when the route is interrupted
         *
         * @param code the interrupt code
         */
        void onInterrupt(int code);

        // called by the interceptor when the route may continue
        void onContinue();
    }
}
