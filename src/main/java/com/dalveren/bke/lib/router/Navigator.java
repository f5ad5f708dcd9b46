package com.dalveren.bke.lib.router;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.router.param.RouteBuilder;
import com.dalveren.bke.lib.router.param.UrlRouteBuilder;

/**
 * 暴露一些常用Api
 */
public interface Navigator {

    /**
     * Must be forwarded from each activity's onActivityResult. Multi-page pops and reopen-url
     * requests are carried as result codes and continue one page at a time.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

    /**
     * 传参跳转——根据类名
     *
     * @param routeBuilder
     */
    void navigateTo(RouteBuilder routeBuilder);

    /**
     * 关闭当前页面，动画，可自定义参数
     *
     * @param activity
     * @param navigatorOption
     */
    void finishWithOption(Activity activity, NavigatorOption navigatorOption);

    /**
     * 关闭当前页面，动画，返回参数，自定义参数
     *
     * @param activity
     * @param result
     * @param navigatorOption
     */
    void finishWithResultAndOption(Activity activity, JsonObject result, NavigatorOption navigatorOption);

    /**
     * 关闭当前页面，动画，返回参数
     *
     * @param activity
     * @param result
     */
    void finishWithResultJson(Activity activity, JsonObject result);

    /**
     * 关闭当前页面，动画
     *
     * @param activity
     */
    void finish(Activity activity);

    /**
     * 创建url传参
     * @param activity
     * @param url
     * @return
     */
    UrlRouteBuilder createUrlParam(Activity activity, String url);

    RouteBuilder createActivityParam(Activity activity, String clazz);

    /**
     * Counterpart of navigateTo for builders created by createUrlParam.
     */
    void navigateToUrl(UrlRouteBuilder urlRouteBuilder);
}
