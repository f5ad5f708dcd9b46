package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.google.gson.JsonParser;

import com.dalveren.bke.digitalbank.BkeApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.seabank.seabank.AppRun;

/**
 * Forgot password before a login, from the login page's link through the phone page, the SMS code
 * and the date-of-birth check to the set-password page, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class ForgotPasswordStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void forgotPasswordGoesFromLoginThroughCodeAndBirthDateToSetPassword() throws Exception {
        Activity home = AppRun.start();
        AppRun.http("PUT", "/user/admin/account/9173000001?dob=19900115", "registered-password");
        Activity login = AppRun.open(home, "/user/login");
        settle();
        login.findViewById(com.dalveren.bke.biz.user.user_login.R.id.tv_forgot).performClick();
        Activity phone = nextOf(login);
        assertEquals(PhoneNumActivity.class, phone.getClass());
        settle();
        AppRun.find(phone.findViewById(R.id.et_phone_num_container), EditText.class).setText("9173000001");
        ((CheckBox) phone.findViewById(R.id.cb_check_contract)).setChecked(true);
        phone.findViewById(R.id.btn_set_phone_number).performClick();
        Activity otp = nextOf(phone);
        assertEquals(VerifyCodeActivity.class, otp.getClass());
        settle();
        AppRun.find(otp.getWindow().getDecorView(), VerifyCodeEditText.class).setText(sms("9173000001"));
        Activity dob = nextOf(otp);
        assertEquals(VerifyDobActivity.class, dob.getClass());
        assertEquals("FORGOT_PASSWORD_PRE_LOGIN", dob.getIntent().getStringExtra("scene"));

        // A date other than the user's is refused with the failure popup, and the page stays.
        pickDate(dob, 1991, 1, 15);
        assertEquals("15-01-1991", ((TextView) dob.findViewById(R.id.tv_dob_date)).getText().toString());
        dob.findViewById(R.id.btn_continue_dob_verify).performClick();
        settle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getWindow().getDecorView()), texts(popup.getWindow().getDecorView())
                .contains("The date of birth does not match our records"));
        assertNull(shadowOf(dob).peekNextStartedActivity());
        popup.dismiss();

        pickDate(dob, 1990, 1, 15);
        dob.findViewById(R.id.btn_continue_dob_verify).performClick();
        Activity password = nextOf(dob);
        assertEquals(SetPwdActivity.class, password.getClass());
        assertEquals("UPW_BD", password.getIntent().getStringExtra("step"));
    }

    /** Opens the page's date picker, turns its wheels to the date and confirms. */
    private static void pickDate(Activity page, int year, int month, int day) throws Exception {
        page.findViewById(R.id.rl_dob_select_date).performClick();
        settle();
        com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog picker =
                (com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog) ShadowDialog.getLatestDialog();
        picker.setDate(year, month, day);
        picker.findViewById(com.dalveren.bke.lib.commonui.R.id.confirm).performClick();
        settle();
    }

    private static Activity nextOf(Activity from) throws Exception {
        for (int i = 0; i < 300 && shadowOf(from).peekNextStartedActivity() == null
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            AppRun.idle(100);
            Thread.sleep(10);
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        return AppRun.show(next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String sms(String phone) throws Exception {
        return JsonParser.parseString(AppRun.http("GET", "/user/admin/sms/" + phone, null))
                .getAsJsonObject().get("data").getAsString();
    }

    /** Every text shown in the view tree. */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            AppRun.idle(100);
            Thread.sleep(10);
        }
    }

}
