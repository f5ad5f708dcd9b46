/*
 * Sends verification requests for one-time password, one-time PIN and forgot-password flows.
 * updatePassword and submitPinCode share one pattern: take a random from the TrueTimeController
 * clock, copy fields from LoginBaseModel, encrypt a secret with that random and the environment's
 * H and P keys from BkeKeyManager, then post through ApiGenerator. updatePassword uses the scene
 * to choose the action and whether the source is encrypted, and submitPinCode uses the scene to
 * choose the endpoint. postLoginForgotPassword sends only scene, source and a soft token to a
 * fixed path. Each path goes through UrlBuilder.build, except in updatePassword, which takes a
 * ready URL.
 */
package com.dalveren.bke.biz.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.req.BaseParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReq;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.UserRequestParam;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

public class UpdatePwdUserApi {

    /**
     * Private log tag used by every encryption-failure log in this class.
     */
    private static final String tag = "UpdatePwdUserBiz";

    /**
     * source holds the secret the user entered: under ONE_TIME_PASSWORD it is encrypted as the
     * password, and under ONE_TIME_PIN it is sent in plain as verCode. The request's own source
     * field comes from baseModelData, not from this parameter. The URL is used as given, and no
     * headers are passed.
     */
    public static SuperSingle<VerifyResp> updatePassword(String source, LoginBaseModel baseModelData, String url) {
        String randomDes = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
        UserAuthReqBuilder userParamBuilder = new UserAuthReqBuilder();

        userParamBuilder
            .setStep(baseModelData.getStep())
            .setTranId(baseModelData.getTranId())
            .setScene(baseModelData.getScene())
            .setPhone(baseModelData.getPhone())
            .setSource(baseModelData.getSource())
            .setRandom(randomDes)
            .setSoftToken(SoftTokenUtils.getSoftToken(ServiceRegistry.getInstance().get(IUserManager.class).getUserId()));

        // scene must be non-null, because a switch on a null String throws NullPointerException.
        // Any scene other than the two below adds neither an action nor a secret.
        switch (baseModelData.getScene()) {
            case "ONE_TIME_PASSWORD":
                try {

                    SecretDataDTO dto = SecretDataGenerator.encryptPassword(source, randomDes,
                            BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isLiveEnv()),
                            BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isLiveEnv()));
                    // The action is set only after encryption succeeds, so a failure leaves both
                    // action and password unset.
                    userParamBuilder.setAction("ONE_TIME_PASSWORD_VERIFY");
                    userParamBuilder.setPassword(dto.getSecretData());
                    userParamBuilder.setEk(dto.getEk());
                } catch (Exception e) {
                    AdapterCore.getLogHandler().error(tag, "Exception： " + e);
                }
                break;
            case "ONE_TIME_PIN":
                userParamBuilder.setAction("ONE_TIME_PIN_VERIFY");
                // This path sets no ek and no encrypted field; the raw code is the only secret
                // sent.
                userParamBuilder.setVerCode(source);
                break;
            default:
                break;
        }



        // Uses the two-argument post, with no headers and no explicit Retrofit instance, unlike
        // RegisterUserApi.
        return ApiGenerator.post(url, userParamBuilder.build(UserAuthReq.class));
    }

    /**
     * Step is fixed to "BE". The soft token is looked up through AdapterCore.getUserHandler(),
     * not the service registry.
     */
    public static SuperSingle<VerifyResp> postLoginForgotPassword(String scene, String source) {

        // No random, phone, tranId or encrypted field is set, so in the built param
        // rdVerifyInfo.random, password and pin stay null, and softTokenActivated is true only
        // when a non-empty token was found.
        UserRequestParam userParam = new BaseParamBuilder()
            .setStep("BE")
            .setScene(scene)
            .setSource(source)
            .setSoftToken(SoftTokenUtils.getSoftToken(AdapterCore.getUserHandler().getUserId()))
            .build(UserRequestParam.class);

        return  ApiGenerator.post(UrlBuilder.build(UrlConstants.forgetPostLoginPwdPath), userParam);

    }


    /**
     * Uses BaseParamBuilder directly and builds a plain UserRequestParam, so only the fields
     * BaseParamBuilder.build copies reach the request. No soft token is set. baseModelData and its
     * scene must be non-null, because scene.equals is called below.
     */
    public static SuperSingle<VerifyResp> submitPinCode(LoginBaseModel baseModelData, String pinCode) {

        String randomDes = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());

        BaseParamBuilder userParamBuilder = new BaseParamBuilder();

        userParamBuilder
            .setStep(baseModelData.getStep())
            .setTranId(baseModelData.getTranId())
            .setScene(baseModelData.getScene())
            .setPhone(baseModelData.getPhone())
            .setRandom(randomDes);

        try {

            // The PIN is encrypted together with the card number from CardNumber.getCardNum() and
            // the same random that is set on the request; the result fills pin, not password,
            // along with ek.
            SecretDataDTO dto = SecretDataGenerator.encryptPin(CardNumber.getCardNum(), pinCode, randomDes,
                    BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isLiveEnv()),
                    BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isLiveEnv()));
            userParamBuilder.setPin(dto.getSecretData());
            userParamBuilder.setEk(dto.getEk());

        } catch (Exception e) {
            // On failure, pin and ek stay null, and the request is still posted to the scene's
            // endpoint.
            AdapterCore.getLogHandler().error(tag, "Exception： " + e);
        }

        // "ONE-TIME-PIN" and "FORGOT_SECURE_PIN_PRE_LOGIN" use different apis.
        String url;
        // Example: scene FORGOT_SECURE_PIN_PRE_LOGIN posts to /uapi/v2/forget/pre/login/pin; every
        // other scene, such as ONE_TIME_PIN, posts to oneTimePinPath, /uapi/v2/one/time/pin.
        if (baseModelData.getScene().equals("FORGOT_SECURE_PIN_PRE_LOGIN")) {
            url = UrlBuilder.build("/uapi/v2/forget/pre/login/pin");
        } else {
            url = UrlBuilder.build(UrlConstants.oneTimePinPath);
        }

        return ApiGenerator.post(url,userParamBuilder.build(UserRequestParam.class));
    }

}
