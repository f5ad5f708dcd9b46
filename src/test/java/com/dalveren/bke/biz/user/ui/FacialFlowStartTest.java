package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.livenesscheck.ShadowYuvImage;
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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ph.seabank.seabank.AppRun;

/**
 * The help-center facial verification from the app's start: the begin page, the user's name and
 * NIK, the liveness check on camera frames with a face, and the customer-service call it leads to,
 * against the backend stand-in's facial endpoints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, shadows = ShadowYuvImage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacialFlowStartTest {

    private static final int W = 160;
    private static final int H = 120;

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

    /** Hands frames to the camera's frame processors as the camera does. */
    @SuppressWarnings("unchecked")
    private static void feed(CameraView camera, int count) throws Exception {
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        frames.setUp(ImageFormat.NV21, new Size(W, H), new Angles());
        Field field = CameraView.class.getDeclaredField("mFrameProcessors");
        field.setAccessible(true);
        for (int i = 0; i < count; i++) {
            Frame frame = frames.getFrame(face(), 1000 + i * 100L);
            for (FrameProcessor processor : new ArrayList<>((List<FrameProcessor>) field.get(camera))) {
                processor.process(frame);
            }
            frame.release();
            AppRun.idle(10);
        }
    }

    private static Intent await(Activity from) {
        for (int t = 0; t < 100; t++) {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null) {
                return shadowOf(from).getNextStartedActivity();
            }
            pause();
        }
        return AppRun.next(from);
    }

    private static void pause() {
        AppRun.idle(100);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend setting must be there before the app is created. */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void helpCenterVerificationLeadsThroughTheFaceCheckToTheCustomerServiceCall() throws Exception {
        Activity home = AppRun.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Opened as the live chat's facial verification bridge opens it.
        Bundle entry = new Bundle();
        entry.putInt("entrypointId", 1);
        AdapterCore.getRouterAdapterHandler().openPage(home, "/user/facialpage", entry);
        Activity begin = AppRun.show(await(home));
        assertEquals(CustomerServiceBeginActivity.class, begin.getClass());
        begin.findViewById(R.id.btn_begin).performClick();

        Activity info = AppRun.show(await(begin));
        assertEquals(FacialUserInfoActivity.class, info.getClass());
        // The ID types come from the backend's static info; the first (12-digit UMID) is chosen.
        TextView idType = info.findViewById(R.id.tv_id_type);
        for (int t = 0; t < 50 && idType.getText().length() == 0; t++) {
            pause();
        }
        ((EditText) info.findViewById(R.id.ed_full_name)).setText("DEWI LESTARI");
        ((EditText) info.findViewById(R.id.ed_nik_number)).setText("123456789012");
        AppRun.idle(100);
        assertTrue(info.findViewById(R.id.btn_start_facial_verification).isEnabled());
        info.findViewById(R.id.btn_start_facial_verification).performClick();

        Activity verify = AppRun.show(await(info));
        assertEquals(FacialVerificationActivity.class, verify.getClass());
        feed(verify.findViewById(R.id.camera_view), 14);

        // The face's four captures were uploaded and the check's result accepted (pre-login path).
        Activity call = AppRun.show(await(verify));
        assertEquals(CustomerServiceCallActivity.class, call.getClass());
        String requests = requests();
        assertTrue(requests.contains("/v1/facial-verification/images"));
        assertTrue(requests.contains("livenessCheckResult"));
    }

    @Test
    public void callNowDialsCustomerService() {
        Activity home = AppRun.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity call = AppRun.open(home, "/user/facial_call");
        call.findViewById(R.id.btn_call_now).performClick();
        Intent dial = AppRun.next(call);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + call.getString(R.string.bke_field_customer_service_phone), dial.getData().toString());
    }

    private static String requests() throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(AppRun.backend().baseUrl() + "/facial/admin/requests").build()).execute()) {
            return response.body().string();
        }
    }
}
