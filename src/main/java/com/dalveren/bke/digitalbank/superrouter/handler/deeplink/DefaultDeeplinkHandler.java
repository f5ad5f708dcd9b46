/*
 * Fallback for deeplinks whose module is "page" or "url" and whose pattern is empty. handle
 * ignores the parsed query and rebuilds the route from the launching activity's own Intent. It
 * passes the Intent's data URI and extras to Router, together with a filter interceptor and a
 * proxy interceptor targeting "/react/base".
 */
package com.dalveren.bke.digitalbank.superrouter.handler.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalveren.bke.biz.base.router.FilterInterceptor;
import com.dalveren.bke.biz.base.router.ProxyInterceptor;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.superrouter.api.RouterHandler;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;

/**
 * 默认deeplink处理类，走默认逻辑
 *
 */
public class DefaultDeeplinkHandler implements RouterHandler {

    private static final String PAGE_MODULE = "page";
    private static final String URL_MODULE = "url";
    private static final String TAG = "c";

    @Override
    public boolean canHandle(SuperRouterModel model) {
        String module = model.module;
        String pattern = model.pattern;
        // note: patter是空的
        if (!(module.equals(PAGE_MODULE) || module.equals(URL_MODULE)) || !pattern.equals("")) {
            return false;
        }
        AdapterCore.getLogHandler().logWarn(TAG, "matched by DefaultDeeplinkHandler");
        return true;
    }

    @Override
    public void handle(SuperRouterModel model) {
        AdapterCore.getLogHandler().logWarn(TAG, "handled deeplink by DefaultDeeplinkHandler");
        if (!RouterUtils.checkRouterModel(model)) {
            AdapterCore.getLogHandler().logTrace(TAG, "DefaultDeeplinkHandler router is invalid");
            return;
        }
        Context context = model.context.get();
        // A null context from the model also fails this check and is only logged.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // 解析Schema
            Intent intent = activity.getIntent();
            // The URI and extras come from the activity's current intent, not from the model's
            // fields; the filter interceptor is added before the proxy one, both with the same
            // second argument.
            Router.fromUri(intent.getData())
                    .withExtras(intent.getExtras())
                    .withInterceptor(new FilterInterceptor(), 1)
                    .withInterceptor(new ProxyInterceptor("/react/base"), 1)
                    .start(context);
        } else {
            AdapterCore.getLogHandler().logTrace(TAG, "context is not Activity");
        }
    }
}
