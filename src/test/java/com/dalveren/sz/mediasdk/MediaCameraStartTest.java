package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;
import com.dalveren.sz.mediasdk.permission.PermissionManager;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.view.CameraButton;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.widget.tab.CenterTabLayout;

import com.google.gson.JsonArray;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSurfaceView;

import ph.seabank.seabank.AppRun;

/**
 * The media SDK's camera page from the app's start, opened by the React module's select as
 * JavaScript calls it, over the device camera's stand-in: a photo taken from the preview and a
 * video from the video tab, each posted back to the promise, and the camera permission that the
 * page asks for through its permission queue (allowed in the system dialog, or refused for good
 * and allowed in the app's settings).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, shadows = MediaCameraStartTest.DeviceCamera.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MediaCameraStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /** The device's camera: it draws its preview into the texture that the app gives it. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        static volatile SurfaceTexture texture;

        @Implementation
        protected void setPreviewTexture(SurfaceTexture surfaceTexture) {
            texture = surfaceTexture;
        }

        /** The camera puts one image in the preview texture, which tells its listener. */
        static void frame() throws Exception {
            Method post = SurfaceTexture.class.getDeclaredMethod("postEventFromNative", WeakReference.class);
            post.setAccessible(true);
            post.invoke(null, new WeakReference<>(texture));
        }
    }

    /**
     * Starts the app, calls the React module's select and shows the media page it opens on its
     * camera tab, with the screen's surface given to the camera preview once the camera is open.
     */
    private static Activity home;
    private static Intent pick;

    private static Activity openCamera(String select) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        return preview(showPicker(select));
    }

    private static final String PHOTO = "{\"businessId\":1,\"limit\":1,\"type\":\"photo\"}";

    /** Starts the app and shows the media page that the React module's select opens. */
    private static Activity showPicker(String select) throws Exception {
        DeviceCamera.texture = null;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = AppRun.start();
        AppRun.await(() -> Sdk.getConfig() != null);
        AppRun.react();
        ReactSDK.get().getReactInstanceManager().onHostResume(home);
        AppRun.call("SSZMediaSDKPick", "select", 0, select);
        AppRun.idle(100);
        pick = AppRun.next(home);
        Activity picker = AppRun.show(pick);
        assertEquals(SSZMediaActivity.class, picker.getClass());
        return picker;
    }

    /** Waits for the camera to open and gives the screen's surface to its preview. */
    private static Activity preview(Activity picker) {
        AppRun.await(() -> DeviceCamera.texture != null);
        SurfaceView preview = AppRun.find(AppRun.find(picker.getWindow().getDecorView(), SSZMediaCameraView.class), SurfaceView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(1, 264, 470);
        return picker;
    }

    /**
     * The device ends the finished page, which releases the camera; its preview and texture
     * threads end before the test returns.
     */
    private static void close(Activity page) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(page);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(page);
        AppRun.awaitNoThread(name -> name.equals("SSZMediaSurfaceViewRenderer") || name.equals("MediaSurfaceTexture"));
        // The recording's source and encoder threads have ended too.
        AppRun.await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith("com.dalveren.sz.mediacamera."))));
    }

    @Test
    public void videoFromTheVideoTabIsPostedFromTheEditorToTheReactPromise() throws Exception {
        // The device's encoders, fed by the app's MediaCodec path (the native soft encoders refuse).
        for (String mime : new String[] {"audio/mp4a-latm", "video/avc"}) {
            android.media.MediaFormat f = mime.startsWith("audio") ? android.media.MediaFormat.createAudioFormat(mime, 44100, 2)
                    : android.media.MediaFormat.createVideoFormat(mime, 720, 1280);
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(mime + ".encoder").setIsEncoder(true)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(f).setIsEncoder(true)
                            .setColorFormats(mime.startsWith("audio") ? null : new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                            .build()).build());
            ShadowMediaCodec.addEncoder(mime + ".encoder", new ShadowMediaCodec.CodecConfig(2_000_000, 8192, (in, out) -> {
                while (in.hasRemaining() && out.hasRemaining()) {
                    out.put(in.get());
                }
            }));
        }
        Activity picker = openCamera("{\"businessId\":1,\"limit\":1,\"type\":\"video\",\"maxDuration\":60}");
        View decor = picker.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView tabs = decor.findViewById(R.id.rv_tab);
        tabs.getChildAt(1).performClick();
        AppRun.idle(500);
        CameraButton shutter = AppRun.find(decor, CameraButton.class);
        press(shutter, MotionEvent.ACTION_DOWN);
        AppRun.idle(600);
        for (int i = 0; i < 5; i++) {
            DeviceCamera.frame();
            Thread.sleep(100);
            AppRun.idle(100);
        }
        // The device's retriever reads the take's length and first frame from its file.
        File take = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media_sdk/job").listFiles()[0]
                .listFiles((dir, name) -> name.endsWith(".mp4"))[0];
        MediaJobStartTest.deviceReads(take, 500);
        press(shutter, MotionEvent.ACTION_UP);
        // The take ends on the camera thread, which saves its file; the editor opens with it.
        MediaPickEditBottomBarView editBar = AppRun.find(decor, MediaPickEditBottomBarView.class);
        AppRun.await(() -> editBar.isShown());
        assertTrue(take.getPath(), take.length() > 0);
        // The editor's post hands the take back to JavaScript, as a picked video is.
        editBar.findViewById(R.id.tv_pick_next).performClick();
        AppRun.await(picker::isFinishing);
        JsonArray files = MediaJobStartTest.resolvedFiles(home, pick, picker);
        assertEquals(1, files.size());
        assertEquals(take.getName(), new File(Uri.parse(files.get(0).getAsJsonObject().get("originalUri").getAsString()).getPath()).getName());
        close(picker);
    }

    /** The camera's tab strip, given its tabs with the second asked for, shows and reports the second. */
    @Test
    public void tabStripSelectsTheTabItIsGivenFirst() {
        Activity page = org.robolectric.Robolectric.setupActivity(Activity.class);
        CenterTabLayout strip = new CenterTabLayout(page);
        int[] reported = {-1};
        strip.setOnSelectChangeListener((index, smooth, fromClick) -> reported[0] = index);
        strip.setTabsAndSelectByText(new ArrayList<>(java.util.Arrays.asList("Photo", "Video")), "Video");
        page.setContentView(strip);
        MediaJobStartTest.layout(strip);
        AppRun.idle(100);
        assertEquals(1, reported[0]);
    }

    private static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void photoFromThePreviewReachesTheReactPromise() throws Exception {
        Activity picker = openCamera(PHOTO);
        View decor = picker.getWindow().getDecorView();
        CameraButton shutter = AppRun.find(decor, CameraButton.class);
        press(shutter, MotionEvent.ACTION_DOWN);
        press(shutter, MotionEvent.ACTION_UP);
        // The next preview image is read back and saved as the photo, which the editor shows.
        DeviceCamera.frame();
        MediaPickEditBottomBarView editBar = AppRun.find(decor, MediaPickEditBottomBarView.class);
        AppRun.await(() -> editBar.isShown());
        editBar.findViewById(R.id.tv_pick_next).performClick();
        AppRun.await(picker::isFinishing);
        JsonArray files = MediaJobStartTest.resolvedFiles(home, pick, picker);
        assertEquals(1, files.size());
        File photo = new File(Uri.parse(files.get(0).getAsJsonObject().get("originalUri").getAsString()).getPath());
        assertTrue(photo.getPath(), photo.length() > 0);
        close(picker);
    }

    /**
     * The system's permission dialog that the page asked for, answered by the user: the system
     * hands the answer back to the page as an activity result.
     */
    private static void answer(Activity picker, int result) {
        ShadowActivity.IntentForResult dialog = shadowOf(picker).getNextStartedActivityForResult();
        while (dialog.requestCode != PermissionManager.REQUEST_CODE_PERMISSIONS) {
            dialog = shadowOf(picker).getNextStartedActivityForResult();
        }
        String[] asked = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[] {android.Manifest.permission.CAMERA}, asked);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        shadowOf(picker).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
        AppRun.idle(100);
    }

    @Test
    public void cameraOpensWhenTheUserAllowsItInTheSystemDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        Activity picker = showPicker(PHOTO);
        // The camera page asks for the camera and waits for the answer.
        assertEquals(null, DeviceCamera.texture);
        answer(picker, PackageManager.PERMISSION_GRANTED);
        preview(picker);
        assertEquals(View.GONE, picker.findViewById(R.id.ll_record_permission).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.take_photo_bottom_view).getVisibility());
        close(picker);
    }

    @Test
    public void cameraRefusedForGoodIsAllowedThroughTheAppSettings() throws Exception {
        // The user refused the camera before and told the system not to ask again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        Activity picker = showPicker(PHOTO);
        answer(picker, PackageManager.PERMISSION_DENIED);
        // The page shows why it needs the camera, with a button to allow it.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_record_permission).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.take_photo_bottom_view).getVisibility());
        picker.findViewById(R.id.tv_permission_open).performClick();
        answer(picker, PackageManager.PERMISSION_DENIED);
        // The button's request, refused again, opens the app's system settings.
        ShadowActivity.IntentForResult settings = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(PermissionManager.REQUEST_CODE_SETTINGS, settings.requestCode);
        assertEquals(null, DeviceCamera.texture);
        // The user allows the camera there and comes back: the camera opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(picker).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        preview(picker);
        assertEquals(View.GONE, picker.findViewById(R.id.ll_record_permission).getVisibility());
        close(picker);
    }

    @Test
    public void cameraRefusedForGoodWithoutARationaleIsNotReportedAsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> proceed = new ArrayList<>();
        PermissionManager.createRequest(page).withPermissions(PermissionManager.CAMERA_PERMISSIONS)
                .setSettingsHandler(proceed::add).request();
        PermissionManager.onRequestPermissionsResult(PermissionManager.CAMERA_PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList(false), proceed);
    }
}
