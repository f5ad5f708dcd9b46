// Stand-in for the ZBar Android binding (com.yanzhenjie.zbar, not served; its native scanner can't
// load here): scans the luma plane with the served ZXing core.
package com.yanzhenjie.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Finds one barcode per image; scanImage answers how many symbols it found.
 */
public class ImageScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet();

    /**
     * ZBar's tuning (e.g. scan density); ZXing needs none.
     */
    public void setConfig(int symbology, int config, int value) {
    }

    public int scanImage(Image image) {
        results = new SymbolSet();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            int type = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Symbol.QRCODE
                    : result.getBarcodeFormat() == BarcodeFormat.EAN_13 ? Symbol.EAN13 : Symbol.CODE128;
            results.symbols.add(new Symbol(type, result.getText()));
        } catch (NotFoundException e) {
            // nothing in this image
        } finally {
            reader.reset();
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
