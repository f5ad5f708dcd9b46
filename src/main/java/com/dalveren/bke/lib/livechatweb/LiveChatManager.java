/*
 * Singleton front end to LiveChatSdk, and init must run first. It builds an ApplicationInfo from
 * the caller's values and Build fields, resolves the bank domain for the country and region,
 * records the chatbot hosts that processUrl accepts, and initialises the SDK with openChat as
 * callback. After that, processUrl, openFromBankMe and the web bridge module all lead into
 * openDefaultChat, which starts the chat activity and tells it whether the request came from a
 * push notification.
 */
package com.dalveren.bke.lib.livechatweb;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.livechatbase.LogProvider;
import com.dalveren.bke.lib.livechatbase.Logger;
import com.dalveren.sz.library.livechat.BankDomainResolver;
import com.dalveren.sz.library.livechat.LiveChatSdk;
import com.dalveren.sz.library.livechat.model.ApplicationInfo;
import com.dalveren.sz.library.livechat.view.chatbot.ChatBotTabInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveChatManager {

    private static final String TAG = "LiveChatManager";

    private static final String CHATBOT_PREFIX = "chatbot";
    private static final String UAT_ENV = "uat";
    private static final String LIVE_ENV = "live";
    /**
     * Hosts accepted by processUrl; the list is empty until init fills it, so before init every
     * URL is rejected.
     */
    private List<String> allowedHosts = new ArrayList<>();
    private static volatile LiveChatManager instance;

    public static final String APP_ID = "1000139";
    public static final String SOURCE_KEY = "__source__";
    public static final String SOURCE_PUSH = "push_notification";
    public static final String FROM_KEY = "from";

    private LiveChatManager() {
    }

    /**
     * Callback handed to LiveChatSdk.init. It does nothing without an Activity; otherwise it opens
     * the default chat with an empty map, so the source check in openDefaultChat yields false.
     */
    private void openChat(@Nullable Activity activity,
        @NonNull ChatBotTabInfo tab,
        @NonNull String url) {
        if (activity != null) {
            Map<String, String> map = new HashMap<>();
            getInstance().openDefaultChat(activity, map);
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built
     * instance, and the second null check under the lock stops two racing threads from each
     * creating a manager.
     */
    public static LiveChatManager getInstance() {
        if (instance == null) {
            synchronized (LiveChatManager.class) {
                if (instance == null) {
                    instance = new LiveChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the URL's host equals one of allowedHosts exactly; its query
     * parameters then become the chat map, and a repeated key keeps the first value that
     * getQueryParameter returns. An empty URL, a URL without a host or a host that isn't listed
     * returns false and opens nothing.
     */
    public boolean processUrl(Activity activity, String url) {
        LogProvider.getLogger().debug(TAG, "processUrl: " + url);
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            for (String allowedHost : allowedHosts) {
                if (TextUtils.equals(allowedHost, host)) {
                    Set<String> paramKeys = uri.getQueryParameterNames();
                    Map<String, String> params = new HashMap<>();
                    if (paramKeys != null) {
                        for (String paramKey : paramKeys) {
                            params.put(paramKey, uri.getQueryParameter(paramKey));
                        }
                    }
                    openDefaultChat(activity, params);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null logger is ignored, so the current one stays in place.
     */
    public void setLogger(Logger logger) {
        if (logger != null) {
            LogProvider.setLogger(logger);
        }
    }

    public LiveChatSdk getChatConfig() {
        return LiveChatSdk.INSTANCE;
    }

    /**
     * isFromPush is true only when the __source__ entry equals push_notification; for example
     * {__source__=push_notification, from=x} gives true and {from=x} gives false.
     */
    public void openDefaultChat(Activity activity, Map<String, String> map) {
        if (map == null) {
            LogProvider.getLogger().warn(TAG, "map is null");
            return;
        }
        LogProvider.getLogger().debug(TAG, "gotoDefaultLiveChatActivity: " + map.toString());
        boolean isFromPush = TextUtils.equals(map.get(SOURCE_KEY), SOURCE_PUSH);
        LiveChatSdk.INSTANCE.startLiveChatActivity(activity, map, isFromPush);
    }

    public void openFromBankMe(Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put(FROM_KEY, "BankMePage");
        map.put(SOURCE_KEY, SOURCE_PUSH);
        openDefaultChat(activity, map);
    }

    public void init(Application application, String userId, String systemToken, boolean isLive, String systemName, String systemVer, String region) {
        String env = LIVE_ENV;
        if (!isLive) {
            env = UAT_ENV;
        }
        String osVersion = Build.VERSION.RELEASE;
        String model = Build.DEVICE;
        String brand = Build.BRAND;
        String deviceModel = Build.MODEL;
        ApplicationInfo appInfo = new ApplicationInfo(userId,
                systemToken,
                osVersion,
                model,
                env,
                systemName,
                systemVer,
                brand,
                deviceModel);

        StringBuilder builder = new StringBuilder();
        String domain = BankDomainResolver.INSTANCE.resolveDomain(appInfo.getCountry(), region);
        builder.append(CHATBOT_PREFIX).append(".").append(BankDomainResolver.INSTANCE.resolveDomain(appInfo.getCountry(), region));

        // Clearing first makes a repeated init replace the hosts instead of appending to them; for
        // a resolved domain d the list becomes chatbot.uat.d and chatbot.d, whichever environment
        // was chosen.
        allowedHosts.clear();
        allowedHosts.add("chatbot.uat." + domain);
        allowedHosts.add(builder.toString());
        LiveChatSdk.INSTANCE.init(application,
                "-1",
                appInfo,
                this::openChat,region);

    }
}
