/*
 * Builds and posts login requests for biometric, PIN and password login. Each method reads the
 * current time from TrueTimeController, derives a hex string from it with AesUtils.generateRandom,
 * and asks LoginParamFactory for a pre-filled builder, passing its own numeric code (bio 2, PIN 3,
 * password 1). It then sets its fixed login type, scene and region, and the phone-cache flag from
 * getPhoneCacheFlag. LoginViewCallback.buildBaseParam runs last, just before build, and the body
 * is posted to the caller's url with the caller's headers through the adapter's shared Retrofit.
 */
package com.dalveren.bke.biz.user.base.net;

import android.util.Log;

import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReq;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.data.LoginParamFactory;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewCallback;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;

import java.util.HashMap;

public class LoginUserBiz {
    public static final String TAG = "LoginUserBiz";

    /**
     * 生物识别登录
     *
     * @param phoneNumber 手机号
     * @param uid         用户id
     */
    public static SuperSingle<VerifyResp> bioLogin(String phoneNumber, String uid, LoginBaseModel baseModelData,
                                                   String url, HashMap<String, String> headers) {
        // The same millisecond value goes to the factory both as is and in its derived hex form,
        // so both describe one instant.
        long timestamp = TrueTimeController.getTrueTimeMillis();
        String timestampHex = AesUtils.generateRandom(timestamp);
        UserAuthReqBuilder requestBuilder = null;
        // A factory exception is only logged, which leaves requestBuilder null for the fallback
        // below.
        try {
            requestBuilder = LoginParamFactory.createLoginParam(uid, phoneNumber, timestamp, timestampHex, 2, baseModelData);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "bioLogin:" + Log.getStackTraceString(e));
        }
        // On factory failure the loading indicator is hidden, but a request is still built from an
        // empty builder that lacks the factory's fields.
        if (requestBuilder == null) {
            ServiceRegistry.getInstance().get(LoginViewCallback.class).hideLoading();
            requestBuilder = new UserAuthReqBuilder();
        }
        // Biometric login is sent as type "TI" with action LOGIN_FINGERID_VERIFY.
        requestBuilder.setLoginType("TI")
                .setScene("LOGIN")
                .setRegion("BE")
                .setAction("LOGIN_FINGERID_VERIFY")
                .setClientCached(getPhoneCacheFlag());
        ServiceRegistry.getInstance().get(LoginViewCallback.class).buildBaseParam(requestBuilder, baseModelData);

        UserAuthReq param = requestBuilder.build(UserAuthReq.class);
        return ApiGenerator.post(url, headers, param, AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * Any login type other than NORMAL counts as cached, so a non-NORMAL type returns
     * PHONE_CACHED, while NORMAL or a null type returns PHONE_NO_CACHED.
     */
    public static Integer getPhoneCacheFlag() {
        LoginData loginData = LoginData.getInstance();
        LoginType type = loginData.getLoginType();
        if (type != LoginType.NORMAL && type != null) {
            return BaseRequestParam.PHONE_CACHED;
        }
        return BaseRequestParam.PHONE_NO_CACHED;
    }

    /**
     * PIN登录
     *
     * @param phoneNumber 手机号
     * @param uid         用户id
     */
    public static SuperSingle<VerifyResp> pinLogin(String phoneNumber, String uid, LoginBaseModel baseModelData,
                                                   String url, HashMap<String, String> headers) {
        long timestamp = TrueTimeController.getTrueTimeMillis();
        String timestampHex = AesUtils.generateRandom(timestamp);
        UserAuthReqBuilder requestBuilder = null;
        try {
            requestBuilder = LoginParamFactory.createLoginParam(uid, phoneNumber, timestamp, timestampHex, 3, baseModelData);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "pinLogin:" + Log.getStackTraceString(e));
        }
        if (requestBuilder == null) {
            ServiceRegistry.getInstance().get(LoginViewCallback.class).hideLoading();
            requestBuilder = new UserAuthReqBuilder();
        }
        // PIN login sets no action, unlike the biometric and password paths.
        requestBuilder.setLoginType("PIN")
                .setScene("LOGIN").setRegion("BE")
                .setClientCached(getPhoneCacheFlag());
        ServiceRegistry.getInstance().get(LoginViewCallback.class).buildBaseParam(requestBuilder, baseModelData);
        UserAuthReq param = requestBuilder.build(UserAuthReq.class);
        return ApiGenerator.post(url, headers, param, AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    /**
     * 密码登录
     *
     * @param phoneNumber 手机号
     * @param pwd         密码
     * @param uid         用户id
     */
    public static SuperSingle<VerifyResp> pwdLogin(String phoneNumber, String pwd, String uid, LoginBaseModel baseModelData,
                                                   String url, HashMap<String, String> headers) {
        long timestamp = TrueTimeController.getTrueTimeMillis();
        String timestampHex = AesUtils.generateRandom(timestamp);
        UserAuthReqBuilder requestBuilder = null;
        try {
            requestBuilder = LoginParamFactory.createLoginParamWithPassword(uid, phoneNumber, pwd, timestamp, timestampHex, 1, baseModelData);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "pwdLogin:" + Log.getStackTraceString(e));
        }
        if (requestBuilder == null) {
            ServiceRegistry.getInstance().get(LoginViewCallback.class).hideLoading();
            requestBuilder = new UserAuthReqBuilder();
        }
        // Password login adds the request key from baseModelData as the shop request id, so
        // baseModelData must not be null here.
        requestBuilder.setLoginType("PW")
                .setShopeeRequestId(baseModelData.getRequestKey())
                .setScene("LOGIN")
                .setAction("LOGIN_PASSWORD_VERIFY")
                .setClientCached(getPhoneCacheFlag())
                .setRegion("BE");
        ServiceRegistry.getInstance().get(LoginViewCallback.class).buildBaseParam(requestBuilder, baseModelData);
        UserAuthReq param = requestBuilder.build(UserAuthReq.class);
        return ApiGenerator.post(url, headers, param, AdapterCore.getNetAdapterHandler().getRetrofit());
    }

}
