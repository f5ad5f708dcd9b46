package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerPickDialog;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerPickerAdapter;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.ui.view.edit.gif.GifStickerVm;
import com.dalveren.sz.mediasdk.ui.view.edit.gif.SSZMediaGifImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import ph.seabank.seabank.AppRun;

/**
 * The editor's image and GIF stickers from the app's start: the sticker menu opens the picker,
 * which lists the stickers of the config on the CDN stand-in; a tapped sticker stands on the edit
 * layer with what export lays over the video. Fresco's native memory and the GIF decoder are the
 * device's native libraries, stood in for below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, shadows = {MediaStickerStartTest.DeviceImageMemory.class,
        MediaStickerStartTest.DeviceGif.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaStickerStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /** The editor is reached and closed as in MediaEditStartTest. */
    @Before
    public void noPickerOpen() {
        new MediaEditStartTest().noPickerOpen();
    }

    /** Fresco's loads and writes end before the editor closes and the test returns. */
    @After
    public void closeEditor() {
        AppRun.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Fresco") && t.getState() == Thread.State.RUNNABLE));
        new MediaEditStartTest().closeEditor();
    }

    @Test
    public void imageStickerFromThePickerIsDrawnIntoTheEditLayer() throws Exception {
        Activity editor = MediaEditStartTest.openEditor();
        Bitmap picture = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The CDN: the picture and the sticker config listing it (type 1 is an image sticker).
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        AppRun.publish("/media/sticker/icons/heart.png", png.toByteArray());
        AppRun.publish("/media/sticker/config.json", ("{\"code\":0,\"data\":{\"list\":["
                + "{\"type\":\"1\",\"id\":\"heart\",\"url\":\"heart.png\"}]}}").getBytes());
        EditLayer layer = pickFirst(editor);
        // The picked sticker stands on the layer, drawn into the PNG that export lays over the video.
        AppRun.await(() -> !layer.getStickerCompressEntitys().isEmpty());
        ImageStickerVm sticker = (ImageStickerVm) layer.getStickerInstance().getAllStickers().get(0);
        assertEquals(1, layer.getStickerInstance().getStickerCountByType(StickerType.Image.code));
        assertEquals(AppRun.backend().baseUrl() + "/media/sticker/icons/heart.png", sticker.url);
        assertTrue(sticker.getStickerView().getParent() == layer.getItemContainer());
        Bitmap drawn = BitmapFactory.decodeFile(layer.getStickerCompressEntitys().get(sticker).getPath());
        assertEquals(sticker.getStickerView().getWidth(), drawn.getWidth());
    }

    @Test
    public void gifStickerFromThePickerStandsOnTheEditLayer() throws Exception {
        Activity editor = MediaEditStartTest.openEditor();
        BufferedImage frame = new BufferedImage(90, 60, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // The CDN: the GIF and the sticker config listing it (type 2 is a GIF sticker).
        ImageIO.write(frame, "gif", gif);
        AppRun.publish("/media/sticker/icons/wave.gif", gif.toByteArray());
        AppRun.publish("/media/sticker/config.json", ("{\"code\":0,\"data\":{\"list\":["
                + "{\"type\":\"2\",\"id\":\"wave\",\"url\":\"wave.gif\"}]}}").getBytes());
        EditLayer layer = pickFirst(editor);
        // The GIF is kept as a file (from Fresco's cache or downloaded through it) that export lays
        // over the video, and shown through the device's GIF decoder.
        AppRun.await(() -> !layer.getStickerInstance().getAllStickers().isEmpty()
                && ((GifStickerVm) layer.getStickerInstance().getAllStickers().get(0)).gifFilePath != null);
        GifStickerVm sticker = (GifStickerVm) layer.getStickerInstance().getAllStickers().get(0);
        assertEquals(1, layer.getStickerInstance().getStickerCountByType(StickerType.Gif.code));
        assertArrayEquals(gif.toByteArray(), Files.readAllBytes(new File(sticker.gifFilePath).toPath()));
        SSZMediaGifImageView view = AppRun.find(sticker.getStickerView(), SSZMediaGifImageView.class);
        assertEquals(90, view.getGifImageDrawable().getIntrinsicWidth());
    }

    /** Opens the sticker menu, waits for the picker's list from the CDN and taps its first sticker. */
    private static EditLayer pickFirst(Activity editor) {
        EditLayer layer = AppRun.find(editor.getWindow().getDecorView(), EditLayer.class);
        MediaEditStartTest.menu(editor, 5).performClick();
        AppRun.idle(200);
        StickerPickDialog picker = (StickerPickDialog) ((FragmentActivity) editor).getSupportFragmentManager()
                .findFragmentByTag(StickerPickDialog.TAG);
        RecyclerView list = picker.stickerList;
        AppRun.await(() -> list.getAdapter().getItemCount() == 1);
        MediaJobStartTest.layout(picker.getDialog().getWindow().getDecorView());
        AppRun.await(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder != null && ((StickerPickerAdapter.StickerViewHolder) holder).isLoaded();
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gif_view).performClick();
        AppRun.idle(500);
        MediaJobStartTest.layout(editor.getWindow().getDecorView());
        return layer;
    }

    /**
     * The device's native memory that Fresco keeps encoded images in (its image pipeline library):
     * each block is addressed by its number in the high bits, an offset in it by the low bits.
     */
    @Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk", isInAndroidSdk = false)
    public static class DeviceImageMemory {
        private static final Map<Long, byte[]> BLOCKS = new ConcurrentHashMap<>();
        private static final AtomicLong NEXT = new AtomicLong();

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static long nativeAllocate(int size) {
            long address = NEXT.incrementAndGet() << 32;
            BLOCKS.put(address, new byte[size]);
            return address;
        }

        @Implementation
        protected static void nativeFree(long address) {
            BLOCKS.remove(address);
        }

        @Implementation
        protected static void nativeCopyToByteArray(long from, byte[] to, int offset, int count) {
            System.arraycopy(block(from), (int) from, to, offset, count);
        }

        @Implementation
        protected static void nativeCopyFromByteArray(long to, byte[] from, int offset, int count) {
            System.arraycopy(from, offset, block(to), (int) to, count);
        }

        @Implementation
        protected static void nativeMemcpy(long to, long from, int count) {
            System.arraycopy(block(from), (int) from, block(to), (int) to, count);
        }

        @Implementation
        protected static byte nativeReadByte(long from) {
            return block(from)[(int) from];
        }

        private static byte[] block(long address) {
            return BLOCKS.get(address & ~0xffffffffL);
        }
    }

    /**
     * The device's GIF decoder (a native library): it reads the GIF's size from its header and has
     * a single frame to show.
     */
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class DeviceGif {
        private static final Map<Long, int[]> SIZES = new HashMap<>();

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static synchronized long openFile(String path) throws Exception {
            byte[] head = Files.readAllBytes(new File(path).toPath());
            long handle = SIZES.size() + 1;
            SIZES.put(handle, new int[] {(head[6] & 0xff) | (head[7] & 0xff) << 8, (head[8] & 0xff) | (head[9] & 0xff) << 8});
            return handle;
        }

        @Implementation
        protected static synchronized int getWidth(long handle) {
            return SIZES.get(handle)[0];
        }

        @Implementation
        protected static synchronized int getHeight(long handle) {
            return SIZES.get(handle)[1];
        }

        @Implementation
        protected static int getNumberOfFrames(long handle) {
            return 1;
        }

        /** A single frame: no next frame to wait for. */
        @Implementation
        protected static long renderFrame(long handle, Bitmap frame) {
            return -1;
        }
    }
}
