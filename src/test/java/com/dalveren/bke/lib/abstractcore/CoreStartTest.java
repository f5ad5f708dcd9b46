package com.dalveren.bke.lib.abstractcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.RegisterActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import ph.seabank.seabank.AppRun;

/**
 * The core adapters from the app's start: the handlers the start adapts answer in place of the
 * defaults, SpiLoader's services resolve through ServiceRegistry, and values kept through
 * ProviderHelper in BkeStorageProvider's MMKV files come back after the stores are opened afresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class CoreStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void adaptedRouterOpensLoginOverTheTrackedMainPage() {
        Activity home = AppRun.start();
        AdapterCore.getRouterAdapterHandler().openPage(home, "/user/login");
        AppRun.idle(0);
        Intent login = AppRun.next(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The main page is in the activity stack, so login opens on top of it, clearing above it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void softTokenComesFromTheSeedKeptThroughTheProvider() throws Exception {
        AppRun.start();
        IUserManager users = ServiceRegistry.getInstance().get(IUserManager.class);
        users.setUserId("u-1001");
        String seed = "3132333435363738393031323334353637383930";
        assertTrue(SoftTokenUtils.hasSoftTokenKey(AesUtils.digest("seed key from the login answer")));
        SoftTokenUtils.saveSoftToken("u-1001", seed);
        assertNotEquals(seed, ProviderHelper.getSoftTokenSeed("u-1001"));

        AppRun.call("GARNSoftToken", "getSofttoken", 2000);

        String token = AppRun.react().getCallbackResult(1).getString(0);
        long now = TrueTimeController.getTrueTimeMillis();
        assertEquals(TotpUtils.generateTotpSha1(seed, TotpUtils.timeStepHex(now), "6"), token);
    }

    @Test
    public void loginRouteOpensItsPageOnlyWhileTheUserManagerHoldsAToken() {
        Activity home = AppRun.start();
        IUserManager users = ServiceRegistry.getInstance().get(IUserManager.class);
        // The router's login interceptor asks the adapted user handler, which asks the user
        // manager of SpiLoader, for the token.
        Bundle loginFirst = new Bundle();
        loginFirst.putStringArray("key_interceptor", new String[]{"interceptor_login"});
        users.setToken(null);
        AdapterCore.getRouterAdapterHandler().openPage(home, "/user/register", loginFirst);
        AppRun.idle(0);
        assertEquals(LoginActivity.class.getName(), AppRun.next(home).getComponent().getClassName());

        users.setToken("token-of-the-session");
        AdapterCore.getRouterAdapterHandler().openPage(home, "/user/register", loginFirst);
        AppRun.idle(0);
        assertEquals(RegisterActivity.class.getName(), AppRun.next(home).getComponent().getClassName());
        users.setToken(null);
    }

    @Test
    public void mainPageStopAndStartDriveItsMemoryMonitorThroughThePreferenceWriter() {
        Activity home = AppRun.start();
        ShadowLog.clear();
        // The start whitelisted the main page; its stop and start reach the memory monitor
        // through SpiLoader's PreferenceWriter.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(home);
        assertTrue(logged("startMemoryMonitor:MEMORY_INFO_MainActivity"));
        assertTrue(logged("stopMemoryMonitor:MEMORY_INFO_MainActivity"));
    }

    @Test
    public void phoneThatJavaScriptChangesIsKeptAndLoggedMasked() {
        AppRun.start();
        ShadowLog.clear();
        AppRun.call("GARNSoftToken", "didUpdatePhone", 0, "09171234567");
        assertEquals("09171234567", ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo().getPhoneNo());
        assertTrue(logged("react call didUpdatePhone: 09******567"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, String.valueOf(item.msg).contains("09171234567"));
        }
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }
}
