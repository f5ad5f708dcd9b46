package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickMediaBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickSelectorPictureAdapter;

import com.facebook.react.bridge.NativeArray;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import ph.seabank.seabank.AppRun;

/**
 * The media SDK's jobs from the app's start, through its React Native module as JavaScript calls
 * it: the picker over the device's media store (album, pick, editor, compression, the picked list
 * back to the promise), and the video upload that the backend stand-in receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /** The device's media store: the files that the test put in it. */
    public static class MediaStoreStandIn extends AppRun.ReadOnlyProvider {
        public static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    static File picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreStandIn.ROWS.add(new Object[] {MediaStoreStandIn.ROWS.size() + 1, file.getPath(), "image/jpeg", 640, 480, 0});
        return file;
    }

    /** A 2 KB video of the duration (ms) in the media store, which the device's retriever reads. */
    static File video(String name, int durationMs) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // Each file's bytes differ (its name follows the header), as the device's reader tells files by content.
        byte[] bytes = java.util.Arrays.copyOf(("\0\0\0\030ftypmp42" + name).getBytes(java.nio.charset.StandardCharsets.US_ASCII), 2048);
        Files.write(file.toPath(), bytes);
        VideoCompressStartTest.DEVICE_FILES.add(file);
        MediaStoreStandIn.ROWS.add(new Object[] {MediaStoreStandIn.ROWS.size() + 1, file.getPath(), "video/mp4", 640, 360, durationMs});
        deviceReads(file, durationMs);
        return file;
    }

    /** The device's retriever reads the 640x360 video file's duration (ms), metadata and first frame. */
    static void deviceReads(File file, int durationMs) {
        String[][] meta = {{"" + MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs},
            {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640"}, {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360"},
            {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0"}, {"" + MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4"}};
        for (String[] m : meta) {
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), Integer.parseInt(m[0]), m[1]);
        }
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.YELLOW);
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, frame);
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppRun.idle(100);
            Thread.sleep(100);
        }
    }

    /** Starts the app with the device's permissions granted and its React host resumed on the main page. */
    public static Activity startWithReact() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
        // The device has a back camera, which the media page's camera tab opens.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        Activity home = AppRun.start();
        waitFor(() -> Sdk.getConfig() != null);
        AppRun.react();
        ReactSDK.get().getReactInstanceManager().onHostResume(home);
        return home;
    }

    @Test
    public void reactSelectReturnsThePictureTakenFromTheAlbum() throws Exception {
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        MediaStoreStandIn.ROWS.clear();
        picture("red.jpg", Color.RED);
        picture("blue.jpg", Color.BLUE);
        Activity home = startWithReact();
        AppRun.call("SSZMediaSDKPick", "select", 0, "{\"businessId\":1,\"limit\":3,\"type\":\"photo\"}");
        AppRun.idle(100);
        Intent pick = AppRun.next(home);
        Activity picker = AppRun.show(pick);
        assertEquals(SSZMediaActivity.class, picker.getClass());
        // The camera page's album entry opens the album, which loads the media store.
        picker.findViewById(R.id.ll_album).performClick();
        waitFor(() -> findGrid(picker.getWindow().getDecorView()) != null
                && findGrid(picker.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        RecyclerView grid = findGrid(picker.getWindow().getDecorView());
        assertNotNull("the picker shows no album grid", grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        tickFirst(grid);
        MediaPickMediaBottomBarView bar = AppRun.find(picker.getWindow().getDecorView(), MediaPickMediaBottomBarView.class);
        bar.nextButton.performClick();
        AppRun.idle(500);
        // The album's next opens the editor; its post compresses the picture and closes it with the result.
        Intent edit = AppRun.next(picker);
        Activity editor = AppRun.show(edit);
        assertEquals(SSZMediaEditActivity.class, editor.getClass());
        AppRun.find(editor.getWindow().getDecorView(), MediaPickEditBottomBarView.class)
                .findViewById(R.id.tv_pick_next).performClick();
        waitFor(editor::isFinishing);
        shadowOf(picker).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppRun.idle(100);
        assertTrue(picker.isFinishing());
        JsonArray files = resolvedFiles(home, pick, picker);
        assertEquals(1, files.size());
        File picked = new File(Uri.parse(files.get(0).getAsJsonObject().get("originalUri").getAsString()).getPath());
        assertTrue(picked.length() > 0);
        Bitmap bitmap = BitmapFactory.decodeFile(picked.getPath());
        assertEquals(640, bitmap.getWidth());
    }

    @Test
    public void reactUploadSendsTheVideoAndCoverToTheFeedsService() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        File cover = picture("cover.jpg", Color.GREEN);
        startWithReact();
        String param = "{\"type\":\"video\",\"provider\":\"tencent\",\"videoBiz\":%d,\"filePath\":\"file://"
                + video.getPath() + "\",\"coverFilePath\":\"" + cover.getPath() + "\"}";
        // A videoBiz of 0 is refused before any request.
        AppRun.call("SSZMediaSDKPick", "upload", 5000, String.format(param, 0));
        NativeArray refused = AppRun.react().getCallbackResult(1);
        assertEquals(1013, JsonParser.parseString(refused.getString(0)).getAsJsonObject().get("error").getAsInt());
        assertEquals("[]", AppRun.http("GET", "/api/bizproxy/admin/videos", null));
        AppRun.call("SSZMediaSDKPick", "upload", 0, String.format(param, 7));
        AppRun.await(() -> AppRun.react().getCallbackResult(1) != refused);
        JsonObject result = JsonParser.parseString(AppRun.react().getCallbackResult(1).getString(0)).getAsJsonObject();
        assertEquals(0, result.get("error").getAsInt());
        assertTrue(result.toString().contains("clip.mp4"));
        JsonObject received = JsonParser.parseString(AppRun.http("GET", "/api/bizproxy/admin/videos", null))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("7", received.get("videoBiz").getAsString());
        assertEquals("clip.mp4", received.get("file").getAsString());
        assertEquals(12, received.get("fileSize").getAsInt());
        assertEquals("cover.jpg", received.get("cover").getAsString());
        assertEquals(cover.length(), received.get("coverSize").getAsLong());
    }

    /**
     * The picker's result reaches the React module through the main page, which resolves on resume:
     * the files of the resolved answer, which reports no error.
     */
    static JsonArray resolvedFiles(Activity home, Intent pick, Activity picker) {
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ReactSDK.get().getReactInstanceManager().onHostResume(home);
        AppRun.idle(100);
        NativeArray answer = AppRun.react().getCallbackResult(1);
        assertNotNull("the promise was not resolved", answer);
        JsonObject result = JsonParser.parseString(answer.getString(0)).getAsJsonObject();
        assertEquals(0, result.get("error").getAsInt());
        return result.getAsJsonObject("data").getAsJsonArray("files");
    }

    /** Lays the view out on a phone-sized screen. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Lays the grid out on a phone-sized screen and ticks its first item. */
    static void tickFirst(RecyclerView grid) {
        layout(grid);
        View check = null;
        for (int i = 0; check == null && i < grid.getChildCount(); i++) {
            check = grid.getChildAt(i).findViewById(R.id.ll_check);
        }
        check.performClick();
        AppRun.idle(1000);
    }

    public static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MediaPickSelectorPictureAdapter && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
