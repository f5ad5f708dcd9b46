/*
 * Runs the account linkage for a Shopee account on the native side and hands its results to the
 * React Native layer. handleLinkage is the entry point: it normalizes the phone, stores any entry
 * point id, and then branches on the session token. With no token it calls the linkage service,
 * waiting for the device fingerprint first if needed, and routes to login or mobile-number entry
 * based on the response. With a token it sends the bundle straight to the RN MiddleModule jump
 * function. The static bundleData keeps the last linkage bundle for later pages, and
 * callFunctionToRN clears it once dispatched.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.WritableNativeMap;
import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.biz.user.base.net.UserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.AccountLinkageResp;
import com.dalveren.bke.biz.user.scene.SceneCondition;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.util.DfpChecker;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import org.json.JSONObject;

public class ShopeeAccountLinkageHelper {

    private static final String TAG = "ShopeeAccountLinkageHelper";

    private static final String SHOPEE_TEST_PREFIX = "00";
    public static final String KEY_SHOPEE_NAME = "name";
    public static final String KEY_SHOPEE_AVATAR = "avatar";
    public static final String KEY_SHOPEE_PHONE = "phone";
    public static final String KEY_SHOPEE_EMAIL = "email";
    public static final String KEY_SHOPEE_STATUS = "status";
    public static final String KEY_SHOPEE_UID = "uid";
    public static final String KEY_SHOPEE_TOKEN = "token";
    public static final String KEY_SHOPEE_SIGNATURE = "signature";

    private static final String KEY_ENTRY_POINT_ID = "entryPointId";

    private static final String DEFAULT_ENTRY_POINT_ID = "01";

    /**
     * Shared, process-wide slot for the linkage bundle; it is written on linkage error and
     * success, and cleared to null after callFunctionToRN.
     */
    private static Bundle bundleData;
    /**
     * account linkage
     *
     * @param activity BaseActivity
     * @param bundle   params
     */
    private static void accountLinkageRequest(final BaseActivity activity, final Bundle bundle) {
        // Loading is shown only when the activity is alive, but the request still goes ahead when
        // it is not, so its callbacks later call hideLoading on that activity.
        AdapterCore.getLogHandler().debug(TAG, "ShopeeAccountLinkageHelper:" + activity);
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.showLoading();
        } else {
            AdapterCore.getLogHandler().warn(TAG, "activity is not active!!");
        }

        // wait for the dfp before requesting when it is not available yet
        final DfpChecker dfpChecker = new DfpChecker();
        // The linkage call must not go out without the fingerprint: when none is present,
        // doRequest is deferred to the listener and runs only if getDfpSuccess fires.
        if(!dfpChecker.hasDfp()) {
            AdapterCore.getLogHandler().debug(TAG, "The dfp is empty in account linkage scene");
            dfpChecker.setDfpListener(new DfpChecker.DfpSuccessListener() {
                @Override
                public void getDfpSuccess() {
                    doRequest(activity, bundle);
                }
            });
        } else {
            doRequest(activity, bundle);
        }
    }

    public static void callFunctionToRN(Bundle shopeeBundle) {
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        // Sends the filled map to the RN MiddleModule jump function, then clears the stored bundle
        // so a later read does not pick up this linkage's data.
        JSModule.callFunction("MiddleModule", "jump", fillData(writableNativeMap, shopeeBundle));
        setBundleData(null);
    }

    /**
     * Builds the RN argument map: every bundle entry goes into a JSON string under params, with
     * defaults filled in only for keys the caller left out. For example, a bundle holding only
     * phone yields params with phone, type bind, sub_type shopee and entryPointId 01.
     */
    private static WritableNativeMap fillData(WritableNativeMap writableNativeMap, Bundle data) {
        if (writableNativeMap == null) {
            writableNativeMap = new WritableNativeMap();
        }

        // A null bundle is replaced by an empty one, so the result still carries params with the
        // three defaults.
        if (data == null) {
            data = new Bundle();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : data.keySet()) {
                jsonObject.put(key, data.get(key));
            }
            if (!data.containsKey("type")) {
                jsonObject.put("type", "bind");
            }
            if (!data.containsKey("sub_type")) {
                jsonObject.put("sub_type", "shopee");
            }
            if (!data.containsKey(KEY_ENTRY_POINT_ID)) {
                jsonObject.put(KEY_ENTRY_POINT_ID, DEFAULT_ENTRY_POINT_ID);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn(TAG, "" + Log.getStackTraceString(e));
        }
        writableNativeMap.putString("params", jsonObject.toString());
        // These two flags also go on the map as top-level booleans, outside the params JSON; each
        // is added only when the bundle has it.
        if (data.containsKey("isRegistry")) {
            writableNativeMap.putBoolean("isRegistry", data.getBoolean("isRegistry"));
        }
        if (data.containsKey("isGeneralLogin")) {
            writableNativeMap.putBoolean("isGeneralLogin", data.getBoolean("isGeneralLogin"));
        }
        return writableNativeMap;
    }

    private static void doRequest(final BaseActivity activity, final Bundle bundle) {
        // Missing uid, phone, token or signature are sent as empty strings rather than left out.
        UserBiz.accountLinkage(bundle.getString(KEY_SHOPEE_UID, ""), bundle.getString(KEY_SHOPEE_PHONE, ""),
                bundle.getString(KEY_SHOPEE_TOKEN, ""), bundle.getString(KEY_SHOPEE_SIGNATURE, ""))
                .subscribe(new BaseRespV2Observer<AccountLinkageResp>() {
                    @Override
                    public void onError(String code, String msg) {
                        AdapterCore.getLogHandler().debug(TAG, "accountLinkage onError:"
                                + code + "   msg:" + msg);
                        activity.hideLoading();
                        ToastUtils.showToastData(new ToastData(R.string.bke_toast_connectshopee_error, "failure"));

                        setBundleData(bundle);
                        AdapterCore.getLogHandler().debug(TAG,"AccountLinkage to register");
                        Bundle data = new Bundle();
                        data.putString("scene", "SHOPEE_ACCOUNT_LINKAGE");
                        data.putString("phone", bundle.getString(KEY_SHOPEE_PHONE, ""));
                        AdapterCore.getRouterAdapterHandler().navigate(activity.getApplication(), "/user/entermobilenumber", data);
                    }

                    @Override
                    public void onSpecialError(String code, String msg) {
                        // Special errors keep the base observer's handling and only add
                        // hideLoading; unlike onError, nothing is stored and no navigation happens
                        // here.
                        super.onSpecialError(code, msg);
                        activity.hideLoading();
                    }

                    @Override
                    public void onSuccess(AccountLinkageResp accountLinkageResp) {
                        AdapterCore.getLogHandler().debug(TAG, "accountLinkage onSuccess:" + GsonUtils.toJson(accountLinkageResp));
                        activity.hideLoading();
                        // The decision compares the response against the locally cached user id. A
                        // used Shopee uid is checked first, then a used Shopee phone, and
                        // otherwise the flow goes to registration.
                        IUserManager mUserManager = ServiceRegistry.getInstance().get(IUserManager.class);
                        String cacheUid = mUserManager.getUserId();
                        if (accountLinkageResp.shopeeUidUsed) {
                            // When the linked uid is the cached user, plain login is enough. When
                            // it is not, local user info is erased and login is opened with the
                            // linkage scene and a phone.
                            if (TextUtils.equals(cacheUid, accountLinkageResp.encryUid)) {
                                AdapterCore.getLogHandler().debug(TAG,"AccountLinkage shopeeuid has used and equal cache uid to login");
                                AdapterCore.getRouterAdapterHandler().navigate(activity.getApplication(), "/user/login");
                            } else {
                                AdapterCore.getLogHandler().debug(TAG,"AccountLinkage shopeeuid has used but not equal cache uid. Need " +
                                        "clean userinfo to login with shopee phone");
                                mUserManager.eraseUserInfo();
                                Bundle data = new Bundle();
                                data.putString("scene", "SHOPEE_ACCOUNT_LINKAGE");
                                // The bank phone from the response takes precedence over the
                                // Shopee phone. The encrypted uid is added only when a registered
                                // SceneCondition is satisfied.
                                if (!TextUtils.isEmpty(accountLinkageResp.bankPhone)) {
                                    SceneCondition sceneCondition = ServiceRegistry.getInstance().get(SceneCondition.class);
                                    if (sceneCondition != null && sceneCondition.isSatisfied()) {
                                        data.putString("uid", accountLinkageResp.encryUid);
                                    }
                                    data.putString("phone", accountLinkageResp.bankPhone);
                                } else {
                                    data.putString("phone", bundle.getString(KEY_SHOPEE_PHONE, ""));
                                }
                                AdapterCore.getRouterAdapterHandler().navigate(activity.getApplication(), "/user/login", data);
                            }

                        } else if (accountLinkageResp.shopeePhoneUsed) {
                            // Same pattern as the uid branch, but the match is on the uid tied to
                            // the Shopee phone, and the fallback login always uses the Shopee
                            // phone.
                            if (accountLinkageResp.shopeePhoneEncryUid.equals(cacheUid)) {
                                AdapterCore.getLogHandler().debug(TAG,"AccountLinkage shopeePhoneEncryUid equal cacheUid to login");
                                AdapterCore.getRouterAdapterHandler().navigate(activity.getApplication(), "/user/login");
                            } else {
                                AdapterCore.getLogHandler().debug(TAG,"AccountLinkage clean userinfo to login with shopee phone");
                                //清除本地userinfo重新登录
                                mUserManager.eraseUserInfo();
                                Bundle data = new Bundle();
                                data.putString("scene", "SHOPEE_ACCOUNT_LINKAGE");
                                data.putString("phone", bundle.getString(KEY_SHOPEE_PHONE, ""));
                                AdapterCore.getRouterAdapterHandler().navigate(activity.getApplication(), "/user/login", data);

                            }
                        } else {//去注册
                            AdapterCore.getLogHandler().debug(TAG,"AccountLinkage to register");
                            Bundle data = new Bundle();
                            data.putString("scene", "SHOPEE_ACCOUNT_LINKAGE");
                            data.putString("phone", bundle.getString(KEY_SHOPEE_PHONE, ""));
                            AdapterCore.getRouterAdapterHandler().navigate(activity.getApplication(), "/user/entermobilenumber", data);
                        }

                        // Stored after every success branch, so later pages in the chosen flow can
                        // read the linkage bundle through getBundleData.
                        setBundleData(bundle);
                    }
                });
    }

    public static void handleLinkage(BaseActivity activity, Bundle bundle) {
        // The phone prefix is normalized before anything else reads the bundle, so both the
        // service call and the RN params see the adjusted number.
        bundle = handlePhone(bundle);
        IUserManager mUserManager = ServiceRegistry.getInstance().get(IUserManager.class);
        if (bundle.containsKey(KEY_ENTRY_POINT_ID)) {
            String entryPointId = bundle.getString(KEY_ENTRY_POINT_ID);
            // An empty entry point id is ignored, so the previously stored value is not
            // overwritten with an empty string.
            if (!TextUtils.isEmpty(entryPointId)) {
                AdapterCore.getLogHandler().info(TAG, "entryPointId:" + entryPointId);
                mUserManager.setEntryPointId(entryPointId);

            }
        }

        // An empty token means there is no session, so the server linkage call is needed. With a
        // session, the bundle goes to RN directly.
        if (TextUtils.isEmpty(mUserManager.getToken())) {
            accountLinkageRequest(activity, bundle);
        } else {
            //call function to rn
            AdapterCore.getLogHandler().debug(TAG, "shopee account linkage:" + mUserManager.isOpendedAccount());
            callFunctionToRN(bundle);
        }

    }

    public static Bundle getBundleData() {
        return bundleData;
    }

    public static void setBundleData(Bundle bundleData) {
        ShopeeAccountLinkageHelper.bundleData = bundleData;
    }

    private static Bundle handlePhone(Bundle bundle) {
        // The phone is rewritten only when the key exists; a null bundle is returned unchanged.
        if (bundle != null && bundle.containsKey(KEY_SHOPEE_PHONE)) {
            String shopeePhone = bundle.getString(KEY_SHOPEE_PHONE, "");
            bundle.putString(KEY_SHOPEE_PHONE, ShopeePhoneUtils.filterTestPrefix(shopeePhone));
        }
        return bundle;
    }
}
