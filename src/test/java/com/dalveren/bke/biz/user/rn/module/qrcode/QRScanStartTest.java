package com.dalveren.bke.biz.user.rn.module.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ph.seabank.seabank.AppRun;

/**
 * The React Native QR scan view from the app's start: made by JavaScript on a tab of the main page,
 * its album button opens the picker, the picked image's crop screen decodes it and the text goes
 * to JavaScript as the view's onNext event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRScanStartTest {

    private static final int SCAN_TAG = 2;

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void albumImageIsDecodedToTheScanViewsOnNext() throws Exception {
        Activity home = AppRun.start();
        ReactRootView root = AppRun.find(home.getWindow().getDecorView(), ReactRootView.class);
        assertNotNull("the main page shows no React tab", root);
        CatalystInstanceImpl js = AppRun.react();
        js.callNativeModule("UIManager", "createView",
                JavaOnlyArray.of(SCAN_TAG, DBQRCodeViewManager.REACT_CLASS, root.getRootViewTag(), JavaOnlyMap.of()));
        js.callNativeModule("UIManager", "setChildren", JavaOnlyArray.of(root.getRootViewTag(), JavaOnlyArray.of(SCAN_TAG)));
        AppRun.idle(100);

        AppRun.find(root, DBQRCodeView.class).findViewById(com.dalveren.bke.biz.user.user_extra.R.id.rl_qrcode_view_album).performClick();
        QRImageGridActivity grid = (QRImageGridActivity) AppRun.show(AppRun.next(home));
        ImageItem picked = new ImageItem();
        picked.path = qrImage(grid, "bke-pay:0123456789").getPath();
        grid.onImageItemClick(picked);
        Activity crop = AppRun.show(AppRun.next(grid));
        crop.findViewById(R.id.comfirmBtn).performClick();

        ReadableMap next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            AppRun.idle(20);
            Thread.sleep(20);
            for (CatalystInstanceImpl.PendingJSCall call : js.getJSCalls()) {
                if ("receiveEvent".equals(call.mMethod) && call.mArguments.getInt(0) == SCAN_TAG
                        && "onNext".equals(call.mArguments.getString(1))) {
                    next = call.mArguments.getMap(2);
                }
            }
        }
        assertNotNull("no onNext event reached JavaScript", next);
        assertEquals("bke-pay:0123456789", next.getString("qrCode"));
        assertEquals(true, next.getBoolean("hasQRCode"));
        assertEquals(1, next.getInt("type"));
    }

    private static File qrImage(Activity page, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(page.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
