package com.dalveren.bke.lib.netdiagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * Network diagnosis from the app's start: JavaScript asks GANetDiagnosis for its result, and the
 * diagnosis's probes (connection, proxy, trace route) come back as the JSON the module builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class NetDiagnosisStartTest {

    /** The backend setting must name the stand-in before the app's hosts are set up. */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void diagnosisResultReachesJavaScript() throws Exception {
        AppRun.start();
        AppRun.call("GANetDiagnosis", "getDiagnosisResult", 0);
        // The probes run on the IO executor.
        for (int i = 0; i < 120 && AppRun.react().getCallbackResult(1) == null; i++) {
            AppRun.idle(250);
            Thread.sleep(250);
        }
        Object result = AppRun.react().getCallbackResult(1);
        assertNotNull("no diagnosis result", result);
        // The promise resolves with the result's JSON text.
        String json = JsonParser.parseString(result.toString()).getAsJsonArray().get(0).getAsString();
        JsonObject diagnosis = JsonParser.parseString(json).getAsJsonObject();
        // The connection probe, the VPN/proxy check and the trace route (up to 30 hops) reported.
        assertFalse(diagnosis.get("using_vpn_or_proxy").getAsBoolean());
        assertTrue(diagnosis.has("client_ip") && diagnosis.has("api_connectivity"));
        assertEquals(30, diagnosis.getAsJsonArray("trace_route_list").size());
        assertFalse(diagnosis.get("public_domain_connectivity").getAsString().isEmpty());
    }
}
