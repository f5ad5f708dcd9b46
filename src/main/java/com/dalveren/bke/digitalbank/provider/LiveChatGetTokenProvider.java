/*
 * Requests a live-chat access token from the backend for the logged-in user and hands the result
 * to a live-chat SDK callback. getToken fills a TokenRequest from IUserManager and posts it
 * through the Retrofit TokenApi. The reply is unwrapped from BaseV2Resp by CSRespTransformer and
 * converted to the SDK's GetTokenResponse. The network call runs on the io scheduler and the
 * callback runs on the Android main thread.
 */
package com.dalveren.bke.digitalbank.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.sz.livechat.addon.http.GetTokenResponse;
import com.dalveren.sz.livechat.addon.livechatgettoken.GetTokenProvider;
import com.dalveren.sz.livechat.addon.livechatgettoken.proto.TokenResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class LiveChatGetTokenProvider {
    private static final String LOG_TAG = "LiveChatGetTokenProvider";

    public void getToken(String sdkParam, GetTokenProvider.GetTokenCallback callback) {
        final TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.sdkParams = sdkParam;
        // These values are the same on every request. maxTtl is never assigned, so the primitive
        // is serialized as 0.
        tokenRequest.accountType = 11;
        tokenRequest.cid = "ph";
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);

        // When no user is logged in, the method returns before any request is built or sent, and
        // the callback is never invoked, neither onSuccess nor onError.
        if (!userManager.isLogin()) {
            SLog.verbose(LOG_TAG, "finish getToken for not isLogin");
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so the request always carries a
        // non-empty userId, falling back to "-1".
        if (!TextUtils.isEmpty(userManager.getUserId())) {
            tokenRequest.userId = userManager.getUserId();
        } else {
            SLog.verbose(LOG_TAG, "---userId is empty!!---");
            tokenRequest.userId = "-1";
        }
        tokenRequest.username = userManager.getUserName();
        tokenRequest.phone = userManager.getPhoneNo();
        tokenRequest.email = userManager.getUserInfo().getEmail();

        // subscribeOn keeps the HTTP call off the main thread, and observeOn delivers onSuccess
        // and onError on the main thread.
        ApiGenerator.createApi(TokenApi.class)
                .requestToken(tokenRequest)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRespV2Observer<TokenResult>() {
                    @Override
                    public void onError(String retCode, String msg) {
                        SLog.verbose(LOG_TAG, "---getToken onError---");
                        super.onError(retCode, msg);
                        // On error, the string retCode is parsed into the integer code that
                        // GetTokenResponse carries, and the token payload is null.
                        if (callback != null) {
                            callback.onError(new GetTokenResponse(Integer.parseInt(retCode), msg, null));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull TokenResult getTokenResponse) {
                        SLog.verbose(LOG_TAG, "---getToken onSuccess---");
                        super.onSuccess(getTokenResponse);
                        // errCode and errMsg from the body are passed through unchanged even on
                        // success, so a non-zero errCode reaches callback.onSuccess. The remaining
                        // four fields go into TokenResponse.
                        GetTokenResponse tokenResponse = new GetTokenResponse(getTokenResponse.errCode, getTokenResponse.errMsg, new TokenResponse(getTokenResponse.accessToken, getTokenResponse.maxTtl, getTokenResponse.noVisitTtl, getTokenResponse.chatbotUserId));
                        if (callback != null) {
                            callback.onSuccess(tokenResponse);
                        }
                    }

                    @Override
                    public boolean intercept(String bkBizCode, String errMsg, @Nullable ConfigProvider iBizDataProvider) {
                        return false;
                    }
                });
    }

    /**
     * JSON body for the token request. The Java field sdkParams is serialized under the key
     * "sdkParam". The private constructor means only this class creates instances.
     */
    public static class TokenRequest {
        @SerializedName("sdkParam")
        public String sdkParams;
        @SerializedName("userId")
        public String userId;
        @SerializedName("username")
        public String username;
        @SerializedName("phone")
        public String phone;
        @SerializedName("email")
        public String email;
        @SerializedName("accountType")
        public int accountType;
        @SerializedName("maxTtl")
        public int maxTtl;
        @SerializedName("cid")
        public String cid;

        private TokenRequest() {}
    }

    public interface TokenApi {
        /**
         * A POST with TokenRequest as the JSON body; the response wraps TokenResult in BaseV2Resp.
         */
        String TOKEN_PATH = "/uapi/v1/live-chat/token";

        @POST(TOKEN_PATH)
        Single<BaseV2Resp<TokenResult>> requestToken(@Body TokenRequest param);
    }

    /**
     * Payload inside BaseV2Resp, filled by Gson through its private no-argument constructor.
     */
    public static class TokenResult {
        @SerializedName("errCode")
        public int errCode;
        @SerializedName("errMsg")
        public String errMsg;
        @SerializedName("accessToken")
        public String accessToken;
        @SerializedName("maxTtl")
        public int maxTtl;
        @SerializedName("noVisitTtl")
        public int noVisitTtl;
        @SerializedName("chatbotUserId")
        public String chatbotUserId;

        private TokenResult() {}
    }
}
