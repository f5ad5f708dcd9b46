package com.dalveren.sz.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.dalveren.sz.mediaplayer.contracts.PlayerConfig;
import com.dalveren.sz.mediaplayer.contracts.LivePlayerConfig;
import com.dalveren.sz.mediaplayer.player.errorhandler.SszLoadErrorPolicy;
import com.dalveren.sz.mediaplayer.player.loadcontrollers.BufferingLoadControl;
import com.dalveren.sz.player.api.DefaultPlayerSettings;
import com.dalveren.sz.player.api.PlayerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;

/**
 * The player's buffering and retry rules, and the settings its options give.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

    @Test
    public void playbackStartsOnceTheConfiguredBufferIsFilled() {
        PlayerConfig config = new PlayerConfig();
        config.setMinBufferSec(2f);
        config.setMaxBufferSec(2f);
        BufferingLoadControl control = new BufferingLoadControl(LivePlayerConfig.fromPlayerConfig(config), null);
        assertFalse(control.shouldStartPlayback(1_999_000, 1f, false, C.TIME_UNSET));
        assertTrue(control.shouldStartPlayback(2_000_000, 1f, false, C.TIME_UNSET));
    }

    @Test
    public void retriesWaitTheIntervalAndStopAfterTheLimit() {
        LivePlayerConfig config = new LivePlayerConfig();
        config.setRetryCount(2);
        config.setRetryInterval(4);
        SszLoadErrorPolicy policy = new SszLoadErrorPolicy(config);
        assertEquals(3, policy.getMinimumLoadableRetryCount(C.DATA_TYPE_MEDIA));
        assertEquals(4000, policy.getRetryDelayMsFor(error(new IOException("reset"), 1)));
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(error(new IOException("reset"), 3)));
        assertEquals(C.TIME_UNSET, policy.getRetryDelayMsFor(error(new FileNotFoundException(), 1)));
    }

    @Test
    public void aMissingTrackIsExcludedForAMinute() {
        SszLoadErrorPolicy policy = new SszLoadErrorPolicy(new LivePlayerConfig());
        LoadErrorHandlingPolicy.FallbackOptions options = new LoadErrorHandlingPolicy.FallbackOptions(1, 0, 2, 0);
        IOException notFound = new HttpDataSource.InvalidResponseCodeException(404, "Not Found", null,
                Collections.emptyMap(), new DataSpec(android.net.Uri.EMPTY), new byte[0]);
        LoadErrorHandlingPolicy.FallbackSelection selection = policy.getFallbackSelectionFor(options, error(notFound, 1));
        assertEquals(60_000, selection.exclusionDurationMs);
        assertNull(policy.getFallbackSelectionFor(options, error(new IOException(), 1)));
    }

    @Test
    public void settingsTakeEachOptionFromItsOwnField() {
        PlayerOptions options = new PlayerOptions();
        options.setLowLatency(true);
        assertFalse(DefaultPlayerSettings.fromOptions(options).isLooping());
        assertFalse(DefaultPlayerSettings.fromOptions(options).isPreload());
        assertEquals(0, DefaultPlayerSettings.fromOptions(options).getStartPositionMs());
        options.setLooping(true);
        assertTrue(DefaultPlayerSettings.fromOptions(options).isLooping());
    }

    private static LoadErrorHandlingPolicy.LoadErrorInfo error(IOException exception, int count) {
        return new LoadErrorHandlingPolicy.LoadErrorInfo(
                new LoadEventInfo(0, new DataSpec(android.net.Uri.EMPTY), 0),
                new MediaLoadData(C.DATA_TYPE_MEDIA), exception, count);
    }
}
