/*
 * Sets up push messaging at startup and decides what incoming notifications do. run picks Huawei
 * or Google push from the install channel, builds one PushConfig with icons, accent colour, the
 * template key, a logging intent handler and a PushCallback, and passes it to Push.init.
 * PushCallback reacts to a tapped notification by posting a tracking event and offering the tap to
 * the super router. When the router declines, it routes by template id and page url to live chat,
 * the main screen or a React Native page. It also decides whether a notification is shown,
 * forwards new tokens and hands data messages to the dispatcher.
 */
package com.dalveren.bke.digitalbank.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableNativeMap;
import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.biz.base.service.ServiceLocator;
import com.dalveren.bke.biz.user.user.spi.AppChannel;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.push.PushKitToken;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.livechatweb.LiveChatManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IMsgCallback;
import com.dalveren.bke.lib.push.core.interfaces.MsgCallbackDispatcher;
import com.dalveren.bke.lib.push.core.manager.Push;
import com.dalveren.bke.lib.push.core.model.PushConfig;
import com.dalveren.bke.lib.router.Router;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.bke.lib.superrouter.callback.ErrorCallback;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.pert.task.GraphTask;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ph.seabank.seabank.R;

public class PushTask extends GraphTask {

    public static final String TASK_NAME = "InitPushTask";

    /**
     * Bundle key holding a notification's template id; it is also given to PushConfig as the
     * module key.
     */
    public static final String KEY_TEMPLATE_ID = "bankingTemplateId";

    /**
     * Template id that marks a live chat notification; compared in routeToSuperRouter,
     * handleNotification and needShowNotification.
     */
    public static final String TEMPLATE_ID_LIVECHAT = "1000139";

    /**
     * Sent under "from" when a live chat tap must first go through login.
     */
    public static final String LIVECHAT_TYPE = "livechat";

    public static final String KEY_UNIVERSAL_LINK = "universalLink";

    public PushTask() {
        super(TASK_NAME, true);
    }

    @Override
    public void run(String taskName) {

        List<PushConfig> configList = new ArrayList<>();
        PushType type;

        if (PushKitToken.isHuaweiChannel()) {
            type = PushType.Huawei;
        } else {
            type = PushType.Google;
        }

        // Google push keeps an empty app id; Huawei takes one of two ids depending on
        // AppProxy.isExternal().
        String appId = "";
        if (type == PushType.Huawei) {
            appId = AppProxy.getInstance().isExternal() ? "106857809" : "106855517";
        }

        // The small icon is the white logo whenever isWhiteIconDevice says so. The intent handler
        // only logs the intent, printing "null" when there is none.
        PushConfig configFMS = PushConfig.newInstance(AppProxy.getInstance().getContext())
                .setAppId(appId)
                .setPushType(type)
                .setPushSmallIcon(isWhiteIconDevice() ? R.mipmap.bke_ic_logo_white : R.mipmap.bke_ic_logo)

                .setPushAccentColor(Color.WHITE)

                .setPushErrorSmallImage(R.mipmap.bke_ic_bank)
                .setPushErrorBigImage(R.mipmap.bke_ic_logo_seabank)

                .setPushModuleKey(KEY_TEMPLATE_ID)

                .setHandleNotificationIntent(intent -> SLog.verbose(TASK_NAME, "handlePnIntent in intent = " + (intent == null ? "null" : intent.toUri(Intent.URI_INTENT_SCHEME))))

                .setMsgCallback(new PushCallback());
        configList.add(configFMS);

        Push.init(AppProxy.getInstance().getContext(), configList);
    }

    /**
     * Returns true when either list from the push config is null, when the upper-cased
     * manufacturer is in the brand list, or when the model is in the model list. Example: with
     * brand list ["SAMSUNG"] and model list ["X1"], a "samsung" device gives true through the
     * brand, while maker "ACME" with model "Z2" gives false. Only the brand is upper-cased, so
     * model entries must match DeviceUtils.getModel() exactly.
     */
    private boolean isWhiteIconDevice() {
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        String model = DeviceUtils.getModel();
        List<String> whiteIconBrandList = UserConfig.getConfig().pnConfig.whiteIconBrandList;
        List<String> whiteIconModelList = UserConfig.getConfig().pnConfig.whiteIconModelList;
        SLog.verbose(TASK_NAME, "brand is " + brand + ", model is " + model);
        SLog.verbose(TASK_NAME, "whiteIconBrandList is " + whiteIconBrandList + ", whiteIconModelList is " + whiteIconModelList);
        return whiteIconBrandList == null // default to white icon
                || whiteIconBrandList.contains(brand)
                || whiteIconModelList == null // default to white icon
                || whiteIconModelList.contains(model);
    }

    /**
     * Push message callback given to PushConfig; the private constructor means only PushTask
     * creates it.
     */
    public static class PushCallback implements IMsgCallback {
        public static final String RN_SCHEME = "rn://";
        /**
         * Placeholder page url given to every notification whose bankingType is not "2"; the
         * bankingid branch of handleNotification is chosen by a prefix test on it.
         */
        public static final String BANKING_ID_PATH = "n/bankingid/";
        public static final String RN_PREFIX = "rn/";
        public static final String KEY_BANKING_TYPE = "bankingType";

        private static final String KEY_BANKING_PAGE_URL = "bankingPageUrl";
        private static final String GOOGLE_MESSAGE_ID_KEY = "google.message_id";
        private static final String HUAWEI_APP_ID = "106855517";
        private static final String HUAWEI_APP_ID_ALT = "106857809";
        private static final String KEY_UNIVERSAL_LINK = "universalLink";
        private static final String KEY_MESSAGE_ID = "bankingMessageId";
        private static final String KEY_PATTERN = "pattern";
        private static final String KEY_MODULE = "module";
        private static final String TEMPLATE_ID_PN = "1000161";
        private static final String VALUE_PN = "PN";
        private static final String VALUE_LIVE_CHAT = "liveChat";
        private static final String TEMPLATE_ID_BANKING = "1000078";
        private static final String PLATFORM_FMS = "Android-FMS";
        private static final String PLATFORM_HMS = "Android-HMS";

        private PushCallback() {

        }

        // 解析bankingPageUrl字段返回的url链接中 universalLink字段 和其他字段都会跟着universalLink
        private String parseUniversalLink(String bankingPageUrl) {
            // Returns "" for an empty url and null when the query has no universalLink key;
            // callers test the result with TextUtils.isEmpty.
            if (TextUtils.isEmpty(bankingPageUrl)) {
                AdapterCore.getLogHandler().warn(TASK_NAME, "banking url is empty");
                return "";
            }
            String universalLink = "";
            Map<String, String> queryMap = new HashMap<>();
            try {
                String utf8Url = URLDecoder.decode(bankingPageUrl, "UTF-8");
                String[] urlParts = utf8Url.split("\\?");
                String queryUrl = urlParts.length > 1 ? urlParts[1] : "";
                String[] queryStrs = queryUrl.split("&");
                for (String keyValueStr : queryStrs) {
                    // A pair without a value maps to "", a value holding a further '=' is cut
                    // there ("a=b=c" gives "b"), and a repeated key keeps its last value.
                    String[] keyValue = keyValueStr.split("=");
                    String key = keyValue[0];
                    String value = keyValue.length > 1 ? keyValue[1] : "";
                    if (key == null) {
                        AdapterCore.getLogHandler().error(TASK_NAME, "banking page url query parse error");
                        continue;
                    }
                    queryMap.put(key, value);
                }

                universalLink = queryMap.get(KEY_UNIVERSAL_LINK);
                if (TextUtils.isEmpty(universalLink)) {
                    AdapterCore.getLogHandler().warn(TASK_NAME, "no universal link in banking page url!");
                    return universalLink;
                }

                Uri.Builder uriBuilder = Uri.parse(universalLink).buildUpon();
                // Every pair, universalLink itself included, is appended; HashMap iteration leaves
                // their order unspecified.
                for (Map.Entry<String, String> queryEntry : queryMap.entrySet()) {
                    uriBuilder.appendQueryParameter(queryEntry.getKey(), queryEntry.getValue());
                }
                universalLink = uriBuilder.build().toString();
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TASK_NAME, "universalLink parse error");
            }
            return universalLink;
        }

        /**
         * Builds the click tracking params: uid only when the user service is registered, the
         * platform, and the message id from the bundle, which may be null.
         */
        private HashMap<String, Object> buildTrackingParams(Bundle data) {
            HashMap<String, Object> params = new HashMap<>();
            IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
            if (userManager != null) {
                params.put("uid", userManager.getUserId());
            }

            // HMS is reported only when the device is a Huawei and the app channel equals "Huawei"
            // ignoring case; every other combination reports FMS.
            params.put("platform", DeviceUtils.isHuawei() && ("Huawei".equalsIgnoreCase(AppChannel.getAppChannel())) ? PLATFORM_HMS : PLATFORM_FMS);
            params.put("message_id", data.getString(KEY_MESSAGE_ID));

            return params;
        }

        /**
         * Returns true only once the notification has been handed to the super router, and any
         * false return makes handleNotification use its own routing. Nothing is routed unless
         * UserConfig.isSecureKeyboardEnabled() is true.
         */
        private boolean routeToSuperRouter(Bundle data) {
            if (!UserConfig.isSecureKeyboardEnabled()) {
                return false;
            }

            String moduleKey = data.getString(KEY_MODULE);
            String patternKey = data.getString(KEY_PATTERN);

            SuperRouterModel model = new SuperRouterModel();

            // When either module or pattern is missing, both are replaced from the template id.
            // The module becomes PN, and the pattern becomes liveChat for the live chat template
            // or "" otherwise. With no template id the router is skipped.
            if (moduleKey == null || patternKey == null) {
                String templateId = data.getString(KEY_TEMPLATE_ID);
                if (TextUtils.isEmpty(templateId)) {
                    return false;
                } else {
                    moduleKey = VALUE_PN;
                    if (templateId.equals(TEMPLATE_ID_LIVECHAT)) {
                        patternKey = VALUE_LIVE_CHAT;
                    } else {
                        patternKey = "";
                    }
                }
            }

            model.module = moduleKey;
            model.pattern = patternKey;

            SuperRouterIdentifier identifier = new SuperRouterIdentifier();
            // The page url is read from the raw bundle, not from the value handleNotification
            // rewrites, so a bundle without it always falls back.
            String bankingPageUrl = data.getString(KEY_BANKING_PAGE_URL);

            if (TextUtils.isEmpty(bankingPageUrl)) {
                return false;
            } else {
                // A live chat pattern sends the page url as is; any other pattern needs a
                // non-empty universal link parsed from it, else the old routing is used.
                if (patternKey.equals(VALUE_LIVE_CHAT)) {
                    model.universalLink = bankingPageUrl;
                    identifier.path = bankingPageUrl;
                } else {
                    String universalLink = parseUniversalLink(bankingPageUrl);
                    if (TextUtils.isEmpty(universalLink)) {
                        AdapterCore.getLogHandler().error(TASK_NAME, "pnConvertToSuperRouter universal link in pn is empty, fallback to old logic");
                        return false;
                    }
                    model.universalLink = universalLink;
                    identifier.path = universalLink;
                }
            }

            identifier.type = "action";
            identifier.platform = "native";
            identifier.options = new SuperRouterOptions();

            model.identifier = identifier;

            // The callback only logs, and true is returned right after the call, so an error code
            // reported later does not trigger the fallback.
            SuperRouterManager.getInstance().navigateWithConfig(model, new ErrorCallback() {
                            @Override
                            public void onResult(String url, String status) {
                                AdapterCore.getLogHandler().info(TASK_NAME, "process to super router native action handler");
                            }

                            @Override
                            public void onErrorCode(String url, int errorCode) {
                                AdapterCore.getLogHandler().error(TASK_NAME, "process to super router native action handler failed, error code = " + errorCode);
                            }
                        });

            return true;
        }

        @Override
        public void handleNotification(Bundle data) {
            // A tap is ignored when the bundle is null or has no bankingType.
            if (data == null) {
                SLog.verbose(TASK_NAME, "---no data, do nothing---");
                return;
            }

            String bankingType = data.getString(KEY_BANKING_TYPE);
            if (TextUtils.isEmpty(bankingType)) {
                SLog.verbose(TASK_NAME, "---bankingType empty---");
                return;
            }

            int targetType = -1;
            String bankingPageUrl = data.getString(KEY_BANKING_PAGE_URL);

            // Maps bankingType to a target: "1" gives 1, "2" gives 0, "3" gives 2, and anything
            // else stays -1.
            switch (bankingType) {
                case "1":
                    targetType = 1;
                    break;
                case "2":
                    targetType = 0;
                    break;
                case "3":
                    targetType = 2;
                    break;
                default:
                    break;
            }

            // only target type 0 keeps the page url from the data
            if (targetType != 0) {
                // As a result, the empty check below can only stop a type "2" tap, and every other
                // type takes the bankingid branch further down.
                bankingPageUrl = BANKING_ID_PATH;
            }

            if (TextUtils.isEmpty(bankingPageUrl)) {
                SLog.verbose(TASK_NAME, "---bankingPageUrl empty---");
                return;
            }

            String templeteId = data.getString(KEY_TEMPLATE_ID);
            SLog.verboseFormat(TASK_NAME, "---PN click with data: bankingType=%s, bankingPageUrl=%s, templateId=%s---",
                    bankingType, bankingPageUrl, templeteId);

            // Tracking is posted for every tap that reaches this point, before any routing.
            ShopeeTrackingSDK.postCustom("notification_push", "", "notification", "click", buildTrackingParams(data));

            // A missing user service is treated the same as a logged-out user below.
            IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
            if (routeToSuperRouter(data)) {
                AdapterCore.getLogHandler().info(TASK_NAME, "process by superRouter");
            } else {
                // Fallback when the super router declined: a live chat tap needs a current
                // activity and is opened directly only for a logged-in user.
                if (TextUtils.equals(templeteId, TEMPLATE_ID_LIVECHAT)) {
                    Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                    if (currentActivity == null) {
                        SLog.error(TASK_NAME, "---oh, no MainActivity now!!!---");
                    } else {
                        if (userManager != null && userManager.isLogin()) {
                            LiveChatManager.getInstance().processUrl(currentActivity, bankingPageUrl);
                        } else {
                            // A logged-out user is sent to login, marked with LIVECHAT_TYPE, and
                            // the chat is deferred to the callback below.
                            Bundle bundle = new Bundle();
                            bundle.putString("from", LIVECHAT_TYPE);
                            com.dalveren.bke.lib.router.core.Router.fromString("/user/login")
                                    .withExtras(bundle)
                                    .start(AppProxy.getInstance().getApplication());

                            // 延迟处理livechat事件
                            String liveChatUrl = bankingPageUrl;
                            // bankingPageUrl is reassigned elsewhere in this method, so the lambda
                            // captures the copy liveChatUrl. The callback opens the chat on the
                            // activity found at tap time and then clears itself from
                            // ServiceLocator, so it runs once.
                            ServiceLocator.getInstance().setService(result -> {
                                LiveChatManager.getInstance().processUrl(currentActivity, liveChatUrl);
                                ServiceLocator.getInstance().clearService();
                            });
                        }
                    }
                } else {
                    // In the bankingid branch, a user who is logged in without an opened account
                    // is sent to the middle page with isRegistry false. Any other user state opens
                    // the main screen with __tabid__ set to "-1".
                    if (bankingPageUrl.startsWith(BANKING_ID_PATH)) {
                        // 未开户跳到中间页未开户状态
                        if (userManager != null && userManager.isLogin() && !userManager.isOpendedAccount()) {
                            SLog.warn(TASK_NAME, "isLogin, but not isOpendedAccount");
                            // The original url is read again from the bundle because the local one
                            // was replaced with BANKING_ID_PATH; without it the user stays on the
                            // current page.
                            String url = data.getString(KEY_BANKING_PAGE_URL);
                            if (TextUtils.isEmpty(url)) {
                                SLog.verbose(TASK_NAME, "stay in current page for no BANKING_PAGE_URL");
                            } else {
                                WritableNativeMap map = new WritableNativeMap();
                                map.putBoolean("isRegistry", false);
                                JSModule.callFunction("MiddleModule", "jump", map);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("__tabid__", "-1");
                            Router.navigateWithData(AppProxy.getInstance().getApplication(), "/app/main", bundle);
                        }
                    } else {
                        // rn:// 开头须解析
                        if (bankingPageUrl.startsWith(RN_SCHEME)) {
                            int index = bankingPageUrl.lastIndexOf("/");
                            bankingPageUrl = bankingPageUrl.substring(index + 1);
                        }
                        SLog.verbose(TASK_NAME, "bankingPageUrl:" + bankingPageUrl);

                        Activity currentActovity = AppManager.getInstance().getCurrentActivity();
                        // rn路径 在没有app状态下要使用 中间页 然后跳转rn页
                        if (currentActovity == null) {
                            SLog.verboseFormat(TASK_NAME, "~~~no MainActivity now. start MainActivity and then jump to: %s ~~~", bankingPageUrl);

                            Bundle bundle = new Bundle();
                            bundle.putString("extra_banking_url", bankingPageUrl);
                            Router.navigateWithData(AppProxy.getInstance().getApplication(), "/app/main", bundle);
                        } else {
                            if (!TextUtils.isEmpty(bankingPageUrl)) {
                                AppProxy.getInstance().setRunInBackground(false);
                                SLog.verbose(TASK_NAME, "rn_target2:" + bankingPageUrl);
                                WritableNativeMap map = new WritableNativeMap();
                                // 有当前activity就直接跳转
                                map.putString("nextPage", bankingPageUrl);
                                JSModule.callFunction("MiddleModule", "jump", map);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public boolean needShowNotification(Bundle data) {
            // A null bundle, or any template other than live chat, is always shown; live chat is
            // shown only while AppProxy reports the app in the background.
            String templateID = data != null ? data.getString(KEY_TEMPLATE_ID) : null;
            if (TextUtils.equals(templateID, TEMPLATE_ID_LIVECHAT)) {
                return AppProxy.getInstance().isRunInBackground();
            }
            return true;
        }

        @Override
        public void onNewToken(String token) {
            SLog.verbose(TASK_NAME, "onNewToken:" + token);

            // New tokens are only logged and handed to PushKitToken.
            PushKitToken.postOnNewToken(token);
        }

        @Override
        public void handleData(Bundle data) { // 透传（消息），默认不需要处理
            // Data messages are passed to MsgCallbackDispatcher together with this callback.
            MsgCallbackDispatcher.dispatchData(this, data);
        }
    }
}
