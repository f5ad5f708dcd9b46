package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.EGL14;
import android.provider.MediaStore;
import android.view.Surface;


import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickMediaBottomBarView;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import ph.seabank.seabank.AppRun;

/**
 * The video engine's transcode from the app's start: a video picked through the media SDK's React
 * Native module goes through the editor, MediaJobCompressor, VideoCompressTask and
 * EditVideoCompressor into the VideoProcessor, whose decoder and surface encoder are the device
 * codecs' stand-ins, and ends with the muxed file and the transcode report. The test waits until
 * the engine's workers have ended, so none is left drawing when the test returns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, shadows = {VideoCompressStartTest.DeviceRetriever.class,
    VideoCompressStartTest.DeviceExtractor.class, VideoCompressStartTest.DeviceCodec.class,
    VideoCompressStartTest.DeviceEgl.class, VideoCompressStartTest.DeviceEglExt.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCompressStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /**
     * The device's decoders read a file's content, whatever its name: what the test registered
     * for a file serves its byte-identical copies too (the editor copies an album video into the
     * job's folder under a new name before reading it).
     */
    static final List<File> DEVICE_FILES = new ArrayList<>();

    static String original(String path) {
        try {
            for (File file : DEVICE_FILES) {
                if (new File(path).isFile() && Files.mismatch(file.toPath(), new File(path).toPath()) == -1L) {
                    return file.getPath();
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return path;
    }

    /** The device's metadata reader over the test's files and their copies. */
    @Implements(MediaMetadataRetriever.class)
    public static class DeviceRetriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            super.setDataSource(original(path));
        }
    }

    /** The device's extractor over the test's files and their copies. */
    @Implements(MediaExtractor.class)
    public static class DeviceExtractor extends ShadowMediaExtractor {
        private int selected = -1;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            super.setDataSource(original(path));
        }

        /** As on a device, selecting the selected track again changes nothing. */
        @Implementation
        @Override
        protected void selectTrack(int index) {
            if (index != selected) {
                super.selectTrack(index);
                selected = index;
            }
        }
    }

    /**
     * The device's codec; an encoder takes its frames through an input surface: each frame
     * swapped onto it becomes one input at the frame's presentation time.
     */
    @Implements(MediaCodec.class)
    public static class DeviceCodec extends ShadowMediaCodec {
        static volatile DeviceCodec encoder;

        @Implementation
        public Surface createInputSurface() {
            encoder = this;
            return new Surface(new SurfaceTexture(0));
        }

        void frame(long presentationUs) {
            int index = native_dequeueInputBuffer(0);
            if (index >= 0) {
                ByteBuffer input = getBuffer(true, index);
                input.clear();
                input.putLong(presentationUs);
                native_queueInputBuffer(index, 0, 8, presentationUs, 0);
            }
        }
    }

    /** The device's EGL: a swap on a window surface shows the frame to the encoder behind it. */
    @Implements(EGL14.class)
    public static class DeviceEgl extends ShadowEGL14 {
        @Implementation
        protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
            if (DeviceCodec.encoder != null) {
                DeviceCodec.encoder.frame(DeviceEglExt.presentationNs / 1000);
            }
            return true;
        }
    }

    /** The device's EGL extension that stamps the next frame. */
    @Implements(EGLExt.class)
    public static class DeviceEglExt {
        static volatile long presentationNs;

        @Implementation
        protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long time) {
            presentationNs = time;
            return true;
        }
    }

    /** The device's decoder of the MIME type: it passes each sample on, and the list keeps what it got. */
    static List<byte[]> deviceDecoder(String mime) {
        List<byte[]> decoded = Collections.synchronizedList(new ArrayList<>());
        ShadowMediaCodec.addDecoder(mime, new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> {
            byte[] sample = new byte[in.remaining()];
            in.get(sample);
            decoded.add(sample);
            out.put(sample);
        }));
        return decoded;
    }

    @Test
    public void reactSelectOfAVideoTranscodesItThroughTheVideoEngine() throws Exception {
        Robolectric.buildContentProvider(MediaJobStartTest.MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        MediaJobStartTest.MediaStoreStandIn.ROWS.clear();
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "walk.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        DEVICE_FILES.add(video);
        MediaJobStartTest.MediaStoreStandIn.ROWS.add(new Object[] {1, video.getPath(), "video/mp4", 640, 360, 5000});
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION,
            MediaMetadataRetriever.METADATA_KEY_BITRATE, MediaMetadataRetriever.METADATA_KEY_MIMETYPE};
        String[] values = {"5000", "640", "360", "0", "2048000", "video/mp4"};
        for (int i = 0; i < keys.length; i++) {
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), keys[i], values[i]);
        }
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.YELLOW);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, frame);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        format.setLong(MediaFormat.KEY_DURATION, 5_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), format, new byte[] {1, 2, 3, 4});
        // The device's H.264 codecs: the decoder takes the clip's samples, the encoder the surface's frames.
        for (boolean encoder : new boolean[] {false, true}) {
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(encoder ? "avc.encoder" : "avc.decoder")
                    .setIsEncoder(encoder).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(format).setIsEncoder(encoder)
                            .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build()).build());
        }
        List<byte[]> decoded = deviceDecoder("video/avc");
        List<MediaFormat> encoded = Collections.synchronizedList(new ArrayList<>());
        ShadowMediaCodec.addEncoder("avc.encoder", new ShadowMediaCodec.CodecConfig(64, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) {
                encoded.add(format);
            }
        }));
        Activity home = MediaJobStartTest.startWithReact();
        AppRun.call("SSZMediaSDKPick", "select", 0, "{\"businessId\":1,\"limit\":3,\"type\":\"video\",\"maxDuration\":60}");
        AppRun.idle(100);
        Intent pick = AppRun.next(home);
        Activity picker = AppRun.show(pick);
        picker.findViewById(R.id.ll_album).performClick();
        AppRun.await(() -> MediaJobStartTest.findGrid(picker.getWindow().getDecorView()) != null
                && MediaJobStartTest.findGrid(picker.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        MediaJobStartTest.tickFirst(MediaJobStartTest.findGrid(picker.getWindow().getDecorView()));
        AppRun.find(picker.getWindow().getDecorView(), MediaPickMediaBottomBarView.class).nextButton.performClick();
        AppRun.idle(500);
        Intent edit = AppRun.next(picker);
        Activity editor = AppRun.show(edit);
        // The editor covers the picker, which the device pauses.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(picker);
        AppRun.find(editor.getWindow().getDecorView(), MediaPickEditBottomBarView.class)
                .findViewById(R.id.tv_pick_next).performClick();
        // The engine feeds the clip's samples to the decoder and sets the encoder to the clip's
        // size, its height aligned down to 16 lines; the transcode ends with its report.
        AppRun.await(() -> SSZVideoRecorderReport.getInstance(null).getLastReport() != null);
        AppRun.awaitNoThread(name -> name.startsWith("PV"));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, decoded.get(0));
        assertEquals(640, encoded.get(0).getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(352, encoded.get(0).getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(1, encoded.size());
        // The report holds the result code 0 and the MediaCodec decode and encode types.
        JsonObject report = JsonParser.parseString(SSZVideoRecorderReport.getInstance(null).getLastReport()).getAsJsonObject();
        assertEquals(0, report.get("14").getAsInt());
        assertEquals(SSZAVProcessType.TYPE_MEDIACODEC.ordinal(), report.get("29").getAsInt());
        // The job folder holds the copy, the cover of the first frame and the muxed output.
        File job = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media_sdk/job").listFiles()[0];
        AppRun.await(() -> job.list((dir, name) -> name.endsWith("_cover.jpg")).length > 0);
        File[] output = job.listFiles((dir, name) -> name.endsWith(".mp4") && !name.contains("_original"));
        assertEquals(1, output.length);
        assertTrue(output[0].length() > 0);
    }
}
