/*
 * Groups tracking names into two nested interfaces. Page names cover sign-up, password, facial
 * verification, eKYC, login, OTP and e-statement screens. Action names cover login, biometric,
 * OTP, register and face events. Fields of an interface are implicitly public static final, so
 * callers read them as TrackerNames.PageNames.X or TrackerNames.ActionNames.X without an instance.
 */
package com.dalveren.bke.biz.user.tracker;

public class TrackerNames {
    public interface PageNames {
        String SIGNUP_PERSONAL_MOBILE_NUMBER = "signup_personal_mobile_number";
        String SIGNUP_PERSONAL_HOME = "signup_personal_home";
        String CREATE_PASSWORD = "create_password";
        String FV_CAMERA = "fv_camera";
        String FV_SUCCESS = "fv_success";
        String FV_ID_DETAILS = "fv_id_details";
        String EKYC_VERIFY_FACIAL = "ekyc_verify_facial";
        String LOGIN_PIN_ONLY = "login_pin_only";
        /**
         * Same value as TrackingEvents.OtpPageName.VERIFY_OTP; changing only one of them would
         * record the same page under two different names.
         */
        String VERIFY_OTP = "verify_otp";
        String LOGIN_MOBILE_AND_PW = "login_mobile_and_pw";
        String LOGIN_PW_ONLY = "login_pw_only";
        String REGISTER_CREATE_PASSWORD = "register_create_password";
        String FV_START = "fv_start";
        String E_STATEMENT_REPORT = "e_statement_report";
    }

    public interface ActionNames {
        String ACTION_LOGIN_SUCCESS = "action_login_success";
        String ACTION_SUCCESSFUL_BIOMETRIC_LOGIN = "action_successful_biometric_login";
        String ACTION_BIOMETRIC_AUTO_POPUP = "action_biometric_auto_popup";
        String ACTION_OTP_VERIFICATION_SUCCESS = "action_otp_verification_success";
        /**
         * Same value as TrackingEvents.OtpActionName.ACTION_OTP_CODE_TRIGGERED, so both constants
         * must change together.
         */
        String ACTION_OTP_CODE_TRIGGERED = "action_otp_code_triggered";
        String ACTION_OTP_VERIFICATION_FAILED = "action_otp_verification_failed";
        String ACTION_REGISTER_SUCCESS = "action_register_success";
        String ACTION_SHOW_FACE = "action_show_face";
        String ACTION_BIOMETRICS_SUCCESS = "action_biometrics_success";
    }
}
