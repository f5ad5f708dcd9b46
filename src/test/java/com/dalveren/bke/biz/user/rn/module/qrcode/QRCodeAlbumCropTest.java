package com.dalveren.bke.biz.user.rn.module.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The QR scan view's album path: the crop screen decodes the picked image and hands the text to
 * the scan view, which passes it on as its onNext event.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeAlbumCropTest {

    private static File qrImage(Application app, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(app.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void confirmOnCropScreenDecodesPickedImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, "ph.seabank.seabank", true, 25100, "2.51.0", false, "");
        List<String> traces = new ArrayList<>();
        ServiceRegistry.getInstance().register(IScanView.class, new DefaultScanViewHandler());
        ServiceRegistry.getInstance().register(IDBQRCodeView.class, (IDBQRCodeView) Proxy.newProxyInstance(
                IDBQRCodeView.class.getClassLoader(), new Class<?>[]{IDBQRCodeView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("traceScanTime")) {
                        ScanTraceBean bean = (ScanTraceBean) args[0];
                        traces.add(bean.getModelName() + " " + bean.getScanType() + " " + bean.isSuccess());
                    }
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                }));
        Intent intent = new Intent(app, QRImageCropActivity.class)
                .putExtra("extra_from_type", 2)
                .putExtra("key_image_path", qrImage(app, "bke-pay:0123456789").getPath());
        QRImageCropActivity crop = Robolectric.buildActivity(QRImageCropActivity.class, intent).setup().get();

        // The scan view is made on the foreground screen, as React Native does on the host page.
        AppManager.getInstance().addActivity(crop);
        List<String> events = new ArrayList<>();
        DBQRCodeView view = new DBQRCodeView(crop);
        view.setCallback(new QRCodeCallback() {
            @Override
            public void onBack(DBQRCodeView v) {
            }

            @Override
            public void onClickMenu(DBQRCodeView v) {
            }

            @Override
            public void onClickDesc(DBQRCodeView v) {
            }

            @Override
            public void onNext(DBQRCodeView v, String content, boolean hasQRCode, int type) {
                events.add(content + " " + hasQRCode + " " + type);
            }

            @Override
            public void onTransform(DBQRCodeView v) {
            }
        });
        DBQRCodeViewHolder.get().setView(view);

        crop.findViewById(R.id.comfirmBtn).performClick();
        for (long end = System.currentTimeMillis() + 10000; events.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("[bke-pay:0123456789 true 1]", events.toString());
        assertEquals("[HMS 1 true]", traces.toString());
    }
}
