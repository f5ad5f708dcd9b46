/*
 * Tells the global auth error flow whether it applies to a scene: true only for the seven listed
 * login, password, PIN and one-time scene names, matched exactly and case-sensitively, so null or
 * any other value gives false.
 */
package com.dalveren.bke.digitalbank.container.user.errorcodehandler;

import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler.GlobalAuthErrorChecker;

public class LoginSceneChecker implements GlobalAuthErrorChecker {

    @Override
    public boolean isEnabledForScene(String scene) {
        return "LOGIN".equals(scene) ||
                "UPDATE_LOGIN_PASSWORD".equals(scene) ||
                "CONNECT_WITH_SHOPEE".equals(scene) ||
                "FORGOT_PASSWORD_PRE_LOGIN".equals(scene)||
                "FORGOT_PASSWORD_POST_LOGIN".equals(scene) ||
                "ONE_TIME_PIN".equals(scene) ||
                "ONE_TIME_PASSWORD".equals(scene);
    }
}
