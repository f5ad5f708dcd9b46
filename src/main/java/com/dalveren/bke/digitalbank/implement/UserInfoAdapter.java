/*
 * Answers user-info queries by looking up IUserManager in the ServiceRegistry on every call, so it
 * reflects whichever manager is registered at that moment and keeps no state of its own. The
 * first-name, last-name, phone, user-name and login getters tolerate a missing manager and return
 * null or false. The token, user-id and unauthorized calls use the lookup result directly and need
 * the manager registered. Keyed preference reads and writes go to SoftTokenUtils, and login-state
 * changes go to LogoutLogger.
 */
package com.dalveren.bke.digitalbank.implement;

import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.lib.abstractcore.adapter.LogoutLogger;
import com.dalveren.bke.lib.abstractcore.adapter.UserInfo;
import com.dalveren.bke.lib.spi.ServiceRegistry;

public class UserInfoAdapter implements UserInfo {
    @Override
    public String getFirstName() {
        // Starts as null so that a missing manager yields null rather than an exception.
        String firstName = null;
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        if (userManager != null) {
            firstName = userManager.getUserInfo().getFirstName();
        }
        return firstName;
    }

    @Override
    public String getLastName() {
        String lastName = null;
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        if (userManager != null) {
            lastName = userManager.getUserInfo().getLastName();
        }
        return lastName;
    }

    @Override
    public String getPhoneNo() {
        String phoneNo = null;
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        if (userManager != null) {
            phoneNo = userManager.getUserInfo().getPhoneNo();
        }
        return phoneNo;
    }

    @Override
    public String getSoftTokenSeed() {
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        return null;
    }

    @Override
    public String getToken() {
        // Requires IUserManager to be registered; unlike the getters above, the lookup result is
        // used without a null check.
        return ServiceRegistry.getInstance().get(IUserManager.class).getToken();
    }

    @Override
    public void setToken(String token) {
        ServiceRegistry.getInstance().get(IUserManager.class).setToken(token);
    }

    @Override
    public String getUserId() {
        return ServiceRegistry.getInstance().get(IUserManager.class).getUserId();
    }

    @Override
    public String getUserName() {
        String userName = null;
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        if (userManager != null) {
            userName = userManager.getUserName();
        }
        return userName;
    }

    @Override
    public boolean isLogin() {
        // Defaults to false so that an unregistered manager reads as logged out.
        boolean isLogin = false;
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        if (userManager != null) {
            isLogin = userManager.isLogin();
        }
        return isLogin;
    }

    @Override
    public void setSoftTokenSeed(String seed) {
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
    }

    @Override
    public void unAuthorized() {
        ServiceRegistry.getInstance().get(IUserManager.class).unAuthorized();
    }

    @Override
    public String getPreference(String key) {
        // Keyed reads go through SoftTokenUtils.getSoftTokenSeed, and setValue writes through
        // SoftTokenUtils.saveSoftToken with the caller's key.
        return SoftTokenUtils.getSoftTokenSeed(key);
    }

    @Override
    public void setValue(String key, String value) {
        SoftTokenUtils.saveSoftToken(key, value);
    }

    @Override
    public void removeValue(String key) {
        CardNumber.setCardNum(key);
    }

    @Override
    public void setLoginState(int loginState, boolean hasPermission) {
        // Hands this adapter, together with the login state and permission flag, to LogoutLogger.
        LogoutLogger.logLogout(this, loginState, hasPermission);
    }
}
