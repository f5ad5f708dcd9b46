package com.dalveren.iv.inhousefacedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * In-house face detection on bitmaps (with the stand-in for its native detector): the face's box,
 * its landmarks and the confidence threshold from the config.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IVInhouseFaceDetectionTest {

    private static Bitmap portrait(boolean withFace) {
        Bitmap bitmap = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (withFace) {
            Paint skin = new Paint();
            skin.setColor(Color.rgb(200, 150, 120));
            canvas.drawOval(new RectF(50, 40, 150, 180), skin);
        }
        return bitmap;
    }

    @Test
    public void findsTheFaceWithItsLandmarksInsideTheBox() throws Exception {
        IVInhouseFaceDetection detection = new IVInhouseFaceDetection(RuntimeEnvironment.getApplication(), null);
        assertTrue(detection.loadModels(new long[2]));

        SparseArray<Face> faces = detection.detect(portrait(true));
        assertEquals(1, faces.size());
        RectF box = faces.get(0).getBoundingBox();
        assertEquals(50, box.left, 2);
        assertEquals(40, box.top, 2);
        assertEquals(150, box.right, 2);
        assertEquals(180, box.bottom, 2);
        float[] landmarks = faces.get(0).getLandmarks();
        for (int i = 0; i < landmarks.length; i += 2) {
            assertTrue(box.contains(landmarks[i], landmarks[i + 1]));
        }
        // The same result slot is emptied when the next frame shows no face.
        assertEquals(0, detection.detect(portrait(false)).size());
    }

    @Test
    public void dropsFacesBelowTheConfiguredConfidence() throws Exception {
        IVInhouseFaceDetection detection = new IVInhouseFaceDetection(RuntimeEnvironment.getApplication(),
                "{\"postNmsFaceConfThreshold\":1.01}");
        detection.loadModels(new long[2]);
        assertEquals(0, detection.detect(portrait(true)).size());
    }
}
