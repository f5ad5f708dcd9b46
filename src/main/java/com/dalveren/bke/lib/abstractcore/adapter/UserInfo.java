package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * Exposes the token and soft-token seed, so keep its values out of logs.
 */
public interface UserInfo {

    String getToken();

    /**
     * Replaces the session token; an empty string clears it.
     */
    void setToken(String token);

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

    // The call forms used across the app for the account.

    /**
     * The session is no longer valid: as unAuthorized.
     */
    default void onUnauthorized() {
        unAuthorized();
    }

    /**
     * The account is frozen: the session ends as with unAuthorized.
     */
    default void onAccountFrozen() {
        unAuthorized();
    }

    /**
     * The account is disabled: the session ends as with unAuthorized.
     */
    default void onAccountDisabled() {
        unAuthorized();
    }

    /**
     * The soft-token seed kept for the user id.
     */
    default String getSeed(String userId) {
        return getPreference(userId);
    }
}
