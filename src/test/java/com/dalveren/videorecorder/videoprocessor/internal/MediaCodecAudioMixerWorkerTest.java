package com.dalveren.videorecorder.videoprocessor.internal;

import static org.junit.Assert.assertEquals;

import com.dalveren.sz.ffmpeg.FfmpegAudioMixer;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

/**
 * Mixing two audio tracks: the end of a run frees the native mixer that setUp made, in both
 * mixing workers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaCodecAudioMixerWorkerTest.DeviceMixer.class)
public class MediaCodecAudioMixerWorkerTest {

    /** The native mixer, which can't load here; it counts its releases. */
    @Implements(FfmpegAudioMixer.class)
    public static class DeviceMixer {
        static int released;

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        public void release() {
            released++;
        }
    }

    @Test
    public void releaseFreesTheMixerOfEitherWorker() throws Exception {
        AudioConfig config = new AudioConfig.AudioConfigBuilder().build();
        MediaCodecAudioMixerWorker worker = new MediaCodecAudioMixerWorker(config, null, null, config);
        Field mixer = MediaCodecAudioMixerWorker.class.getDeclaredField("mixer");
        mixer.setAccessible(true);
        mixer.set(worker, new FfmpegAudioMixer());

        worker.release();
        AudioMixerWorker ffmpegWorker = new AudioMixerWorker(config, null, null, config);
        Field ffmpegMixer = AudioMixerWorker.class.getDeclaredField("mixer");
        ffmpegMixer.setAccessible(true);
        ffmpegMixer.set(ffmpegWorker, new FfmpegAudioMixer());
        ffmpegWorker.release();

        assertEquals(2, DeviceMixer.released);
    }
}
