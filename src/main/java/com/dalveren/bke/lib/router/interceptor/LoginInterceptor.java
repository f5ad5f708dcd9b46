/*
 * Pauses a route to send the user to the login page, then resumes or cancels it when a state
 * change arrives through the shared service holder. The null it returns ends this pass through the
 * chain. A state of 2, the same number as CODE_CONTINUE, replays the original request. Any other
 * value reports an interrupt with code 1 through the callback.
 */
package com.dalveren.bke.lib.router.interceptor;

import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.router.core.ChainRouter;
import com.dalveren.bke.lib.router.service.RouterService;
import com.dalveren.bke.lib.router.service.RouterServiceHolder;

public class LoginInterceptor extends AbstractInterceptor {

    public LoginInterceptor(InterceptorCallback callback) {
        super(callback);
    }

    @Override
    public RouteResult intercept(InterceptorChain chain) {

        RouteRequest request = chain.getRequest();
        ChainRouter.getInstance().build(Router.getLoginPath()).start(chain.getContext());

        RouterServiceHolder.getInstance().setService(new RouterService() {
            @Override
            public void onStateChanged(int name) {
                if (null != interceptorCallback) {
                    if (2 == name) {
                        interceptorCallback.onContinue();
                        // This instance is removed from the request's temporary interceptors
                        // before the replay, so the replayed request no longer carries it.
                        request.getTempInterceptors().remove(LoginInterceptor.this);
                        ChainRouter.getInstance().fromRequest(request).start(chain.getContext());
                    } else {
                        interceptorCallback.onInterrupt(1);
                    }
                }
                // The service is cleared after any state change, even when no callback is set, so
                // each registration handles exactly one change.
                RouterServiceHolder.getInstance().clearService();
            }
        });
        return null;
    }
}
