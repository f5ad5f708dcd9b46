/*
 * Application base that installs hot-update resources first and sets the app language. onCreate
 * builds a ProxyResources with text adaptation switched on before calling super.onCreate. It then
 * hands getLanguage to LanguageHelper and initialises the app environment handler. Once the proxy
 * exists, getResources returns it.
 */
package com.dalveren.bke.biz.base;

import android.app.Application;
import android.content.res.Resources;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.hotupdate.res.core.ProxyResources;
import com.dalveren.bke.lib.hotupdate.res.strategy.AdaptTextStrategy;
import com.dalveren.bke.lib.toolkit.util.LanguageHelper;

public class BaseApplication extends Application {
    public static final String DEFAULT_LANGUAGE = "in";

    private ProxyResources hotUpdateResources;

    @Override
    public Resources getResources() {
        if (hotUpdateResources == null) {
            return super.getResources();
        }
        return hotUpdateResources;
    }

    @Override
    public void onCreate() {
        // These getResources calls still reach the platform resources, because the field stays
        // null until this assignment finishes, so the proxy wraps the real ones.
        hotUpdateResources = new ProxyResources(getAssets(), getResources()
                .getDisplayMetrics(), getResources().getConfiguration(), getResources());
        hotUpdateResources.setTextStrategy(new AdaptTextStrategy() {
            @Override
            public boolean adaptText() {
                return true;
            }
        });

        super.onCreate();

        LanguageHelper.setDefaultLanguage(getLanguage());
        AdapterCore.getAppEnvHandler().init(this);
    }

    public String getLanguage() {
        return DEFAULT_LANGUAGE;
    }
}
