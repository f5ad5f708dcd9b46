package com.dalveren.bke.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.PhoneNumActivity;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.ui.VerifyCodeActivity;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.seabank.seabank.AppRun;
import ph.seabank.seabank.DeviceSmsRetriever;

/**
 * Sign-up from the app's start against the backend stand-in, past the plain phone path: one-time
 * codes that the device's SMS retriever reads, referral codes on the phone page, account linking
 * from a partner's bind link, and the auth center's answers to register errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, shadows = DeviceSmsRetriever.class)
public class SignUpStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void smsCodesAreAnsweredToAWebPageAndFillTheCodePage() throws Exception {
        Activity home = AppRun.start();
        Activity web = AppRun.openWeb(home, AppRun.backend().baseUrl() + "/web/otp.html");
        AppRun.bridge(web, "startListenForOtp", "{}");
        assertTrue(DeviceSmsRetriever.receive("Your statement is ready"));
        assertTrue(script(web), script(web).contains("no code in SMS"));
        AppRun.bridge(web, "startListenForOtp", "{}");
        assertTrue(DeviceSmsRetriever.receive("Your code is 604219"));
        assertTrue(script(web), script(web).contains("604219"));
        // Leaving the page stops its listening.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(web);

        Activity otp = RegisterStartTest.toCodePage(RegisterStartTest.toPhonePage(home), "9176000001");
        assertEquals(VerifyCodeActivity.class, otp.getClass());
        RegisterStartTest.settle();
        assertTrue(DeviceSmsRetriever.receive("Your code is " + RegisterStartTest.sms("9176000001")));
        assertEquals(SetPwdActivity.class, RegisterStartTest.nextOf(otp).getClass());
    }

    @Test
    public void aKnownReferralCodeGoesOnToTheCodePageAndAnUnknownOneIsRefused() throws Exception {
        AppRun.http("PUT", "/admin/config/high/banking_referral_code_config", "{\"referral_code_enable\":true}");
        AppRun.http("PUT", "/user/admin/referral/FRIEND2026", "");
        Activity home = AppRun.start();
        AppRun.await(() -> ConfigManager.getInstance().getHighConfig() instanceof BankingConfigResp
                && ((BankingConfigResp) ConfigManager.getInstance().getHighConfig()).referralCodeConfig.getReferralCodeEnable());
        PhoneNumActivity phone = (PhoneNumActivity) RegisterStartTest.toPhonePage(home);
        RegisterStartTest.typePhone(phone, "9176000002");
        phone.binding.referralInputEdit.setText("NOBODY2026");
        phone.findViewById(R.id.btn_set_phone_number).performClick();
        RegisterStartTest.settle();
        assertEquals(phone.getString(R.string.bke_error_toast_registration_referral_code_not_exist), RegisterStartTest.toast());
        assertNull(shadowOf(phone).peekNextStartedActivity());

        phone.binding.referralInputEdit.setText("FRIEND2026");
        phone.findViewById(R.id.btn_set_phone_number).performClick();
        AppRun.await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        assertEquals(VerifyCodeActivity.class.getName(), AppRun.next(phone).getComponent().getClassName());
    }

    @Test
    public void aPartnerBindLinkOpensThePageThatItsPhonePicks() throws Exception {
        AppRun.http("PUT", "/user/admin/account/9176000012?dob=19900101", "registered-password");
        AppRun.start();
        Intent page = bindLink("partner-1", "9176000011");
        assertEquals(PhoneNumActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("9176000011", page.getStringExtra("phone"));

        // The phone is kept for the first partner account that asked with it.
        page = bindLink("partner-2", "9176000011");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bke_toast_connectshopee_error),
                RegisterStartTest.toast());
        assertEquals(PhoneNumActivity.class.getName(), page.getComponent().getClassName());

        page = bindLink("partner-3", "9176000012");
        assertEquals(LoginActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("9176000012", page.getStringExtra("phone"));
    }

    @Test
    public void registerErrorsShowTheDialogsThatTheAuthCenterPicks() throws Exception {
        Activity phone = RegisterStartTest.toPhonePage();
        RegisterStartTest.typePhone(phone, "9176000021");
        Dialog reset = register(phone, "4065001", "Your password was reset by the bank");
        assertNotNull(AppRun.key(reset.getWindow().getDecorView(), phone.getString(R.string.bke_bt_reset_password)));
        Dialog da = register(phone, "4020051", "Verify this device<br>Log in on your old device first");
        assertNotNull(AppRun.key(da.getWindow().getDecorView(), "Verify this device"));
        assertNotNull(AppRun.key(da.getWindow().getDecorView(), "Log in on your old device first"));
        Dialog sa = register(phone, "4021004", "This service is not available to you");
        assertNotNull(AppRun.key(sa.getWindow().getDecorView(), "This service is not available to you"));

        assertSame(sa, register(phone, "4019999", "Something went wrong"));
        assertEquals("Something went wrong", RegisterStartTest.toast());
    }

    /** The last script that the page's web view ran: the bridge's answers. */
    private static String script(Activity web) {
        return shadowOf(AppRun.find(web.getWindow().getDecorView(), WebView.class)).getLastEvaluatedJavascript();
    }

    /** Opens a partner's bind link as JavaScript does and returns the page it starts. */
    private static Intent bindLink(String partnerUid, String phone) throws Exception {
        AppRun.call("GASuperRouter", "navigate", 0,
                "betaapp://universal/bind/shopee?uid=" + partnerUid + "&phone=" + phone + "&token=t&signature=s");
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            AppRun.idle(100);
            Thread.sleep(10);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the link opened no page", next);
        return next;
    }

    /**
     * Continues on the phone page with the register request answered by the error; returns the
     * last dialog that is shown.
     */
    private static Dialog register(Activity phone, String code, String msg) throws Exception {
        AppRun.http("PUT", "/admin/fault/uapi/v2/register", "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"}");
        phone.findViewById(R.id.btn_set_phone_number).performClick();
        RegisterStartTest.settle();
        assertNull(shadowOf(phone).peekNextStartedActivity());
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown = dialog.isShowing() ? dialog : shown;
        }
        return shown;
    }
}
