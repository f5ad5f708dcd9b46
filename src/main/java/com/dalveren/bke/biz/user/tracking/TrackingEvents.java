/*
 * Holds the OTP page and action names, with values equal to those in TrackerNames.
 */
package com.dalveren.bke.biz.user.tracking;

public class TrackingEvents {
    public interface OtpPageName{
        String VERIFY_OTP = "verify_otp";
    }

    public interface OtpActionName{
        String ACTION_OTP_CODE_TRIGGERED = "action_otp_code_triggered";
    }
}
