/*
 * Builds and posts authentication requests that carry an encrypted password. Each public method
 * takes a random value from the TrueTimeController clock and fills a UserAuthReqBuilder from the
 * LoginBaseModel. It then encrypts the plain password with that random and the H and P keys that
 * BkeKeyManager returns for the current live or non-live environment. The built UserAuthReq is
 * posted through ApiGenerator with the caller's URL and headers. registerUser also attaches a soft
 * token and runs encryptPasswordForScene, while registerUserWithEntryPoint sends the entry point
 * ID, phone and request key instead. Encryption failures are logged, not thrown, so a request can
 * still be posted with no encrypted password set.
 */
package com.dalveren.bke.biz.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReq;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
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

import java.util.HashMap;

public class RegisterUserApi {

    /**
     * Log tag for every encryption-failure message in this class.
     */
    public static final String tag = "RegisterUserBiz";

    /**
     * baseModelData must be non-null, and so must its scene, because encryptPasswordForScene
     * switches on it. The soft token is looked up for the user ID held by the IUserManager
     * registered in ServiceRegistry at the moment of the call. The SuperSingle from
     * ApiGenerator.post is returned directly.
     */
    public static SuperSingle<VerifyResp> registerUser(String password, String url,
                                                       HashMap<String, String> headers,
                                                       LoginBaseModel baseModelData) {
        // One random value serves twice: it is set as the request's random, and it is the input to
        // every password encryption below, including the one in encryptPasswordForScene.
        String random = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
        UserAuthReqBuilder userParamBuilder = new UserAuthReqBuilder();
        userParamBuilder
            .setStep(baseModelData.getStep())
            .setTranId(baseModelData.getTranId())
            .setScene(baseModelData.getScene())
            .setStep(baseModelData.getStep())
            .setRandom(random)
            .setSoftToken(SoftTokenUtils.getSoftToken(ServiceRegistry.getInstance().get(IUserManager.class).getUserId()));
        try {
            // The H and P keys are picked with the same isLiveEnv flag, so both come from one
            // environment; the resulting DTO supplies the encrypted password and its ek, which are
            // set as a pair.
            SecretDataDTO dto = SecretDataGenerator.encryptPassword(password, random,
                BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isLiveEnv()),
                BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isLiveEnv()));
            userParamBuilder.setPassword(dto.getSecretData());
            userParamBuilder.setEk(dto.getEk());
        } catch (Exception e) {
            // Any exception, including one from key lookup, is only logged. password and ek are
            // then not set here, unless encryptPasswordForScene sets them, and the request is
            // still posted.
            AdapterCore.getLogHandler().error(tag, "Exception： " + e);
        }
        // For the three forgot-password scenes this encrypts the same password with the same
        // random again and overwrites password and ek; every other scene keeps the values set
        // above.
        encryptPasswordForScene(userParamBuilder, baseModelData, password, random);
        // Unlike UpdatePwdUserApi, this passes the caller's headers and the Retrofit instance from
        // the network adapter to ApiGenerator.post.
        return ApiGenerator.post(url, headers, userParamBuilder.build(UserAuthReq.class), AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * The parameter order differs from registerUser: baseModelData comes second, and url and
     * headers come last. No soft token is attached.
     */
    public static SuperSingle<VerifyResp> registerUserWithEntryPoint(String password, LoginBaseModel baseModelData, String url, HashMap<String, String> headers) {
        String randomDes = AesUtils.generateRandom(TrueTimeController.getTrueTimeMillis());
        UserAuthReqBuilder userParamBuilder = new UserAuthReqBuilder();

        userParamBuilder
            .setEntryPointId(ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId())
            .setPhone(baseModelData.getPhone())
            .setStep(baseModelData.getStep())
            .setTranId(baseModelData.getTranId())
            .setScene(baseModelData.getScene())
            .setRequestKey(baseModelData.getRequestKey())
            .setRandom(randomDes);

        // Because the literal is on the left, a null scene skips this branch instead of throwing;
        // for this one scene the entry point ID is read from IUserManager and set again.
        if ("SHOPEEPAY_SEABANK_REGISTRATION".equals(baseModelData.getScene())) {
            userParamBuilder.setEntryPointId(ServiceRegistry.getInstance().get(IUserManager.class).getEntryPointId());
        }

        try {
            SecretDataDTO dto = SecretDataGenerator.encryptPassword(password, randomDes,
                BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isLiveEnv()),
                BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isLiveEnv()));
            userParamBuilder.setPassword(dto.getSecretData());
            userParamBuilder.setEk(dto.getEk());
        } catch (Exception e) {
            // As in registerUser, a failure is only logged, and there is no second encryption step
            // here, so the request goes out with no password set.
            AdapterCore.getLogHandler().error(tag, "Exception： " + e);
        }
        return ApiGenerator.post(url, headers, userParamBuilder.build(UserAuthReq.class), AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * Only FORGOT_PASSWORD_PRE_LOGIN, FORGOT_PASSWORD_POST_LOGIN and FORGOT_PASSWORD reach the
     * encrypting branch. Example: scene FORGOT_PASSWORD replaces password and ek, while any other
     * scene returns without touching the builder.
     */
    private static void encryptPasswordForScene(UserAuthReqBuilder userParamBuilder,
                                                LoginBaseModel baseModelData, String password, String random) {
        // A switch on a null String throws NullPointerException, so callers must supply a scene.
        switch (baseModelData.getScene()) {
            case "FORGOT_PASSWORD_PRE_LOGIN":
            case "FORGOT_PASSWORD_POST_LOGIN":
            case "FORGOT_PASSWORD":
                try {
                    SecretDataDTO dto = SecretDataGenerator.encryptPassword(password, random,
                        BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isLiveEnv()),
                        BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isLiveEnv()));
                    userParamBuilder.setPassword(dto.getSecretData());
                    userParamBuilder.setEk(dto.getEk());
                } catch (Exception e) {
                    AdapterCore.getLogHandler().error(tag, "Exception： " + e);
                }
                break;
            default:
                break;
        }
    }
}
