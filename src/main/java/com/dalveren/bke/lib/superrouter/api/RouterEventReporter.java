/*
 * Declares the callbacks through which routing reports what happens: visited URLs, errors and
 * failures with codes, per-method stage reports, navigation with its path parameters, route
 * starts, named events, and a hook for setting a login callback.
 */
package com.dalveren.bke.lib.superrouter.api;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.callback.LoginCallback;

import java.util.Map;

public interface RouterEventReporter {

    void onUrl(final String url);

    void onError(final int errorType, final String url, final String param);

    void onReport(final int methodStatus, final String methodStage, final String methodName, final int errorCode, final String message);

    void onNavigate(final String path, final Map<String, String> pathMap);

    void onRouteStart(final SuperRouterModel model);

    void onEvent(final String eventName, final String eventData);

    void onFailure(final int code, final String message, final String param);

    void setLoginCallback(LoginCallback loginCallback);
}
