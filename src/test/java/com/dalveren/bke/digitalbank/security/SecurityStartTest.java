package com.dalveren.bke.digitalbank.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.sdk.spspdt.SPSSDK;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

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

    @Test
    public void deviceDataReportedAtStartBringsTheBackendsFingerprint() {
        AppRun.start();
        // The start's security helper encrypts the device data with the risk SDK and reports it;
        // the fingerprint the backend issues for it becomes the app's device fingerprint.
        AppRun.await(() -> AppRun.http("GET", "/dfp/admin/reports", null).contains("riskToken"));
        JsonArray reports = JsonParser.parseString(AppRun.http("GET", "/dfp/admin/reports", null)).getAsJsonArray();
        JsonObject report = reports.get(0).getAsJsonObject();
        assertFalse(report.get("inputData").getAsString().isEmpty());
        AppRun.await(() -> report.get("riskToken").getAsString()
                .equals(AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint(false, false)));
        assertEquals(report.get("riskToken").getAsString(), SecurityHelper.getInstance().getDeviceFingerPrint());
    }

    @Test
    public void firstStartOfAVersionRunsTheSoLoaderAfresh() {
        AppRun.start();
        // A first start of this version clears the loader's records; the loader reads its raw
        // configuration, which packs no library, and records that none was loaded packed.
        MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
        assertEquals(AppProxy.getInstance().getVersionCode(), mmkv.decodeInt("seabank_app_version_code", 0));
        assertFalse(mmkv.decodeBool("KeyHasSoLoadEncrypt", true));
    }
}
