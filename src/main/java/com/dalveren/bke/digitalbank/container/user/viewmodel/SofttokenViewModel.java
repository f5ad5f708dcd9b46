/*
 * Stores and reads soft-token seeds per uid, links phones to uids, and finishes login or
 * registration steps after verification. isSeedValid first tries KeyStoreUtils and falls back to
 * AesUtils with the seed key saved by isSeedRequired. It records which path it used in one MMKV
 * boolean that decryptSeed later reads to choose the matching decryption, so the seed key must be
 * saved before the fallback can work. Phones are hashed with DeviceUtils.md5 in both bindSeed and
 * getDeviceTag. Success paths update IUserManager and LoginHelper, and error paths route to
 * /user/login and post an ErrorEvent. The remaining contract methods forward to shared helpers.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.event.ErrorEvent;
import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.base.net.param.req.BaseParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.BiometricParam;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenFlowKt;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenService;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;
import com.dalveren.bke.digitalbank.container.user.helper.LoginHelper;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.digitalbank.push.PushKitToken;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import org.greenrobot.eventbus.EventBus;

public class SofttokenViewModel implements SofttokenService {
    /**
     * Tag used for every log line written by this class.
     */
    private static final String TAG = "SofttokenViewModelImpl";
    // seed 是否以 AES256 加密存储的标记
    private static final String SEED_ENCRYPT_FLAG_KEY = "soft_token_seed_encrypt_by_aes256";

    /**
     * 使用 seedKey 对 seed 做 AES 解密，异常时返回空串
     */
    @Override
    public String encryptSeed(String seed) {
        // Runs AesUtils.decrypt on the given text with the stored seed key in CBC-padding mode.
        // Any exception is logged and swallowed.
        String softTokenSeedKey = ProviderHelper.getSoftTokenSeedKey();
        if (!AdapterCore.getAppEnvHandler().isDebugEnabled()) {
            AdapterCore.getLogHandler().debug(TAG, "getDecodeSeedWithSeedKey getSofttokenSeedKey isEmpty:" + TextUtils.isEmpty(softTokenSeedKey));
        }
        // Starts empty, so a thrown exception yields "" here, whereas decryptSeed yields null on
        // its failure paths.
        String decode = "";
        try {
            decode = AesUtils.decrypt(seed, softTokenSeedKey, AesUtils.AES_CBC_PADDING);
        } catch (Exception e) {
            AdapterCore.getLogHandler().debug(TAG, "getDecodeSeedWithSeedKey Exception:" + Log.getStackTraceString(e));
        }
        return decode;
    }

    /**
     * 读取 uid 对应的已存储 seed 并解密
     */
    @Override
    public String decryptSeed(String uid) {
        // Stays null when no seed is stored for the uid, when the seed key is empty, or when AES
        // decryption throws.
        String decode = null;
        String encodeSeed = ProviderHelper.getSoftTokenSeed(uid);
        if (!TextUtils.isEmpty(encodeSeed)) {
            //根据存储标记选择不同的解析方式
            boolean storePath = StorageManager2.getInstance().getDefaultMMKV().getBoolean(SEED_ENCRYPT_FLAG_KEY, false);
            // The flag is written by isSeedValid and is not keyed by uid, so it reflects that
            // method's last write for any uid. True selects AES with the seed key; false, which is
            // also the default when the flag was never written, selects KeyStoreUtils.
            if (storePath) {
                try {
                    String seedKey = ProviderHelper.getSoftTokenSeedKey();
                    // An empty seed key is logged as an error and the method returns null without
                    // trying to decrypt.
                    if (!TextUtils.isEmpty(seedKey)) {
                        decode = AesUtils.decrypt(encodeSeed, seedKey, AesUtils.AES_CBC_PADDING);
                    } else {
                        AdapterCore.getLogHandler().error(TAG, "getSofttokenSeed ProviderHelper.getSofttokenSeedKey is empty");
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().error(TAG, "getSofttokenSeed encryptByAES256 Exception: " + Log.getStackTraceString(e));
                }
            } else {
                // The KeyStoreUtils result is returned as is, with no exception handling around
                // it.
                decode = KeyStoreUtils.getInstance().decryptString(encodeSeed);
            }
        } else {
            AdapterCore.getLogHandler().error(TAG, "getSofttokenSeed ProviderHelper.getSofttokenSeed is empty");
        }
        return decode;
    }

    /**
     * 登录 失败处理
     */
    @Override
    public void onUserInfoError(Activity activity, String phone, String errorCode, String errorMsg) {
        // Order matters: the login route starts from the current foreground activity before the
        // passed activity is finished, and the ErrorEvent tagged "LOGIN" carries errorMsg to
        // subscribers.
        SLog.error(TAG, "Login failed to add validation:" + errorCode + "   errorMsg:" + errorMsg);
        Router.fromString("/user/login").start(AppManager.getInstance().getCurrentActivity());
        EventBus.getDefault().post(new ErrorEvent("LOGIN", errorMsg));
        activity.finish();
    }

    /**
     * Function: 参数处理
     */
    @Override
    public void setupBioParams(BiometricParam biometricParam) {
        // A null parameter is ignored. Only step "BSV" rewrites the verify action, and in that
        // case rdVerifyInfo must already be non-null.
        if (biometricParam != null) {
            if ("BSV".equals(biometricParam.step)) {
                biometricParam.rdVerifyInfo.action = "SOFT_TOKEN_VERIFY";
            }
        }
    }

    /**
     * Function: 获取seedValue
     */
    @Override
    public String getSeedValue() {
        return ProviderHelper.getSoftTokenSeedKey();
    }

    /**
     * 场景标识 SceneType
     */
    @Override
    public String getSceneType(String sceneType) {
        // Switching on a String throws NullPointerException for a null sceneType. The three
        // registration cases share registerUrl, the two forgot-password cases build fixed paths,
        // and any unmatched value falls through to loginUrl.
        switch (sceneType) {
            case "FORGOT_PASSWORD_PRE_LOGIN":
                return UrlBuilder.build("/uapi/v2/forget/pre/login/pwd");
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION":
            case "REGISTRATION":
                return UserApiUrls.getInstance().registerUrl();
            case "FORGOT_PASSWORD_POST_LOGIN":
                return UrlBuilder.build("/uapi/v2/forget/post/login/pwd");
            default://登录
                return UserApiUrls.getInstance().loginUrl();
        }
    }

    /**
     * 登录 失败处理
     */
    @Override
    public void onSoftTokenError(Activity activity, String phone, String errorCode, String errorMsg, String sceneType, String requestKey) {
        // Only this one error code shows the already-registered dialog and leaves the activity
        // open. Every other code, including null or empty, logs a warning, navigates to
        // /user/login, posts an ErrorEvent and finishes the activity.
        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("4010003")) {
            DialogUtils.showHasRegisteredDialog(phone, sceneType,requestKey);
        } else {
            AdapterCore.getLogHandler().warn(TAG, "verify login fail:" + errorCode + "   errorMsg:" + errorMsg);
            AdapterCore.getRouterAdapterHandler().navigate(AppManager.getInstance().getCurrentActivity(),
                    "/user/login");
            EventBus.getDefault().post(new ErrorEvent("LOGIN", errorMsg));
            activity.finish();
        }
    }

    /**
     * 显示用户信息
     */
    @Override
    public void showUserInfo(Activity activity, VerifyResp verifyAuthenticatorResp, User user) {
        // The user and the authorization token from the response are saved before LoginHelper
        // prepares and completes the login, so those steps see the updated user.
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        userManager.updateUser(user);
        userManager.setToken(verifyAuthenticatorResp.shopeeBankingAuthorization);
        userManager.save();

        LoginHelper.getInstance().prepareLoginActivity();
        // The newD flag is set only when the response field equals exactly 1; any other value
        // leaves the manager's current setting untouched.
        if (verifyAuthenticatorResp.newD == 1) {
            AdapterCore.getLogHandler().debug(TAG, "newD is true");
            userManager.setNewD(true);
        }
        LoginHelper.getInstance().loginSuccess(verifyAuthenticatorResp.shopeeBankingAuthorization, false);
        PushKitToken.onLoginSuccess("LOGIN");
    }

    /**
     * 至下一步
     */
    @Override
    public void goToNextStep(Activity activity, VerifyResp verifyAuthenticatorResp, LoginBaseModel baseModel, boolean finishSelf) {
        // The model's phone and request key are passed along with the response, and the activity
        // is finished only when finishSelf is true; proceedNextStep is the variant that always
        // finishes.
        ICommonInterface iCommonInterface = ServiceRegistry.getInstance().get(ICommonInterface.class);
        iCommonInterface.nextStep(activity, baseModel, verifyAuthenticatorResp, baseModel.getPhone(), baseModel.getRequestKey());
        if (finishSelf) {
            activity.finish();
        }
    }

    /**
     * 保存 seedKey
     */
    @Override
    public boolean isSeedRequired(String seedKey) {
        // Persists the seed key and returns whatever the setter reports. This key feeds the AES
        // paths in isSeedValid, decryptSeed and encryptSeed.
        return ProviderHelper.setSoftTokenSeedKey(seedKey);
    }

    /**
     * 加密并保存 uid 对应的 seed，始终返回 false
     */
    @Override
    public boolean isSeedValid(String uid, String seed) {
        // An empty seed clears the stored value for this uid, returns early and leaves the flag
        // unchanged.
        if (TextUtils.isEmpty(seed)) {
            AdapterCore.getLogHandler().debug(TAG, "setSofttokenSeed uid:" + uid + "   and seed is empty.");
            ProviderHelper.setSoftTokenSeed(uid, "");
            return false;
        }
        boolean encodeAES256 = false;
        // A KeyStoreUtils result is tried first; the AES fallback below runs only when it comes
        // back empty.
        String seedEncode = KeyStoreUtils.getInstance().encryptString(seed);
        //先清空aes256存储的打标,当seedEncode 为空的时候，认为本次是使用的aes256加密的
        StorageManager2.getInstance().getDefaultMMKV().putBoolean(SEED_ENCRYPT_FLAG_KEY, encodeAES256);
        if (TextUtils.isEmpty(seedEncode)) {
            try {
                String key = ProviderHelper.getSoftTokenSeedKey();
                // With no seed key, seedEncode stays empty, the flag stays false and nothing is
                // stored for the uid.
                if (!TextUtils.isEmpty(key)) {
                    encodeAES256 = true;
                    seedEncode = AesUtils.encrypt(seed, key, AesUtils.AES_CBC_PADDING);
                    // The flag is written only after encrypt returns. If it throws, the flag
                    // stays false even though encodeAES256 was already set.
                    StorageManager2.getInstance().getDefaultMMKV().putBoolean(SEED_ENCRYPT_FLAG_KEY, encodeAES256);
                } else {
                    AdapterCore.getLogHandler().error(TAG, "ProviderHelper.getSofttokenSeedKey is empty");
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "setSofttokenSeed encryptByAES256 Exception: " + Log.getStackTraceString(e));
            }
        }
        // Only non-empty cipher text is stored. On failure the previously stored seed for this uid
        // is left untouched, while the flag has already been reset.
        if (!TextUtils.isEmpty(seedEncode)) {
            ProviderHelper.setSoftTokenSeed(uid, seedEncode);
        } else {
            AdapterCore.getLogHandler().error(TAG, "setSofttokenSeed cipherText is empty");
        }
        // This is returned on every path, so callers cannot learn from the result whether the seed
        // was stored.
        return false;
    }

    /**
     * 根据手机号获取 uid
     */
    @Override
    public String getDeviceTag(String phone) {
        // Uses the same md5 hashing of the phone as bindSeed, so the lookup finds a uid only after
        // that phone has been bound.
        return ProviderHelper.getUidWithPhone(DeviceUtils.md5(phone));
    }

    /**
     * 用户信息处理
     */
    @Override
    public void handleUserInfo(Activity activity, VerifyResp verifyAuthenticatorResp, User user) {
        // Delegates directly, so both entry points share the same save-and-login sequence.
        showUserInfo(activity, verifyAuthenticatorResp, user);
    }

    /**
     * Function: 至下一步
     */
    @Override
    public void proceedNextStep(Activity activity, VerifyResp verifyAuthenticatorResp, LoginBaseModel baseModel) {
        // Like goToNextStep with finishSelf set to true: it hands off to the registered
        // ICommonInterface and then always finishes the activity.
        ICommonInterface iCommonInterface = ServiceRegistry.getInstance().get(ICommonInterface.class);
        iCommonInterface.nextStep(activity, baseModel, verifyAuthenticatorResp, baseModel.getPhone(), baseModel.getRequestKey());
        activity.finish();
    }

    /**
     * 绑定手机号与 uid
     */
    @Override
    public void bindSeed(String phone, String uid) {
        // Only the md5 hash of the phone is used as the key, matching the lookup in getDeviceTag.
        ProviderHelper.bindPhoneWithUid(DeviceUtils.md5(phone), uid);
    }

    /**
     * From here on, every method forwards its arguments to LifecycleDispatcher, BaseViewModelUtils
     * or SofttokenFlowKt with this instance and returns the helper's result unchanged.
     */
    @Override
    public String source() {
        // The platform name is derived from this instance by BaseViewModelUtils, rather than being
        // the fixed string that AppViewModel returns.
        return BaseViewModelUtils.getPlatformName(this);
    }

    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    @Override
    public Object getExtra(String extraKey) {
        return BaseViewModelUtils.getContextValue(this, extraKey);
    }

    @Override
    public boolean onFlowStart(Activity activity, ViewModel viewModel, String phone, String extra, String id) {
        return BaseViewModelUtils.handleFlowResult(this, activity, viewModel, phone, extra, id);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchCreate(this, context, bundle);
    }

    @Override
    public void setCommonParams(BaseParamBuilder params, LoginBaseModel baseModel) {
        // Common request parameters are filled in by SofttokenFlowKt, which receives this service,
        // so it can call back into the seed methods above.
        SofttokenFlowKt.applyCommonParams(this, params, baseModel);
    }

    @Override
    public void onStart(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchResume(this, context, bundle);
    }

    @Override
    public void onResume(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchStart(this, context, bundle);
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }

    @Override
    public boolean isFlowRequired(LoginBaseModel baseModel) {
        return BaseViewModelUtils.isFlowComplete(this, baseModel);
    }

    @Override
    public String buildFlowKey(String phone, String extra, String id) {
        return BaseViewModelUtils.buildFlowKey(this, phone, extra, id);
    }

    @Override
    public boolean interceptBaseInfo(Activity activity, VerifyResp verifyResp, LoginBaseModel baseModel) {
        // The login interception decision is taken by SofttokenFlowKt with the same activity,
        // response and model that goToNextStep and showUserInfo work with.
        return SofttokenFlowKt.shouldInterceptLogin(this, activity, verifyResp, baseModel);
    }

    @Override
    public boolean onFlowResult(ViewModel viewModel, LoginBaseModel baseModel) {
        return BaseViewModelUtils.isFlowActive(this, viewModel, baseModel);
    }

    @Override
    public boolean isFlowCancelled(LoginBaseModel baseModel) {
        return BaseViewModelUtils.isFlowEnabled(this, baseModel);
    }

}
