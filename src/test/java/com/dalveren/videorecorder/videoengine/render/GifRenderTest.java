package com.dalveren.videorecorder.videoengine.render;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Rect;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A GIF sticker in the video engine: the file is decoded and the sticker's source rectangle becomes
 * texture coordinates in the GIF's own pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class GifRenderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sourceRectangleIsMappedThroughTheDecodedGifSize() throws Exception {
        File gif = folder.newFile("sticker.gif");
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff0000);
        ImageIO.write(image, "gif", gif);
        GifRender render = new GifRender(gif.getPath(), new Rect(50, 25, 150, 75), new Rect(0, 0, 100, 100),
                0, false, 0, 1, false);
        render.setViewport(0, 0, 1920, 1080);
        assertArrayEquals(new float[] {0.25f, 0.75f, 0.75f, 0.75f, 0.25f, 0.25f, 0.75f, 0.25f},
                render.textureCoords, 1e-6f);
    }

    @Test
    public void aStickerWhoseFileCannotBeReadDrawsNothing() {
        GifRender render = new GifRender(new File(folder.getRoot(), "missing.gif").getPath(), null, null,
                0, false, 0, 1, false);
        render.draw(null, 1000);
    }
}
