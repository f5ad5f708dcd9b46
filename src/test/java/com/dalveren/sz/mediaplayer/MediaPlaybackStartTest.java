package com.dalveren.sz.mediaplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sz.mediasdk.MediaJobStartTest;
import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerRendererView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZNewMediaPreviewActivity;
import com.dalveren.sz.mediasdk.util.PreviewStateManager;
import com.dalveren.sz.mediasdk.widget.VideoPlayerController;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import ph.seabank.seabank.AppRun;

/**
 * The playback jobs from the app's start: a picked video played in the media SDK's preview
 * through its player (ExoPlayer reading the clip and feeding the device's decoder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class MediaPlaybackStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /**
     * A 64x64 H.264 clip of the given frames at 25 per second in an FLV file: its duration in the
     * metadata tag, the decoder configuration, then one key frame and inter frames.
     */
    static byte[] flvClip(int frames) throws IOException {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        out.write(new byte[] {'F', 'L', 'V', 1, 1, 0, 0, 0, 9, 0, 0, 0, 0});
        ByteArrayOutputStream meta = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(meta);
        m.writeByte(2);
        m.writeUTF("onMetaData");
        m.writeByte(8);
        m.writeInt(1);
        m.writeUTF("duration");
        m.writeByte(0);
        m.writeDouble(frames / 25.0);
        m.write(new byte[] {0, 0, 9});
        tag(out, 18, 0, meta.toByteArray());
        byte[] sps = {0x67, 0x42, (byte) 0xC0, 0x1E, (byte) 0xDA, 0x10, (byte) 0x99};
        byte[] pps = {0x68, (byte) 0xCE, 0x3C, (byte) 0x80};
        ByteArrayOutputStream config = new ByteArrayOutputStream();
        DataOutputStream c = new DataOutputStream(config);
        c.write(new byte[] {0x17, 0, 0, 0, 0, 1, 0x42, (byte) 0xC0, 0x1E, (byte) 0xFF, (byte) 0xE1});
        c.writeShort(sps.length);
        c.write(sps);
        c.writeByte(1);
        c.writeShort(pps.length);
        c.write(pps);
        tag(out, 9, 0, config.toByteArray());
        for (int i = 0; i < frames; i++) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            DataOutputStream f = new DataOutputStream(frame);
            f.write(new byte[] {(byte) (i == 0 ? 0x17 : 0x27), 1, 0, 0, 0});
            f.writeInt(4);
            f.write(new byte[] {(byte) (i == 0 ? 0x65 : 0x41), (byte) 0x88, (byte) i, 0x10});
            tag(out, 9, i * 40, frame.toByteArray());
        }
        return file.toByteArray();
    }

    private static void tag(DataOutputStream out, int type, int time, byte[] data) throws IOException {
        out.writeByte(type);
        out.write(new byte[] {(byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(new byte[] {(byte) (time >> 16), (byte) (time >> 8), (byte) time, 0, 0, 0, 0});
        out.write(data);
        out.writeInt(11 + data.length);
    }

    /** Opens the picker from JavaScript and its album, whose grid shows the media store's files. */
    private static RecyclerView openAlbum(Activity home, String param) {
        AppRun.call("SSZMediaSDKPick", "select", 0, param);
        AppRun.idle(100);
        Activity picker = AppRun.show(AppRun.next(home));
        picker.findViewById(R.id.ll_album).performClick();
        AppRun.await(() -> MediaJobStartTest.findGrid(picker.getWindow().getDecorView()) != null
                && MediaJobStartTest.findGrid(picker.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        RecyclerView grid = MediaJobStartTest.findGrid(picker.getWindow().getDecorView());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** The device's H.264 decoder: it hands each sample it gets through to the output. */
    private static List<byte[]> deviceDecoder(List<MediaFormat> configured) {
        List<byte[]> samples = java.util.Collections.synchronizedList(new ArrayList<>());
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel31;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1920, 1080))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {level})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build()).build());
        ShadowMediaCodec.addDecoder("avc.decoder", new ShadowMediaCodec.CodecConfig(64, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                byte[] sample = new byte[in.remaining()];
                in.get(sample);
                samples.add(sample);
                out.put(sample, 0, Math.min(sample.length, out.remaining()));
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                configured.add(format);
            }
        }));
        return samples;
    }

    /** The window gives the preview's video view its surface, as the device does once it is shown. */
    private static void surfaceCreated(View root) {
        SSZMediaVideoPlayerRendererView view = AppRun.find(root, SSZMediaVideoPlayerRendererView.class);
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
        view.surfaceCreated(holder);
        view.surfaceChanged(holder, 1, 1080, 1920);
    }

    @Test
    public void aPickedVideoPlaysInThePreview() throws Exception {
        Robolectric.buildContentProvider(MediaJobStartTest.MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        MediaJobStartTest.MediaStoreStandIn.ROWS.clear();
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "walk.mp4");
        Files.write(video.toPath(), flvClip(100));
        MediaJobStartTest.MediaStoreStandIn.ROWS.add(new Object[] {1, video.getPath(), "video/mp4", 64, 64, 4000});
        List<MediaFormat> configured = java.util.Collections.synchronizedList(new ArrayList<>());
        List<byte[]> decoded = deviceDecoder(configured);
        Activity home = MediaJobStartTest.startWithReact();
        RecyclerView grid = openAlbum(home, "{\"businessId\":1,\"limit\":3,\"type\":\"video\",\"maxDuration\":60}");
        // Tapping the cell, not its check, opens the preview.
        View cell = null;
        for (int i = 0; cell == null && i < grid.getChildCount(); i++) {
            cell = grid.getChildAt(i).findViewById(R.id.ll_check) != null ? grid.getChildAt(i) : null;
        }
        cell.performClick();
        AppRun.idle(100);
        Intent intent = AppRun.next((Activity) grid.getContext());
        assertEquals(SSZNewMediaPreviewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SSZNewMediaPreviewActivity> preview = Robolectric.buildActivity(SSZNewMediaPreviewActivity.class, intent).setup();
        VideoPlayerController player = PreviewStateManager.getInstance().getPlayer(SSZNewMediaPreviewActivity.PLAYER_KEY);
        try {
            surfaceCreated(preview.get().getWindow().getDecorView());
            // The player reads the clip and feeds its frames to the device's decoder at the clip's size.
            AppRun.await(() -> player.isPlaying() && decoded.size() > 2);
            assertEquals(64, configured.get(0).getInteger(MediaFormat.KEY_WIDTH));
            assertEquals(64, configured.get(0).getInteger(MediaFormat.KEY_HEIGHT));
            assertArrayEquals(new byte[] {0, 0, 0, 1, 0x65, (byte) 0x88, 0, 0x10}, decoded.get(0));
        } finally {
            // Leaving the preview releases its player and the render thread.
            preview.get().onBackPressed();
            preview.pause().stop().destroy();
        }
        assertFalse(player.isPlaying());
        AppRun.awaitNoThread(name -> name.endsWith("EglRenderer") || name.endsWith("ExoPlayer:Playback"));
    }
}
