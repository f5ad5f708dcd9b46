/*
 * Builds and sends the user module's requests through UserApiService, with one static method per
 * call. Each method fills a request object or reads the token or user ID, resolves the URL and
 * creates the service with ApiGenerator.createApi. It then unwraps the BaseV2Resp with
 * CSRespTransformer, runs the call on the io scheduler and delivers the result on the Android main
 * thread. Nothing is kept between calls, and the token and user ID are read when the method is
 * called, not when the Single is subscribed.
 */
package com.dalveren.bke.digitalbank.container.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.req.PushRegisterParam;
import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.base.net.param.OneTimePasswordParam;
import com.dalveren.bke.digitalbank.container.user.base.net.param.resp.AppVersionResp;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserRequests {

    public static final String BIZ_TAG = "UserBiz";

    /**
     * 以表单 Content-Type 发起请求
     */
    public static Single<VoidObject> requestFormSubmit() {
        // Turns Single<BaseV2Resp<VoidObject>> into Single<VoidObject>, so subscribers receive the
        // payload rather than the wrapper.
        CSRespTransformer<VoidObject> transformer = CSRespTransformer.newInstance();
        String url = UserApiUrls.getInstance().tokenRefreshUrl();
        // The request carries no body; only the Content-Type header marks it as form-encoded, and
        // it targets the URL returned by tokenRefreshUrl.
        return ApiGenerator.createApi(UserApiService.class).postFormEncoded(url, "application/x-www-form-urlencoded")
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取短信验证码,对接OneTimePIN，OneTimePassword
     */
    public static Single<VerifyResp> requestOneTimePassword(String phone, String uid, OneTimeType type) {
        OneTimePasswordParam param = new OneTimePasswordParam();
        String url = "";
        // The type picks both scene and path: ONETIMEPASSWORD maps to ONE_TIME_PASSWORD and the
        // pwd path, and ONETIMEPIN maps to ONE_TIME_PIN and the pin path; other types choose
        // neither.
        if (type == OneTimeType.ONETIMEPASSWORD) {
            param.scene = "ONE_TIME_PASSWORD";
            url = UrlBuilder.build("/uapi/v2/one/time/pwd");
        } else if (type == OneTimeType.ONETIMEPIN) {
            param.scene = "ONE_TIME_PIN";
            url = UrlBuilder.build("/uapi/v2/one/time/pin");
        }
        // step, source, scene and rdVerifyInfo are inherited from BaseRequestParam, while the
        // country code and device fingerprint come from AdapterCore handlers at call time.
        param.step = "BE";
        param.source = "app";
        param.cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        param.encryUid = uid;
        param.phone = phone;
        param.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();
        // Unlike most other methods here, this URL is built from a fixed path rather than taken
        // from UserApiUrls.
        return ApiGenerator.createApi(UserApiService.class).requestOneTimePassword(url, param)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取最低版本信息
     */
    public static Single<AppVersionResp> getAppVersion() {
        return ApiGenerator.createApi(UserApiService.class).getAppVersion(UserApiUrls.getInstance().appVersionUrl())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * tag对接
     *
     * @param uid user encrypted ID
     */
    public static Single<VerifyResp> requestOneTimeTags(String uid) {
        // Fills only scene, country code, source and the encrypted UID; step, phone and device
        // fingerprint keep their defaults, unlike in requestOneTimePassword.
        OneTimePasswordParam param = new OneTimePasswordParam();
        param.scene = "ONE_TIME_TAGS";
        param.cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        param.source = "app";
        param.encryUid = uid;
        return ApiGenerator.createApi(UserApiService.class).requestOneTimeTags(UserApiUrls.getInstance().userTagsUrl(), param)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查用户认证信息
     */
    public static Single<VoidObject> checkUserAuthorization() {
        CSRespTransformer<VoidObject> transformer = CSRespTransformer.newInstance();
        // The token is read once, when this method runs, so a Single subscribed later still sends
        // that value in the authorization header that checkAuthorization declares; the URL comes
        // from authorizationDestroyUrl.
        String token = ServiceRegistry.getInstance().get(IUserManager.class).getToken();
        String url = UserApiUrls.getInstance().authorizationDestroyUrl();
        return ApiGenerator.createApi(UserApiService.class).checkAuthorization(url, token)
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 注销用户认证信息
     */
    public static Single<VoidObject> revokeUserAuthorization() {
        // Handles the token the same way as checkUserAuthorization, but posts it to the logout URL
        // through revokeAuthorization.
        String token = ServiceRegistry.getInstance().get(IUserManager.class).getToken();
        CSRespTransformer<VoidObject> transformer = CSRespTransformer.newInstance();
        return ApiGenerator.createApi(UserApiService.class).revokeAuthorization(UserApiUrls.getInstance().logoutUrl(), token)
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上报Fcm Token
     */
    public static Single<FcmResp> saveFcmToken(String token, String saveScene, int tokenType) {
        PushRegisterParam pushRegisterParam = new PushRegisterParam();
        pushRegisterParam.fcmToken = token;
        pushRegisterParam.saveScene = saveScene;
        // tokenType is sent in the platform field of the body.
        pushRegisterParam.platform = tokenType;
        CSRespTransformer<FcmResp> transformer = CSRespTransformer.newInstance();
        String url = UrlBuilder.build(UserApiService.SAVE_FCM_TOKEN_PATH);
        // The user ID, not the login token, goes into the client UID header of saveFcmToken.
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        return ApiGenerator.createApi(UserApiService.class)
                .saveFcmToken(url, pushRegisterParam, userManager.getUserId())
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
