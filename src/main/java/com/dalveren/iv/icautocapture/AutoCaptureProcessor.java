package com.dalveren.iv.icautocapture;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * ID-card auto capture. Each camera frame (NV21) is turned upright, scaled to the configured
 * resized size and checked inside the guide finder: brightness, whether a card fills the finder,
 * glare and sharpness. The first frame that passes is saved as a JPEG (imagePath) with a debug zip
 * (zipFilePath) and reported as RESULT_SUCCESS; after that, or after the timeout, frames are
 * ignored.
 */
public class AutoCaptureProcessor {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_NO_CARD = 2;
    public static final int RESULT_TIMEOUT = 3;
    public static final int RESULT_SDK_FAIL = 5;
    public static final int RESULT_TOO_DARK = 11;
    public static final int RESULT_TOO_BRIGHT = 12;
    public static final int RESULT_CARD_BLUR = 18;
    public static final int RESULT_CARD_GLARE = 19;
    public static final int RESULT_CARD_FAR = 21;

    private final Context context;
    private final AutoCaptureListener listener;
    private final String uuid = UUID.randomUUID().toString();
    private JSONObject config;
    private long firstFrameTime = -1;
    private long lastResultTime = -1;
    private boolean finished;
    private String imagePath = "";
    private String zipFilePath = "";

    public AutoCaptureProcessor(String rnConfig, Context context, AutoCaptureListener listener) {
        this.context = context;
        this.listener = listener;
        try {
            config = new JSONObject(rnConfig);
        } catch (JSONException e) {
            config = null;
        }
    }

    public static String resultToText(int result) {
        switch (result) {
            case RESULT_SUCCESS: return "SUCCESS";
            case RESULT_NO_CARD: return "NO_CARD";
            case RESULT_TIMEOUT: return "TIMEOUT";
            case RESULT_SDK_FAIL: return "SDK_FAIL";
            case RESULT_TOO_DARK: return "TOO_DARK";
            case RESULT_TOO_BRIGHT: return "TOO_BRIGHT";
            case RESULT_CARD_BLUR: return "CARD_BLUR";
            case RESULT_CARD_GLARE: return "CARD_GLARE";
            case RESULT_CARD_FAR: return "CARD_FAR";
            default: return "UNKNOWN_" + result;
        }
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }

    public String getUuid() {
        return uuid;
    }

    public void receiveFrames(byte[] data, int width, int height, int rotation, long timeStamp) {
        if (finished) {
            return;
        }
        if (config == null || config.optInt("resizedImageWidth") <= 0 || config.optInt("guideFinderWidth") <= 0) {
            finish(RESULT_SDK_FAIL);
            return;
        }
        if (firstFrameTime < 0) {
            firstFrameTime = timeStamp;
            listener.onInfo(uuid);
        }
        if (timeStamp - firstFrameTime > config.optLong("timeoutDuration", 60000)) {
            finish(RESULT_TIMEOUT);
            return;
        }
        if (lastResultTime >= 0 && timeStamp - lastResultTime < config.optLong("resultInterval", 1000)) {
            return;
        }
        lastResultTime = timeStamp;
        int result = check(data, width, height, rotation);
        if (result == RESULT_SUCCESS) {
            save(data, width, height, rotation);
            finish(imagePath.isEmpty() ? RESULT_SDK_FAIL : RESULT_SUCCESS);
        } else {
            listener.onResult(result);
        }
    }

    private void finish(int result) {
        finished = true;
        listener.onResult(result);
    }

    /** Luma of the upright frame at (x, y). */
    private static int luma(byte[] data, int width, int height, int rotation, int x, int y) {
        int sx = x, sy = y;
        switch ((rotation % 360 + 360) % 360) {
            case 90: sx = y; sy = height - 1 - x; break;
            case 180: sx = width - 1 - x; sy = height - 1 - y; break;
            case 270: sx = width - 1 - y; sy = x; break;
            default: break;
        }
        return data[sy * width + sx] & 0xFF;
    }

    private int check(byte[] data, int width, int height, int rotation) {
        boolean turned = rotation % 180 != 0;
        int uprightW = turned ? height : width;
        int uprightH = turned ? width : height;
        int resizedW = config.optInt("resizedImageWidth");
        int resizedH = Math.max(1, config.optInt("resizedImageHeight", resizedW * uprightH / uprightW));
        int gx = Math.max(0, config.optInt("guideFinderX"));
        int gy = Math.max(0, config.optInt("guideFinderY"));
        int gw = Math.min(config.optInt("guideFinderWidth"), resizedW - gx);
        int gh = Math.min(config.optInt("guideFinderHeight"), resizedH - gy);
        if (gw < 3 || gh < 3) {
            return RESULT_NO_CARD;
        }
        int[] guide = new int[gw * gh];
        long sum = 0;
        for (int y = 0; y < gh; y++) {
            for (int x = 0; x < gw; x++) {
                int l = luma(data, width, height, rotation,
                        (gx + x) * uprightW / resizedW, (gy + y) * uprightH / resizedH);
                guide[y * gw + x] = l;
                sum += l;
            }
        }
        long mean = sum / guide.length;
        if (mean < 40) {
            return RESULT_TOO_DARK;
        }
        if (mean > 215) {
            return RESULT_TOO_BRIGHT;
        }
        // The card is what differs from the finder's edge, which shows the background.
        long ring = 0;
        for (int x = 0; x < gw; x++) {
            ring += guide[x] + guide[(gh - 1) * gw + x];
        }
        int ringMean = (int) (ring / (2L * gw));
        int card = 0, glare = 0, left = gw, top = gh, right = -1, bottom = -1;
        long gradient = 0;
        for (int y = 0; y < gh; y++) {
            for (int x = 0; x < gw; x++) {
                int l = guide[y * gw + x];
                if (Math.abs(l - ringMean) > 30) {
                    card++;
                    glare += l >= 250 ? 1 : 0;
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                    if (x > 0) {
                        gradient += Math.abs(l - guide[y * gw + x - 1]);
                    }
                }
            }
        }
        if (card < guide.length / 10) {
            return RESULT_NO_CARD;
        }
        listener.onCornerChange(new int[]{gx + left, gy + top, gx + right, gy + top,
                gx + right, gy + bottom, gx + left, gy + bottom});
        if (card < guide.length / 2) {
            return RESULT_CARD_FAR;
        }
        if (glare * 20 > card) {
            return RESULT_CARD_GLARE;
        }
        // A sharp card has printed detail: on average its neighbouring pixels differ.
        if (gradient < 4L * card) {
            return RESULT_CARD_BLUR;
        }
        return RESULT_SUCCESS;
    }

    /** Saves the upright frame (greyscale) as imagePath and zips it with the config as zipFilePath. */
    private void save(byte[] data, int width, int height, int rotation) {
        boolean turned = rotation % 180 != 0;
        int w = turned ? height : width;
        int h = turned ? width : height;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int l = luma(data, width, height, rotation, x, y);
                pixels[y * w + x] = 0xFF000000 | (l << 16) | (l << 8) | l;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        File dir = new File(context.getCacheDir(), "icautocapture");
        dir.mkdirs();
        File image = new File(dir, uuid + ".jpg");
        File zip = new File(dir, uuid + ".zip");
        try (OutputStream out = new FileOutputStream(image)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("JPEG not written");
            }
        } catch (IOException e) {
            return;
        }
        imagePath = image.getAbsolutePath();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
             FileInputStream in = new FileInputStream(image)) {
            out.putNextEntry(new ZipEntry(image.getName()));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.putNextEntry(new ZipEntry("config.json"));
            out.write(config.toString().getBytes("UTF-8"));
            out.closeEntry();
            zipFilePath = zip.getAbsolutePath();
        } catch (IOException e) {
            zipFilePath = "";
        }
        listener.onPreviewImageChange(bitmap);
    }
}
