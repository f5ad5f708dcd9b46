/*
 * Value object for a Shopee user: ids, name, avatar, phone, email, status and contract id. Both
 * constructors assign their arguments as given, and getStatusString turns the status enum into a
 * lowercase word for display or transport.
 */
package com.dalveren.bke.biz.user.user.spi;

public class ShopeeUserInfo {
    /**
     * Both constructors overwrite these empty defaults with their arguments, nulls included; only
     * contractId keeps its default, and only when the six-argument constructor is used.
     */
    private String userId = "";
    /**
     * 用户名称
     */
    private String userName = "";
    /**
     * 头像
     */
    private String avatar = "";
    /**
     * 手机号
     */
    private String phone = "";
    /**
     * 邮箱
     */
    private String email = "";
    /**
     * 用户状态
     */
    private ShopeeUserStatus status;
    private String contractId = "";

    public ShopeeUserInfo(String uid, String userName, String avatar, String phone, String email, ShopeeUserStatus status) {
        this.userId = uid;
        this.userName = userName;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
        this.status = status;
    }

    public ShopeeUserInfo(String uid, String userName, String avatar, String phone, String email, ShopeeUserStatus status, String contractId) {
        // Delegates so the shared fields are set in one place; contractId is then replaced.
        this(uid, userName, avatar, phone, email, status);
        this.contractId = contractId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContractId() {
        return contractId;

    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public ShopeeUserStatus getStatus() {
        return status;
    }

    public String getStatusString() {
        // A switch on a null enum would throw a NullPointerException, so a null status returns an
        // empty string first.
        if (status == null) {
            return "";
        }

        switch (status) {
            case NORMAL:
                return "normal";
            case FROZEN:
                return "frozen";
            case BANNED:
                return "banned";
            case DELETED:
                return "deleted";
            // Reached by any constant other than the four listed, which also gives an empty
            // string.
            default:
                return "";
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(ShopeeUserStatus status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
