/*
 * Provides a static logout hook for React Native that ignores its arguments and always returns
 * false.
 */
package com.dalveren.bke.biz.user.rn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * @Description RN 退登处理
 */
public final class LogoutHandler {

    public static boolean handleLogout(UserInfoModule.IInterface iInterface, ReactApplicationContext mReactContext, Promise promise){
        return false;
    }
}
