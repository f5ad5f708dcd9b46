/*
 * Groups page and action name strings in two nested interfaces, whose fields are implicitly public
 * static final constants.
 */
package com.dalveren.bke.digitalbank.tracker;

public class TrackingNames {
    // 页面命名
    public interface PageNames {
        /**
         * Page values are all lowercase snake_case.
         */
        String VERIFY_OTP = "verify_otp";
        String LOGIN_MOBILE_AND_PW = "login_mobile_and_pw";
        String LOGIN_PW_ONLY = "login_pw_only";
        String SIGNUP_PERSONAL_HOME = "signup_personal_home";
        String CREATE_PASSWORD = "create_password";
        String REGISTER_CREATE_PASSWORD = "register_create_password";
        String EKYC_UPLOAD_ID_CAMERA = "ekyc_upload_id_camera";
        String SPLASH_SCREEN = "splash_screen";
        String HOMEPAGE = "homepage";
        String EKYC_CREATE_PIN = "ekyc_create_pin";
        String EKYC_CONFIRM_PIN = "ekyc_confirm_pin";
        String EKYC_VC_DUDUDU = "ekyc_vc_dududu";
        String EKYC_VC_CONNECTED = "ekyc_vc_connected";
        String EKYC_VERIFY_FACIAL = "ekyc_verify_facial";
        String E_STATEMENT_REPORT = "e_statement_report";
        String SIGNUP_PERSONAL_MOBILE_NUMBER = "signup_personal_mobile_number";
        String NOTIFICATION_PUSH = "notification_push";
        String LOGIN_PIN_ONLY = "login_pin_only";

    }

    /**
     * Mixes generic event kinds such as view, impression, click and input with outcome names
     * carrying the action_ prefix. Constants are reached as TrackingNames.ActionNames.CLICK or by
     * implementing the interface.
     */
    public interface ActionNames {
        String ACTION_NOT_RECOGNISED = "action_not_recognised";
        String ACTION_LEAVE_PAGE = "action_leave_page";
        String VIEW = "view";
        String ACTION_OTP_VERIFICATION_SUCCESS = "action_otp_verification_success";
        String CREATE_PASSWORD_SUCCESS = "create_password_success";

        String ACTION_REGISTER_SUCCESS = "action_register_success";
        String ACTION_BIOMETRICS_SUCCESS = "action_biometrics_success";
        String ACTION_LOGIN_SUCCESS = "action_login_success";
        String IMPRESSION = "impression";
        String CLICK = "click";
        String ACTION_SUCCESSFUL_BIOMETRIC_LOGIN = "action_successful_biometric_login";
        String ACTION_BIOMETRIC_AUTO_POPUP = "action_biometric_auto_popup";
        String INPUT = "input";
        /**
         * The only camelCase value here, so any code comparing against it must use pageState
         * exactly.
         */
        String PAGE_STATE = "pageState";
        String ACTION_UPLOAD_PHOTO = "action_upload_photo";
        String ACTION_OTP_CODE_TRIGGERED = "action_otp_code_triggered";
        String ACTION_OTP_VERIFICATION_FAILED = "action_otp_verification_failed";
        String ACTION_VERIFICATION_COMPLETED = "action_verification_completed";
        String ACTION_SHOW_FACE = "action_show_face";
        /**
         * A bare action value, distinct from every value carrying the action_ prefix.
         */
        String ACTION = "action";
        String ACTION_BLINK_EYES = "action_blink_eyes";
        String ACTION_TURN_HEAD = "action_turn_head";
        String ACTION_NOD_HEAD = "action_nod_head";
        String ACTION_OPEN_MOUTH = "action_open_mouth";
    }

}
