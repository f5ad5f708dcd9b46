/*
 * Static helpers for the router, most of which read the RouterConfig held by the
 * SuperRouterManager singleton. They classify urls (router url, deep link by host), extract a
 * route path from a link, turn link parameters into JSON props, and check router models. The rest
 * read asset files, fetch a route table over HTTP, and send route errors to JavaScript. When the
 * RouterConfig is absent, most of them log and return false, an empty string or null rather than
 * throw.
 */
package com.dalveren.bke.lib.superrouter.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableNativeMap;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.superrouter.api.RouterConfig;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterTable;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterUtils {

    private static final String TAG = "b";

    /**
     * Needs the url to equal one of the configured hosts exactly; url must be non-null, and
     * getHosts() is iterated without a null check.
     */
    public static boolean isDeepLinkWithoutQuery(String url) {
        RouterConfig handler = SuperRouterManager.getInstance().getSuperRouterHandler();
        if(handler == null) {
            AdapterCore.getLogHandler().w(TAG, "isDeepLinkWithoutQuery: SuperRouterHandler is null");
            return false;
        }
        List<String> hosts = handler.getHosts();
        for (String host : hosts) {
            if (url.equals(host)){
                return true;
            }
        }
        return false;
    }

    public static boolean isLinkParam(String key) {
        return SuperRouterConstants.LinkParams.ROUTER_PARAM_KEYS.contains(key);
    }

    public static boolean isDeepLinkIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return false;
        }
        return isRouterUrl(intent.getData().toString());
    }

    /**
     * Starts from the JSON object in "__router_propsString" when it is non-empty, then copies
     * every map entry that is not a router link param on top of it, so a map value replaces a
     * props value with the same key. If propsString is not valid JSON, the exception skips the
     * copy loop and an empty object is returned.
     */
    public static JSONObject parseRnConfig(Map<String, String> config) {
        JSONObject jsonObject = new JSONObject();
        try {
            String propsString = config.get("__router_propsString");
            if (TextUtils.isEmpty(propsString)) {
                AdapterCore.getLogHandler().i(TAG, "propsString is empty");
            } else {
                jsonObject = new JSONObject(propsString);
            }
            for (Map.Entry<String, String> entry : config.entrySet()) {
                if (isLinkParam(entry.getKey())) continue;
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "push data parse error", e);
        }

        return jsonObject;
    }

    public static String getRouterId(SuperRouterModel router) {
        // A null router or an empty module gives null; otherwise the id is module followed by
        // pattern, e.g. module "a" and pattern "/b" give "a/b", and a null pattern is appended as
        // the text "null".
        if (router == null || TextUtils.isEmpty(router.module)) {
            AdapterCore.getLogHandler().w(TAG, "can not get router id");
            return null;
        }
        return router.module + router.pattern;
    }

    public static String getRouterPath(String url) {
        if (TextUtils.isEmpty(url)) {
            AdapterCore.getLogHandler().w(TAG, "passed universal link should not be empty");
            return "";
        }

        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            AdapterCore.getLogHandler().w(TAG, "passed universal link path should not be empty");
            return "";
        }

        RouterConfig SuperRouterHandler = SuperRouterManager.getInstance().getSuperRouterHandler();
        if (SuperRouterHandler == null) {
            AdapterCore.getLogHandler().w(TAG, "ISuperRouterHandler not implemented");
            return "";
        }
        String alternatePrefix = SuperRouterHandler.getAlternatePrefix();

        // The alternate prefix is looked for anywhere in the whole url, not in the path. When it
        // is found, the path minus its leading slash is returned, so "/x/y" gives "x/y".
        if (!TextUtils.isEmpty(alternatePrefix) && url.contains(alternatePrefix)) {
            return path.substring(1);
        } else {
            // Otherwise the path must start with "/app/" and have something after it: "/app/home"
            // gives "home", while "/app/" alone or any other path gives "".
            if (path.startsWith("/app/") && path.length() > 5) {
                return path.substring(5);
            } else {
                return "";
            }
        }
    }

    /**
     * Checks in a fixed order (model, identifier, options, platform, type), logs the first failure
     * and returns false; true means all five are present.
     */
    public static boolean checkRouterModel(SuperRouterModel router) {
        if (router == null) {
            AdapterCore.getLogHandler().d(TAG, "checkRouterModel router is null");
            return false;
        }
        SuperRouterIdentifier identifier = router.identifier;
        if (identifier == null) {
            AdapterCore.getLogHandler().d(TAG, "checkRouterModel router identifier is null");
            return false;
        }
        if (identifier.options == null) {
            AdapterCore.getLogHandler().d(TAG, "checkRouterModel router options is null");
            return false;
        }
        if (TextUtils.isEmpty(identifier.platform)) {
            AdapterCore.getLogHandler().d(TAG, "checkRouterModel router platform is empty");
            return false;
        }
        if (TextUtils.isEmpty(router.identifier.type)) {
            AdapterCore.getLogHandler().d(TAG, "checkRouterModel router type is empty");
            return false;
        }
        return true;
    }

    public static String readAssetFile(Context context, String filename) {
        StringBuilder buf = new StringBuilder();
        BufferedReader in = null;
        try {
            AssetManager assetManager = context.getAssets();
            in = new BufferedReader(new InputStreamReader(assetManager.open(filename)));
            String str;
            // readLine drops line terminators, so the file's lines are joined without separators;
            // on an IOException the text read so far is returned, possibly empty.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            AdapterCore.getLogHandler().e(TAG, "getJsonFromAssets - file:" + filename, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    AdapterCore.getLogHandler().e(TAG, "error msg", e);
                }
            }
        }
        return buf.toString();
    }

    /**
     * get SuperRouterTable from url
     * @param url of server
     * @return SuperRouterTable. Deprecated.
     */
    @Deprecated
    public static SuperRouterTable getRouterTableFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            AdapterCore.getLogHandler().w(TAG, "getRouterTableFromUrl, url is empty");
            return null;
        } else {
            AdapterCore.getLogHandler().i(TAG, "getRouterTableFromUrl, url: " + url);
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL routeUrl = new URL(url);
            // The connection is wrapped by Firebase Performance so the request is recorded; any
            // failure, including a bad url or JSON parse, is logged and gives null.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(routeUrl.openConnection());
            is = conn.getInputStream();
            byte[] datas = new byte[1024];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = is.read(datas)) != -1) {
                bos.write(datas, 0, len);
            }
            bos.close();
            is.close();
            SuperRouterTable table = GsonUtils.fromJson(bos.toString(), SuperRouterTable.class);
            return table;
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getRouterTableFromUrl error, url: " + url, e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    AdapterCore.getLogHandler().e(TAG, "error msg", e);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Calls the JavaScript function handleErrorRoute on the ErrorRouteModule module with a map of
     * the url and its errCode.
     */
    public static void handleErrorRouteByRn(String url, int errCode) {
        WritableNativeMap map = new WritableNativeMap();
        map.putString("url", url);
        map.putInt("errCode", errCode);
        JsModule.callFunction("ErrorRouteModule","handleErrorRoute",map);
        AdapterCore.getLogHandler().v(TAG, "handleErrorRouteByRn: url = " + url + ", errCode = " + errCode);
    }

    public static boolean isRouterUrl(String url) {
        RouterConfig SuperRouterHandler = SuperRouterManager.getInstance().getSuperRouterHandler();
        // True when the url contains the router prefix or a non-empty alternate prefix anywhere;
        // an empty url or a missing handler gives false.
        return !TextUtils.isEmpty(url)
                && SuperRouterHandler != null
                && (url.contains(SuperRouterHandler.getRouterPrefix())
                || (!TextUtils.isEmpty(SuperRouterHandler.getAlternatePrefix())
                && url.contains(SuperRouterHandler.getAlternatePrefix())));
    }

    /**
     * Same copying as parseRnConfig, but without a propsString base.
     */
    public static JSONObject parseNormalConfig(Map<String, String> config) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : config.entrySet()) {
                if (isLinkParam(entry.getKey())) continue;
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "parseNormalConfig error", e);
        }

        return jsonObject;
    }

    /**
     * 多渠道的deepLink  isDeepLink
     */
    public static boolean isDeepLink(String url) {
        RouterConfig handler = SuperRouterManager.getInstance().getSuperRouterHandler();
        if(handler == null) {
            AdapterCore.getLogHandler().w(TAG, "isDeepLink: SuperRouterHandler is null");
            return false;
        }
        List<String> hosts = handler.getHosts();
        for (String host : hosts) {
            // Unlike isDeepLinkWithoutQuery, a host only has to occur somewhere in the url, so
            // links with paths or queries also match.
            if (url.contains(host)){
                return true;
            }
        }
        return false;
    }
}
