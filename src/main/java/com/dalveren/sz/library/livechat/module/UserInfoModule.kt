/*
 * Reports the user to the SDK: getUserInfo builds a UserInfo from the id set by setUserId, or
 * 123123 until then, while isLoggedIn and isAnonymous always return false.
 */
package com.dalveren.sz.library.livechat.module

import com.dalveren.sdk.modules.app.userinfo.UserInfo
import com.dalveren.sdk.modules.app.userinfo.UserSession

class UserInfoModule : UserSession{

    private var userId = 123123

    override fun getUserInfo(): UserInfo {
        return UserInfo.UserInfoBuilder()
            .withUserId(userId.toString())
            .build();
    }

    fun setUserId(uId: Int) {
        userId = uId
    }

    override fun isLoggedIn(): Boolean {
        return false
    }

    override fun isAnonymous(): Boolean {
        return false
    }
}
