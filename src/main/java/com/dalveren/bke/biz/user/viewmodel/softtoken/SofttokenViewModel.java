/*
 * Routes each verify response of a soft-token login to its next action: one-time handling,
 * completing the login, a seeded verify, a post-login verify, or the service's own next step.
 * Verify requests loop back: verifyPostLogin's success re-enters handleBaseInfo. softtokenVerify
 * either completes the login or hands off to commonInterface.nextStep. Completing the login stores
 * the seed, phone, user id and token, then fetches the current user, optionally after pulling a
 * certificate. The inherited data model supplies the phone, request key and scene throughout.
 * Results reach the UI through SingleLiveEvents and postDismiss/postFinish. A separate helper
 * swaps an EditText between masked and plain text.
 */
package com.dalveren.bke.biz.user.viewmodel.softtoken;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.encypt.CharacterCryptoDelegate;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.biz.user.util.TransactionSignUtils;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.textinput.PasswordMaskTransformation;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.UidUtil;

public class SofttokenViewModel<M extends BaseModel> extends UserBaseViewModel<M> {
    private static final String logTag = "SofttokenViewModel";
    /**
     * Used only by togglePasswordVisibility to transform the field text in each direction.
     */
    public CharacterCryptoDelegate seedEncryptor = new CharacterCryptoDelegate();

    /**
     * bundleEvent carries the Bundle that OneTimeHelper builds in the one-time branch of
     * handleBaseInfoWithFinish.
     */
    public SofttokenViewModel<M>.SofttokenEventHolder eventHolder = new SofttokenViewModel.SofttokenEventHolder();
    public SingleLiveEvent<Boolean> pwdVisibleEvent = new SingleLiveEvent<Boolean>();

    public class SofttokenEventHolder {
        public SingleLiveEvent<Bundle> bundleEvent = new SingleLiveEvent<>();
    }
    /**
     * Resolved once in the constructor; every use of this field below dereferences it without a
     * null check.
     */
    @NonNull public SofttokenService softtokenService;

    public SofttokenViewModel(){
        softtokenService = ServiceRegistry.getInstance().get(SofttokenService.class);
    }

    // Handle base info
    public void handleBaseInfo(Activity activity, VerifyResp baseInfoResp) {
        // Same as handleBaseInfoWithFinish with finishCurrentActivity set to true;
        // verifyPostLogin's success path re-enters the flow here.
        this.handleBaseInfoWithFinish(activity, baseInfoResp, true);
    }

    // Handle base info
    public void handleBaseInfoWithFinish(Activity activity, VerifyResp baseInfoResp, boolean finishCurrentActivity) {
        // The service gets the first chance at every response; if it handles one, none of the
        // branches below run.
        if (softtokenService.interceptBaseInfo(activity, baseInfoResp, data)) {
            return;
        }
        // The one-time branch is taken when either flag equals 1. For example, otPwd=0 and otPin=1
        // goes to the else branch, and only otPwd=0 with otPin=0 reaches the step checks.
        if (baseInfoResp.otPwd != 1 && baseInfoResp.otPin != 1) {
            // With no authorization token, a further step is needed. With a token present, login
            // completes directly with a null seed, so no soft token is saved.
            if (TextUtils.isEmpty(baseInfoResp.shopeeBankingAuthorization)) {
                // The rdExtraInfo null check must come before reading seed. A BST step without a
                // seed falls through to the else branch below and ends at goToNextStep.
                if ("BST".equals(baseInfoResp.step) && baseInfoResp.rdExtraInfo != null && !TextUtils.isEmpty(baseInfoResp.rdExtraInfo.seed)) {
                    // ! 接口返回阶段加验+，有seed产生，应当先记录然后再验证s**t**
                    AdapterCore.getLogHandler().info(logTag, this + " return STEPS is BST(加验ST), and get seed, 应当种seed再验证st, will call s**t**Verify");
                    softtokenVerify(activity, baseInfoResp.tranId, data.getPhone(), baseInfoResp.scene, baseInfoResp.step, baseInfoResp.rdExtraInfo.seed);
                } else {
                    // BSV triggers a verify request that sends an empty seed.
                    if ("BSV".equals(baseInfoResp.step)) {
                        verifyPostLogin(activity, baseInfoResp.tranId, data.getPhone(), baseInfoResp.scene, baseInfoResp.step);
                    } else {
                        // Any other step, including BST without a seed, goes to the service, which
                        // receives the finish flag.
                        softtokenService.goToNextStep(activity, baseInfoResp, data, finishCurrentActivity);
                    }
                }
            } else {
                // 来到这，说明意图是登入
                doLoginSuccess(activity, baseInfoResp, null, data.getPhone());
            }
        } else {
            AdapterCore.getLogHandler().info(logTag, this + " onSuccess oneTime:" + GsonUtils.toJson(baseInfoResp));
            // The dialog is dismissed before the one-time Bundle is emitted to observers.
            postDismiss();
            eventHolder.bundleEvent.setValue(OneTimeHelper.get().oneTimeHandle(baseInfoResp.otPwd, baseInfoResp.otPin, baseInfoResp.phone));
        }
    }

    /**
     * Completes a login in a fixed order. It saves the seed keyed by uid, fills in the user's
     * phone and country code, and sets the user id. Then it saves the user manager, sets the
     * token, and notifies React Native, before fetching the user. A null or empty seed skips the
     * save.
     */
    public void doLoginSuccess(Activity activity, VerifyResp baseInfoResp, String seed, String phone) {
        AdapterCore.getLogHandler().info(logTag, "LoginSuccess tranId:"+baseInfoResp.tranId + " step:"+baseInfoResp.step + " scene:"+baseInfoResp.scene + " rdExtraInfo:"+baseInfoResp.rdExtraInfo);
        final String uid = UidUtil.getUidFromToken(baseInfoResp.shopeeBankingAuthorization);
        // An empty uid is only logged; the flow continues and passes that uid to the steps below.
        if (TextUtils.isEmpty(uid)){
            AdapterCore.getLogHandler().info(logTag, "uid is empty");
        }
        if (!TextUtils.isEmpty(seed)) {
            AdapterCore.getLogHandler().info(logTag, "doLoginSuccess has get seed, goto call setSofttokenSeed to bind uid-seed.");
            SoftTokenUtils.saveSoftToken(uid, seed);
        }
        final IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        // The phone from rdExtraInfo wins when present. For example, if rdExtraInfo.phone is set,
        // the phone argument is ignored; if it is null or empty, the argument is stored.
        if (baseInfoResp.rdExtraInfo != null && !TextUtils.isEmpty(baseInfoResp.rdExtraInfo.phone)) {
            userManager.getUserInfo().setPhoneNo(baseInfoResp.rdExtraInfo.phone);
        } else {
            userManager.getUserInfo().setPhoneNo(phone);
        }
        userManager.getUserInfo().setCyCode(AdapterCore.getAppEnvHandler().getCyCode());
        userManager.setUserId(uid);
        userManager.save();
        userManager.setToken(baseInfoResp.shopeeBankingAuthorization);
        SendReactEvent.sendRealLoginMessageToRN(false);
        // When signing is needed, the user fetch waits until pullCert calls onComplete. Otherwise
        // it runs at once.
        if(TransactionSignUtils.isNeedSign()){
            TransactionSignUtils.pullCert(uid, baseInfoResp.shopeeBankingAuthorization, new TransactionSignUtils.TransactionSignCallback() {
                @Override
                public void onComplete() {
                    requestUserInfo(activity, phone, baseInfoResp);
                }
            });
        }else{
            requestUserInfo(activity, phone, baseInfoResp);
        }
    }

    /**
     * Fetches the current user and hands the result to the registry's SofttokenService:
     * handleUserInfo on success, or onUserInfoError with the phone, code and message on error.
     * Nothing here dismisses the dialog.
     */
    private void requestUserInfo(Activity activity, String phone, final VerifyResp baseInfoResp) {
        CommonUserBiz.fetchCurrentUser().subscribe(new BaseRespV2Observer<User>() {
            @Override
            public void onSuccess(User user) {
                AdapterCore.getLogHandler().info(logTag, "SofttokenViewModel requestUserInfo onSuccess:" + user);
                ServiceRegistry.getInstance().get(SofttokenService.class).handleUserInfo(activity, baseInfoResp, user);
            }

            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().error(logTag, "SofttokenViewModel requestUserInfo:" + code + "   errorMsg:" + msg);
                ServiceRegistry.getInstance().get(SofttokenService.class).onUserInfoError(activity, phone, code, msg);
            }

            @Override
            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                return false;
            }
        });
    }

    public boolean isPasswordHidden(EditText editText) {
        // True only for a non-null field whose transformation is a PasswordMaskTransformation.
        return (editText != null && editText.getTransformationMethod() instanceof PasswordMaskTransformation);
    }

    /**
     * Acts only when the encryptor, field and event are all non-null, and only when the requested
     * state differs from the field's current mask. A null event value counts as false. For
     * example, if hidePwd holds true and the field is unmasked, the text goes through
     * decodeStringC and hidePwd becomes false.
     */
    public void togglePasswordVisibility(SingleLiveEvent<Boolean> hidePwd, EditText editText) {
        if (this.seedEncryptor != null && editText != null && hidePwd != null) {
            final boolean isHide =  hidePwd.getValue() == null ? false : hidePwd.getValue();
            if (isHide != isPasswordHidden(editText)) {
                AdapterCore.getLogHandler().debugFormat(logTag, "---hide pwd %s", isHide);
                String pwd = null;
                // With empty text pwd stays null, so the flag still flips but the text is left as
                // it is.
                if (editText.getText() != null && editText.getText().length() > 0) {
                    if (isHide) {
                        pwd = this.seedEncryptor.decodeStringC(editText.getText().toString());
                    } else {
                        pwd = this.seedEncryptor.decodeStringA(editText.getText().toString());
                    }
                }

                hidePwd.setValue(!isHide);
                if (!TextUtils.isEmpty(pwd)) {
                    editText.setText(pwd);
                }
            } else {
                AdapterCore.getLogHandler().debugFormat(logTag, "---else hide pwd %s", isHide);
            }
        }

    }

    /**
     * Sends a verify request with an empty seed, using the service's scene type and the request
     * key from data. Success re-enters handleBaseInfo with finishing enabled, so the steps can
     * chain.
     */
    public void verifyPostLogin(Activity activity, String tranId, String phone, String scene, String step) {
        final String sceneType = softtokenService.getSceneType(scene);

        SuperSingle<VerifyResp> single = CommonUserBiz.verifySoftToken(tranId, phone, scene, step, "", data.getRequestKey(), sceneType);
        // With a null request nothing is sent, and the dialog is not dismissed here.
        if (single == null) {
            AdapterCore.getLogHandler().error(logTag, "softTokenVerifyPostLogin  single is null");
            return;
        }
        single.subscribe(new BaseRespV2Observer<VerifyResp>() {
            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().error(logTag, "softTokenVerifyPostLogin onError:" + code + "   errorMsg:" + msg);
                // The dialog is dismissed before the default error handling runs; onSpecialError
                // below does the same in the reverse order.
                postDismiss();
                super.onError(code, msg);
            }

            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
                postDismiss();
            }

            @Override
            public void onSuccess(VerifyResp baseInfoResp) {
                AdapterCore.getLogHandler().info(logTag, "softTokenVerifyPostLogin onSuccess: tranId:" + baseInfoResp.tranId + " step:" + baseInfoResp.step);
                handleBaseInfo(activity, baseInfoResp);
            }
        });
    }

    /**
     * 种子登入验证
     *
     * @param encodeSeed 传入ST秘钥字符串
     */
    public void softtokenVerify(Activity activity, String tranId, String phone, String scene, String step, String encodeSeed) {
        // The seed is transformed by SoftTokenUtils before it is sent, and this same transformed
        // value is the one saved if the login completes.
        final String seedValue = SoftTokenUtils.getSoftTokenBySeed(encodeSeed);

        final String sceneType = softtokenService.getSceneType(scene);
        SuperSingle<VerifyResp> single = CommonUserBiz.verifySoftToken(tranId, phone, scene, step, seedValue,data.getRequestKey() ,sceneType);
        if (single == null) {
            AdapterCore.getLogHandler().error(logTag, "softtokenVerify  single is null");
            return;
        }

        single.subscribe(new BaseRespV2Observer<VerifyResp>() {
            @Override
            public void onError(String code, String msg) {
                postDismiss();
                // Errors go only to the service and the default error handling is not called. The
                // scene passed is taken from data, not from the scene argument.
                softtokenService.onSoftTokenError(activity, phone, code, msg,SofttokenViewModel.this.data.getRequestKey(),SofttokenViewModel.this.data.getScene());
            }

            @Override
            public void onSuccess(VerifyResp baseInfoResp) {
                // A response missing either tranId or step is treated as final and completes the
                // login with the seed. For example, tranId "t1" with an empty step still counts as
                // final.
                if (TextUtils.isEmpty(baseInfoResp.tranId) || TextUtils.isEmpty(baseInfoResp.step)) {
                    doLoginSuccess(activity, baseInfoResp, seedValue, phone);
                } else {
                    SofttokenViewModel.this.commonInterface.nextStep(activity, SofttokenViewModel.this.data, baseInfoResp, phone, SofttokenViewModel.this.data.getRequestKey(),seedValue);
                    // After handing off to the next step, the current screen is finished.
                    postFinish();
                }

            }

            @Override
            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                return false;
            }
        });

    }
}
