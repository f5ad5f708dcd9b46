/*
 * Checks the route extras for a WebParam; if that WebParam is marked for the system browser, its
 * URL opens there and routing ends with HAS_INTERCEPTOR. Other routes proceed, and any intent
 * produced further down the chain is pinned to this app's package.
 */
package com.dalveren.bke.biz.base.router;

import android.os.Bundle;

import com.dalveren.bke.lib.router.bean.RouteStatus;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.interceptor.AbstractInterceptor;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.bke.lib.web.util.UrlUtils;

public class WebParamInterceptor extends AbstractInterceptor {
    public static final String EXTRA_WEB_PARAM = "EXTRA_WEB_PARMA";

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();

        //获取请求参数
        Bundle requestParams = request.getExtras();
        //获取WebParma
        if (requestParams != null && requestParams.get(EXTRA_WEB_PARAM) instanceof WebParam) {
            WebParam webParma = (WebParam) requestParams.get(EXTRA_WEB_PARAM);
            // 设置了在系统浏览器打开时，在此处截断，使用浏览器打开
            if (webParma.isOpenInSystemBrowser()) {
                //阻断后续拦截器
                UrlUtils.openInBrowser(chain.getContext(), webParma.getUrl());
                // Returns before chain.proceed, so no later interceptor runs.
                return RouteResult.of(RouteStatus.HAS_INTERCEPTOR, "---router is intercepted by system browser ");
            }
        }

        RouteResult response = chain.proceed();
        //通过intentPackage指定跳转的内部组件
        if (response != null && response.getResultIntent() != null && chain.getContext() != null) {
            // Runs after the rest of the chain returns; Intent.setPackage limits resolution of the
            // result intent to components in this app's package.
            response.getResultIntent().setPackage(chain.getContext().getPackageName());
        }

        return response;
    }
}
