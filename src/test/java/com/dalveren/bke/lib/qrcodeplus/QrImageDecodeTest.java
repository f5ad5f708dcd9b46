package com.dalveren.bke.lib.qrcodeplus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalveren.bke.lib.qrcodeplus.listener.ScanListener;
import com.dalveren.bke.lib.qrcodeplus.reader.QrBitmapReader;
import com.dalveren.bke.lib.qrcodeplus.util.BitmapUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Decoding a QR code from an image file: BitmapUtil loads it, QrBitmapReader decodes it through
 * the scan kit stand-in (zxing).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrImageDecodeTest {

    /** Reads the image at path and returns what the listener heard. */
    private static List<String> read(Application app, File image) {
        List<String> heard = new ArrayList<>();
        QrBitmapReader reader = new QrBitmapReader();
        reader.setScanListener(new ScanListener() {
            @Override
            public void onScanSuccess(String result) {
                heard.add("success " + result);
            }

            @Override
            public void onScanFail(String result) {
                heard.add("fail " + result);
            }
        });
        reader.readQrBitmap(app, BitmapUtil.getDecodeAbleBitmap(image.getPath()));
        return heard;
    }

    private static File save(Application app, Bitmap bitmap, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void decodesAQrCodeFromALargeImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 1600 px: BitmapUtil samples it down before decoding.
        BitMatrix matrix = new QRCodeWriter().encode("seabank://pay?id=42", BarcodeFormat.QR_CODE, 1600, 1600);
        int[] pixels = new int[1600 * 1600];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = matrix.get(i % 1600, i / 1600) ? Color.BLACK : Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 1600, 1600, Bitmap.Config.ARGB_8888);

        assertEquals(800, BitmapUtil.getDecodeAbleBitmap(save(app, bitmap, "qr.png").getPath()).getWidth());
        assertEquals(List.of("success seabank://pay?id=42"), read(app, new File(app.getCacheDir(), "qr.png")));
    }

    @Test
    public void anImageWithoutACodeFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);

        assertEquals(List.of("fail "), read(app, save(app, blank, "blank.png")));
    }
}
