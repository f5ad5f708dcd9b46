/*
 * Holds string keys for tracking events. They cover empty code and token reports, PIN login
 * failure, SSL failure alerts, login auth switches, forced upgrade and the one-time PIN code. The
 * string values, not the constant names, are the keys. Renaming a constant changes nothing outside
 * the code, but editing a value changes the key under which the event is recorded.
 */
package com.dalveren.bke.biz.user.tracker;

public class TrackerEvents {
    public static final String SHOPEE_CODE_EMPTY_EVENT = "ShopeeCodeEmptyEvent";
    public static final String FCM_TOKEN_EMPTY_EVENT = "FcmTokenEmptyEvent";
    public static final String PIN_LOGIN_FAILED_EVENT = "PinLoginFailedEvent";
    /**
     * These two SSL keys use lower snake_case while the rest use CamelCase, so any consumer that
     * matches keys must match each value exactly as written.
     */
    public static final String UPGRADE_ALERT_BY_SSL_FAIL = "upgrade_alert_by_ssl_fail";
    public static final String SSL_FAIL_EXCEPT_API = "ssl_fail_except_api";
    //login auth type
    public static final String FIR_EVENT_LOGIN = "kFIREventLogin";
    public static final String PIN_LOGIN_ENABLE = "PinLoginEnable";
    public static final String VERIFY_CODE_ENABLE_EVENT = "VerifyCodeEnableEvent";
    public static final String PIN_CODE_ENABLE_EVENT = "PinCodeEnableEvent";
    public static final String SET_PIN_CODE_ENABLE_EVENT = "SetPinCodeEnableEvent";

    //bke upgrade
    public static final String FORCE_UPDATE_NET_EVENT = "ForceUpdateNetEvent";
    public static final String FORCE_UPDATE_VERSION_EVENT = "ForceUpdateVersionEvent";
    //one-time dynamic pin code
    public static final String ONE_TIME_PIN_CODE_ENABLE_EVENT = "OneTimePinCodeEnableEvent";
}
