package com.dalveren.sz.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/**
 * SZ logging: lines go to logcat at their own level and to the CSV disk log; saved errors are
 * written to the error report file.
 */
@RunWith(RobolectricTestRunner.class)
public class SzLogTest {

    @Test
    public void logsEachLevelToLogcatAndDisk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SzLog.setContext(app);

        SzLog.logInfo("info line %d", 1);
        SzLog.logVerbose("verbose line");
        SzLog.logFatal("fatal line");
        LogFacade.warn("warn line");

        assertEquals(Log.INFO, levelOf("info line 1"));
        assertEquals(Log.VERBOSE, levelOf("verbose line"));
        assertEquals(Log.ERROR, levelOf("fatal line"));
        assertEquals(Log.WARN, levelOf("warn line"));
        String csv = new String(Files.readAllBytes(new File(app.getFilesDir(), "szlog/logs_0.csv").toPath()));
        assertTrue(csv, csv.contains("info line 1") && csv.contains("warn line"));

        SzLog.logWithOptions(new IllegalStateException("boom"), "saved error", true, false);
        File[] reports = new File(new ErrorWriter.ErrorWriterBuilder(app).setName("error").build()
                .getLogDirectory()).listFiles();
        assertTrue(reports != null && reports.length > 0
                && new String(Files.readAllBytes(reports[0].toPath())).contains("boom"));
    }

    private static int levelOf(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return item.type;
            }
        }
        return -1;
    }
}
