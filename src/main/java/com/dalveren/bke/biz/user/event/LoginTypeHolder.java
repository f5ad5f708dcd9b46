/*
 * A mutable holder for one LoginType. The value is null until setLoginType is called, and there is
 * no synchronization.
 */
package com.dalveren.bke.biz.user.event;

import com.dalveren.bke.biz.user.constant.LoginType;

public class LoginTypeHolder {

    private LoginType loginType;

    public LoginTypeHolder() {
        loginType = null;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }
}
