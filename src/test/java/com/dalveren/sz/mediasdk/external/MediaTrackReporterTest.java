package com.dalveren.sz.mediasdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.tracker.EventTracker;
import com.dalveren.sdk.modules.app.tracker.TrackerEvent;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Usage tracking of a media job: the reporter turns a screen's call into an event for the host
 * tracker, routed in code or through the media-sdk-events.json asset.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTrackReporterTest {

    private final LinkedBlockingQueue<TrackerEvent> tracked = new LinkedBlockingQueue<>();
    private String jobId;
    private TrackReporter reporter;

    @Before
    public void setUp() {
        Sdk.setConfig(new ModuleRegistry.Builder().setTracker(new EventTracker() {
            @Override
            public void track(Object event) {
                tracked.add((TrackerEvent) event);
            }

            @Override
            public void send(TrackerEvent event) {
            }
        }).build());
        SSZMediaGeneralConfig general = new SSZMediaGeneralConfig();
        general.setBusinessId("feeds");
        SSZMediaGlobalConfig config = new SSZMediaGlobalConfig.Builder().setGeneralConfig(general).build();
        jobId = SSZMediaManager.getInstance().createMediaJob(config);
        reporter = TrackReporterFactory.createWithConfig(config, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        SSZMediaManager.getInstance().removeJob(jobId);
        Sdk.setConfig(null);
    }

    @Test
    public void captureClickCarriesJobAndRouting() throws Exception {
        reporter.trackCaptureStart(jobId, "photo", "single_capture", 0, "");

        TrackerEvent event = tracked.poll(5, TimeUnit.SECONDS);
        assertEquals("media_create", event.info.pageType);
        assertEquals("click", event.info.operation);
        assertEquals("capture", event.info.targetType);
        assertEquals(jobId, event.info.data.get("job_id").getAsString());
        assertEquals("feeds", event.info.data.get("business_id").getAsString());
    }

    @Test
    public void namedEventIsRoutedByTheAsset() throws Exception {
        reporter.trackFolderWindow(jobId, true, "");

        TrackerEvent event = tracked.poll(5, TimeUnit.SECONDS);
        assertEquals("media_library", event.info.pageType);
        assertEquals("click", event.info.operation);
        assertEquals("choose_library", event.info.targetType);
        assertTrue(event.info.data.get("is_folder_changed").getAsBoolean());
    }
}
