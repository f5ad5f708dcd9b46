package com.dalveren.bke.biz.auth.videoauth.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import backend.BackendServer;

import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.fragment.Camera2Fragment;
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Address proof (/me/address_proof) against the backend stand-in: the photos taken are uploaded
 * with the application's address type and the screen closes with the camera's result code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressProofTest {

    private BackendServer server;

    @Test
    public void takenPhotosAreUploadedAsAddressProof() throws Exception {
        server = EkycTestApp.server();
        EkycTestApp.start(server, new ArrayList<>());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressProofActivity.class)
                .putExtra("extra_extend", "{\"applicationId\":\"app-7\",\"addressType\":2,\"nextPageUrl\":\"rn/ekyc/next\"}");
        AddressProofActivity activity = Robolectric.buildActivity(AddressProofActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera took one photo and closed.
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        activity.bitmaps.add(photo);
        activity.onCameraClosed();
        EkycTestApp.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/ekyc/admin/uploads").build()).execute()) {
            JsonArray uploads = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("data");
            JsonObject upload = uploads.get(0).getAsJsonObject();
            assertEquals("/ekyc/v2/application/address-proof", upload.get("path").getAsString());
            assertEquals(1, upload.getAsJsonArray("files").size());
            assertEquals("2", upload.getAsJsonObject("fields").get("addressType").getAsString());
            assertEquals("app-7", upload.getAsJsonObject("fields").get("applicationId").getAsString());
        }
    }

    @Test
    public void theCropBoxSpansTheScreenHeightAtTheConfiguredRatio() throws Exception {
        server = EkycTestApp.server();
        EkycTestApp.start(server, new ArrayList<>());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressProofActivity.class)
                .putExtra("extra_extend", "{\"applicationId\":\"app-7\",\"addressType\":2}")
                .putExtra("extra_rect_data", "{\"ratioWidth\":3,\"ratioHeight\":4}");
        AddressProofActivity activity = Robolectric.buildActivity(AddressProofActivity.class, intent).setup().get();
        Camera2Fragment.CropRect crop = activity.getCameraCallback();
        double screenHeight = DisplayUtils.getScreenHeight(activity);
        // A 3x4 box as high as the screen is three quarters of the screen height wide.
        assertEquals(screenHeight, Math.max(crop.width, crop.height), 1);
        assertEquals(screenHeight * 0.75, Math.min(crop.width, crop.height), 1);
    }

    @Test
    public void anAlbumPhotoIsPreviewedWhenStorageIsAllowedWithoutTheCamera() throws Exception {
        server = EkycTestApp.server();
        EkycTestApp.start(server, new ArrayList<>());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                PermissionUtils.getStoragePermission());

        ImageItem item = EkycTestApp.photo(RuntimeEnvironment.getApplication());
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressProofActivity.class)
                .putExtra("extra_from_type", 1)
                .putExtra("extra_extend", "{\"applicationId\":\"app-7\",\"addressType\":2}")
                .putParcelableArrayListExtra("extra_selected_images", items);
        AddressProofActivity activity = Robolectric.buildActivity(AddressProofActivity.class, intent).setup().get();
        // The user allows storage, which the album preview needs, and keeps the camera off.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] answers = new int[request.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.CAMERA.equals(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.currentFragment instanceof ImagesPreviewFragment);
    }
}
