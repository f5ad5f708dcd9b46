package com.dalveren.bke.lib.abstractcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.storage.MmkvStorage;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Handler lookup: the default answers until a handler is adapted, then the adapted one does.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterCoreTest {

    /** Keeps what reaches the info level. */
    static class RecordingLogger extends LogcatLogger {
        final List<String> lines = new ArrayList<>();

        @Override
        public void logInfo(@NonNull String tag, @NonNull String msg) {
            lines.add(tag + ":" + msg);
        }
    }

    @Test
    public void adaptedLogHandlerReplacesTheDefault() {
        assertTrue(AdapterCore.getLogHandler() instanceof LogcatLogger);
        RecordingLogger logger = new RecordingLogger();
        AdapterCore.adaptLogHandler(logger);

        assertSame(logger, AdapterCore.getLogHandler());
        AdapterCore.getLogHandler().info("T", "hello");
        AdapterCore.getLogHandler().i("T", "count %d", 3);
        assertTrue(logger.lines.contains("T:hello"));
        assertTrue(logger.lines.contains("T:count 3"));
    }

    @Test
    public void storageInitAdaptsMmkvOverTheNullDefault() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "2.51.0", true);
        assertFalse(AdapterCore.hasRouterHandler());
        assertFalse(AdapterCore.getRouterAdapterHandler().canOpen("/user/login"));

        StorageManager2.getInstance().initStorage();

        assertTrue(AdapterCore.getStorageAdapterHandler() instanceof MmkvStorage);
        AdapterCore.getStorageAdapterHandler().putString("k", "v");
        assertEquals("v", StorageManager2.getInstance().getDefaultMMKV().getString("k", null));
    }
}
