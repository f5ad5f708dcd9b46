package com.dalveren.multifunctionalcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.os.Looper;

import com.dalveren.multifunctionalcamera.function.DecodeFunction;
import com.dalveren.multifunctionalcamera.state.RunningState;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * FunctionalCameraView's decode function: the function named in the layout attribute is bound,
 * and a started scan reports the QR code a camera frame shows, once.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionalCameraViewTest {

    /** A camera frame (NV21) showing a QR code of the text. */
    private static byte[] qrFrame(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] nv21 = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                nv21[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return nv21;
    }

    @SuppressWarnings("unchecked")
    private static void feed(CameraView camera, byte[] data, int size) throws Exception {
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        frames.setUp(ImageFormat.NV21, new Size(size, size), new Angles());
        Field field = CameraView.class.getDeclaredField("mFrameProcessors");
        field.setAccessible(true);
        Frame frame = frames.getFrame(data, 0);
        for (FrameProcessor processor : new ArrayList<>((List<FrameProcessor>) field.get(camera))) {
            processor.process(frame);
        }
    }

    @Test
    public void aStartedScanReportsTheQrCodeOnce() throws Exception {
        FunctionalCameraView view = new FunctionalCameraView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.cameraFunction, "decode").build());
        assertTrue(view.getState() instanceof RunningState);

        List<String> decoded = new ArrayList<>();
        DecodeFunction.DecodeListener listener = (results, errors) -> decoded.addAll(results);
        DecodeFunction function = new DecodeFunction.DecodeBuilder().build();
        function.setListener(listener);
        view.selectFunction(function);
        CameraView camera = (CameraView) view.getChildAt(0);

        byte[] frame = qrFrame("seabank://pay?to=123", 240);
        feed(camera, frame, 240);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("frames are not scanned before takeAction", decoded.isEmpty());

        view.takeAction();
        assertTrue(((RunningState) view.getState()).isRunning());
        feed(camera, frame, 240);
        feed(camera, frame, 240);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, decoded.size());
        assertEquals("seabank://pay?to=123", decoded.get(0));
        assertFalse(((RunningState) view.getState()).isRunning());
    }
}
