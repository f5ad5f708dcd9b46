package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.router.core.Router;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ph.seabank.seabank.AppRun;

/**
 * The password login page, the one-time PIN and set-PIN pages, the e-statement preview and the
 * fields and actions that the pages before login show, from the app's start against the backend
 * stand-in. The password and the new PIN are encrypted with keys that the app keeps as hidden
 * strings, which stay undecoded: those requests reach the server without them and are refused
 * there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class UserPagesStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void passwordLoginTakesATypedPasswordOfTheAllowedLengthAndShowsTheServersRefusal() throws Exception {
        Activity home = AppRun.start();
        AppRun.http("PUT", "/user/admin/account/9173000002?dob=19900115", "registered-password");
        Activity login = AppRun.open(home, "/user/login");
        settle();
        View button = login.findViewById(R.id.btn_login);
        AppRun.find(login.getWindow().getDecorView(), TextInputEditText.class).setText("9173000002");
        DBTextInputEditText password = AppRun.find(login.getWindow().getDecorView(), DBTextInputEditText.class);
        password.setText("Secret1");
        settle();
        assertFalse("seven characters are too few", button.isEnabled());
        password.setText("Secret123");
        settle();
        assertTrue(button.isEnabled());

        button.performClick();
        settle();
        JsonObject sent = last("/uapi/v3/login");
        assertEquals("PW", sent.get("loginType").getAsString());
        assertEquals("LOGIN_PASSWORD_VERIFY", sent.getAsJsonObject("rdVerifyInfo").get("action").getAsString());
        // The request's data key and password need the hidden public keys: it goes out without them.
        assertFalse(sent.getAsJsonObject("rdVerifyInfo").has("password"));
        assertEquals("The mobile number or password is incorrect", toast());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void aLoginRefusedForItsCertificateRepairsItThenChecksTheAppVersion() throws Exception {
        // The repair zip on the CDN can't be decrypted: its key is one of the app's hidden strings.
        AppRun.publish("/admin/files/app_ExampleCer.zip", "encrypted certificates".getBytes(StandardCharsets.UTF_8));
        Activity home = AppRun.start();
        // The start's own certificate download is over before the login.
        AppRun.await(() -> CerManager.getInstance().pendingCallbacks.isEmpty());
        BaseActivity login = (BaseActivity) AppRun.open(home, "/user/login");
        settle();
        AppRun.find(login.getWindow().getDecorView(), TextInputEditText.class).setText("9173000003");
        AppRun.find(login.getWindow().getDecorView(), DBTextInputEditText.class).setText("Secret123");
        settle();
        // The store offers a newer version (force-update dialog), then none (error dialog).
        for (String[] round : new String[][]{{"999999", "Upgrade title seabank"}, {null, "Something went wrong"}}) {
            if (round[0] == null) {
                System.clearProperty(AppUpdateManager.STORE_VERSION_PROPERTY);
            } else {
                System.setProperty(AppUpdateManager.STORE_VERSION_PROPERTY, round[0]);
            }
            // The gateway refuses the login for its client certificate (HTTP 400).
            AppRun.http("PUT", "/admin/fault/uapi/v3/login", "{\"httpStatus\":400,\"msg\":\"No required SSL certificate was sent\"}");
            login.findViewById(R.id.btn_login).performClick();
            AppRun.await(() -> login.confirmDialog != null && login.confirmDialog.isShowing()
                    && AppRun.key(login.confirmDialog.getWindow().getDecorView(), round[1]) != null);
            // The failed repair let its download go: a later one starts afresh.
            assertTrue(CerManager.getInstance().pendingCallbacks.isEmpty());
            // The login's own retry is answered before the next round.
            AppRun.await(() -> toast() != null);
            ShadowToast.reset();
        }
    }

    @Test
    public void aOneTimePinIsCheckedThenANewPinIsTypedTwice() throws Exception {
        Activity home = AppRun.start();
        // The server's answer that asks for the one-time PIN it sent (step BOP), as the state machine opens it.
        JsonObject step = JsonParser.parseString(AppRun.http("PUT", "/user/admin/onetime/9173000003", ""))
                .getAsJsonObject().getAsJsonObject("data");
        String sent = sms("9173000003");
        Bundle extras = new Bundle();
        for (String key : new String[]{"phone", "tranId", "scene", "step"}) {
            extras.putString(key, step.get(key).getAsString());
        }
        Router.fromString("/user/onetimepin").withExtras(extras).start(home);
        Activity page = nextOf(home);
        assertEquals(OneTimePinActivity.class, page.getClass());
        settle();
        VerifyCodeEditText code = AppRun.find(page.getWindow().getDecorView(), VerifyCodeEditText.class);
        code.setText(sent.equals("000000") ? "111111" : "000000");
        settle();
        assertEquals("The one-time PIN is incorrect", toast());
        assertNull(shadowOf(page).peekNextStartedActivity());

        code.setText(sent);
        Activity setPin = nextOf(page);
        assertEquals(SetPinCodeActivity.class, setPin.getClass());
        assertEquals("UP_BD", setPin.getIntent().getStringExtra("step"));
        assertEquals(sent, last("/uapi/v2/one/time/pin").getAsJsonObject("rdVerifyInfo").get("verCode").getAsString());
        settle();
        AppRun.find(setPin.getWindow().getDecorView(), VerifyCodeEditText.class).setText("135790");
        Activity confirm = nextOf(setPin);
        assertEquals(SetPinCodeActivity.class, confirm.getClass());
        settle();
        VerifyCodeEditText again = AppRun.find(confirm.getWindow().getDecorView(), VerifyCodeEditText.class);
        again.setText("135791");
        settle();
        assertEquals("PIN mismatch", toast());
        assertEquals("BOP", last("/uapi/v2/one/time/pin").get("step").getAsString());

        again.setText("135790");
        settle();
        assertEquals("UP_BD", last("/uapi/v2/one/time/pin").get("step").getAsString());
        assertEquals("Please set your PIN", toast());
    }

    @Test
    public void aPdfLinkOnAWebPageIsDownloadedForThePreviewPage() throws Exception {
        Activity home = AppRun.start();
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        AppRun.http("PUT", "/user/admin/statement/2026-11.pdf", pdf);
        String base = AppRun.backend().baseUrl();
        Activity web = AppRun.openWeb(home, base + "/web/statements.html");
        settle();
        WebView view = AppRun.find(web.getWindow().getDecorView(), WebView.class);
        Uri link = Uri.parse(base + "/uapi/v1/e-statement/2026-11.pdf");
        // The page's link, as the web view hands it to its client.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }));
        for (int i = 0; i < 100 && shadowOf(web).peekNextStartedActivity() == null; i++) {
            AppRun.idle(100);
            Thread.sleep(20);
        }
        Intent preview = shadowOf(web).getNextStartedActivity();
        // The preview page draws with the platform's PdfRenderer, which this host lacks: its intent is checked.
        assertEquals(PdfActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(link.toString(), preview.getStringExtra("url"));
        assertArrayEquals(pdf.getBytes(StandardCharsets.ISO_8859_1),
                Files.readAllBytes(Paths.get(preview.getStringExtra("pdfPath"))));
    }

    @Test
    public void thePagesBeforeLoginShowTheirFieldsAndActionsWithWords() {
        Activity home = AppRun.start();
        shown(AppRun.open(home, "/user/register"), R.id.tv_get_start, R.id.rl_phone_signup, R.id.tv_phone_desc);
        shown(AppRun.open(home, "/user/login"), R.id.bke_phone_num, R.id.bke_pwd, R.id.tv_forgot, R.id.btn_login,
                R.id.tv_sign_up);
        shown(AppRun.open(home, "/user/entermobilenumber"), R.id.tv_enter_phone_number_title,
                R.id.et_phone_num_container, R.id.btn_set_phone_number);
    }

    /** Each view is laid out on the page with a size, and a text view among them shows words. */
    private static void shown(Activity page, int... ids) {
        for (int id : ids) {
            View view = page.findViewById(id);
            String name = page.getResources().getResourceEntryName(id);
            assertTrue(name, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name, !(view instanceof TextView) || ((TextView) view).getText().length() > 0);
        }
    }

    private static JsonObject last(String path) {
        JsonArray all = JsonParser.parseString(AppRun.http("GET", "/user/admin/requests", null))
                .getAsJsonObject().getAsJsonArray("data");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (path.equals(all.get(i).getAsJsonObject().get("path").getAsString())) {
                return all.get(i).getAsJsonObject().getAsJsonObject("body");
            }
        }
        throw new AssertionError("no request to " + path);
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

    private static String sms(String phone) {
        return JsonParser.parseString(AppRun.http("GET", "/user/admin/sms/" + phone, null))
                .getAsJsonObject().get("data").getAsString();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(AppRun.find(toast.getView(), TextView.class).getText());
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            AppRun.idle(100);
            Thread.sleep(10);
        }
    }
}
