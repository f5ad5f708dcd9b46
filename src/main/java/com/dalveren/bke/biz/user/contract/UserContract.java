/*
 * Groups the callback-style contracts of the user module. A remote service issues login-info,
 * verification, OTP and user-info requests, and each reports through a ResultCallBack and takes a
 * ConfigProvider. Listeners receive user info or a save result, a fetcher triggers a lookup, and a
 * set of numeric length bounds applies to input.
 */
package com.dalveren.bke.biz.user.contract;

import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;

public interface UserContract {

    interface UserRemoteService {

        void fetchLoginInfo(ResultCallBack<VerifyResp> callback, ConfigProvider configProvider);

        /**
         * Unlike the OTP calls, this one also takes a random string next to the phone, the source
         * and the shared LoginBaseModel.
         */
        void submitVerification(String phone, String source, String random, LoginBaseModel model, ResultCallBack<VerifyResp> callback, ConfigProvider configProvider);

        void requestOtp(String phone, String source, LoginBaseModel param, ResultCallBack<VerifyResp> callback, ConfigProvider configProvider);

        void resendOtp(String phone, String source, LoginBaseModel param, ResultCallBack<VerifyResp> callback, ConfigProvider configProvider);

        void fetchUserInfo(ResultCallBack<User> callback, ConfigProvider configProvider);
    }

    interface UserInfoListener {

        void onUserInfo(ResultCallBack<User> callback);
    }

    interface UserSaveListener {

        void onUserSaved(User user);

        void onSaveFailed(String error, String msg);
    }

    /**
     * Plain constants: codes run from 8 to 13 and passwords from 8 to 16. Nothing here enforces
     * them, so callers must compare input against them.
     */
    interface InputLimits {

        int MIN_CODE_LENGTH = 8;

        int MAX_CODE_LENGTH = 13;

        int MIN_PASSWORD_LENGTH = 8;

        int MAX_PASSWORD_LENGTH = 16;
    }

    interface UserInfoFetcher {

        void getUserInfo();
    }
}
