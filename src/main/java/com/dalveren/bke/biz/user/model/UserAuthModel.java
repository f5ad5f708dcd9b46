/*
 * Sends four user requests, each through a LoginUserBiz or CommonUserBiz call, and subscribes a
 * BaseRespV2Observer that passes the outcome to a ResultCallBack. Each observer follows the same
 * mapping: intercept lets the callback narrow the base decision, onError goes to onFail,
 * onSpecialError goes to onSpecialFail, and onSuccess passes the response through unchanged. The
 * callback may be null. In that case intercept falls back to the base class and every outcome is
 * dropped. Results come back only through the callback, never as a return value.
 */
package com.dalveren.bke.biz.user.model;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.LoginUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;

import java.util.HashMap;

public class UserAuthModel extends BaseModel {

    /**
     * Subscribes to the LoginUserBiz.bioLogin request built from the phone number, uid, base model
     * data, url and headers, and sends its VerifyResp outcome to callback.
     */
    public void requestVerifyCode(String phoneNum, String uid, String url, HashMap<String, String> headers,
                                  LoginBaseModel baseModelData,
                                  final ResultCallBack<VerifyResp> callback, ConfigProvider iBizDataProvider) {
        LoginUserBiz.bioLogin(phoneNum, uid, baseModelData, url, headers).subscribe(
                new BaseRespV2Observer<VerifyResp>(iBizDataProvider) {

                    // Returns true only when the callback is null or agrees, and the base class
                    // also agrees. For example, a callback that returns false for a code makes
                    // this return false without asking the base class, while a callback that
                    // returns true leaves the decision to the base class.
                    @Override
                    public boolean intercept(String code, String msg,
                                             @Nullable ConfigProvider iBizDataProvider) {
                        if (callback == null) {
                            return super.intercept(code, msg, iBizDataProvider);
                        }
                        if (callback.intercept(code, msg)) {
                            return super.intercept(code, msg, iBizDataProvider);
                        } else {
                            return false;
                        }
                    }

                    // Errors reach the caller only through onFail; with a null callback they are
                    // discarded.
                    @Override
                    public void onError(String errCode, String errMsg) {
                        if (callback != null) {
                            callback.onFail(errCode, errMsg);
                        }
                    }

                    // Special errors use their own channel, onSpecialFail, kept apart from onFail
                    // so the caller can treat them differently.
                    @Override
                    public void onSpecialError(String errCode, String errMsg) {
                        if (callback != null) {
                            callback.onSpecialFail(errCode, errMsg);
                        }
                    }

                    // The response object is handed over as received, with no mapping or check.
                    @Override
                    public void onSuccess(VerifyResp baseInfoResp) {
                        if (callback != null) {
                            callback.onSuccess(baseInfoResp);
                        }
                    }
                });
    }

    /**
     * Takes no request arguments; subscribes to CommonUserBiz.fetchCurrentUser and sends the
     * resulting User to callback.
     */
    public void fetchCurrentUser(final ResultCallBack<User> callback, ConfigProvider iBizDataProvider) {
        CommonUserBiz.fetchCurrentUser().subscribe(new BaseRespV2Observer<User>(iBizDataProvider) {

            // Same rule as the other observers: the result is true only if the callback is null or
            // returns true, and the base class returns true.
            @Override
            public boolean intercept(String code, String msg,
                                     @Nullable ConfigProvider iBizDataProvider) {
                if (callback == null) {
                    return super.intercept(code, msg, iBizDataProvider);
                }
                if (callback.intercept(code, msg)) {
                    return super.intercept(code, msg, iBizDataProvider);
                } else {
                    return false;
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }

            @Override
            public void onSpecialError(String errCode, String errMsg) {
                if (callback != null) {
                    callback.onSpecialFail(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(User baseInfoResp) {
                if (callback != null) {
                    callback.onSuccess(baseInfoResp);
                }
            }
        });
    }

    /**
     * Sends the LoginUserBiz.pinLogin request with the same arguments that requestVerifyCode
     * takes, and forwards its VerifyResp outcome in the same way.
     */
    public void requestRegister(String phoneNum, String uid, String url, HashMap<String, String> headers,
                                LoginBaseModel baseModelData,
                                final ResultCallBack<VerifyResp> callback, ConfigProvider iBizDataProvider) {
        LoginUserBiz.pinLogin(phoneNum, uid, baseModelData, url, headers).subscribe(
                new BaseRespV2Observer<VerifyResp>(iBizDataProvider) {

                    // A callback that returns false stops the base class from handling the code at
                    // all.
                    @Override
                    public boolean intercept(String code, String msg,
                                             @Nullable ConfigProvider iBizDataProvider) {
                        if (callback == null) {
                            return super.intercept(code, msg, iBizDataProvider);
                        }
                        if (callback.intercept(code, msg)) {
                            return super.intercept(code, msg, iBizDataProvider);
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        if (callback != null) {
                            callback.onFail(errCode, errMsg);
                        }
                    }

                    // Special errors are kept separate from ordinary failures here too.
                    @Override
                    public void onSpecialError(String errCode, String errMsg) {
                        if (callback != null) {
                            callback.onSpecialFail(errCode, errMsg);
                        }

                    }

                    @Override
                    public void onSuccess(VerifyResp baseInfoResp) {
                        if (callback != null) {
                            callback.onSuccess(baseInfoResp);
                        }

                    }
                });
    }

    /**
     * Like requestRegister, but it also passes pwd to LoginUserBiz.pwdLogin, placed between the
     * phone number and the uid.
     */
    public void requestLoginWithPassword(String phoneNum, String pwd, String uid, String url,
                                         HashMap<String, String> headers,
                                         LoginBaseModel baseModelData,
                                         final ResultCallBack<VerifyResp> callback,
                                         ConfigProvider iBizDataProvider) {
        LoginUserBiz.pwdLogin(phoneNum, pwd, uid, baseModelData, url, headers).subscribe(
                new BaseRespV2Observer<VerifyResp>(iBizDataProvider) {

                    // A null callback leaves the whole decision to the base class.
                    @Override
                    public boolean intercept(String code, String msg,
                                             @Nullable ConfigProvider iBizDataProvider) {
                        if (callback == null) {
                            return super.intercept(code, msg, iBizDataProvider);
                        }
                        if (callback.intercept(code, msg)) {
                            return super.intercept(code, msg, iBizDataProvider);
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        if (callback != null) {
                            callback.onFail(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onSpecialError(String errCode, String errMsg) {
                        if (callback != null) {
                            callback.onSpecialFail(errCode, errMsg);
                        }
                    }

                    // With a null callback a successful response is silently ignored.
                    @Override
                    public void onSuccess(VerifyResp baseInfoResp) {
                        if (callback != null) {
                            callback.onSuccess(baseInfoResp);
                        }
                    }
                });
    }
}
