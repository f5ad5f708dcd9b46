/*
 * Provides two request helpers that report through ResultCallBack. The static fetchPinRetryLimit
 * asks CommonUserBiz for the remaining verify limit, using an observer built without a
 * ConfigProvider. It turns the VerifyLimitResp into a PinRetryLimitInfo before handing it on.
 * postRequest posts a parameter object to any path through ApiGenerator.post and forwards the
 * VerifyResp outcome, with the same null-callback handling as the other models.
 */
package com.dalveren.bke.biz.user.model;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.req.UserRequestParam;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyLimitResp;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.user.spi.PinRetryLimitInfo;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;

public class UserRequestModel extends BaseModel {

    /**
     * Precondition: callback must be non-null, because every override below calls it without a
     * null check.
     */
    public static void fetchPinRetryLimit(String phone, String cyCode,
                                          final ResultCallBack<PinRetryLimitInfo> callback) {
        CommonUserBiz.checkRemainVerifyLimit(phone, cyCode).subscribe(
                new BaseRespV2Observer<VerifyLimitResp>() {
                    // Returns true only when the callback and the base class both return true; a
                    // false from the callback returns false at once.
                    @Override
                    public boolean intercept(String code, String msg,
                                             @Nullable ConfigProvider iBizDataProvider) {
                        if (callback.intercept(code, msg)) {
                            return super.intercept(code, msg, iBizDataProvider);
                        }
                        return false;
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }

                    @Override
                    public void onSpecialError(String errCode, String errMsg) {
                        callback.onSpecialFail(errCode, errMsg);
                    }

                    // Copies only the remaining and total limits into a new PinRetryLimitInfo. For
                    // example, a response with 2 remaining and 5 total yields info reporting 2 of
                    // 5.
                    @Override
                    public void onSuccess(VerifyLimitResp resp) {
                        PinRetryLimitInfo info = new PinRetryLimitInfo();
                        info.setRemainVerifyLimit(resp.getRemainVerifyLimit());
                        info.setTotalVerifyLimit(resp.getTotalVerifyLimit());
                        callback.onSuccess(info);
                    }
                });

    }

    /**
     * Sends params to requestPath as a POST and reports the VerifyResp outcome to callback, which
     * may be null.
     */
    public void postRequest(String requestPath, UserRequestParam params,
                            final ResultCallBack<VerifyResp> callback, ConfigProvider iBizDataProvider) {
        SuperSingle post = ApiGenerator.post(requestPath, params);
        // When ApiGenerator.post returns null, nothing is subscribed and the callback is never
        // called, not even onFail.
        if (post != null) {
            post.subscribe(new BaseRespV2Observer<VerifyResp>(iBizDataProvider) {
                // Same rule as elsewhere: the callback can only narrow the base decision, never
                // widen it.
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
                public void onSuccess(VerifyResp baseInfoResp) {
                    if (callback != null) {
                        callback.onSuccess(baseInfoResp);
                    }
                }
            });
        }
    }
}
