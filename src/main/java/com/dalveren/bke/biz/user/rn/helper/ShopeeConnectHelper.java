/*
 * Links the current user with an account from an external app, using a one-time code that the app
 * hands over. A caller passes the code to shopeeConnect or handleShopeeLink, and loading is shown.
 * After a device fingerprint exists, doRequest sends the code through UserBiz.shopeeConnect and
 * turns the LinkResp into a Bundle. Without the "action" module that Bundle goes to the
 * phone-entry route. With "action", handleShopeeLinkByAction uses the link flag, the stored token
 * and the user id to choose a dialog, a route or a JS login dialogue. Shared static state is the
 * package and scheme names, set through setShopeePackage, and the didToast flag that the JS
 * callback shares with a delayed timeout. jumpToShopee opens the external app by deeplink, or
 * offers a store download when neither package is installed.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.WritableNativeMap;
import com.dalveren.bke.biz.base.event.RefreshEvent;
import com.dalveren.bke.biz.base.event.TypedEvent;
import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.biz.user.base.net.LinkageInfoProvider;
import com.dalveren.bke.biz.user.base.net.UserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.LinkResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.util.DfpChecker;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.MarketUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.sz.loguploader.LiveLogManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Set;

/**
 * Static-only helper with no instance state; every method needs a live BaseActivity for loading,
 * dialogs and routing.
 */
public class ShopeeConnectHelper {

    private static final String TAG = "ShopeeConnectHelper";

    // shopee app connect by param
    public static final int CONNECT_WITH_SHOPEE = 1;
    /**
     * Further connectBy values for other callers; whatever value arrives is passed unchanged to
     * UserBiz.shopeeConnect.
     */
    public static final int MEPAGE_LINK = 2;
    public static final int SHOPEE_LINKAGE = 3;
    public static final int GOOGLE_PLAY_LINKAGE = 4;

    // cleared when the RN login dialogue reports success, so the timeout toast is skipped
    private static boolean didToast = true;

    /**
     * Package names checked with isPackageInstalled and opened in the store. setShopeePackage
     * replaces them, so they are read at each call and not fixed at class load.
     */
    private static String sShopeePackage = "com.dalveren.id";
    private static String sShopeeTestPackage = "com.dalveren.id.int";
    /**
     * Scheme of the redirect_url that jumpToShopee embeds in the permission deeplink.
     */
    private static String sSeabankScheme = "bkebankid";
    private static String sShopeeScheme = "shopeeid";

    /**
     * Fixed public constant that setShopeePackage never updates, unlike sShopeeSettingPhone, so it
     * matches only while the scheme is "shopeeid".
     */
    public static final String SHOPEE_SETTING_PHONE = "shopeeid://main?apprl=rn%2FACCOUNT_PHONE";
    private static final String PHONE_SETTING_URL = "://main?apprl=rn%2FACCOUNT_PHONE";
    /**
     * Derived from sShopeeScheme, so it must be rebuilt whenever the scheme changes, as
     * setShopeePackage does. With the default scheme "shopeeid" it equals SHOPEE_SETTING_PHONE.
     */
    private static String sShopeeSettingPhone = sShopeeScheme + PHONE_SETTING_URL;

    /**
     * Runs only from shopeeConnect, after its empty-code guard and once a fingerprint is present.
     * Loading is already showing, and every outcome below either hides it or hands it to a later
     * step.
     */
    private static void doRequest(final BaseActivity activity, final String shopeeCode, final String module, final int connectBy) {
        String connectContent = "";
        if (!TextUtils.isEmpty(shopeeCode)) {
            connectContent = shopeeCode;
        }
        // The scene literal, the "BE" value and connectBy go to the server unchanged. The response
        // arrives through the observer callbacks below.
        UserBiz.shopeeConnect(connectContent, "CONNECT_WITH_SHOPEE", "BE", connectBy).subscribe(new BaseRespV2Observer<LinkResp>() {
            @Override
            public void onSuccess(LinkResp resp) {
                // A null body goes through onError, so it hides loading and shows the same error
                // toast as a failed request.
                if (resp == null) {
                    onError("", "");
                    return;
                }
                Bundle targetData = new Bundle();
                // A non-empty encryUid means the code maps to an existing account
                // ("CONNECT_WITH_SHOPEE" scene). Without it the flow becomes
                // "SHOPEE_LINKAGE_REGISTRATION".
                if (!TextUtils.isEmpty(resp.encryUid)) {
                    targetData.putString("uid", resp.encryUid);
                    targetData.putString("scene", "CONNECT_WITH_SHOPEE");
                } else {
                    targetData.putString("scene", "SHOPEE_LINKAGE_REGISTRATION");
                }
                if (!TextUtils.isEmpty(resp.shopeePhone)) {
                    // The filtered phone is written back into resp, so handleShopeePhone later
                    // reads the filtered value, not the raw one.
                    resp.shopeePhone = ShopeePhoneUtils.filterTestPrefix(resp.shopeePhone);
                    targetData.putString("phone", resp.shopeePhone);
                }
                if (!TextUtils.isEmpty(resp.requestKey)) {
                    targetData.putString("requestKey", resp.requestKey);
                }
                if (!TextUtils.isEmpty(resp.shopeeName)) {
                    targetData.putString("shopeeName", resp.shopeeName);
                }
                // Always true here, because shopeeConnect returns early on an empty code, so the
                // code is always in the bundle.
                if (!TextUtils.isEmpty(shopeeCode)) {
                    targetData.putString("code", shopeeCode);
                }
                // The fingerprint from the response is saved before branching, so both the action
                // path and the routing path run with it stored.
                AdapterCore.getSecurityAdapterHandler().saveDeviceFingerprint(resp.rdExtraInfo.deviceFingerprint);
                // The action path leaves loading visible, and handleShopeeLinkByAction hides it
                // per branch. Every other module hides it and goes straight to the phone-entry
                // page with the bundle.
                if ("action".equals(module)) {
                    AdapterCore.getLogHandler().i(TAG, "MODULE_ACTION start:" + targetData.keySet());
                    handleShopeeLinkByAction(activity, resp, targetData);
                } else {
                    activity.hideLoading();
                    AdapterCore.getRouterAdapterHandler().routeWithData(activity.getApplication(), "/user/entermobilenumber", targetData);
                }
            }

            @Override
            public void onError(String code, String message) {
                // Shared failure path: log, hide loading, upload the "shopee_code_error" log tag,
                // then show the generic connect-error toast.
                AdapterCore.getLogHandler().w(TAG, "ShopeeConnectHelper:" + code + "   msg:" + message);
                activity.hideLoading();
                LiveLogManager.upload("shopee_code_error");
                ToastUtils.showToastData(new ToastData(R.string.bke_toast_connectshopee_error, "failure"));
            }

            @Override
            public void onSpecialError(String code, String message) {
                // Special errors run the base observer handling first. They hide loading and
                // upload the log but show no toast of their own.
                super.onSpecialError(code, message);
                activity.hideLoading();
                LiveLogManager.upload("shopee_code_error");
            }
        });
    }


    /**
     * Deeplink entry point. The bundle's "code" is the value to exchange. A missing or
     * non-"action" module takes the plain connect path with CONNECT_WITH_SHOPEE. "action" takes
     * the decision-tree path with SHOPEE_LINKAGE.
     */
    public static void handleShopeeLink(BaseActivity activity, Bundle bundle) {
        // Any exception, for example a null bundle, is logged and swallowed, so the caller is
        // never interrupted.
        try {
            String shopeeCode = bundle.getString("code");
            if (!bundle.containsKey("module") || !"action".equals(bundle.getString("module"))) {
                ShopeeConnectHelper.shopeeConnect(activity, shopeeCode, CONNECT_WITH_SHOPEE);
            } else {
                AdapterCore.getLogHandler().i(TAG, "handleShopeeConnect by:" + activity);
                AdapterCore.getLogHandler().i(TAG, "link with shopee bundle keys:" + bundle.keySet());
                AdapterCore.getLogHandler().i(TAG, "currentThread:" + Thread.currentThread());
                ShopeeConnectHelper.shopeeConnect(activity, shopeeCode, "action", SHOPEE_LINKAGE);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "handleShopeeLink:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Decision table from linked (0 = not linked), token and uid. 0/no token/uid →
     * login-or-register dialog. 0/no token/no uid → handleShopeePhone. 0/token → linkage dialog.
     * Nonzero/no token → no-login dialog. Nonzero/token with uid equal to encryUid → "already
     * logged in" toast. Otherwise → login dialog.
     */
    private static void handleShopeeLinkByAction(BaseActivity activity, LinkResp resp, Bundle bundle) {
        int flag = resp.linked;
        String token = ServiceRegistry.getInstance().get(IUserManager.class).getToken();
        String uid = ServiceRegistry.getInstance().get(IUserManager.class).getUserId();
        AdapterCore.getLogHandler().i(TAG, "current token present:" + !TextUtils.isEmpty(token));
        AdapterCore.getLogHandler().i(TAG, "current uid:" + uid);
        // Every branch hides loading here except handleShopeePhone, which manages loading itself.
        if (flag == 0) { //not link
            if (TextUtils.isEmpty(token)) {
                if (!TextUtils.isEmpty(uid)) {
                    activity.hideLoading();
                    showLoginOrRegistrationDialog(activity, resp, bundle);
                } else {
                    handleShopeePhone(activity, resp.shopeePhone, bundle);
                }
            } else {
                activity.hideLoading();
                showLinkageDialog(activity, bundle);
            }
        } else {
            activity.hideLoading();
            if (TextUtils.isEmpty(token)) {
                showShopeeLinkageNoLoginDialog(activity, bundle);
            } else {
                // Compares the stored user id with the encrypted uid from the response. Equal
                // means the linked account is the one already signed in, so only a toast is shown.
                if (uid.equals(resp.encryUid)) {
                    ToastUtils.showToastData(new ToastData(activity.getString(R.string.bke_toast_shopee_login_desc), "failure"));
                } else {
                    showShopeeLinkageLoginDialog(activity, bundle);
                }
            }
        }
    }

    /**
     * An empty phone sends the user to registration. Otherwise the bundle goes to the JS side as a
     * login dialogue, and loading stays up until the JS callback or the timeout below.
     */
    private static void handleShopeePhone(BaseActivity activity, String shopeePhone, Bundle bundle) {
        if (TextUtils.isEmpty(shopeePhone)) {
            AdapterCore.getLogHandler().i(TAG, "resp shopeePhone is empty");
            activity.hideLoading();
            AdapterCore.getRouterAdapterHandler().route(activity.getApplication(), "/user/register");
        } else {
            WritableNativeMap map = new WritableNativeMap();
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                // Each bundle value is cast to String, so the bundle must hold only strings. The
                // one built in doRequest does.
                map.putString(key, (String) bundle.get(key));
            }
            JSModule.callFunction("CampaignModule", "showLoginDialogue", map);
            // Timeout guard of 6000 ms. It hides loading if the activity is still alive, and shows
            // the error toast unless showLoginDialogueCompleted(true) cleared didToast first.
            // Example: JS reports success at 2 s, didToast becomes false, and at 6 s no toast
            // appears. The flag is then reset to true for the next attempt.
            ThreadUtil.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdapterCore.getLogHandler().i(TAG, "Auto close loading and show toast.");
                    if (ActivityUtils.isActivityAlive(activity)) {
                        activity.hideLoading();
                    }
                    if (didToast) {
                        ToastUtils.showToastData(new ToastData(R.string.bke_toast_connectshopee_error, "failure"));
                    }
                    didToast = true;
                }
            }, 6000);
        }
    }

    /**
     * Callback for the JS login dialogue. It hides loading on the current activity if that is a
     * BaseActivity. Only a true result suppresses the pending timeout toast; false leaves the flag
     * set, so the toast still appears.
     */
    public static void showLoginDialogueCompleted(boolean resultBoolean) {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
        if (resultBoolean) {
            didToast = false;
        }
    }

    /**
     * Replaces all four names at once and rebuilds sShopeeSettingPhone. Later calls read the new
     * values; a deeplink already built keeps the old ones.
     */
    public static void setShopeePackage(String shopeePackage, String shopeeTestPackage, String seabankScheme, String shopeeScheme) {
        sShopeePackage = shopeePackage;
        sShopeeTestPackage = shopeeTestPackage;
        sSeabankScheme = seabankScheme;
        sShopeeScheme = shopeeScheme;
        sShopeeSettingPhone = sShopeeScheme + PHONE_SETTING_URL;
    }

    /**
     * Empty module, so doRequest takes the phone-entry routing path, not the decision tree.
     */
    public static void shopeeConnect(BaseActivity activity, final String shopeeCode, int connectBy) {
        shopeeConnect(activity, shopeeCode, "", connectBy);
    }

    /**
     * Skipped with only a log line while an app update is advised or forced. Loading was already
     * hidden by the caller.
     */
    private static void showLinkageDialog(BaseActivity activity, Bundle bundle) {
        boolean isAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean isForcedUpdate = AppProxy.getInstance().isForcedUpdate();
        if (isAdviceUpdate || isForcedUpdate) {
            AdapterCore.getLogHandler().e(TAG, "Cannot showLinkageDialog because getAdviceUpdate:"
                    + AppProxy.getInstance().isAdviceUpdate() + "   getForcedUpdate:" + AppProxy.getInstance().isForcedUpdate());
        } else {
            // Posted to the UI thread because the caller may run inside a network callback.
            // cancelDialog first ensures only one confirmDialog is held.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    // The account name from the response fills the format string. An empty string
                    // is used when the server sent none.
                    String desc = String.format(activity.getString(R.string.bke_alert_link_current_account_desc), bundle.getString("shopeeName", ""));
                    activity.confirmDialog = new CommonDialog.Builder(activity)
                            .setMsg(desc)
                            .setPositiveId(R.string.bke_bt_confirm)
                            .setNegativeId(R.string.bke_bt_cancel)
                            .build();
                    TextView dialogTitle = activity.confirmDialog.findViewById(R.id.dialog_title);
                    dialogTitle.setVisibility(View.GONE);
                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().i(TAG, "showLinkageDialog positiveButtonClick");
                            Set<String> keys = bundle.keySet();
                            // The bundle is copied into a plain map, because the RN push to the
                            // ME-PROFILE page takes map params.
                            HashMap params = new HashMap();
                            for (String key : keys) {
                                params.put(key, bundle.get(key));
                            }
                            String path = ReactSDKEnvironment.get().getReactInterface().getWholePagePath("ME-PROFILE");
                            ReactSDKEnvironment.get().push(activity, path, params);
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                        }
                    });
                    activity.showConfirmDialog();
                }
            });
        }
    }

    /**
     * Same update guard and UI-thread posting as showLinkageDialog. Positive opens ME-PROFILE
     * behind login and RN interceptors. Negative falls back to the registration path through
     * handleShopeePhone with the same bundle.
     */
    private static void showLoginOrRegistrationDialog(BaseActivity activity, LinkResp resp, Bundle bundle) {
        boolean isAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean isForcedUpdate = AppProxy.getInstance().isForcedUpdate();
        if (isAdviceUpdate || isForcedUpdate) {
            AdapterCore.getLogHandler().e(TAG, "Cannot showLoginOrRegistrationDialog because getAdviceUpdate:"
                    + AppProxy.getInstance().isAdviceUpdate() + "   getForcedUpdate:" + AppProxy.getInstance().isForcedUpdate());
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    activity.confirmDialog = new CommonDialog.Builder(activity)
                            .setMsgId(R.string.bke_alert_login_or_register_message)
                            .setPositiveId(R.string.bke_text_user_login)
                            .setNegativeId(R.string.bke_text_user_register)
                            .build();
                    TextView dialogTitle = activity.confirmDialog.findViewById(R.id.dialog_title);
                    dialogTitle.setVisibility(View.GONE);
                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().i(TAG, "showLoginOrRegistrationDialog positiveButtonClick:" + bundle.keySet());
                            String path = ReactSDKEnvironment.get().getReactInterface().getWholePagePath("ME-PROFILE");
                            // Adds the interceptor list to the shared bundle before routing, so
                            // the route passes through the login and RN interceptors first.
                            bundle.putStringArray("key_interceptor", new String[]{"interceptor_login", "interceptor_rn"});
                            AdapterCore.getRouterAdapterHandler().routeFromActivity(activity, path, bundle);
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().i(TAG, "showLoginOrRegistrationDialog negativeButtonClick");
                            handleShopeePhone(activity, resp.shopeePhone, bundle);
                        }
                    });
                    activity.showConfirmDialog();
                }
            });
        }
    }

    /**
     * The inverse check of the other dialogs: it proceeds only when no update is advised or
     * forced, and otherwise only logs.
     */
    public static void showMarketDialog(BaseActivity activity) {
        boolean isAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean isForcedUpdate = AppProxy.getInstance().isForcedUpdate();
        if (!isAdviceUpdate && !isForcedUpdate) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    activity.confirmDialog = new CommonDialog.Builder(activity).build();
                    activity.confirmDialog.setTitleId(R.string.bke_title_link_with_shopee);
                    activity.confirmDialog.setMsgId(R.string.bke_text_download_shopee);
                    activity.confirmDialog.setPositiveId(R.string.bke_bt_confirm);
                    activity.confirmDialog.setNegativeId(R.string.bke_bt_cancel);
                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            // Read before cancelDialog. When no LinkageInfoProvider is registered,
                            // isNeedForceGooglePlay returns true.
                            boolean needForceGoogle = isNeedForceGooglePlay();
                            activity.cancelDialog();
                            // Release builds force the store for the main package. Non-release
                            // builds open the test package without forcing when isNeedShopeeTestId
                            // is set, and otherwise behave like release.
                            if (AppProxy.getInstance().isRelease()) {
                                MarketUtils.jumpToMarketForced(sShopeePackage, needForceGoogle);
                            } else if (AppProxy.getInstance().isNeedShopeeTestId()) {
                                MarketUtils.jumpToMarket(sShopeeTestPackage);
                            } else {
                                MarketUtils.jumpToMarketForced(sShopeePackage, needForceGoogle);
                            }
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                        }

                        private boolean isNeedForceGooglePlay() {
                            LinkageInfoProvider linkageInfoProvider = ServiceRegistry.getInstance().get(LinkageInfoProvider.class);
                            return linkageInfoProvider != null ? linkageInfoProvider.isEnabled() : true;
                        }
                    });
                    // The runnable can run after the activity has finished, so the dialog is shown
                    // only while it is alive.
                    if (ActivityUtils.isActivityAlive(activity)) {
                        activity.showConfirmDialog();
                    } else {
                        AdapterCore.getLogHandler().e(TAG, "showMarketDialog show dialog but activity is finish");
                    }
                }
            });
        } else {
            AdapterCore.getLogHandler().e(TAG, "current status is can not jump to shopee:");
        }
    }

    /**
     * Reached when the code's account is linked but a different user is signed in. Positive signs
     * out the current user: it stores the bundle in ShopeeBundleData, turns off sessionDialogTips,
     * sets the login state to false, posts TypedEvent 5 and erases user info, in that order.
     */
    private static void showShopeeLinkageLoginDialog(BaseActivity activity, Bundle bundle) {
        boolean isAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean isForcedUpdate = AppProxy.getInstance().isForcedUpdate();
        if (isAdviceUpdate || isForcedUpdate) {
            AdapterCore.getLogHandler().e(TAG, "Cannot showShopeeLinkageLoginDialog because getAdviceUpdate:"
                    + AppProxy.getInstance().isAdviceUpdate() + "   getForcedUpdate:" + AppProxy.getInstance().isForcedUpdate());
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    activity.confirmDialog = new CommonDialog.Builder(activity)
                            .setMsgId(R.string.bke_alert_shopee_login_desc)
                            .setPositiveId(R.string.bke_alert_continue_login_desc)
                            .setNegativeId(R.string.bke_alert_stay_desc)
                            .build();
                    TextView dialogTitle = activity.confirmDialog.findViewById(R.id.dialog_title);
                    dialogTitle.setVisibility(View.GONE);
                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().i(TAG, "showShopeeLinkageLoginDialog positiveButtonClick:" + bundle.keySet());
                            // The marker "from" = "shopeeconnect" is added before the bundle is
                            // handed to ShopeeBundleData.
                            bundle.putString("from", "shopeeconnect");
                            ShopeeBundleData.setShopeeData(bundle);
                            AppProxy.getInstance().putBoolean("sessionDialogTips", false);
                            AdapterCore.getEventHandler().setLoginState(false);
                            EventBus.getDefault().post(new TypedEvent<>(5));
                            ServiceRegistry.getInstance().get(IUserManager.class).eraseUserInfo();
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                        }
                    });
                    activity.showConfirmDialog();
                }
            });
        }
    }

    /**
     * Reached when the account is linked and no token is stored. Positive goes to login with the
     * bundle tagged from "shopeeconnect". Negative erases user info and goes to registration.
     */
    private static void showShopeeLinkageNoLoginDialog(BaseActivity activity, Bundle bundle) {
        boolean isAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean isForcedUpdate = AppProxy.getInstance().isForcedUpdate();
        if (isAdviceUpdate || isForcedUpdate) {
            AdapterCore.getLogHandler().e(TAG, "Cannot showShopeeLinkageNoLoginDialog because getAdviceUpdate:"
                    + AppProxy.getInstance().isAdviceUpdate() + "   getForcedUpdate:" + AppProxy.getInstance().isForcedUpdate());
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    activity.confirmDialog = new CommonDialog.Builder(activity)
                            .setMsgId(R.string.bke_alert_shopee_login_desc)
                            .setPositiveId(R.string.bke_alert_continue_login_desc)
                            .setNegativeId(R.string.bke_alert_back_signup_desc)
                            .build();
                    TextView dialogTitle = activity.confirmDialog.findViewById(R.id.dialog_title);
                    dialogTitle.setVisibility(View.GONE);
                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            activity.cancelDialog();
                            bundle.putString("from", "shopeeconnect");
                            AdapterCore.getLogHandler().i(TAG, "showShopeeLinkageNoLoginDialog positiveButtonClick:" + bundle.keySet());
                            AdapterCore.getRouterAdapterHandler().routeFromActivity(activity, "/user/login", bundle);
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().i(TAG, "showShopeeLinkageNoLoginDialog negativeButtonClick");
                            ServiceRegistry.getInstance().get(IUserManager.class).eraseUserInfo();
                            AdapterCore.getRouterAdapterHandler().route(activity.getApplication(), "/user/register");
                        }
                    });
                    activity.showConfirmDialog();
                }
            });
        }
    }

    /**
     * Asks the user to add a phone in the external app. Positive opens sShopeeSettingPhone through
     * the three-argument jumpToShopee, which checks again that a package is installed.
     */
    private static void showShopeeSettingPhoneDialog(BaseActivity activity) {
        boolean isAdviceUpdate = AppProxy.getInstance().isAdviceUpdate();
        boolean isForcedUpdate = AppProxy.getInstance().isForcedUpdate();
        if (isAdviceUpdate || isForcedUpdate) {
            AdapterCore.getLogHandler().e(TAG, "Cannot showShopeeSettingPhoneDialog because getAdviceUpdate:"
                    + AppProxy.getInstance().isAdviceUpdate() + "   getForcedUpdate:" + AppProxy.getInstance().isForcedUpdate());
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.cancelDialog();
                    activity.confirmDialog = new CommonDialog.Builder(activity)
                            .setTitleId(R.string.bke_alert_phone_missing_desc)
                            .setMsgId(R.string.bke_alert_update_shopee_no_message)
                            .setPositiveId(R.string.bke_alert_update_shopee_no)
                            .setNegativeId(R.string.bke_bt_cancel)
                            .build();
                    activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            activity.cancelDialog();
                            AdapterCore.getLogHandler().i(TAG, "showShopeeSettingPhoneDialog positiveButtonClick");
                            AdapterCore.getLogHandler().i(TAG, "jump to shopee app:" + sShopeeSettingPhone);
                            jumpToShopee(activity, "/user/register", sShopeeSettingPhone);
                        }

                        @Override
                        public void negativeButtonClick() {
                            activity.cancelDialog();
                        }
                    });
                    activity.showConfirmDialog();
                }
            });
        }
    }

    /**
     * An empty code returns at once, before loading is shown, so nothing needs hiding. Otherwise
     * loading stays up until doRequest's callbacks or later dialogs hide it.
     */
    public static void shopeeConnect(BaseActivity activity, final String shopeeCode, final String module, final int connectBy) {
        AdapterCore.getLogHandler().i(TAG, "ShopeeConnectHelper:" + activity + "    shopeeCode present:" + !TextUtils.isEmpty(shopeeCode));
        if (TextUtils.isEmpty(shopeeCode)) {
            AdapterCore.getLogHandler().i(TAG, "Should not request because shopeeCode is empty.");
            return;
        }
        activity.showLoading();
        // A RefreshEvent is posted only when the given activity is alive and is the login activity
        // class named here.
        if (ActivityUtils.isActivityAlive(activity)
                && activity.getComponentName().getClassName().equals("com.dalveren.bke.biz.user.ui.LoginActivity")) {
            EventBus.getDefault().post(new RefreshEvent());
        }
        DfpChecker dfpChecker = new DfpChecker();
        // wait for the device fingerprint before requesting
        if (!dfpChecker.hasDfp()) {
            AdapterCore.getLogHandler().i(TAG, "The dfp is empty in shopee connect scene");
            dfpChecker.setDfpListener(new DfpChecker.DfpSuccessListener() {
                @Override
                public void getDfpSuccess() {
                    doRequest(activity, shopeeCode, module, connectBy);
                }
            });
        } else {
            doRequest(activity, shopeeCode, module, connectBy);
        }
    }

    /**
     * Builds a three-level nested deeplink. activityKey is encoded into the return URL, that URL
     * into the permission link, and the permission link into apprl. Example: activityKey "/a b"
     * becomes "%2Fa%20b" inside redirect_url, and then the whole redirect URL is encoded again.
     */
    public static void jumpToShopee(final BaseActivity activity, final String activityKey) {
        // installed shopee app, jump to shopee app
        if (DeviceUtils.isPackageInstalled(activity.getApplicationContext(), sShopeePackage) || DeviceUtils.isPackageInstalled(activity.getApplicationContext(), sShopeeTestPackage)) {
            // permission deeplink
            String permissionDeeplink = "/rn/AUTH_AUTHORIZATION?app_id=YOUR_APP_ID&display_name=Lumen" + "&redirect_url="
                    + Uri.encode(sSeabankScheme + "://app/page?redirect_url=" + Uri.encode(activityKey) + "&type=link&sub_type=shopee");
            // The final encode makes the whole permission link a single apprl query value.
            String shopeeDeeplink = sShopeeScheme + "://home?apprl=" + Uri.encode(permissionDeeplink);
            AdapterCore.getLogHandler().i(TAG, "jump to shopee app:" + shopeeDeeplink);
            jumpToShopee(activity, activityKey, shopeeDeeplink);
        } else {
            // not installed shopee app, show download shopee app dialog
            showMarketDialog(activity);
        }
    }

    /**
     * activityKey is not read here; the deeplink is opened as given. When neither package is
     * installed, the store dialog is shown.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public static void jumpToShopee(final BaseActivity activity, final String activityKey, final String deeplink) {
        // installed shopee app, jump to shopee app
        if (DeviceUtils.isPackageInstalled(activity.getApplicationContext(), sShopeePackage) || DeviceUtils.isPackageInstalled(activity.getApplicationContext(), sShopeeTestPackage)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deeplink));
            // NEW_TASK is added so the external app opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null result means no installed activity handles the URI. That is treated as the
            // installed app being outdated, and a toast is shown instead of starting anything.
            if (intent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager()) != null) {
                // Shopee app can handle the deeplink
                activity.startActivity(intent);
            } else {
                // Shopee app exists but cannot handle the deeplink, it needs to be updated
                AdapterCore.getLogHandler().i(TAG, "Shopee app version is too old!");
                ToastUtils.showToastData(new ToastData(activity.getString(R.string.bke_desc_shopee_need_update), "failure"));
            }
        } else {
            // not installed shopee app, show download shopee app dialog
            showMarketDialog(activity);
        }
    }

}
