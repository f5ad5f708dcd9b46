/*
 * Supplies the super router's configuration: accepted URL schemes, a list of full entry URLs
 * returned as hosts, a router prefix that depends on the environment, an alternate prefix, and URL
 * conversion handed to UrlConverter with this config. Routing is reported as enabled only for
 * users with an opened account. A separate static check accepts a deep-link intent only when the
 * host of its data URI is one of the two link hosts, compared without case.
 */
package com.dalveren.bke.digitalbank.superrouter.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.superrouter.api.RouterConfig;
import com.dalveren.bke.lib.superrouter.api.UrlConverter;

import java.util.ArrayList;
import java.util.List;

public class SuperRouterHandler implements RouterConfig {
    private static final String TAG = SuperRouterHandler.class.getSimpleName();
    /**
     * Double-brace initialization creates anonymous ArrayList subclasses; the getters return these
     * list instances directly.
     */
    private static final ArrayList<String> SCHEMES = new ArrayList<String>() {{
        add("alphaapp");
        add("betaapp");
    }};

    private static final ArrayList<String> ONELINK_HOSTS = new ArrayList<String>() {{
        add("go.betaapp.example");
        add("go-test.betaapp.example");
    }};

    /**
     * Full URLs with scheme and path, not bare hosts, though getHosts() returns this list.
     */
    private static final ArrayList<String> WHITELIST_URLS = new ArrayList<String>() {{
        add("alphaapp://app/main");
        add("betaapp://app/main");
        add("https://go.betaapp.example/RMD2");
        add("https://go-test.betaapp.example/6kIq");
        add("https://app.betaapp.example/app/main");
        add("https://app-uat1.uat.betaapp.example/app/main");
        add("https://app-uat1.uat.betaapp.example/app/action");
        add("https://app.betaapp.example/app/action");
        add("alphaapp://app/realmain");
        add("betaapp://app/realmain");
        add("alphaapp://app/page");
        add("betaapp://app/page");
        add("https://app-uat1.uat.betaapp.example/app/page");
        add("https://app.betaapp.example/app/page");
        add("betaapp://app/pn_target");
        add("betaapp://universal");
    }};

    public static boolean isDeepLinkValid(Intent intent) {
        if (intent == null) {
            AdapterCore.getLogHandler().logInfo(TAG, "intent is null");
            return false;
        }

        if (intent.getData() == null) {
            AdapterCore.getLogHandler().logInfo(TAG, "deep link is empty");
            return false;
        }

        String url = intent.getData().toString();
        if (TextUtils.isEmpty(url)) {
            AdapterCore.getLogHandler().logInfo(TAG, "deep link is empty");
            return false;
        }

        String linkHost = intent.getData().getHost();
        if (linkHost == null) {
            return false;
        }

        for (String host : ONELINK_HOSTS) {
            if (host.equalsIgnoreCase(linkHost)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public List<String> getSchemes() {
        return SCHEMES;
    }

    @Override
    public List<String> getHosts() {
        return WHITELIST_URLS;
    }

    /**
     * Chosen on each call: production gets the live app prefix, and every other environment gets
     * the uat1 prefix.
     */
    @Override
    public String getRouterPrefix() {
        if (AdapterCore.getAppEnvHandler().isProduction()) {
            return "https://app.betaapp.example/app";
        } else {
            return "https://app-uat1.uat.betaapp.example/app";
        }
    }

    /**
     * Reads the user's account state on each call, so the result changes once the account is
     * opened.
     */
    @Override
    public boolean isEnabled() {
        return ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo().isOpendedAccount();
    }

    @Override
    public String getAlternatePrefix() {
        return "betaapp://universal";
    }

    /**
     * Conversion is delegated with this handler passed in as the router config.
     */
    @Override
    public String getPathFor(String s) {
        return UrlConverter.convertUrl(this, s);
    }
}
