/*
 * Static helpers that build and send the user-authentication requests: OTP verify and resend, PIN
 * submit, password login, phone registration, date-of-birth checks, biometric binding, soft-token
 * verification, contract and current-user fetches, and signing-certificate creation. Most senders
 * fill a parameter builder from a LoginBaseModel and the entry point id from IUserManager, then
 * let a scene-driven helper choose the action string. A contract looked up in ServiceRegistry may
 * then return a replacement request, and the replacement is posted when it is non-null, otherwise
 * the builder's own output. Results come back as SuperSingle or Single for the caller to
 * subscribe, except resendVerifyCode, which subscribes itself and reports through a
 * ResultCallBack. No state is shared beyond the log tag, but every method needs its
 * ServiceRegistry services and AdapterCore handlers to be registered before it is called.
 */
package com.dalveren.bke.biz.user.base.net;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.base.net.param.req.BaseParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.BiometricParam;
import com.dalveren.bke.biz.user.base.net.param.req.CertificateParam;
import com.dalveren.bke.biz.user.base.net.param.req.EntryPointRequestBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.ReferralRequestParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReq;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.UserInfoRequestParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserRequestParam;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyFlagResp;
import com.dalveren.bke.biz.user.base.net.param.resp.CertificateResp;
import com.dalveren.bke.biz.user.base.net.param.resp.ContentResp;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyLimitResp;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.data.LoginParamFactory;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.biz.user.viewmodel.NetRequestProvider;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumContract;
import com.dalveren.bke.biz.user.viewmodel.PinCodeContract;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeContract;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenService;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;
import com.dalveren.bke.lib.toolkit.util.UniqueIdUtil;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods; nothing is cached between calls, so each request reads user id, token
 * and entry point fresh from the registry.
 */
public class CommonUserBiz {
    /**
     * Log tag used by the warning in createSignCert and the error logs in submitPin and
     * addRegisterParams; resendVerifyCode logs under its own literal tag instead.
     */
    public static final String TAG = "CommonUserBiz";

    /**
     * Posts a typed OTP code for the model's scene, with the caller's headers, on the adapter's
     * Retrofit instance. The action comes from addOtpVerifyAction; a builder returned by
     * VerifyCodeContract.transformVerifyCodeRequest, if any, is built instead of the local one.
     */
    public static SuperSingle<VerifyResp> postBaseRequest(LoginBaseModel baseModelData, String url,
                                                          HashMap<String, String> header, String verCode) {
        BaseParamBuilder userParamBuilder = new BaseParamBuilder();
        userParamBuilder.setPhone(baseModelData.getPhone())
                .setTranId(baseModelData.getTranId())
                .setScene(baseModelData.getScene())
                .setStep(baseModelData.getStep())
                .setVerCode(verCode)
                .setOperationId(UniqueIdUtil.getUuid())
                .setSource(baseModelData.getSource())
                .setRequestKey(baseModelData.getRequestKey())
                .setEntryPointId(ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId());
        // The action is set before the contract hook runs, so the hook receives a builder that
        // already carries it; for a scene not listed in the switch no action is set at all.
        addOtpVerifyAction(userParamBuilder, baseModelData);
        BaseParamBuilder customBuilder = ServiceRegistry.getInstance().get(VerifyCodeContract.class).transformVerifyCodeRequest(userParamBuilder, baseModelData);
        // Example: if the hook returns null, userParamBuilder with its phone, verCode and action
        // is built as UserRequestParam and posted unchanged.
        return ApiGenerator.post(url, header,
                (customBuilder != null ? customBuilder : userParamBuilder)
                        .build(UserRequestParam.class),
                AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * Passes useCurrentUid as false, so the request carries the referral code but never the
     * current user's encrypted uid field.
     */
    public static SuperSingle<VerifyResp> postPhoneReferral(String phoneNumber, String referralCode, String url,
                                                            HashMap<String, String> header, LoginBaseModel baseModelData) {
        return postPhoneRequest(phoneNumber, referralCode, url, header, baseModelData, false);
    }

    /**
     * Fetches the contract template for tplCode from the URL supplied by ICommonInterface, using
     * the common network headers. The raw call goes through CSRespTransformer, runs on the io
     * scheduler and delivers on the Android main thread, so subscribers can touch views directly.
     */
    public static Single<ContentResp> fetchContract(String tplCode) {
        HashMap<String, String> headers = AdapterCore.getNetProcessHandler().getHeaders();
        String url = ServiceRegistry.getInstance().get(ICommonInterface.class).getContractUrl();

        return ApiGenerator.createApi(UserApi.class)
                .getContractTemplate(url, tplCode, headers)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the current user's profile; the token from IUserManager is passed to getUserInfo as
     * its own argument beside the common headers. A new transformer is created per call, so
     * nothing is shared between subscriptions.
     */
    public static Single<User> fetchCurrentUser() {
        CSRespTransformer transformer = CSRespTransformer.newInstance();
        String url = ServiceRegistry.getInstance().get(ICommonInterface.class).getCurrentUserInfoUrl();

        HashMap<String, String> headers = AdapterCore.getNetProcessHandler().getHeaders();
        String token = ServiceRegistry.getInstance().get(IUserManager.class).getToken();
        return ApiGenerator.createApi(UserApi.class)
                .getUserInfo(url, headers, token)
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks how many verification attempts remain; the scene is always "pin" whatever the caller
     * needs. The header map is built fresh and holds only the soft-token header filled with
     * IUserManager's token, not the common headers the other senders use.
     */
    public static SuperSingle<VerifyLimitResp> checkRemainVerifyLimit(String phone, String cyCode) {
        BaseParamBuilder userParamBuilder = new BaseParamBuilder();
        userParamBuilder.setPhone(phone)
                .setScene("pin");

        String url = UrlBuilder.build("/v1/anti-fraud/remain-verify-limit");
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("shopee-banking-softToken", ServiceRegistry.getInstance().get(IUserManager.class).getToken());
        UserRequestParam request = userParamBuilder.build(UserRequestParam.class);
        return ApiGenerator.post(url, headerParams, request, AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * Returns null instead of a failing Single when the authorization or the public key is null or
     * empty, so callers must check for null before subscribing. oldSerialNumber is optional: null
     * or empty leaves oldCertificate unset, which requests a new certificate without naming one to
     * replace.
     */
    public static Single<CertificateResp> createSignCert(String authorization, String publicKey, String oldSerialNumber) {
        if ((TextUtils.isEmpty(authorization) || TextUtils.isEmpty(publicKey))) {
            AdapterCore.getLogHandler().warn(TAG, "[getSignCer] invalid params ~");
            return null;
        }

        String url = UrlBuilder.build("/signing/v1/cert/create");
        // The common headers are extended with a JSON content type and the authorization value
        // before the call is made.
        Map<String, String> headers = AdapterCore.getNetProcessHandler().getHeaders();
        headers.put("Content-Type", "application/json");
        headers.put("shopee-banking-authorization", authorization);

        CertificateParam request = new CertificateParam();
        request.publicKey = publicKey;
        if (!TextUtils.isEmpty(oldSerialNumber)) {
            request.oldCertificate = oldSerialNumber;
        }

        return ApiGenerator.createApi(UserApi.class).submitRequest(url, request, headers)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Chooses the verify action from the scene. For the password and login scenes, mode "3" gives
     * OTP_EMAIL_VERIFY and any other or empty mode gives OTP_SMS_VERIFY; the registration and
     * one-time scenes always use SMS; any other scene leaves the action untouched. The scene must
     * be non-null, since a switch on a null String throws NullPointerException.
     */
    public static void addOtpVerifyAction(BaseParamBuilder userParamBuilder, LoginBaseModel baseModelData) {
        switch (baseModelData.getScene()) {
            case "FORGOT_PASSWORD":
            case "FORGOT_PASSWORD_PRE_LOGIN":
            case "FORGOT_PASSWORD_POST_LOGIN":
            case "UPDATE_LOGIN_PASSWORD":
            case "LOGIN":
                // The isEmpty check also catches a null mode, which would otherwise throw on
                // equals. Example: LOGIN with mode "3" gives email, and LOGIN with mode null gives
                // SMS.
                if (!TextUtils.isEmpty(baseModelData.getMode()) && baseModelData.getMode().equals("3")) {
                    userParamBuilder.setAction("OTP_EMAIL_VERIFY");
                } else {
                    userParamBuilder.setAction("OTP_SMS_VERIFY");
                }
                break;
            case "REGISTRATION":
            case "ONE_TIME_PASSWORD":
            case "ONE_TIME_PIN":
            case "FORGOT_SECURE_PIN_PRE_LOGIN":
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION":
                userParamBuilder.setAction("OTP_SMS_VERIFY");
                break;
        }
    }

    /**
     * Mirrors addOtpVerifyAction with the TRIGGER actions. The two scene lists and the mode "3"
     * test must stay alike so that the code sent and the code verified use the same channel for a
     * scene.
     */
    public static void addOtpTriggerAction(BaseParamBuilder userParamBuilder, LoginBaseModel baseModelData) {
        switch (baseModelData.getScene()) {
            case "FORGOT_PASSWORD":
            case "FORGOT_PASSWORD_PRE_LOGIN":
            case "FORGOT_PASSWORD_POST_LOGIN":
            case "UPDATE_LOGIN_PASSWORD":
            case "LOGIN":
                if (!TextUtils.isEmpty(baseModelData.getMode()) && baseModelData.getMode().equals("3")) {
                    userParamBuilder.setAction("OTP_EMAIL_TRIGGER");
                } else {
                    userParamBuilder.setAction("OTP_SMS_TRIGGER");
                }
                break;
            case "REGISTRATION":
            case "ONE_TIME_PASSWORD":
            case "ONE_TIME_PIN":
            case "FORGOT_SECURE_PIN_PRE_LOGIN":
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION":
                userParamBuilder.setAction("OTP_SMS_TRIGGER");
                break;
        }
    }

    /**
     * Verifies a date of birth for the model's transaction; the source is always "app", and no
     * phone, request key, entry point or caller headers are attached, because the two-argument
     * post is used.
     */
    public static SuperSingle<VerifyResp> verifyDob(String url, String dob, LoginBaseModel baseModelData) {
        BaseParamBuilder userParamBuilder = new BaseParamBuilder();
        userParamBuilder.setDob(dob)
                .setAction("DOB_VERIFY")
                .setScene(baseModelData.getScene())
                .setStep(baseModelData.getStep())
                .setSource("app")
                .setTranId(baseModelData.getTranId());
        return ApiGenerator.post(url, userParamBuilder.build(UserRequestParam.class));
    }

    /**
     * Same request as verifyDob, with the NIK added and the action NIK_DOB_VERIFY.
     */
    public static SuperSingle<VerifyResp> verifyNikDob(String url, String nik, String dob, LoginBaseModel baseModelData) {
        BaseParamBuilder userParamBuilder = new BaseParamBuilder();
        userParamBuilder.setDob(dob)
                .setNik(nik)
                .setAction("NIK_DOB_VERIFY")
                .setScene(baseModelData.getScene())
                .setStep(baseModelData.getStep())
                .setSource("app")
                .setTranId(baseModelData.getTranId());
        return ApiGenerator.post(url, userParamBuilder.build(UserRequestParam.class));
    }

    /**
     * Sends a new OTP, subscribes to the result itself and forwards each outcome to callBack,
     * which may be null. The request matches postBaseRequest without a code, uses the trigger
     * action and calls the adjustVerifyCodeRequest hook rather than transformVerifyCodeRequest.
     */
    public static void resendVerifyCode(LoginBaseModel baseModelData, String url,
                                        HashMap<String, String> header, ResultCallBack<VerifyResp> callBack,
                                        ConfigProvider configProvider) {
        BaseParamBuilder userParamBuilder = new BaseParamBuilder();
        userParamBuilder.setPhone(baseModelData.getPhone())
                .setTranId(baseModelData.getTranId())
                .setScene(baseModelData.getScene())
                .setStep(baseModelData.getStep())
                .setSource(baseModelData.getSource())
                .setOperationId(UniqueIdUtil.generateUuid())
                .setRequestKey(baseModelData.getRequestKey())
                .setEntryPointId(ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId());
        addOtpTriggerAction(userParamBuilder, baseModelData);
        BaseParamBuilder customBuilder = ServiceRegistry.getInstance().get(VerifyCodeContract.class).adjustVerifyCodeRequest(userParamBuilder, baseModelData);
        SuperSingle<VerifyResp> superSingle = ApiGenerator.post(url, header,
                (customBuilder != null ? customBuilder : userParamBuilder)
                        .build(UserRequestParam.class),
                AdapterCore.getNetAdapterHandler().getRetrofit());
        // When post returns null nothing is subscribed and only a warning is logged; callBack then
        // receives no success or failure at all.
        if (superSingle != null) {
            superSingle.subscribe(new BaseRespV2Observer<VerifyResp>(configProvider) {
                @Override
                public boolean intercept(String errorCode, String errorMessage, @Nullable ConfigProvider configProvider) {
                    if (callBack == null) {
                        return super.intercept(errorCode, errorMessage, configProvider);
                    }

                    if (callBack.intercept(errorCode, errorMessage)) {
                        return super.intercept(errorCode, errorMessage, configProvider);
                    }

                    return false;
                }

                // Each forwarding method checks callBack for null on its own, because the observer
                // is created even when no callback was given.
                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (callBack != null) {
                        callBack.onFail(errorCode, errorMessage);
                    }
                }
                @Override
                public void onSpecialError(String errorCode, String errorMessage) {
                    if (callBack != null){
                        callBack.onSpecialFail(errorCode, errorMessage);
                    }
                }

                @Override
                public void onSuccess(VerifyResp baseInfoResp) {
                    if (callBack != null) {
                        callBack.onSuccess(baseInfoResp);
                    }
                }
            });
        } else {
            AdapterCore.getLogHandler().warn("UserBize", "resendVerifycode scene:" + baseModelData.getScene() + " return null");
        }
        // The trigger event is tracked right after subscribing, before any response arrives, and
        // also when the request was never sent; the tracking handler may be absent, hence the null
        // check.
        HashMap<String, String> params = new HashMap<>();
        params.put("scenario", baseModelData.getScene());
        if (AdapterCore.getTrackingHandler() != null) {
            AdapterCore.getTrackingHandler().trackEvent("verify_otp", "", "", "action_otp_code_triggered", params);
        }
    }

    /**
     * Requests the biometric flags with only risk-verification data attached: the device
     * fingerprint and the current user's stored soft token. softTokenActivated is true exactly
     * when that token is non-empty; for example, a null or "" token sends false.
     */
    public static SuperSingle<VerifyFlagResp> fetchBiometrics() {
        BaseRequestParam param = new BaseRequestParam();
        param.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getRBPDeviceFp();
        param.rdVerifyInfo.softToken = SoftTokenUtils.getSoftToken(AdapterCore.getUserHandler().getUserId());
        param.rdVerifyInfo.softTokenActivated = !TextUtils.isEmpty(param.rdVerifyInfo.softToken);
        return ApiGenerator.post(ServiceRegistry.getInstance().get(ICommonInterface.class).getBiometricsUrl(), param);
    }

    /**
     * Binds touch ID: the biometrics key is the value returned by BioKeyMapUtil.bindUserBioKeyMap
     * for uid, and bioType is always "TOUCH_ID". The risk fields are filled the same way as in
     * fetchBiometrics, and the response is a plain String.
     */
    public static SuperSingle<String> bindTouchId(String scene, String step, String tranId, String uid) {
        String bioKey = BioKeyMapUtil.bindUserBioKeyMap(uid);
        BiometricParam biometricParam = new BiometricParam();
        biometricParam.scene = scene;
        biometricParam.tranId = tranId;
        biometricParam.step = step;
        biometricParam.paramInfo.bioType = "TOUCH_ID";
        biometricParam.paramInfo.biometricsKey = bioKey;
        biometricParam.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getRBPDeviceFp();
        biometricParam.rdVerifyInfo.softToken = SoftTokenUtils.getSoftToken(AdapterCore.getUserHandler().getUserId());
        biometricParam.rdVerifyInfo.softTokenActivated = !TextUtils.isEmpty(biometricParam.rdVerifyInfo.softToken);
        return ApiGenerator.post(ServiceRegistry.getInstance().get(ICommonInterface.class).getBiometricsBindUrl(), biometricParam);
    }

    /**
     * Binds the biometric type chosen by the caller with an empty key.
     * SofttokenService.setupBioParams runs after every default is set, so anything it writes to
     * biometricParam is what gets posted.
     */
    public static SuperSingle<VerifyResp> bindBiometrics(String scene, String step, String tranId, String bioType) {
        BiometricParam biometricParam = new BiometricParam();
        biometricParam.scene = scene;
        biometricParam.tranId = tranId;
        biometricParam.step = step;
        biometricParam.paramInfo.bioType = bioType;
        biometricParam.paramInfo.biometricsKey = "";
        biometricParam.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getRBPDeviceFp();
        biometricParam.rdVerifyInfo.softToken = SoftTokenUtils.getSoftToken(AdapterCore.getUserHandler().getUserId());
        biometricParam.rdVerifyInfo.softTokenActivated = !TextUtils.isEmpty(biometricParam.rdVerifyInfo.softToken);
        ServiceRegistry.getInstance().get(SofttokenService.class).setupBioParams(biometricParam);
        return ApiGenerator.post(ServiceRegistry.getInstance().get(ICommonInterface.class).getBiometricsBindUrl(), biometricParam);

    }

    /**
     * 修改pin接口
     */
    public static SuperSingle<VerifyResp> updatePin(String url, HashMap<String, String> header, LoginBaseModel baseModelData) {
        // The encrypted uid field receives the current user id from IUserManager, and the soft
        // token is looked up for that same id; step and action are fixed, and only the request key
        // and scene come from the model.
        UserAuthReqBuilder userParamBuilder = new UserAuthReqBuilder();
        userParamBuilder.setEncryUid(ServiceRegistry.getInstance().get(IUserManager.class).getUserId())
                .setSoftToken(SoftTokenUtils.getSoftToken(ServiceRegistry.getInstance().get(IUserManager.class).getUserId()))
                .setRequestKey(baseModelData.getRequestKey())
                .setStep("BE")
                .setAction("UpdatePinAction")
                .setScene(baseModelData.getScene());
        return ApiGenerator.post(url, header, userParamBuilder.build(UserAuthReq.class),
                AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * Posts the caller's referral parameter unchanged to a fixed path and expects a Boolean
     * result.
     */
    public static SuperSingle<Boolean> verifyReferralCode(ReferralRequestParam referralCode) {
        return ApiGenerator.post(UrlBuilder.build("/campaign/v2/referral/verify"), referralCode);
    }

    /**
     * Submits a PIN: the builder is an EntryPointRequestBuilder and is built as
     * UserInfoRequestParam. The raw PIN is passed only to the encryption and to the
     * PinCodeContract hook; the builder receives only the encrypted form.
     */
    public static SuperSingle<VerifyResp> submitPin(String phone, String tranId, String scene, String step, String pin, String url,
                                                    HashMap<String, String> header, LoginBaseModel baseModelData) {

        // The random value is derived from true time rather than the device clock, and the same
        // value goes both into the request and into encryptPin, so the two always agree.
        String random = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
        BaseParamBuilder userParamBuilder = new EntryPointRequestBuilder();
        userParamBuilder.setPhone(phone)
                .setTranId(tranId)
                .setScene(scene)
                .setRandom(random)
                .setStep(step)
                .setSource(baseModelData.getSource())
                .setSoftToken(SoftTokenUtils.getSoftToken(ServiceRegistry.getInstance().get(IUserManager.class).getUserId()))
                .setRequestKey(baseModelData.getRequestKey())
                .setEntryPointId(ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId());
        // If encryption throws, the error is logged and, unless the PinCodeContract supplies its
        // own request, nothing is sent and null is returned.
        boolean pinEncrypted = false;
        try {
            // Encrypts with the card number from CardNumber, the PIN and the random value, plus
            // two keys from BkeKeyManager chosen by the debug flag; the secret data becomes the
            // pin field and the ek becomes the ek field.
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin(CardNumber.getCardNum(), pin, random,
                    BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isDebug()), BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isDebug()));
            userParamBuilder.setPin(secretDataDTO.getSecretData());
            userParamBuilder.setEk(secretDataDTO.getEk());
            pinEncrypted = true;
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "Exception： " + e);
        }

        // The action is set even when encryption failed, because a custom request may still be
        // posted.
        addPinVerifyAction(userParamBuilder, scene, pin, random);
        
        // A non-null custom request always wins, even when encryption succeeded. Example: custom
        // null and encryption succeeded posts the builder; custom non-null posts the custom
        // request in either case.
        UserRequestParam customParam = ServiceRegistry.getInstance().get(PinCodeContract.class).buildPinCodeRequest(baseModelData, pin);
        if (customParam == null && !pinEncrypted) {
            return null;
        }
        return ApiGenerator.post(url, header, 
                customParam == null ? userParamBuilder.build(UserInfoRequestParam.class) : customParam,
                AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * Maps the two one-time scenes to their own verify actions; every other scene, including
     * unknown ones, gets PIN_VERIFY. A null scene throws NullPointerException in the switch.
     */
    public static void addPinVerifyAction(BaseParamBuilder userParamBuilder, String scene, String pin, String random) {
        switch (scene) {
            case "ONE_TIME_PIN":
                userParamBuilder.setAction("ONE_TIME_PIN_VERIFY");
                break;
            case "ONE_TIME_PASSWORD":
                userParamBuilder.setAction("ONE_TIME_PASSWORD_VERIFY");
                break;
            default:
                userParamBuilder.setAction("PIN_VERIFY");
        }
    }

    /**
     * Verifies a soft token decoded from decodeSeed rather than one read from storage. The request
     * key is set only when non-empty, and the two-argument post sends it without caller headers.
     */
    public static SuperSingle<VerifyResp> verifySoftToken(String tranId, String phone, String scene, String step, String decodeSeed, String requestKey, String url) {
        String decodeSoftToken = SoftTokenUtils.decodeSoftToken(decodeSeed);
        BaseParamBuilder userParamBuilder = new BaseParamBuilder();
        userParamBuilder.setTranId(tranId)
                .setPhone(phone)
                .setScene(scene)
                .setStep(step)
                .setSoftToken(decodeSoftToken)
                .setAction("SOFT_TOKEN_VERIFY")
                .setEntryPointId(ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId());
        if (!TextUtils.isEmpty(requestKey)) {
            userParamBuilder.setRequestKey(requestKey);
        }
        // Runs after setSoftToken(decodeSoftToken); for the three forgot-password scenes with a
        // non-empty session token, setSoftToken is called a second time with the stored token for
        // the current user.
        fillUserIdForScene(userParamBuilder, scene);
        return ApiGenerator.post(url, userParamBuilder.build(UserRequestParam.class));
    }

    /**
     * Changes the builder only for the three forgot-password scenes and only when IUserManager's
     * token is non-empty; it then sets the stored soft token for the current user id. All other
     * scenes, and an empty token, leave the builder as it was.
     */
    private static void fillUserIdForScene(BaseParamBuilder commonParamBuilder, String scene) {
        switch (scene) {
            case "FORGOT_PASSWORD_PRE_LOGIN":
            case "FORGOT_PASSWORD_POST_LOGIN":
            case "FORGOT_PASSWORD":     //忘记登录密码
                if (!TextUtils.isEmpty(ServiceRegistry.getInstance().get(IUserManager.class).getToken())) {
                    commonParamBuilder.setSoftToken(SoftTokenUtils.getSoftToken(ServiceRegistry.getInstance().get(IUserManager.class).getUserId()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a phone-number step with step "BE", the model's scene, source and request key, the
     * stored soft token and the entry point. The encrypted uid field is set only when
     * useCurrentUid is true. Registration scenes also receive the encrypted payload from
     * addRegisterParams, and PhoneNumContract.buildPhoneRequest may return a full replacement
     * request.
     */
    public static SuperSingle<VerifyResp> postPhoneRequest(String phoneNumber, String referralCode, String url,
                                                           HashMap<String, String> header, LoginBaseModel baseModelData, boolean useCurrentUid) {

        UserAuthReqBuilder userParamBuilder = new UserAuthReqBuilder();
        userParamBuilder.setReferralCode(referralCode)
                .setSource(baseModelData.getSource())
                .setPhone(phoneNumber)
                .setStep("BE")
                .setScene(baseModelData.getScene())
                .setSoftToken(SoftTokenUtils.getSoftToken(ServiceRegistry.getInstance().get(IUserManager.class).getUserId()))
                .setRequestKey(baseModelData.getRequestKey())
                .setEntryPointId(ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId());

        if (useCurrentUid) {
            userParamBuilder.setEncryUid(ServiceRegistry.getInstance().get(IUserManager.class).getUserId());
        }
        // Runs before the contract hook, so a custom request built from the builder can include
        // the registration payload.
        addRegisterParams(userParamBuilder, baseModelData);

        UserAuthReq customParam = ServiceRegistry.getInstance().get(PhoneNumContract.class).buildPhoneRequest(
                userParamBuilder, baseModelData, phoneNumber);
        if (customParam == null) {
            customParam = userParamBuilder.build(UserAuthReq.class);
        }
        return ApiGenerator.post(url, header, customParam, AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * For the three registration scenes only, builds JSON holding dataKey and a true-time random
     * value, encrypts it with AES-CBC under primaryKey, and RSA-encrypts primaryKey with the Pk2
     * public key as dataKey. Only the holder of the matching private key can recover primaryKey
     * and then read dataKey. The random value is also sent in plain form. Any exception is logged
     * and the request is still built, possibly without these fields.
     */
    public static void addRegisterParams(UserAuthReqBuilder userParamBuilder, LoginBaseModel model) {
        switch (model.getScene()) {
            case "REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION":
            case "SHOPEE_LINKAGE_REGISTRATION":
                try {
                    String random = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
                    String primaryKey = AesUtils.generateKey();//用于加密 data 的 aes 密钥
                    String dataKey = AesUtils.generateKey();//随 data 一起加密上送的 aes 密钥
                    ServiceRegistry.getInstance().get(SofttokenService.class).isSeedRequired(dataKey);
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("aesKey", dataKey);
                    jsonObject.addProperty("random", random);
                    userParamBuilder.setData(AesUtils.encrypt(jsonObject.toString(), primaryKey, AesUtils.AES_CBC_PADDING))
                            .setDataKey(RsaUtils.encryptWithPublicKeyStr(primaryKey, BkeKeyManager.getInstance().getPk2()))
                            .setRandom(random);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().error(TAG, "register:" + Log.getStackTraceString(e));
                }
                break;
            default:
                break;
        }

    }

    /**
     * 密码登录
     */
    public static SuperSingle<VerifyResp> loginWithPassword(String phone, String uid, String pwd, String url, HashMap<String, String> header, LoginBaseModel baseModelData) {
        // The time is read once and used both for the random value and by the factory, so both
        // share one timestamp. The factory gets type 4 when ICommonInterface asks for extra
        // verification, otherwise 1.
        long time = TrueTimeController.getTrueTimeMillis();
        String random = AesUtils.generateRandom(time);
        UserAuthReqBuilder requestBuilder = null;

        int type = ServiceRegistry.getInstance().get(ICommonInterface.class).isPwdLoginParamWithMoreVerify(baseModelData) ? 4 : 1;
        try {
            requestBuilder = LoginParamFactory.createLoginParamWithPassword(uid, phone, pwd, time, random, type, baseModelData);
        } catch (Exception e) {
            e.printStackTrace();
            requestBuilder = null;
        }
        // A factory exception or a null builder makes this method return null, so callers must
        // check the result before subscribing.
        if (null == requestBuilder) {
            return null;
        }
        // Common fields are set on the factory's builder after it is created, with the action
        // always LOGIN_PASSWORD_VERIFY.
        requestBuilder.setTranId(baseModelData.getTranId())
                .setScene(baseModelData.getScene())
                .setStep(baseModelData.getStep())
                .setAction("LOGIN_PASSWORD_VERIFY")
                .setRequestKey(baseModelData.getRequestKey())
                .setEntryPointId(ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId());
        // NetRequestProvider may return a complete UserRequestParam built from the raw password
        // and phone; when it does, that request is posted instead of the factory-built
        // UserAuthReq.
        UserRequestParam customParam = ServiceRegistry.getInstance().get(NetRequestProvider.class).buildVerifyRequest(baseModelData, pwd, phone);
        return ApiGenerator.post(url, header,
                customParam == null ? requestBuilder.build(UserAuthReq.class) : customParam,
                AdapterCore.getNetAdapterHandler().getRetrofit());
    }


}
