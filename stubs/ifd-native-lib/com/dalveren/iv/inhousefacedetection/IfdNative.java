// Stand-in for the in-house face detector's native library "ifd-native-lib" (not part of this
// project and not loadable on this JVM): the native methods of FaceDetector, LandmarkDetector,
// LogToFile and IVInhouseFaceDetection call it. It finds one face as the region of the fed image
// that differs from the image's border colour, places the 22 landmarks at fixed places of that box
// and estimates yaw and pitch from where the region's mass lies within the box.
package com.dalveren.iv.inhousefacedetection;

/**
 * The native library's shared state: the fed image and the last face box.
 */
final class IfdNative {
    /** Landmark positions relative to the face box (x, y in 0..1): brows, eyes, nose, mouth, chin. */
    private static final float[] LAYOUT = {
            0.20f, 0.30f, 0.30f, 0.27f, 0.40f, 0.30f, 0.60f, 0.30f, 0.70f, 0.27f, 0.80f, 0.30f,
            0.25f, 0.40f, 0.35f, 0.40f, 0.65f, 0.40f, 0.75f, 0.40f, 0.50f, 0.45f, 0.50f, 0.55f,
            0.50f, 0.62f, 0.42f, 0.62f, 0.58f, 0.62f, 0.35f, 0.75f, 0.50f, 0.72f, 0.65f, 0.75f,
            0.50f, 0.80f, 0.20f, 0.60f, 0.80f, 0.60f, 0.50f, 0.95f};

    private static byte[] pixels;
    private static int width;
    private static int height;
    private static float[] mass = new float[2];

    private IfdNative() {
    }

    static void feed(byte[] rgba, int w, int h) {
        pixels = rgba;
        width = w;
        height = h;
    }

    static void release() {
        pixels = null;
    }

    private static int rgb(int x, int y) {
        int i = (y * width + x) * 4;
        return ((pixels[i] & 0xFF) << 16) | ((pixels[i + 1] & 0xFF) << 8) | (pixels[i + 2] & 0xFF);
    }

    private static int distance(int a, int b) {
        return Math.abs((a >> 16 & 0xFF) - (b >> 16 & 0xFF)) + Math.abs((a >> 8 & 0xFF) - (b >> 8 & 0xFF))
                + Math.abs((a & 0xFF) - (b & 0xFF));
    }

    /** [count, 0, time, 0] then confidence, x1, y1, x2, y2 for the face found, if any. */
    static float[] detect() {
        long start = System.currentTimeMillis();
        if (pixels == null || width < 3 || height < 3) {
            return new float[4];
        }
        int background = rgb(0, 0);
        int x1 = width, y1 = height, x2 = -1, y2 = -1, count = 0;
        long sumX = 0, sumY = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (distance(rgb(x, y), background) > 60) {
                    x1 = Math.min(x1, x);
                    y1 = Math.min(y1, y);
                    x2 = Math.max(x2, x);
                    y2 = Math.max(y2, y);
                    sumX += x;
                    sumY += y;
                    count++;
                }
            }
        }
        // A region under 1% of the image is noise, not a face.
        if (count < width * height / 100) {
            return new float[]{0, 0, System.currentTimeMillis() - start, 0};
        }
        float boxArea = (float) (x2 - x1 + 1) * (y2 - y1 + 1);
        mass = new float[]{(float) sumX / count, (float) sumY / count};
        return new float[]{1, 0, System.currentTimeMillis() - start, 0,
                Math.min(1f, count / boxArea / 0.785f), x1, y1, x2, y2};
    }

    /** 22 x,y pairs, 0 at 44, the time at 45, then yaw, pitch and roll. */
    static float[] landmarks(int x1, int y1, int x2, int y2) {
        float w = x2 - x1;
        float h = y2 - y1;
        // The region's centre of mass off the box centre, from -1 to 1, turns the head up to 90°.
        float dx = w <= 0 ? 0 : (mass[0] - (x1 + w / 2)) / (w / 2);
        float dy = h <= 0 ? 0 : (mass[1] - (y1 + h / 2)) / (h / 2);
        float[] out = new float[49];
        for (int i = 0; i < 22; i++) {
            out[i * 2] = x1 + w * (LAYOUT[i * 2] + dx * 0.25f);
            out[i * 2 + 1] = y1 + h * (LAYOUT[i * 2 + 1] + dy * 0.25f);
        }
        out[46] = dx * 90f;
        out[47] = dy * 90f;
        return out;
    }
}
