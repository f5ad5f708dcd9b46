package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * Exposes the token and soft-token seed, so keep its values out of logs.
 */
public interface UserInfo {

    String getToken();

    String getLastName();

    String getFirstName();

    String getUserId();

    String getPhoneNo();

    String getSoftTokenSeed();

    String getUserName();

    boolean isLogin();

    String getPreference(String key);

    void removeValue(String key);

    void setValue(String key, String value);

    void setLoginState(int state, boolean flag);

    void setSoftTokenSeed(String key);

    void unAuthorized();

}
