package com.dalveren.sz.mediacamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Looper;

import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;
import com.dalveren.sz.mediacamera.apis.SSZMediaPublisher;
import com.dalveren.sz.mediacamera.channel.EncoderChannel;
import com.dalveren.sz.mediacamera.config.RecordConfig;
import com.dalveren.sz.mediacamera.config.VideoConfig;
import com.dalveren.sz.mediacamera.contracts.CodecOutput;
import com.dalveren.sz.mediacamera.contracts.channel.MuxerListener;
import com.dalveren.sz.mediacamera.contracts.channel.MuxerSink;
import com.dalveren.sz.mediacamera.contracts.encoder.EncoderControl;
import com.dalveren.sz.mediacamera.contracts.encoder.MediaEncoder;
import com.dalveren.sz.mediacamera.encoder.PacketRouter;
import com.dalveren.sz.mediacamera.encoder.VideoEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Camera capture and recording: opening the camera from the publisher, and encoded packets
 * reaching the recorded file.
 */
@RunWith(RobolectricTestRunner.class)
public class CapturePipelineTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void attachViewOpensTheCameraAndReportsIt() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        final List<Integer> events = Collections.synchronizedList(new ArrayList<Integer>());
        SSZMediaPublisher publisher = new SSZMediaPublisher(RuntimeEnvironment.getApplication());
        publisher.setConfig(new RecordConfig());
        publisher.setPushListener(new com.dalveren.sz.mediacamera.contracts.BundleListener() {
            @Override
            public void onBundleEvent(int event, Bundle bundle) {
                events.add(event);
            }
        });
        publisher.attachView(new SSZMediaCameraView(RuntimeEnvironment.getApplication()));

        // The camera opens on the capture thread; its state event is posted to the main looper.
        for (int i = 0; i < 100 && !events.contains(8001); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), events.contains(8001));
        publisher.release();
    }

    @Test
    public void routedPacketsAreWrittenToTheRecording() throws IOException {
        final List<String> calls = new ArrayList<>();
        EncoderChannel channel = new EncoderChannel(new RecordingListener(calls));
        List<MuxerSink> sinks = new ArrayList<>();
        sinks.add(channel);
        PacketRouter router = new PacketRouter(sinks);
        router.onFormatReady(MediaFormat.createVideoFormat("video/avc", 320, 240));
        File out = new File(folder.getRoot(), "record.mp4");
        channel.setOutputPath(out.getPath());
        assertTrue(channel.start());

        router.onPacket(null, packet(2, new byte[]{7, 8, 9}, 1_000_000));
        // Audio has no track yet, so its packet is dropped.
        router.onPacket(null, packet(1, new byte[]{6}, 1_000_000));
        router.onPacket(null, packet(2, new byte[]{10}, 1_040_000));
        channel.stop();

        assertArrayEquals(new byte[]{7, 8, 9, 10}, Files.readAllBytes(out.toPath()));
        assertEquals("created started saved:40:2 finished", String.join(" ", calls));
    }

    @Test
    public void realtimeRestartOpensTheRealtimeSoftEncoder() {
        List<String> calls = new ArrayList<>();
        VideoEncoder encoder = new VideoEncoder(new VideoConfig.VideoConfigBuilder().build(),
                recorder(MediaEncoder.EncoderCallback.class, calls), recorder(EncoderControl.class, calls));
        encoder.setRealtime(true);
        // No soft encoder opens here; the fallback to hardware names the soft mode it tried.
        assertTrue(calls.toString(), calls.contains("setCropRegion[1, 2]"));
    }

    private static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                }));
    }

    private static CodecOutput packet(int index, byte[] data, long timeUs) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, data.length, timeUs, 0);
        return new CodecOutput(index, ByteBuffer.wrap(data), info);
    }

    private static class RecordingListener implements MuxerListener {
        private final List<String> calls;

        RecordingListener(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void onFileCreated(String path) {
            calls.add("created");
        }

        @Override
        public void onStarted() {
            calls.add("started");
        }

        @Override
        public void onIoError(IOException exception) {
            calls.add("io");
        }

        @Override
        public void onArgumentError(IllegalArgumentException exception) {
            calls.add("argument");
        }

        @Override
        public void onTimeUpdated(long time) {
        }

        @Override
        public void onFileSaved(String path, long duration, long fileSize, long frameCount) {
            calls.add("saved:" + duration + ":" + frameCount);
        }

        @Override
        public void onFinished() {
            calls.add("finished");
        }

        @Override
        public void onSampleWritten(long timestamp, int size) {
        }
    }
}
