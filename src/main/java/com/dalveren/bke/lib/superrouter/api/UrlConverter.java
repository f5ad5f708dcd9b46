/*
 * Rewrites an incoming URL so it points at the configured router prefix. An empty URL gives an
 * empty string, and an unset router prefix returns the URL unchanged. Otherwise a leading
 * alternate prefix is swapped for the router prefix. For deep links, a type and sub_type query
 * pair becomes two path segments under the router prefix, and the other query parameters are kept.
 * Without that pair, the URL's own path is moved under the router's scheme, authority and path.
 */
package com.dalveren.bke.lib.superrouter.api;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class UrlConverter
{
    public static String convertUrl(RouterConfig config, String url)
    {
        if (TextUtils.isEmpty(url)) {
            AdapterCore.getLogHandler().w(RouterConfig.TAG, "url is null");
            return "";
        }
        String nRouterPrefix = config.getRouterPrefix();
        if (TextUtils.isEmpty(nRouterPrefix)) {
            AdapterCore.getLogHandler().w(RouterConfig.TAG, "react handler not set router prefix yet");
            return url;
        }
        String alternatePrefix = config.getAlternatePrefix();
        // Only a leading alternate prefix is swapped for the router prefix, and deep-link
        // handling still follows.
        if (!TextUtils.isEmpty(alternatePrefix) && url.startsWith(alternatePrefix)) {
            url = nRouterPrefix + url.substring(alternatePrefix.length());
        }
        // Only URLs that RouterUtils treats as deep links are rebuilt; all others leave with just
        // the prefix swap.
        if (RouterUtils.isDeepLink(url)) {
            Uri nRouterUri = Uri.parse(nRouterPrefix);
            final Uri uri = Uri.parse(url);
            final Map<String, String> map = new HashMap<>();
            // key holds the "type" parameter, key2 the "sub_type" parameter
            String key = "";
            String key2 = "";
            // If reading the query fails, the error is logged and the values collected up to that
            // point are still used.
            try {
                final Set<String> names = uri.getQueryParameterNames();
                for (final String anotherKey : names) {
                    if (anotherKey.equals("type")) {
                        key = uri.getQueryParameter(anotherKey);
                    }
                    else if (anotherKey.equals("sub_type")) {
                        key2 = uri.getQueryParameter(anotherKey);
                    }
                    else {
                        map.put(anotherKey, uri.getQueryParameter(anotherKey));
                    }
                }
            }
            catch (Exception ex) {
                AdapterCore.getLogHandler().e(RouterConfig.TAG, "conversion error", ex);
            }
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key2)) {
                final Uri.Builder clearQuery = new Uri.Builder().scheme(nRouterUri.getScheme()).encodedAuthority(nRouterUri.getEncodedAuthority()).path(nRouterUri.getPath()).appendPath(key).appendPath(key2);
                // Because the parameters sit in a HashMap, they may come out in any order. For a
                // repeated name only the first value was kept.
                for (final Map.Entry<String, String> entry : map.entrySet()) {
                    clearQuery.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                return clearQuery.build().toString();
            }
            final String path = uri.getPath();
            if (path == null) {
                return url;
            }
            // Keeps the deep link's query and fragment, but takes the scheme and authority from
            // the router prefix.
            final Uri.Builder authority = uri.buildUpon().encodedAuthority(nRouterUri.getEncodedAuthority()).scheme(nRouterUri.getScheme());
            String string;
            // Stops the prefix path from being doubled: /base/x stays /base/x, while /x becomes
            // /base/x.
            if (path.startsWith(nRouterUri.getPath())) {
                string = authority.path(path).build().toString();
            }
            else {
                string = authority.path(nRouterUri.getPath() + path).build().toString();
            }
            return string;
        }
        return url;
    }
    
    /**
     * Returns the empty string without reading the config.
     */
    public static String getDefaultUrl(final RouterConfig routerConfig) {
        return "";
    }
}
