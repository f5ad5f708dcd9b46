/*
 * Contract for the signed-in user's session: tokens, user id, user info, soft token seed, OCR
 * count, entry point id and Shopee user info are set and read through it. Login state, logout,
 * erasing and recovering user info and account switching also go through here. Listeners added
 * with addUserListeners hear about login success and unauthorized events, and forceRequestUpdate
 * reports its result through a ResultCallBack.
 */
package com.dalveren.bke.biz.user.user.spi;

public interface IUserManager {

    /**
     * Returns the manager type, so calls can be chained straight after init.
     */
    IUserManager init();

    void save();

    void setToken(String token);

    void setRefreshToken(String refreshToken);

    void setUserId(String userId);

    void setUserInfo(IUserInfo userInfo);

    void setSoftTokenSeed(String softTokenSeed);

    boolean isLogin();

    String getUserId();

    String getToken();

    String getRefreshToken();

    IUserInfo getUserInfo();

    String getPhoneNo();

    String getUserName();

    String getSoftTokenSeed();

    boolean eraseUserInfo();

    boolean updateUser(IUserInfo user);

    boolean logout();

    void addUserListeners(IUserListener listener);

    void unAuthorized();

    void tokenRefresh();

    /**
     * 强刷用户信息
     */
    void forceRequestUpdate(ResultCallBack<IUserInfo> callBack);

    /**
     * 清除用户数据
     */
    void cleanUserData();

    String getBirthday();

    /**
     * 根据屏蔽规则脱敏处理手机号码
     */
    String dillPhoneNumWithRule(String phoneNo);

    /**
     * 手机号码是否合法
     */
    boolean isPhoneLegit(String phoneNo);

    /**
     * ocr扫描计数
     */
    int getOcrCount();

    void setOcrCount(int count);

    /**
     * 是否已开户
     **/
    boolean isOpendedAccount();

    /**
     * 实体入口Id
     */
    String getEntryPointId();

    void setEntryPointId(String entryPointId);

    void setNewD(boolean newD);

    boolean getNewD();

    void switchAccount();

    void recoverInfo(IUserInfo userInfo, String token);

    IUserInfo getUserInfoFromStorage();

    ShopeeUserInfo getShopeeUserInfo();

    void setShopeeUserInfo(ShopeeUserInfo shopeeUserInfo);

    /**
     * Callbacks registered through addUserListeners for login success and for unauthorized events.
     */
    interface IUserListener {
        /**
         * 登录成功
         */
        void loginSuccess();

        /**
         * 未授权
         */
        void unAuthorized();
    }
}
