/*
 * Acts as an invisible entry activity that receives an incoming intent, routes it and finishes at
 * once. Depending on a user config flag and on whether the intent is a deep link, it either hands
 * the link to the super router, waiting for the builtin route table if needed, or rebuilds the
 * link as a route path. That route path is started through the legacy router with filter and proxy
 * interceptors. Lifecycle callbacks are wrapped in begin and end marks for the APM manager.
 */
package com.dalveren.bke.digitalbank.container.base.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.router.FilterInterceptor;
import com.dalveren.bke.biz.base.router.ProxyInterceptor;
import com.dalveren.bke.digitalbank.container.base.page.PageRoutes;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.superrouter.handler.SuperRouterHandler;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;

public class ProxyActivity extends AppCompatActivity {
    private static final String TAG = "ProxyActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        // Deep links go through the super router unless the legacy router is asked for
        if (UserConfig.isSecureKeyboardEnabled() || RouterUtils.isDeepLinkIntent(this.getIntent())) {
            // A link that the handler accepts skips the super router and goes through
            // processDeeplink.
            if (SuperRouterHandler.isDeepLinkValid(this.getIntent())) {
                this.processDeeplink(this.getIntent());
            } else if (SuperRouterManager.getInstance().isBuiltinRouterTableLoaded()) {
                SuperRouterManager.getInstance().processDeepLink(this);
                AdapterCore.getLogHandler()
                        .info("ProxyActivity", "process deeplink by super router");
            } else {
                // When the table is not yet loaded, processing waits for this listener; on a
                // failed load the link is only logged and not opened.
                SuperRouterManager.getInstance().registerBuiltinRouterTableListener(new SuperRouterManager.BuiltinRouterTableListener() {
                    @Override
                    public void onLoaded() {
                        SuperRouterManager.getInstance().processDeepLink(ProxyActivity.this);
                        AdapterCore.getLogHandler()
                                .info("ProxyActivity", "process deeplink by super" +
                                 " router");
                    }

                    @Override
                    public void onLoadFailed() {
                        AdapterCore.getLogHandler()
                                .info("ProxyActivity", "process deeplink by super" +
                                 " router error, caused by builtin router table load" +
                                        " failed");
                    }
                });
            }
        } else {
            this.processDeeplink(this.getIntent());
        }

        // Runs in every branch, so the proxy leaves the back stack even when the listener
        // processes the link later.
        this.finish();
        ActivityLifecycleManager.createEnd(this);
    }

    private void processDeeplink(Intent intent) {
        // A null intent, or one without data, starts nothing, and the activity just finishes.
        if (intent == null) {
        } else {
            if (intent.getData() != null) {
                // The link names its page by its path, as a route (bkebankph://app/user/register
                // opens /user/register); the whole link would resolve back to this activity.
                Uri route = intent.getData().buildUpon().scheme(null).encodedAuthority(null).build();
                // Carries the intent's extras to the target and adds both interceptors at priority
                // 1; the proxy interceptor is given the React base route.
                Router.fromUri(route).withExtras(intent.getExtras()).withInterceptor(new FilterInterceptor(), 1).withInterceptor(new ProxyInterceptor(PageRoutes.ReactRoutes.reactBase), 1).start(this);
            }
        }
    }

    @Override
    public void onRestart() {
        // Begin and end marks around super let the APM manager time the restart itself.
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
