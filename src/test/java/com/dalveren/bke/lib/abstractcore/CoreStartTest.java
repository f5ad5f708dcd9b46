package com.dalveren.bke.lib.abstractcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.bke.biz.user.ui.LoginActivity;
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
}
