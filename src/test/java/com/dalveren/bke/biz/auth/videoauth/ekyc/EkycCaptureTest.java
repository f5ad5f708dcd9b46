package com.dalveren.bke.biz.auth.videoauth.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.dalveren.bke.biz.auth.auth_ktp.R;
import com.dalveren.bke.biz.auth.videoauth.ekyc.fragment.AutoCaptureFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The eKYC camera (/me/takecertificatephoto) against the backend stand-in: auto capture from camera
 * frames, upload and OCR of the ID photo, and the OCR error path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EkycCaptureTest {

    private BackendServer server;
    private final List<Bundle> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = EkycTestApp.server();
    }

    private JsonArray get(String path) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private void put(String path, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .put(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    /** An upright NV21 frame: a textured card on a plain background of the given luma, or all plain. */
    private static byte[] frame(int width, int height, boolean card, int background) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean inCard = card && x > width / 20 && x < width * 19 / 20 && y > height / 20 && y < height * 19 / 20;
                nv21[y * width + x] = (byte) (inCard ? ((x / 4 + y / 4) % 2 == 0 ? 40 : 200) : background);
            }
        }
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        return nv21;
    }

    @SuppressWarnings("unchecked")
    private static void feed(CameraView camera, byte[] data, int width, int height, long time) throws Exception {
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        frames.setUp(ImageFormat.NV21, new Size(width, height), new Angles());
        Field field = CameraView.class.getDeclaredField("mFrameProcessors");
        field.setAccessible(true);
        Frame frame = frames.getFrame(data, time);
        for (FrameProcessor processor : new ArrayList<>((List<FrameProcessor>) field.get(camera))) {
            processor.process(frame);
        }
    }

    @Test
    public void autoCaptureUploadsTheIdPhotoAndOpensTheNextPageWithItsOcr() throws Exception {
        put("/ekyc/admin/identity", "{\"idNumber\":\"3171234567890001\",\"fullName\":\"DEWI LESTARI\"}");
        EkycTestApp.start(server, opened);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KtpCameraActivity.class)
                .putExtra("nextPageUrl", "rn/ekyc/info");
        KtpCameraActivity activity = Robolectric.buildActivity(KtpCameraActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFragment instanceof AutoCaptureFragment);
        // The screen is drawn once, which places the guide frame.
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        CameraView camera = activity.currentFragment.getView().findViewById(R.id.cv);

        // The first frame sizes the camera area and starts auto capture; a dark frame is not taken
        // but tells the user why, the next one with a sharp card is taken.
        int width = 480, height = 720;
        feed(camera, frame(width, height, false, 120), width, height, 0);
        shadowOf(Looper.getMainLooper()).idle();
        feed(camera, frame(width, height, false, 10), width, height, 1000);
        TextView tips = activity.findViewById(R.id.errorTips);
        assertEquals(activity.getString(R.string.bke_label_ektp_auto_capture_error_too_dark) + "\n"
                + activity.getString(R.string.bke_desc_ektp_auto_capture_error_too_dark), tips.getText().toString());
        assertTrue(opened.isEmpty());
        feed(camera, frame(width, height, true, 120), width, height, 2500);
        EkycTestApp.await(() -> !opened.isEmpty());

        JsonObject params = JsonParser.parseString(opened.get(0).getString("params")).getAsJsonObject();
        JsonObject photoInfo = JsonParser.parseString(params.get("photoInfo").getAsString()).getAsJsonObject();
        assertEquals("DEWI LESTARI", photoInfo.get("fullName").getAsString());
        assertTrue(photoInfo.get("idPhotoUrl").getAsString().startsWith(server.baseUrl() + "/ekyc/files/"));
        // The capture's debug zip went to the log upload with the capture result.
        EkycTestApp.await(() -> get("/facial/admin/requests").toString().contains("/aurora/api/v3/log/upload"));
        assertTrue(get("/facial/admin/requests").toString().contains("SUCCESS"));
    }

    @Test
    public void anUnreadablePhotoOffersARetake() throws Exception {
        EkycTestApp.start(server, opened);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KtpCameraActivity.class)
                .putExtra("idType", "1");
        KtpCameraActivity activity = Robolectric.buildActivity(KtpCameraActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        java.io.File photo = java.io.File.createTempFile("ktp", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        activity.onPhotoSaved(photo);
        // No identity can be read from it (code 4051101): the retake dialog opens, nothing else.
        EkycTestApp.await(() -> activity.confirmDialog != null && activity.confirmDialog.isShowing());
        assertTrue(opened.isEmpty());
    }
}
