package com.dalveren.bke.lib.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.bke.lib.jni.security.NativeSecurityBridge;
import com.dalveren.bke.lib.jni.tee.BkeDetector;
import com.dalveren.bke.lib.so.strategy.resolve.SoConfigResolver;
import com.dalveren.bke.lib.so.systemload.R;
import com.dalveren.bke.lib.so.systemload.SystemLoader;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.tee.SecurityDetectManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Native security (jobs 23-25): the integrity check and the TEE detector over their native
 * stand-ins, and the .so loader over its raw configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSecurityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "2.51.0", true);
    }

    @Test
    public void integrityCheckPassesAnUntamperedApp() {
        assertEquals(0, NativeSecurityBridge.checkIntegrity(app, false));
    }

    @Test
    public void detectorReportsNoFindingsOpenOrClosed() throws Exception {
        List<String> calls = new ArrayList<>();
        CountDownLatch latch = new CountDownLatch(2);
        assertTrue(BkeDetector.getInstance().initDetector(app, (spsTypes, tags, method, ext) -> {
            assertTrue(spsTypes.isEmpty() && tags.isEmpty());
            calls.add(method + "|" + ext);
            latch.countDown();
        }, true));
        assertFalse(BkeDetector.getInstance().initDetector(app, (a, b, c, d) -> { }, true));

        BkeDetector.getInstance().detect(1, "ext");
        SecurityDetectManager.detect("{\"methodConfig\":\"login\",\"detectLevel\":2,\"extendParams\":\"e\"}");
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals("com.dalveren.bke.lib.jni.tee.BkeDetector.detect|ext", calls.get(0));
        assertEquals("login|e", calls.get(1));

        BkeDetector.getInstance().setOpenDetect(false);
        SecurityDetectManager.detect("{\"methodConfig\":\"closed\",\"detectLevel\":0}");
        assertEquals("closed|null", calls.get(2));
    }

    @Test
    public void soLoaderReadsItsConfigAndLoadsNothingPacked() throws Exception {
        SoConfigResolver.AlgorithmConfig config = SoConfigResolver.parseAlgorithmConfigFromStream(
                app.getResources().openRawResource(R.raw.so_encryption_algorithm_config), app.getPackageName());
        assertArrayEquals(new String[]{"libsdkutils.so", "libbkutils.so", "libbkhash.so"},
                config.getAlgorithmMap().get("NOENCRYPTION"));

        SystemLoader.init(app, app.getPackageName());
        SystemLoader.loadSo();
        assertFalse(StorageManager2.getInstance().getDefaultMMKV().decodeBool("KeyHasSoLoadEncrypt", true));
    }
}
