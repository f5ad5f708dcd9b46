package com.dalveren.bke.lib.abstractcore;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
