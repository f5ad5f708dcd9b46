package com.dalveren.bke.biz.user;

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

import com.dalveren.bke.biz.user.rn.module.biometric.BiometricHelper;
import com.dalveren.bke.biz.user.ui.RegisterActivity;
import com.dalveren.bke.biz.user.ui.VerifyPinCodeActivity;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.container.base.router.ProxyActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ph.seabank.seabank.AppRun;

/**
 * Pages that crashed on open: a deep link of each app scheme opens its page through the app's
 * router (an unknown path is refused as the router refuses routes), and the PIN check that
 * biometric login asks for takes a typed PIN and hands the server's answer back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class LinkAndVerifyStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void aDeepLinkOpensItsPageThroughTheRouterAndAnUnknownPathIsRefused() {
        Activity home = AppRun.start();
        for (String scheme : new String[]{"bkebankph", "betaapp", "alphaapp"}) {
            Activity proxy = link(home, scheme + "://app/user/register");
            assertTrue(proxy.isFinishing());
            assertEquals(RegisterActivity.class, AppRun.show(AppRun.next(proxy)).getClass());
        }
        Activity proxy = link(home, "bkebankph://app/user/nowhere");
        assertNull(shadowOf(proxy).getNextStartedActivity());
        assertEquals("No target page. Please check your url and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePinCheckTakesATypedPinAndHandsTheServersAnswerBack() {
        Activity home = AppRun.start();
        // As BiometricHelper opens it when the server asks for the PIN; the server knows no such
        // transaction and refuses the check.
        Bundle step = new Bundle();
        step.putString("phone", "9173000009");
        step.putString("tranId", "BIO9");
        step.putString("scene", "ACTIVATE_TOUCHID");
        step.putString("step", "BP");
        AdapterCore.getRouterAdapterHandler().navigate(home, "/user/verifypincode", BiometricHelper.BIO_VERIFY_PIN, step);
        AppRun.idle(100);
        Activity page = AppRun.show(AppRun.next(home));
        assertEquals(VerifyPinCodeActivity.class, page.getClass());
        assertEquals(View.GONE, page.findViewById(R.id.logo_bank_bke).getVisibility());
        KeyboardDigitalNumView keyboard = AppRun.find(page.getWindow().getDecorView(), KeyboardDigitalNumView.class);
        for (String digit : "13579".split("")) {
            AppRun.key(keyboard, digit).performClick();
        }
        assertEquals("13579", AppRun.find(page.getWindow().getDecorView(), VerifyCodeEditText.class).getText());
        AppRun.key(keyboard, "0").performClick();
        AppRun.await(page::isFinishing);
        assertEquals(BiometricHelper.BIO_VERIFY_PIN, shadowOf(page).getResultCode());
        Intent answer = shadowOf(page).getResultIntent();
        assertFalse(answer.getBooleanExtra(BiometricHelper.BIO_SUCCESS, true));
        assertEquals("no such transaction", answer.getStringExtra(BiometricHelper.BIO_MSG));
    }

    /** Opens the link as the device does: the activity that the app's manifest names for it. */
    private static Activity link(Activity home, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(intent.resolveActivity(home.getPackageManager()));
        assertEquals(ProxyActivity.class.getName(), intent.getComponent().getClassName());
        return AppRun.show(intent);
    }
}
