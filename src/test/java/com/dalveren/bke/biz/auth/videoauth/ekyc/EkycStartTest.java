package com.dalveren.bke.biz.auth.videoauth.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.biz.auth.videoauth.ekyc.fragment.AutoCaptureFragment;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ph.seabank.seabank.AppRun;

/**
 * eKYC captures from the app's start: the ID photo that the camera page takes by itself from
 * camera frames (logged out, so it is not uploaded), and the address proof that JavaScript asks for
 * through the image picker, from the album's grid to the preview's upload on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EkycStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void albumPhotoPickedForAddressProofIsUploaded() throws Exception {
        Activity home = AppRun.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermission());
        // The main page's React host answers tag 0.
        AppRun.call("GABizImagePicker", "pickImage", 0, 0, "{\"previewTarget\":\"n/me/address_proof\",\"allowMultiple\":true,"
                + "\"extend\":{\"applicationId\":\"app-7\",\"addressType\":2,\"nextPageUrl\":\"rn/ekyc/next\"}}");
        AppRun.idle(100);
        ImageGridActivity grid = (ImageGridActivity) AppRun.show(AppRun.next(home));
        // The device's media store holds one photo.
        ImageFolder folder = new ImageFolder();
        folder.images = new LinkedList<>(Collections.singletonList(EkycTestApp.photo(grid)));
        grid.onImagesLoaded(Collections.singletonList(folder));
        AppRun.idle(100);
        // The grid lays out its thumbnails; the user ticks the photo and goes on.
        RecyclerView recycler = grid.findViewById(R.id.recyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        recycler.getChildAt(0).findViewById(R.id.iv_thumb).performClick();
        grid.findViewById(R.id.btn_next).performClick();

        Activity proof = AppRun.show(AppRun.next(grid));
        assertEquals(AddressProofActivity.class, proof.getClass());
        AppRun.idle(100);
        proof.findViewById(R.id.tv_upload).performClick();
        AppRun.await(proof::isFinishing);

        JsonArray uploads = JsonParser.parseString(AppRun.http("GET", "/ekyc/admin/uploads", null))
                .getAsJsonObject().getAsJsonArray("data");
        JsonObject upload = uploads.get(uploads.size() - 1).getAsJsonObject();
        assertEquals("/ekyc/v2/application/address-proof", upload.get("path").getAsString());
        assertEquals(1, upload.getAsJsonArray("files").size());
        assertEquals("2", upload.getAsJsonObject("fields").get("addressType").getAsString());
        assertEquals("app-7", upload.getAsJsonObject("fields").get("applicationId").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(proof).getResultCode());
    }

    @Test
    public void aSingleAlbumPhotoStaysPickedUntilTheAddressProofPreviewAnswers() throws Exception {
        Activity home = AppRun.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermission());
        AppRun.call("GABizImagePicker", "pickImage", 0, 0, "{\"previewTarget\":\"n/me/address_proof\","
                + "\"extend\":{\"applicationId\":\"app-7\",\"addressType\":2}}");
        AppRun.idle(100);
        ImageGridActivity grid = (ImageGridActivity) AppRun.show(AppRun.next(home));
        // One photo is tapped: it opens in the preview, and the album waits for the preview's answer.
        grid.onImageItemClick(EkycTestApp.photo(grid));
        AppRun.await(() -> shadowOf(grid).peekNextStartedActivity() != null);
        Intent preview = AppRun.next(grid);
        assertFalse(grid.isFinishing());
        shadowOf(grid).receiveResult(preview, Activity.RESULT_OK, new Intent());
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
    }

    @Test
    public void autoCaptureTakesTheIdPhotoAndALoggedOutUserGoesBackToTheMainPage() throws Exception {
        Activity home = AppRun.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                PermissionUtils.getStoragePermission());
        AppRun.call("GANavigator", "navigateAppRL", 0, 1, "n/me/takecertificatephoto", "{\"nextPageUrl\":\"rn/ekyc/info\"}");
        KtpCameraActivity camera = (KtpCameraActivity) AppRun.show(AppRun.next(home));
        assertTrue(camera.currentFragment instanceof AutoCaptureFragment);
        // The screen is drawn once, which places the guide frame.
        View screen = camera.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        CameraView view = camera.currentFragment.getView().findViewById(com.dalveren.bke.biz.auth.auth_ktp.R.id.cv);

        // The first frame sizes the camera area and starts auto capture; a sharp card is taken.
        feed(view, card(false), 0);
        feed(view, card(true), 1500);
        AppRun.await(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        File[] photos = camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((dir, name) -> name.startsWith("image-"));
        assertEquals(1, photos.length);
        assertFalse(AppRun.http("GET", "/ekyc/admin/uploads", null).contains("id-photo"));
    }

    /** An upright 480x720 NV21 frame: a textured card on a plain background, or only the background. */
    private static byte[] card(boolean card) {
        byte[] nv21 = new byte[480 * 720 * 3 / 2];
        for (int y = 0; y < 720; y++) {
            for (int x = 0; x < 480; x++) {
                boolean inCard = card && x > 24 && x < 456 && y > 36 && y < 684;
                nv21[y * 480 + x] = (byte) (inCard ? ((x / 4 + y / 4) % 2 == 0 ? 40 : 200) : 120);
            }
        }
        Arrays.fill(nv21, 480 * 720, nv21.length, (byte) 128);
        return nv21;
    }

    /** Hands a frame to the camera's frame processors as the camera does. */
    @SuppressWarnings("unchecked")
    private static void feed(CameraView camera, byte[] data, long time) throws Exception {
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        frames.setUp(ImageFormat.NV21, new Size(480, 720), new Angles());
        Field field = CameraView.class.getDeclaredField("mFrameProcessors");
        field.setAccessible(true);
        Frame frame = frames.getFrame(data, time);
        for (FrameProcessor processor : new ArrayList<>((List<FrameProcessor>) field.get(camera))) {
            processor.process(frame);
        }
        AppRun.idle(10);
    }
}
