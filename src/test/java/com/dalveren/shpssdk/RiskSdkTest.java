package com.dalveren.shpssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.sdk.spspdt.SPSCallbackAdapter;
import com.dalveren.sdk.spspdt.SPSSDK;
import com.dalveren.shpssdk.core.CompressUtils;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.IdCallback;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.ServiceIdProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The risk SDK (jobs 1-6) as the app starts and calls it, over the native-core stand-in, which
 * reports no risk.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskSdkTest {

    private static final List<Object> events = new ArrayList<>();

    /**
     * Starts the SDK once, the way SecurityHelper.initSpsSdk does; isReady arrives on the main
     * looper.
     */
    @Before
    public void startSdk() {
        if (!events.isEmpty()) {
            return;
        }
        new SPSSDK.Builder(RuntimeEnvironment.getApplication())
                .poll(true)
                .pollPeriodMillis(30000)
                .appId(3001)
                .callback(new SPSCallbackAdapter() {
                    @Override
                    public void isReady(boolean ready) {
                        events.add(ready);
                    }

                    @Override
                    public void pollResult(com.dalveren.sdk.spspdt.SPSType type) {
                        events.add(type);
                    }
                })
                .build();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startReportsReadyAndNoRisk() {
        assertEquals(1, events.size());
        assertEquals(Boolean.TRUE, events.get(0));
        assertTrue(SPSSDK.getInstance().isInitialised());
    }

    @Test
    public void encryptsDeviceData() {
        String data = SPSSDK.getInstance().getSHPSECData(RuntimeEnvironment.getApplication(), "fp", false);
        assertNotNull(data);
    }

    @Test
    public void riskListsAreEmptyOnACleanDevice() throws Exception {
        assertTrue(SPSSDK.getInstance().getRisk().isEmpty());
        AtomicReference<List<com.dalveren.sdk.spspdt.SPSType>> result = new AtomicReference<>();
        SPSSDK.getInstance().getRiskAsync(RuntimeEnvironment.getApplication(), result::set);
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(result.get().isEmpty());
    }

    @Test
    public void riskTokenIsAnsweredWithoutTheNativeCore() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<String> token = new AtomicReference<>();
        SHPSSDK.getInstance().getRiskTokenAsync(RuntimeEnvironment.getApplication(), value -> {
            token.set(value);
            latch.countDown();
        }, 0);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertNotNull(token.get());
    }

    @Test
    public void signingWithoutTheNativeCoreGivesNoSignature() {
        Map<String, String> sign = SHPSSDK.genSign(RuntimeEnvironment.getApplication(), "body", 3001, false);
        assertTrue(sign.isEmpty());
    }

    @Test
    public void isolatedServiceAnswersQueries() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkService service = Robolectric.buildService(SdkService.class).create().get();
        ISHPSRemote remote = ISHPSRemote.Stub.asInterface(service.onBind(new Intent(context, SdkService.class)));
        assertEquals(0, remote.queryResult(36).pageSize);
    }

    @Test
    public void truncatedCompressedDataEndsTheDecompression() throws Exception {
        byte[] truncated = Arrays.copyOf(CompressUtils.compress("device data"), 8);
        assertEquals("", CompletableFuture.supplyAsync(() -> CompressUtils.decompress(truncated)).get(5, TimeUnit.SECONDS));
    }

    @Test
    public void serviceProviderReportsAServiceThatDidNotStart() {
        Context noService = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ComponentName startService(Intent service) {
                return null;
            }
        };
        AtomicBoolean failed = new AtomicBoolean();
        new ServiceIdProvider(noService).fetchId(new IdCallback() {
            public void onSuccess(String id) { }
            public void onFailure(boolean supported, String failedDescription) { failed.set(true); }
        });
        assertTrue(failed.get());
    }
}
