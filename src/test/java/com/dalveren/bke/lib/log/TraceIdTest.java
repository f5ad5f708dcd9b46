package com.dalveren.bke.lib.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.MessageQueue;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.SceneTracker;
import com.dalveren.bke.lib.log.trace.TraceAdapter;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.trace.TraceTransManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Scene and action trace ids: a scene begun through the trace message channel gives a global id,
 * actions in it get local ids under it, and ending the scene clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class TraceIdTest {

    @Test
    public void sceneAndActionTraceIds() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "2.51.0", true);
        AdapterCore.adaptTraceIdHandler(new TraceAdapter());
        SceneTracker tracker = AdapterCore.getTraceIdHandler();
        tracker.init();

        TraceTransManager.invokeHandleTrace("{\"beginScene\":\"LOGIN\"}");
        String globalId = tracker.getTraceId();
        assertTrue(globalId, globalId.endsWith("-LOGIN"));

        String localId = tracker.record("CLICK_LOGIN");
        assertTrue(localId, localId.startsWith(globalId + "-CLICK_LOGIN"));

        TraceTransManager.invokeHandleTrace("{\"endScene\":\"LOGIN\"}");
        assertNull(tracker.getTraceId());
        assertEquals("", tracker.record("CLICK_LOGIN"));
    }

    @Test
    public void intervalSetDuringATickLeavesOneTickChain() throws Exception {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), "ph.seabank.seabank", false, 1,
                "2.51.0", true, "");
        LogProcessor.getInstance();
        ReportLogTimer timer = ReportLogTimer.getInstance();
        MessageQueue workerQueue = AppThreads.getWorkerLooper().getQueue();
        synchronized (workerQueue) {
            // The first tick runs at once and waits here to hand its report to the worker thread.
            timer.startTimer();
            for (int i = 0; i < 1000 && timer.getState() != Thread.State.BLOCKED; i++) {
                Thread.sleep(5);
            }
            timer.setInterval(60_000);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        ShadowLooper looper = shadowOf(timer.getLooper());
        looper.idle();
        assertEquals(looper.getNextScheduledTaskTime(), looper.getLastScheduledTaskTime());
        timer.stopTimer();
    }
}
