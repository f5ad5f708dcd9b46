package com.dalveren.sz.mediasdk.ui.uti.compress.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Image export compression: pictures fitted inside the export bounds with their shape kept,
 * written under a file size limit, or scaled by a factor into the job's output folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private File noisyPicture(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void fitsPictureInsideBoundsAndUnderSizeLimit() throws Exception {
        File source = noisyPicture("wide.png", 600, 300);
        String cacheDir = context.getCacheDir().getPath();

        File full = ImageCompressUtils.compressToFileWithLimit(context, Uri.fromFile(source), 300, 300,
                Bitmap.CompressFormat.JPEG, Bitmap.Config.ARGB_8888, 100, 0, cacheDir, null, "full");
        File limited = ImageCompressUtils.compressToFileWithLimit(context, Uri.fromFile(source), 300, 300,
                Bitmap.CompressFormat.JPEG, Bitmap.Config.ARGB_8888, 100, 40, cacheDir, null, "limited");

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(limited.getPath(), bounds);
        assertEquals(300, bounds.outWidth);
        assertEquals(150, bounds.outHeight);
        assertEquals(new File(cacheDir, "limited.jpg"), limited);
        assertTrue(full.length() > 40 * 1024);
        assertTrue(limited.length() <= 40 * 1024);
    }

    @Test
    public void scalesPictureIntoOutputFolderOfTheJob() throws Exception {
        File source = noisyPicture("photo.png", 200, 100);
        String jobDir = new File(context.getFilesDir(), "job").getPath();

        File result = ImageFileCompressUtils.compressToFile(context, Uri.fromFile(source), Bitmap.CompressFormat.JPEG,
                Bitmap.Config.ARGB_8888, 80, 0.5f, jobDir, null, "abc_compress");

        assertEquals(new File(jobDir, "abc_compress"), result.getParentFile());
        Bitmap written = BitmapFactory.decodeFile(result.getPath());
        assertEquals(100, written.getWidth());
        assertEquals(50, written.getHeight());
    }
}
