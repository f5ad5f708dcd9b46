package com.dalveren.bke.digitalbank.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.sdk.spspdt.SPSSDK;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * The device security jobs from the app's start: the start-up pipeline's security task passes the
 * integrity check, starts the risk SDK (its native core is the plain "no risk" stand-in) and the
 * detector, and the device fingerprint query answers through the app's security adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class SecurityStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void startRunsTheSecurityTaskAndTheRiskSdk() throws Exception {
        AppRun.start();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            AppRun.idle(0);
        }
        // Not the SDK's init-failed status; the no-risk stand-in reports no risk.
        assertFalse(SPSSDK.getInstance().getStatus().endsWith("010"));
        assertTrue(SecurityHelper.getInstance().getRiskList().isEmpty());
        // Without a fingerprint yet, the query answers the device data that the SDK collected.
        String dfp = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint(false, true);
        assertFalse(dfp == null || dfp.isEmpty());
    }
}
