package com.dalveren.livenesscheck.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.dalveren.livenesscheck.LivenessCallback;
import com.dalveren.livenesscheck.ShadowYuvImage;
import com.dalveren.livenesscheck.data.Config;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;
import com.google.gson.Gson;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The blink / mouth / nose / head-turn liveness checker fed with face detections of a 240x320
 * frame: it announces a random challenge, and a face doing it passes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = ShadowYuvImage.class)
public class LivenessCheckerTest {

    private static final int W = 240;
    private static final int H = 320;
    // No waiting between checks, as a JSON config would set it.
    private static final String CONFIG = "{\"skipFirstNMilliseconds\":-1,\"CHECK_FROM_N_Milliseconds\":-1,"
            + "\"CHECK_PER_N_Milliseconds\":-1}";

    /** A face at (x, 100) doing one of the gestures: 0 eyes closed, 1 mouth open, 2 nod, 3 head turned. */
    private static Face face(float x, int gesture) {
        float dx = x - 70;
        Landmark[] landmarks = {
                new Landmark(new PointF(120 + dx, gesture == 1 ? 210 : 200), Landmark.BOTTOM_MOUTH),
                new Landmark(new PointF(105 + dx, 190), Landmark.LEFT_MOUTH),
                new Landmark(new PointF(135 + dx, 190), Landmark.RIGHT_MOUTH),
                new Landmark(new PointF(120 + dx, gesture == 2 ? 150 : 165), Landmark.NOSE_BASE),
                new Landmark(new PointF(100 + dx, 140), Landmark.LEFT_EYE),
                new Landmark(new PointF(140 + dx, 140), Landmark.RIGHT_EYE)};
        float eyes = gesture == 0 ? 0.2f : 0.9f;
        return new Face(1, new PointF(x, 100), 100, 120, gesture == 3 ? 30 : 0, 0, landmarks, eyes, eyes, 0.5f);
    }

    /** Records what the checker reports. */
    private static final class Recorder implements LivenessCallback {
        int direction = -1;
        final List<Integer> results = new ArrayList<>();
        int images;

        @Override
        public void onSaveCaptureImage(@NonNull File fileFrom) {
            images++;
        }

        @Override
        public void onGeneratedUUID(@NonNull String uuid) {
        }

        @Override
        public void onStateChanged(int state, int result, int errorCode) {
            if (state == 1) {
                direction = result;
            }
        }

        @Override
        public void onResult(int errorCode, String errorMessage) {
            results.add(errorCode);
        }
    }

    private final FrameHolder holder = new FrameHolder(null);
    private final Recorder recorder = new Recorder();

    private LivenessChecker checker(String json) {
        LivenessChecker checker = new LivenessChecker(new Gson().fromJson(json, Config.class), holder,
                RuntimeEnvironment.getApplication());
        checker.setSnapshotDir(RuntimeEnvironment.getApplication().getCacheDir());
        checker.setListener(recorder);
        return checker;
    }

    private void send(LivenessChecker checker, Face... faces) {
        Frame frame = new Frame.Builder().setImageData(ByteBuffer.wrap(new byte[W * H * 3 / 2]), W, H, ImageFormat.NV21)
                .setRotation(Frame.ROTATION_0).build();
        holder.setFrame(frame);
        SparseArray<Face> items = new SparseArray<>();
        for (int i = 0; i < faces.length; i++) {
            items.put(i, faces[i]);
        }
        checker.receiveDetections(new Detector.Detections<>(items, frame.getMetadata(), true));
    }

    @Test
    public void eachAnnouncedChallengeDoneByTheFacePasses() {
        Set<Integer> passed = new HashSet<>();
        for (int run = 0; run < 60 && passed.size() < 4; run++) {
            LivenessChecker checker = checker(CONFIG);
            recorder.results.clear();
            recorder.direction = -1;
            send(checker, face(70, -1));
            send(checker, face(70, -1));
            int direction = recorder.direction;
            for (int gesture : new int[]{direction, direction, -1, -1, -1}) {
                send(checker, face(70, gesture));
            }
            assertEquals("challenge " + direction, List.of(0), recorder.results);
            passed.add(direction);
        }
        assertEquals(Set.of(0, 1, 2, 3), passed);
        assertTrue(recorder.images > 0);
    }

    @Test
    public void aSecondFaceRestartsTheCheckUntilTheRetriesRunOut() {
        LivenessChecker checker = checker(CONFIG);
        send(checker, face(70, -1));
        for (int retry = 1; retry <= 3; retry++) {
            send(checker, face(70, -1));
            send(checker, face(70, -1), face(72, -1));
            assertEquals(retry < 3 ? List.of() : List.of(3), recorder.results);
        }
    }
}
