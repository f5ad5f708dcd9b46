package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Default user handler until one is adapted: no user is logged in; values and the soft-token seed
 * are kept in memory only.
 */
public class IDefaultUserHandler implements UserInfo {
    private final Map<String, String> values = new HashMap<>();
    private String softTokenSeed = "";

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public void setToken(String token) {
        // No user is logged in here, so there is no token to keep.
    }

    @Override
    public String getLastName() {
        return "";
    }

    @Override
    public String getFirstName() {
        return "";
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public String getPhoneNo() {
        return "";
    }

    @Override
    public String getSoftTokenSeed() {
        return softTokenSeed;
    }

    @Override
    public String getUserName() {
        return "";
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public String getPreference(String key) {
        return values.get(key);
    }

    @Override
    public void removeValue(String key) {
        values.remove(key);
    }

    @Override
    public void setValue(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void setLoginState(int state, boolean flag) {
    }

    @Override
    public void setSoftTokenSeed(String key) {
        softTokenSeed = key;
    }

    @Override
    public void unAuthorized() {
    }
}
