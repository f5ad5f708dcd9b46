/*
 * Turns URI query parameters into route extras and rewrites the route path from redirect_page or
 * redirect_url. Depending on what it finds, it inserts a LoginInterceptor for "login=true" routes
 * and an RnRouteInterceptor for React Native targets into the running chain, and those
 * interceptors handle the route later.
 */
package com.dalveren.bke.biz.base.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.interceptor.AbstractInterceptor;
import com.dalveren.bke.lib.router.utils.RouterUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyInterceptor extends AbstractInterceptor {

    private static final String TAG = "ProxyInterceptor";

    /**
     * A page path that, when given as redirect_page, marks the route as a React Native page even
     * if the path does not start with the React host.
     */
    private String rnPage;

    public ProxyInterceptor(String rnPage) {
        this.rnPage = rnPage;
    }

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        Uri uri = request.getUri();
        if (uri != null) {
            String redirectPage = uri.getQueryParameter("redirect_page");
            String redirectUrl = uri.getQueryParameter("redirect_url");
            Bundle bundle = RouterUtils.uriToBundle(uri);
            // redirect_page wins when both parameters are present.
            if (!TextUtils.isEmpty(redirectPage)) {
                request.setPath(redirectPage);
            } else if (!TextUtils.isEmpty(redirectUrl)) {
                request.setPath(redirectUrl);
            }
            Bundle extras = request.getExtras();
            if (extras != null) {
                // Merged after the URI values, so an extra with the same key overrides the query
                // parameter.
                bundle.putAll(extras);
            }
            request.setExtras(bundle);
            if (bundle != null && "true".equals(bundle.getString("login"))) {
                chain.getInterceptors().insertByPriority(new LoginInterceptor(), 199);
            }

            if (null != request.getPath()) {
                if (request.getPath().startsWith(ReactSDKEnvironment.get().getReactInterface().getHost())
                        || rnPage.equals(redirectPage)) {
                    JSONObject params = new JSONObject();
                    try {
                        // All extras collapse into one "params" JSON string; for example, extras a
                        // and b become a single "params" entry holding {"a":...,"b":...}. If a put
                        // throws, the remaining keys are dropped and the JSON keeps the ones added
                        // so far.
                        for (String key : bundle.keySet()) {
                            params.put(key, bundle.get(key));
                        }
                    } catch (JSONException e) {
                        AdapterCore.getLogHandler().logException(TAG, "intercept is throw: ", e);
                    }
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("params", params.toString());
                    // When the extras already contain "params", they are kept as they are and the
                    // generated JSON is discarded.
                    if (bundle.containsKey("params")) {
                        request.setExtras(bundle);
                    } else {
                        request.setExtras(bundle1);
                    }
                    chain.getInterceptors().insertByPriority(new RnRouteInterceptor(), 1);
                }
            }
        }
        return chain.proceed();
    }


}
