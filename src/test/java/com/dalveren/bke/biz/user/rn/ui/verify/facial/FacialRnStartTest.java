package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.ImageFormat;

import com.dalveren.bke.biz.user.rn.module.scene.FacialHelper;
import com.dalveren.bke.biz.user.ui.FacialVerificationActivity;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.livenesscheck.ShadowYuvImage;
import com.facebook.react.ReactRootView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import ph.seabank.seabank.AppRun;

/**
 * The facial verification as React Native asks for it, from the app's start: GASceneCenter's
 * facialVerify opens the verification page and its promise gets the outcome, and the
 * SDBFacialVerifyView made by JavaScript sends its outcome as the onNext event; both from camera
 * frames with a face, through the aurora stand-in, with the captures uploaded to the backend
 * stand-in; and a check that sees no face until its time runs out. The view is made too while
 * no page is current, and a closed page's GASceneCenter helper leaves the event bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, shadows = ShadowYuvImage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the view's test needs the JVM's first React tab
public class FacialRnStartTest {

    private static final int W = 160;
    private static final int H = 120;
    private static final int VIEW_TAG = 2;

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void sceneCenterFacialVerifyResolvesWithTheUploadedCapturesAndTheResult() throws Exception {
        Activity verify = facialVerifyFromJavaScript();
        feed(verify.findViewById(R.id.camera_view), 14);

        JsonObject result = resolved();
        assertEquals("{\"code\":0,\"message\":\"success\"}", result.get("livenessCheckResult").getAsString());
        assertEquals(4, result.getAsJsonArray("photoReference").size());
    }

    @Test
    public void sceneCenterFacialVerifyWithoutAFaceEndsWithTheExpiredCheck() throws Exception {
        Activity verify = facialVerifyFromJavaScript();
        // Sixteen seconds of an empty scene.
        byte[] empty = new byte[W * H * 3 / 2];
        Arrays.fill(empty, (byte) 128);
        feed(verify.findViewById(R.id.camera_view), empty, 1000);
        feed(verify.findViewById(R.id.camera_view), empty, 17000);

        // The engine's "time expired" (3) goes to JavaScript as the app's code 1, with no photos.
        JsonObject result = resolved();
        assertEquals("{\"code\":1,\"message\":\"timeExpired\"}", result.get("livenessCheckResult").getAsString());
        assertEquals(0, result.getAsJsonArray("photoReference").size());
    }

    /** The verification page that GASceneCenter.facialVerify opens from the main page, called as JavaScript does. */
    private static Activity facialVerifyFromJavaScript() {
        Activity home = AppRun.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.call("GASceneCenter", "facialVerify", 0, "{}");
        AppRun.idle(100);
        Activity verify = AppRun.show(AppRun.next(home));
        assertEquals(FacialVerificationActivity.class, verify.getClass());
        return verify;
    }

    /** What the call's promise was resolved with. */
    private static JsonObject resolved() {
        CatalystInstanceImpl js = AppRun.react();
        AppRun.await(() -> js.getCallbackResult(1) != null);
        return JsonParser.parseString(js.getCallbackResult(1).getString(0)).getAsJsonObject();
    }

    @Test
    public void facialVerifyViewSendsTheOutcomeToJavaScript() throws Exception {
        Activity home = AppRun.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ReactRootView root = AppRun.find(home.getWindow().getDecorView(), ReactRootView.class);
        assertNotNull("the main page shows no React tab", root);
        CatalystInstanceImpl js = AppRun.react();
        js.callNativeModule("UIManager", "createView",
                JavaOnlyArray.of(VIEW_TAG, DBFacialVerifyViewManager.REACT_CLASS, root.getRootViewTag(), JavaOnlyMap.of()));
        js.callNativeModule("UIManager", "setChildren", JavaOnlyArray.of(root.getRootViewTag(), JavaOnlyArray.of(VIEW_TAG)));
        AppRun.idle(100);
        DBFacialVerifyView view = AppRun.find(root, DBFacialVerifyView.class);
        assertNotNull("JavaScript's view was not made", view);
        feed(AppRun.find(view, CameraView.class), 14);

        ReadableMap[] next = new ReadableMap[1];
        AppRun.await(() -> {
            for (CatalystInstanceImpl.PendingJSCall call : js.getJSCalls()) {
                if ("receiveEvent".equals(call.mMethod) && call.mArguments.getInt(0) == VIEW_TAG
                        && "onNext".equals(call.mArguments.getString(1))) {
                    next[0] = call.mArguments.getMap(2);
                }
            }
            return next[0] != null;
        });
        assertEquals(4, next[0].getArray("photoReference").size());
        assertEquals("{\"code\":0,\"message\":\"success\"}", next[0].getString("livenessCheckResult"));
    }

    @Test
    public void facialVerifyViewWithoutACurrentPageIsStillMade() {
        AppRun.start();
        Application app = RuntimeEnvironment.getApplication();
        ThemedReactContext context = new ThemedReactContext(new ReactApplicationContext(app), app);
        assertNotNull(new DBFacialVerifyViewManager().createViewInstance(context));
    }

    @Test
    public void sceneHelperOfAClosedPageLeavesTheEventBus() {
        Activity home = AppRun.start();
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class, home.getIntent()).setup();
        FacialHelper helper = new FacialHelper(page.get());
        AppRun.idle(10);
        page.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(helper));
    }

    /** A dark NV21 frame with a bright centred square (the face the detector stand-in finds). */
    private static byte[] face() {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, 0, W * H, (byte) 40);
        Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        for (int y = H / 2 - 30; y < H / 2 + 30; y++) {
            Arrays.fill(nv21, y * W + W / 2 - 30, y * W + W / 2 + 30, (byte) 220);
        }
        return nv21;
    }

    /** Hands face frames to the camera's frame processors as the camera does, 100 ms apart. */
    private static void feed(CameraView camera, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            feed(camera, face(), 1000 + i * 100L);
        }
    }

    /** Hands one frame taken at the given time to the camera's frame processors. */
    @SuppressWarnings("unchecked")
    private static void feed(CameraView camera, byte[] nv21, long time) throws Exception {
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        frames.setUp(ImageFormat.NV21, new Size(W, H), new Angles());
        Field field = CameraView.class.getDeclaredField("mFrameProcessors");
        field.setAccessible(true);
        Frame frame = frames.getFrame(nv21, time);
        for (FrameProcessor processor : new ArrayList<>((List<FrameProcessor>) field.get(camera))) {
            processor.process(frame);
        }
        frame.release();
        AppRun.idle(10);
    }
}
