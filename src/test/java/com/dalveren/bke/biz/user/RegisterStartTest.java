package com.dalveren.bke.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.dalveren.bke.biz.user.ui.PhoneNumActivity;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.ui.VerifyCodeActivity;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.VerifyCodeBinding;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ph.seabank.seabank.AppRun;

/**
 * Registration from the app's start against the backend stand-in: the landing page's phone
 * sign-up, the phone page (contracts, typed number), the SMS code page, and the bound code page
 * reflecting its view model; and the session module that JavaScript asks before a login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class RegisterStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void phoneSignUpSendsTheTypedNumberAndOpensTheCodePage() throws Exception {
        Activity otp = toCodePage("9171000001");
        assertEquals(VerifyCodeActivity.class, otp.getClass());
        JsonObject sent = null;
        for (JsonElement body : requests("/uapi/v2/register")) {
            if ("BE".equals(body.getAsJsonObject().get("step").getAsString())
                    && "9171000001".equals(body.getAsJsonObject().get("phone").getAsString())) {
                sent = body.getAsJsonObject();
            }
        }
        assertEquals("REGISTRATION", sent.get("scene").getAsString());
    }

    @Test
    public void anEmptyPhoneIsRefused() throws Exception {
        Activity phone = toPhonePage();
        ((CheckBox) phone.findViewById(R.id.cb_check_contract)).setChecked(true);
        assertFalse(phone.findViewById(R.id.btn_set_phone_number).isEnabled());
        int before = requests("/uapi/v2/register").size();
        phone.findViewById(R.id.btn_set_phone_number).performClick();
        settle();
        assertEquals(phone.getString(R.string.bke_toast_user_phone_error), toast());
        assertNull(shadowOf(phone).peekNextStartedActivity());
        assertEquals(before, requests("/uapi/v2/register").size());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheSentCodeOpensSetPassword() throws Exception {
        Activity otp = toCodePage("9171000002");
        VerifyCodeEditText code = AppRun.find(otp.getWindow().getDecorView(), VerifyCodeEditText.class);
        settle();
        String sent = sms("9171000002");
        code.setText(sent.equals("000000") ? "111111" : "000000");
        settle();
        assertEquals("The verification code is incorrect", toast());
        assertEquals("", code.getText());
        assertNull(shadowOf(otp).peekNextStartedActivity());
        code.setText(sent);
        assertEquals(SetPwdActivity.class, nextOf(otp).getClass());
        JsonArray sentCodes = requests("/uapi/v2/register");
        assertEquals(sent, sentCodes.get(sentCodes.size() - 1).getAsJsonObject()
                .getAsJsonObject("rdVerifyInfo").get("verCode").getAsString());
    }

    @Test
    public void theSetPasswordPageTakesTwoEqualPasswordsOfTheAllowedLength() throws Exception {
        Activity otp = toCodePage("9171000004");
        settle();
        AppRun.find(otp.getWindow().getDecorView(), VerifyCodeEditText.class).setText(sms("9171000004"));
        SetPwdActivity page = (SetPwdActivity) nextOf(otp);
        settle();
        android.view.View button = page.findViewById(R.id.btn_set_pwd);
        page.binding.etPassword.setText("Abc123");
        page.binding.etPasswordConfirm.setText("Abc123");
        settle();
        assertFalse("six characters are too few", button.isEnabled());
        page.binding.etPassword.setText("Abcdef123");
        page.binding.etPasswordConfirm.setText("Abcdef124");
        settle();
        assertFalse(button.isEnabled());
        assertEquals("Password mismatch", String.valueOf(page.binding.bkePwdConfirm.getError()));
        page.binding.etPasswordConfirm.setText("Abcdef123");
        settle();
        assertTrue(button.isEnabled());

        button.performClick();
        settle();
        JsonArray sent = requests("/uapi/v2/register");
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("UPW_BD", last.get("step").getAsString());
        // The password is encrypted with keys H and P, hidden strings that stay undecoded: it goes
        // out without it and the server refuses.
        assertFalse(last.getAsJsonObject("rdVerifyInfo").has("password"));
        assertEquals("Please set your password", toast());
        assertNull(shadowOf(page).peekNextStartedActivity());
    }

    @Test
    public void theCodePageIsBoundToItsViewModel() throws Exception {
        VerifyCodeActivity otp = (VerifyCodeActivity) toCodePage("9171000003");
        assertEquals(VerifyCodeBinding.class, otp.binding.getClass());
        assertSame(otp.binding, DataBindingUtil.getBinding(otp.binding.getRoot()));
        otp.viewModel.cannotReceiveText.set("Send it again");
        AppRun.idle(100);
        assertEquals("Send it again", otp.binding.cannotReceiveText.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as on a device
    public void aTapOnTheTermsOpensThemOnce() throws Exception {
        Activity phone = toPhonePage();
        TextView contract = phone.findViewById(R.id.tv_contract);
        Layout layout = contract.getLayout();
        int at = contract.getText().toString().indexOf(phone.getString(R.string.bke_btn_sa_tos)) + 1;
        float x = contract.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = contract.getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(at)) - 2;
        contract.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(400); // a press longer than the links' 300 ms guard against repeated taps
        contract.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, x, y, 0));
        assertNotNull(shadowOf(phone).getNextStartedActivity());
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void theSessionModuleAnswersNotLoggedInBeforeALogin() {
        AppRun.start();
        AppRun.call("GAUserInfo", "isLoggedIn", 2000);
        assertEquals("[\"{\\\"status\\\":false}\"]", String.valueOf(AppRun.react().getCallbackResult(1)));
    }

    static Activity toPhonePage() throws Exception {
        return toPhonePage(AppRun.start());
    }

    /** The phone page reached from the registration landing page's phone sign-up. */
    static Activity toPhonePage(Activity home) throws Exception {
        for (String code : new String[]{"0001", "0002", "0009"}) {
            AppRun.http("PUT", "/user/admin/contract/" + code, "<p>Contract " + code + "</p>");
        }
        Activity register = AppRun.open(home, "/user/register");
        register.findViewById(R.id.rl_phone_signup).performClick();
        Activity phone = nextOf(register);
        assertEquals(PhoneNumActivity.class, phone.getClass());
        settle();
        assertTrue(((PhoneNumActivity) phone).viewModel.areContractsLoaded());
        return phone;
    }

    static Activity toCodePage(String number) throws Exception {
        return toCodePage(toPhonePage(), number);
    }

    /** Types the number on the phone page, accepts the contracts and continues. */
    static Activity toCodePage(Activity phone, String number) throws Exception {
        typePhone(phone, number);
        phone.findViewById(R.id.btn_set_phone_number).performClick();
        return nextOf(phone);
    }

    /** Types the number on the phone page and accepts the contracts. */
    static void typePhone(Activity phone, String number) {
        AppRun.find(phone.findViewById(R.id.et_phone_num_container), EditText.class).setText(number);
        ((CheckBox) phone.findViewById(R.id.cb_check_contract)).setChecked(true);
    }

    /** Runs the app (its clock and the server's answers) until the page starts another one. */
    static Activity nextOf(Activity from) throws Exception {
        for (int i = 0; i < 300 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            AppRun.idle(100);
            Thread.sleep(10);
        }
        return AppRun.show(AppRun.next(from));
    }

    static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            AppRun.idle(100);
            Thread.sleep(10);
        }
    }

    /** The text of the app's last toast (its own toast view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(AppRun.find(toast.getView(), TextView.class).getText());
    }

    static String sms(String phone) throws Exception {
        return JsonParser.parseString(AppRun.http("GET", "/user/admin/sms/" + phone, null))
                .getAsJsonObject().get("data").getAsString();
    }

    /** The bodies the server received on the path, in order. */
    static JsonArray requests(String path) throws Exception {
        JsonArray bodies = new JsonArray();
        for (JsonElement request : JsonParser.parseString(AppRun.http("GET", "/user/admin/requests", null))
                .getAsJsonObject().getAsJsonArray("data")) {
            if (path.equals(request.getAsJsonObject().get("path").getAsString())) {
                bodies.add(request.getAsJsonObject().get("body"));
            }
        }
        return bodies;
    }

}
