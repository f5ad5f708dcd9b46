/*
 * Holds string constants naming statistics and APM events. ApmConfigManager passes
 * START_MDAP_SERVICE both to ApmManager.logEvent and to a StatisticsCenter Event, and passes
 * START_APM_EVENT_TRACK to logEvent. ApmParamsProvider logs ENABLE_MDAP_OKHTTP_MONITOR when it
 * adds the HTTP monitor task.
 */
package com.dalveren.bke.digitalbank.tracker;

/**
 * These are event name constants, some passed to ApmManager.logEvent and Event. Styles differ
 * between snake_case and CamelCase, and each value must stay exactly as written, because the
 * value, not the constant name, is what is passed.
 */
public class ApmEventNames {
    //初始化
    public static final String START_APM_EVENT_TRACK = "start_apm_event_track";
    //上报统计
    public static final String SHOPEE_CODE_EMPTY_EVENT = "ShopeeCodeEmptyEvent";
    public static final String FCM_TOKEN_EMPTY_EVENT = "FcmTokenEmptyEvent";
    public static final String HUAWEI_TOKEN_EMPTY_EVENT = "HuaweiTokenEmptyEvent";
    public static final String FORCE_UPDATE_VERSION_EVENT = "ForceUpdateVersionEvent";
    public static final String TEXT_INPUT_NOT_FOUND = "TextInputNotFound";
    public static final String SSL_FAIL_EXCEPT_API = "ssl_fail_except_api";
    public static final String UPGRADE_ALERT_BY_SSL_FAIL = "upgrade_alert_by_ssl_fail";
    public static final String PIN_LOGIN_ENABLE = "PinLoginEnable";
    public static final String VERIFY_CODE_ENABLE_EVENT = "VerifyCodeEnableEvent";
    //TEE 相关统计前缀
    public static final String TEE_PREFIX = "tee_";
    /**
     * SO_DECRYPT_SUCCESS and SO_DECRYPT_FAIL form a success and failure pair whose values differ
     * only in their last word.
     */
    public static final String SO_DECRYPT_SUCCESS = "so_decrypt_success";
    public static final String PIN_CODE_ENABLE_EVENT = "PinCodeEnableEvent";
    public static final String SET_PIN_CODE_ENABLE_EVENT = "SetPinCodeEnableEvent";
    public static final String SO_DECRYPT_FAIL = "so_decrypt_fail";
    public static final String PIN_LOGIN_FAILED_EVENT = "PinLoginFailedEvent";
    public static final String FORCE_UPDATE_NET_EVENT = "ForceUpdateNetEvent";

    //mdap
    public static final String START_MDAP_SERVICE = "start_mdap_service";
    /**
     * Logged by ApmParamsProvider.getEnableTasks each time it adds the OkHttp monitor task, not
     * just once.
     */
    public static final String ENABLE_MDAP_OKHTTP_MONITOR = "enable_mdap_okhttp_monitor";
    /**
     * LOAD_SO_ENCRYPT and LOAD_SO_NO_ENCRYPT differ only by the no_ segment, so their values must
     * stay distinct.
     */
    public static final String LOAD_SO_ENCRYPT = "load_so_encrypt";
    public static final String ONE_TIME_PIN_CODE_ENABLE_EVENT = "OneTimePinCodeEnableEvent";
    public static final String LOAD_SO_NO_ENCRYPT = "load_so_no_encrypt";
    public static final String SMS_MASK_PHONE_EMPTY = "sms_mask_phone_empty";

    /**
     * FORCE_DIALOG_WHEN_FINISHING and ADVICE_DIALOG_WHEN_FINISHING share a suffix and differ only
     * in their first word.
     */
    public static final String FORCE_DIALOG_WHEN_FINISHING = "force_dialog_when_finishing";
    public static final String ADVICE_DIALOG_WHEN_FINISHING = "advice_dialog_when_finishing";
}
