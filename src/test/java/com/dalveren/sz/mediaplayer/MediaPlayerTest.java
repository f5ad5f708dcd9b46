package com.dalveren.sz.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.dalveren.sz.mediaplayer.cache.MediaCache;
import com.dalveren.sz.mediaplayer.contracts.PlayerCallback;
import com.dalveren.sz.mediaplayer.contracts.PlayerConfig;
import com.dalveren.sz.mediaplayer.player.LivePlayerImpl;
import com.dalveren.sz.mediaplayer.renders.audio.AudioSegment;
import com.dalveren.sz.mediaplayer.renders.audio.BgmMixProcessor;
import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Video playback through the app's player facade, and the preload cache it reads through.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        MediaCache.release();
    }

    @Test
    public void playingWithoutAViewIsRefused() {
        MediaPlayerImpl player = new MediaPlayerImpl(RuntimeEnvironment.getApplication());
        player.setPlayerConfig(new PlayerConfig());
        assertEquals(-2, player.setDataSource("file:///sdcard/clip.mp4"));
    }

    @Test
    public void startingPlaybackBuildsThePlayerAndReportsBuffering() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<Integer> events = Collections.synchronizedList(new ArrayList<Integer>());
        MediaPlayerImpl player = new MediaPlayerImpl(context);
        player.setPlayerConfig(new PlayerConfig());
        player.setRenderView(new SSZMediaVideoPlayerView(context));
        player.setPlayerCallback(new PlayerCallback() {
            @Override
            public void onEvent(int event, Bundle bundle) {
                events.add(event);
            }

            @Override
            public void onInfo(Bundle info) {
            }
        });

        assertEquals(0, player.setDataSource(Uri.fromFile(new File(folder.getRoot(), "clip.mp4")).toString()));
        // 2007 is the player entering the buffering state, sent from the player's own thread.
        for (int i = 0; i < 100 && !events.contains(2007); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), events.contains(2007));
        // Releasing answers 0 only when a player was built.
        assertEquals(0, player.selectTrack(true));
    }

    @Test
    public void mutingSilencesWithoutPausing() {
        Context context = RuntimeEnvironment.getApplication();
        MediaPlayerImpl player = new MediaPlayerImpl(context);
        player.setPlayerConfig(new PlayerConfig());
        player.setRenderView(new SSZMediaVideoPlayerView(context));
        assertEquals(0, player.setDataSource(Uri.fromFile(new File(folder.getRoot(), "clip.mp4")).toString()));
        ExoPlayer exoPlayer = ReflectionHelpers.<LivePlayerImpl>getField(player, "player").exoPlayer;

        player.setMuted(true);
        assertEquals(0f, exoPlayer.getVolume(), 0f);
        assertTrue(exoPlayer.getPlayWhenReady());
        player.setMuted(false);
        assertEquals(1f, exoPlayer.getVolume(), 0f);
        assertTrue(exoPlayer.getPlayWhenReady());
        player.selectTrack(true);
    }

    @Test
    public void settingMusicKeepsTheTrackAtItsOwnVolume() throws Exception {
        BgmMixProcessor mix = new BgmMixProcessor();
        mix.configure(new AudioProcessor.AudioFormat(44100, 2, C.ENCODING_PCM_16BIT));
        mix.flush();
        // A 44.1 kHz stereo piece; its file is missing, so no music is mixed in.
        mix.sendSetBgmMessage(new AudioSegment(new File(folder.getRoot(), "song.mp3").getPath(), 0, 1000, 2, 44100));
        shadowOf(Looper.getMainLooper()).idle();
        ByteBuffer track = ByteBuffer.allocateDirect(4).order(ByteOrder.LITTLE_ENDIAN);
        track.putShort((short) 1000).putShort((short) -1000).flip();
        mix.queueInput(track);
        ByteBuffer out = mix.getOutput().order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(1000, out.getShort(0));
        assertEquals(-1000, out.getShort(2));
    }

    @Test
    public void readingThroughTheCacheKeepsTheBytes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = folder.newFile("clip.bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        String url = Uri.fromFile(file).toString();
        assertFalse(MediaCache.isCached(context, url, 8));

        DataSource source = MediaCache.createDataSourceFactory(context, new FileDataSource.Factory()).createDataSource();
        source.open(new DataSpec(Uri.parse(url)));
        byte[] buffer = new byte[16];
        int total = 0;
        for (int read; (read = source.read(buffer, total, buffer.length - total)) > 0; ) {
            total += read;
        }
        source.close();

        assertEquals(8, total);
        assertTrue(MediaCache.isCached(context, url, 8));
    }
}
