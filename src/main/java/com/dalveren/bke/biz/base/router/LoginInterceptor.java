/*
 * Lets a route through only when a user token exists. Otherwise it opens the login route with the
 * original extras, registers a mode listener, and stops the current chain by returning null. When
 * the listener later sees mode 2, it replays the saved request from the current activity without
 * this interceptor, so the replay does not land on login again. The listener clears itself on any
 * mode change, whether or not the request was replayed.
 */
package com.dalveren.bke.biz.base.router;

import android.text.TextUtils;

import com.dalveren.bke.biz.base.service.ModeListener;
import com.dalveren.bke.biz.base.service.ServiceLocator;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.router.core.ChainRouter;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.interceptor.AbstractInterceptor;
import com.dalveren.bke.lib.toolkit.AppManager;

/**
 * login intercept
 */
public class LoginInterceptor extends AbstractInterceptor {
    private static final String TAG = "LoginInterceptor";

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        final RouteRequest request = chain.getRequest();
        final String token = AdapterCore.getUserHandler().getToken();
        AdapterCore.getLogHandler().logDebug(TAG, "LoginInterceptor intercept:" + token);
        if (!TextUtils.isEmpty(token)) {
            return chain.proceed();
        }
        ChainRouter.getInstance().build(Router.getLoginPath()).withExtras(request.getExtras()).start(chain.getContext());
        ServiceLocator.getInstance().setService(new ModeListener() {
            @Override
            public void onModeChanged(int mode) {
                if (2 == mode) {
                    // Removing this instance from the request's temporary interceptors is what
                    // keeps the replayed request from meeting the same token check.
                    request.getTempInterceptors().remove(LoginInterceptor.this);
                    ChainRouter.getInstance().fromRequest(request).start(AppManager.getInstance().getCurrentActivity());
                }
                ServiceLocator.getInstance().clearService();
            }
        });
        return null;
    }
}
