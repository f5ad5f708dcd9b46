/*
 * Constants for events sent to React Native. Type values go in an event's "type" field, and
 * ParamName values are keys inside its "param" object.
 */
package com.dalveren.bke.digitalbank.rn.event;

public interface EventToRN {
    interface Type {
        String TYPE_LOGIN = "login";
        String TYPE_LOGOUT = "logout";
        String TYPE_ENV_CHANGED = "envChanged";
        String TYPE_BIOMETRIC_INVALID = "biometricInvalid";
        String TYPE_DYNAMIC_CONFIG_UPDATED = "dynamicConfigUpdated";
        String TYPE_LANGUAGE_CHANGED = "languageChanged";
        String TYPE_SESSION_TIMEOUT = "sessionTimeout";
        String TYPE_RN_PAGE_NOT_SHOW = "rnPageNotShow";
        String TYPE_LOGIN_PAGES_STATUS = "loginPageStatus";
        String TYPE_UPLOAD_AVATAR = "updateAvatar";
    }

    interface ParamName {
        /**
         * Key under which sendLoginSuccessToRN puts the user's current token.
         */
        String TOKEN = "shopee-banking-authorization";
        String IS_GENERAL_LOGIN = "isGeneralLogin";
        String IS_REGISTRY = "isRegistry";
        String STATUS = "status";
    }
}
