package com.dalveren.sdk.modules.chat;

import androidx.annotation.Nullable;

import com.dalveren.sdk.modules.app.userinfo.UserInfo;

/**
 * Holds user information that is passed to a {@link MessageFormatter}.
 */
public class UserInfoHolder {
    /**
     * May be null; formatters get a non-null holder but must check this value before use.
     */
    @Nullable
    private final UserInfo userInfo;

    public UserInfoHolder(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the UserInfo entity.
     *
     * @return The {@link UserInfo} entity or {@code null}.
     */
    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }
}
