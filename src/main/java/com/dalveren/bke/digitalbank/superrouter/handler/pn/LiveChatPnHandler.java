/*
 * Router handler for models with module "PN" and pattern "liveChat". A logged-in user gets the
 * chat opened at once on the current activity. Otherwise the login screen is started, and a
 * one-shot service registered with ServiceLocator opens the chat with the saved link when it is
 * invoked.
 */
package com.dalveren.bke.digitalbank.superrouter.handler.pn;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import com.dalveren.bke.biz.base.service.ServiceLocator;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.livechatweb.LiveChatManager;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.superrouter.api.RouterHandler;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

public class LiveChatPnHandler implements RouterHandler {

    private static final String TAG = "c";
    private static final String MODULE_PN = "PN";
    private static final String PATTERN_LIVE_CHAT = "liveChat";

    @Override
    public boolean canHandle(SuperRouterModel routerModel) {
        String module = routerModel.module;
        String pattern = routerModel.pattern;
        // The match is exact and case-sensitive; a null module or pattern throws
        // NullPointerException.
        if (module.equals(MODULE_PN) && pattern.equals(PATTERN_LIVE_CHAT)) {
            AdapterCore.getLogHandler().info(TAG, "matched by LiveChatPnHandler");
            return true;
        }
        return false;
    }

    @Override
    public void handle(SuperRouterModel routerModel) {
        Activity currentActivity = AppManager.getInstance().getCurrentActivity();
        // Without a current activity the link is dropped: no chat is opened, no login is started
        // and no callback is registered.
        if (currentActivity == null) {
            return;
        }
        IUserManager iUserManager = ServiceRegistry.getInstance().get(IUserManager.class);
        // A missing IUserManager is treated the same as a logged-out user.
        if (iUserManager != null && iUserManager.isLogin()) {
            LiveChatManager.getInstance().processUrl(currentActivity, routerModel.universalLink);
        } else {
            Bundle from = new Bundle();
            // The login route receives the extra "from" = "liveChat" and is started from the
            // application context rather than the activity.
            from.putString("from", PATTERN_LIVE_CHAT);
            Router.fromString("/user/login").withExtras(from).start(AppProxy.getInstance().getApplication());
            // The activity is held weakly and the link is captured now. After login the chat opens on
            // this activity if it still exists, even if another one is in front; otherwise on the current one.
            final WeakReference<Activity> activityRef = new WeakReference<>(currentActivity);
            final String universalLink = routerModel.universalLink;
            // open the live chat once the user has logged in
            ServiceLocator.getInstance().setService(uri -> {
                // The uri passed in is ignored; the link captured before login is used instead.
                Activity activity = activityRef.get();
                if (activity == null) {
                    activity = AppManager.getInstance().getCurrentActivity();
                }
                if (activity != null) {
                    LiveChatManager.getInstance().processUrl(activity, universalLink);
                }
                // The service is cleared after each run, even when no activity was found, so the
                // chat opens at most once per registration.
                ServiceLocator.getInstance().clearService();
            });
        }
    }
}
