/*
 * Adds a referral code to the base builder; build copies it only when the target is a
 * ReferralRequestParam, so other targets drop it and keep the common fields.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

public class ReferralRequestBuilder extends BaseParamBuilder{

    private String referralCode;

    public ReferralRequestBuilder setReferralCode(String referralCode) {
        this.referralCode = referralCode;
        return this;
    }

    @Override
    public <T extends UserRequestParam> T build(Class<T> clazz) {

        UserRequestParam param = super.build(clazz);

        if (param instanceof ReferralRequestParam) {
            ((ReferralRequestParam) param).referralCode = this.referralCode;
        }

        return (T) param;
    }
}
