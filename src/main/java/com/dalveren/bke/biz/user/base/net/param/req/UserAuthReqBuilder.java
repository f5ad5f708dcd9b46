/*
 * Collects authentication fields through chained setters and copies them into a request object
 * when build is called. build lets ReferralRequestBuilder.build(clzz) produce the object. Only if
 * the result is a UserAuthReq does it copy the top-level fields onto it and the profile and bank
 * fields into its nested paramInfo; any other UserRequestParam subtype comes back exactly as the
 * parent produced it. Setters only store values, so they may be called in any order or repeatedly,
 * the last value winning. Nothing is validated here, and only shopeeRequestId gets a fallback.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

public class UserAuthReqBuilder extends ReferralRequestBuilder{

    private String type;

    private String encryUid;

    private String shopeeRequestId;

    private String loginType;

    private String shopeeName;

    private String shopeeUserName;

    private String shopeeUid;

    private String shopeeEmail;

    private String shopeeAvatar;

    private String shopeePhone;

    /**
     * Primitive int, so it stays 0 when setShopeeStatus is never called, and build then copies 0
     * into paramInfo.
     */
    private int shopeeStatus;

    private String bankCyCode;

    private String bankPhone;

    private String uid;

    private String bioUid;

    private String bioData;

    /**
     * Each setter stores its argument and returns this, so calls chain, e.g.
     * builder.setType(t).setUid(u).build(UserAuthReq.class).
     */
    public UserAuthReqBuilder setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * build writes this value twice: to the request's top-level encryUid and to
     * paramInfo.encryUid.
     */
    public UserAuthReqBuilder setEncryUid(String encryUid) {
        this.encryUid = encryUid;
        return this;
    }

    public UserAuthReqBuilder setShopeeRequestId(String shopeeRequestId) {
        this.shopeeRequestId = shopeeRequestId;
        return this;
    }

    public UserAuthReqBuilder setLoginType(String loginType) {
        this.loginType = loginType;
        return this;
    }

    public UserAuthReqBuilder setShopeeName(String shopeeName) {
        this.shopeeName = shopeeName;
        return this;
    }

    public UserAuthReqBuilder setShopeeUserName(String shopeeUserName) {
        this.shopeeUserName = shopeeUserName;
        return this;
    }

    public UserAuthReqBuilder setShopeeUid(String shopeeUid) {
        this.shopeeUid = shopeeUid;
        return this;
    }

    public UserAuthReqBuilder setShopeeEmail(String shopeeEmail) {
        this.shopeeEmail = shopeeEmail;
        return this;
    }

    public UserAuthReqBuilder setShopeeAvatar(String shopeeAvatar) {
        this.shopeeAvatar = shopeeAvatar;
        return this;
    }

    public UserAuthReqBuilder setShopeePhone(String shopeePhone) {
        this.shopeePhone = shopeePhone;
        return this;
    }

    public UserAuthReqBuilder setShopeeStatus(int shopeeStatus) {
        this.shopeeStatus = shopeeStatus;
        return this;
    }

    public UserAuthReqBuilder setBankCyCode(String bankCyCode) {
        this.bankCyCode = bankCyCode;
        return this;
    }

    public UserAuthReqBuilder setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
        return this;
    }

    public UserAuthReqBuilder setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public UserAuthReqBuilder setBioUid(String bioUid) {
        this.bioUid = bioUid;
        return this;
    }

    public UserAuthReqBuilder setBioData(String bioData) {
        this.bioData = bioData;
        return this;
    }

    @Override
    public <T extends UserRequestParam> T build(Class<T> clzz) {
        // The parent's build produces the object for clzz; this override only adds fields to it
        // afterwards.
        final UserRequestParam build = super.build(clzz);

        // Tested with instanceof, so a subclass of UserAuthReq also receives these fields.
        if (build instanceof UserAuthReq) {
            UserAuthReq userAuthReq = (UserAuthReq) build;
            userAuthReq.type = this.type;
            userAuthReq.encryUid = this.encryUid;
            userAuthReq.shopeeRequestId = this.shopeeRequestId;
            userAuthReq.loginType = this.loginType;
            userAuthReq.uid = this.uid;
            userAuthReq.bioUid = this.bioUid;
            userAuthReq.bioData = this.bioData;
            // the request key is used only when no shopeeRequestId was set
            if (this.shopeeRequestId == null) {
                // Example: if setShopeeRequestId was never called and requestKey is "k1", the
                // request carries shopeeRequestId "k1". An explicitly set value, even a blank one,
                // is kept, because only null triggers the fallback.
                userAuthReq.shopeeRequestId = this.requestKey;
            }
            // These profile and bank values go only into paramInfo, never onto the top-level
            // request.
            userAuthReq.paramInfo.shopeeName = this.shopeeName;
            userAuthReq.paramInfo.shopeeUserName = this.shopeeUserName;
            userAuthReq.paramInfo.shopeeUid = this.shopeeUid;
            userAuthReq.paramInfo.shopeeEmail = this.shopeeEmail;
            userAuthReq.paramInfo.shopeeAvatar = this.shopeeAvatar;
            userAuthReq.paramInfo.shopeePhone = this.shopeePhone;
            userAuthReq.paramInfo.shopeeStatus = this.shopeeStatus;
            userAuthReq.paramInfo.bankCyCode = this.bankCyCode;
            userAuthReq.paramInfo.bankPhone = this.bankPhone;
            userAuthReq.paramInfo.encryUid = this.encryUid;
            // entryPointId is inherited builder state; no setter in this class changes it.
            userAuthReq.paramInfo.entryPointId = this.entryPointId;
            return (T) userAuthReq;
        }

        // Non-UserAuthReq results skip all the copying above and return unchanged.
        return (T) build;
    }
}
