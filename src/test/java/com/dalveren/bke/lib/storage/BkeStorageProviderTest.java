package com.dalveren.bke.lib.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.bke.lib.storage.provider.BkeStorageProvider;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Values put through ProviderHelper come back from BkeStorageProvider, also after the stores are
 * opened afresh (as after a restart).
 */
@RunWith(RobolectricTestRunner.class)
public class BkeStorageProviderTest {

    @Test
    public void valuesPutThroughProviderHelperComeBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "2.51.0", true);
        // Stores under this test's files folder, as the app opens them at start.
        MMKV.initialize(app);
        Robolectric.setupContentProvider(BkeStorageProvider.class, BkeStorageProvider.getCallUri().getAuthority());

        assertTrue(ProviderHelper.setSoftTokenSeed("09171234567", "seed-1"));
        assertTrue(ProviderHelper.setCyCode("63"));
        assertTrue(ProviderHelper.addNetError("login", 1000L));
        assertTrue(ProviderHelper.addNetError("login", 2000L));
        assertTrue(ProviderHelper.getFirstOpen());
        assertTrue(ProviderHelper.getFirstOpenSet());

        // Drop the open stores, so the values are read back from their files.
        MMKV.initialize(app);

        assertEquals("seed-1", ProviderHelper.getSoftTokenSeed("09171234567"));
        assertEquals("63", ProviderHelper.getCyCode("1"));
        assertEquals(List.of(1000L, 2000L), ProviderHelper.getNetError("login"));
        assertEquals(false, ProviderHelper.getFirstOpen());
        assertTrue(ProviderHelper.cleanNetError("login"));
        assertEquals(null, ProviderHelper.getNetError("login"));
    }
}
