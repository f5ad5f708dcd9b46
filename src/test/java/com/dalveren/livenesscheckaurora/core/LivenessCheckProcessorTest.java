package com.dalveren.livenesscheckaurora.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalveren.livenesscheck.ShadowYuvImage;
import com.dalveren.livenesscheckaurora.LivenessCheckListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The aurora liveness check driven by camera frames (NV21) through the processor, the face
 * detector and the engine stand-in, to its result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowYuvImage.class)
public class LivenessCheckProcessorTest {

    private static final int W = 160;
    private static final int H = 120;

    /** A gray NV21 frame with a bright square of the given side centred at (cx, cy). */
    private static byte[] frame(int side, int cx, int cy) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, 0, W * H, (byte) 40);
        Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        for (int y = Math.max(0, cy - side / 2); y < Math.min(H, cy + side / 2); y++) {
            for (int x = Math.max(0, cx - side / 2); x < Math.min(W, cx + side / 2); x++) {
                nv21[y * W + x] = (byte) 220;
            }
        }
        return nv21;
    }

    /** Records the calls as text. */
    private static final class Recorder implements LivenessCheckListener {
        final List<String> calls = new ArrayList<>();
        final List<File> images = new ArrayList<>();

        @Override
        public void onStateChanged(int checkState) {
            calls.add("state " + checkState);
        }

        @Override
        public void onColorChange(int checkColor) {
            calls.add("color " + checkColor);
        }

        @Override
        public void onResult(int checkResult, String uuid) {
            calls.add("result " + checkResult);
        }

        @Override
        public void onGeneratedUUID(@NonNull String uniqueID) {
            calls.add("uuid");
        }

        @Override
        public void onNativeLog(@NonNull String logMessage) {
        }

        @Override
        public void onSaveDebugFile(@NonNull File file, @NonNull String fileName) {
        }

        @Override
        public void onSaveCaptureImage(@NonNull File file) {
            images.add(file);
        }
    }

    private static Recorder run(byte[]... frames) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LivenessCheckProcessor processor = new LivenessCheckProcessor(null, new FrameBank(null), app);
        Recorder recorder = new Recorder();
        processor.setCheckListener(recorder);
        long time = 1000;
        for (byte[] frame : frames) {
            processor.receiveFrames(frame, W, H, 0, time += 100);
        }
        return recorder;
    }

    @Test
    public void aSteadyCentredFaceFlashesFourColorsAndSucceeds() throws Exception {
        byte[] face = frame(60, W / 2, H / 2);
        byte[][] frames = new byte[12][];
        Arrays.fill(frames, face);
        Recorder recorder = run(frames);

        assertEquals("uuid", recorder.calls.get(0));
        assertEquals("state 10", recorder.calls.get(1));
        assertEquals("result 0", recorder.calls.get(recorder.calls.size() - 1));
        List<String> colors = new ArrayList<>();
        for (String call : recorder.calls) {
            if (call.startsWith("color ") && !call.equals("color -1")) {
                colors.add(call);
            }
        }
        assertEquals(4, colors.size());
        assertEquals(4, recorder.images.size());
        assertTrue(recorder.images.get(0).length() > 0);
    }

    @Test
    public void badFramesPromptAndRestartTheFlashes() throws Exception {
        Recorder recorder = run(frame(0, 0, 0), frame(16, W / 2, H / 2), frame(40, 40, H / 2),
                frame(60, W / 2, H / 2), frame(0, 0, 0));
        assertEquals(Arrays.asList("uuid", "color -1", "state 0", "color -1", "state 2", "color -1", "state 9",
                "state 10"), recorder.calls.subList(0, 8));
        assertTrue(recorder.calls.contains("state 12"));
    }
}
