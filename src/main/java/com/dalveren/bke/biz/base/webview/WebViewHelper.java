/*
 * Static default hooks that take a WebViewCallbacks; all of them except getWebModuleWhiteList
 * ignore it and give fixed neutral results: no headers, no interception, every URL allowed, an
 * empty whitelist and no back blocking.
 */
package com.dalveren.bke.biz.base.webview;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WebViewHelper {

    @Nullable
    public static Map getDefaultHeaders(WebViewCallbacks origin) {
        return null;
    }

    public static void onPageStarted(WebViewCallbacks origin) {

    }

    public static WebResourceResponse shouldInterceptRequest(WebViewCallbacks origin,String url) {
       return null;
    }


    public static boolean shouldAllowUrl(WebViewCallbacks origin,String url){
        return true;
    }

    public static List emptyWhiteList(WebViewCallbacks origin) {
        return Collections.emptyList();
    }

    /**
     * Returns null for a URL without a host. Otherwise it returns the list of the first key, in
     * the map's iteration order, whose pattern matches the whole host. For example, key "api\\..*"
     * matches host "api.x" but not "web.api.x".
     */
    @Nullable
    public static List getWebModuleWhiteList(WebViewCallbacks origin,String url) {
        Uri uri = Uri.parse(url);
        if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
            String host = uri.getHost();
            AdapterCore.getLogHandler().d("IWebViewActivity", "~~getWebModuleWhiteList~~ " + host);
            Map map = origin.getWhiteListMap();
            AdapterCore.getLogHandler().d("IWebViewActivity", "~~getWebModuleWhiteList~~ " + map);
            if (map != null) {
                Iterator iter = map.keySet().iterator();

                while(iter.hasNext()) {
                    String key = (String)iter.next();
                    // 白名单的 key 按正则表达式匹配 host
                    if (host.matches(key)) {
                        return (List)map.get(key);
                    }
                }
            }

            // With no matching key, an allowed host gets null and any other host gets an empty
            // list.
            return origin.isHostAllowed(host) ? null : new ArrayList();
        } else {
            return null;
        }
    }


    public static void onCustomViewShown(WebViewCallbacks origin,View view, Activity activity) {
    }

    public static boolean shouldBlockBack(WebViewCallbacks origin) {
        return false;
    }
}
