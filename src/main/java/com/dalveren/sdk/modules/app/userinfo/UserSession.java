package com.dalveren.sdk.modules.app.userinfo;

/**
 * 用户登录信息
 */
public interface UserSession {
    /**
     * 是否已登录
     */
    boolean isLoggedIn();

    /**
     * 登录后的用户信息
     * @return 用户信息对象UserInfo
     */
    UserInfo getUserInfo();

    /**
     * 是否是匿名用户
     * @return 是/否
     */
    boolean isAnonymous();
}
