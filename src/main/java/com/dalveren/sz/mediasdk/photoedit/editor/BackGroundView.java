/*
 * Paints the view's background as a top-to-bottom gradient taken from an image file.
 * setBackGroundColor reads the file's dimensions and loads the bitmap through SSZMediaPicasso on a
 * Bolts background thread, downscaled so neither side exceeds 2500. It then takes the dominant
 * Palette colour of a strip at the top and one at the bottom. A shared two-slot int array carries
 * those colours to a continuation on the UI thread, which stores them as hex strings and installs
 * a GradientDrawable.
 */
package com.dalveren.sz.mediasdk.photoedit.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;

import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public class BackGroundView extends View {

    /**
     * Hex forms of the last applied gradient colours; null until a load finds colours.
     */
    private String startColor;
    private String endColor;

    public static int sliceHeightOf(BackGroundView view, int height) {
        return view.computeSliceHeight(height);
    }


    /**
     * Any exception while converting, such as from an array shorter than two, is swallowed and
     * leaves the previous values in place.
     */
    private void setColor(int[] colors) {
        try {
            startColor = com.dalveren.sz.mediasdk.util.ColorUtils.intToHexString(colors[0]);
            endColor = com.dalveren.sz.mediasdk.util.ColorUtils.intToHexString(colors[1]);
        }catch (Exception e){

        }
    }

    public BackGroundView(Context context) {
        this(context, null);
    }

    public BackGroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackGroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Height of the top and bottom strips whose dominant colours form the gradient
    private int computeSliceHeight(int height) {
        // Examples: height 1000 gives 200-pixel strips, height 300 gives 150 so the two strips
        // meet in the middle, and 0 or less gives 0.
        if (height > 400) {
            return 200;
        } else if (height > 0) {
            return height / 2;
        }
        return 0;
    }

    public static void applyColors(BackGroundView view, int[] colors) {
         view.setColor(colors);
    }


    public String getEnd_color() {
        return endColor == null? "" : endColor;
    }

    public String getStart_color() {
        return startColor == null? "" : startColor;
    }


    public void setBackGroundColor(final String imagePath) {

        // Written by the background callable and read by the continuation; a first slot still at 0
        // means no colour was found.
        final int[] colors = new int[2];

        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Bitmap origin = null;
                {
                    final BitmapFactory.Options opt = new BitmapFactory.Options();
                    // Fills in only the dimensions, without allocating pixels.
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, opt);

                    int width = opt.outWidth;
                    int height = opt.outHeight;

                    int max = 2500;
                    int newHeight = 0;
                    int newWidth = 0;

                    // Scales the longer side down to 2500 and keeps the ratio: a 5000x3000 image
                    // gives newWidth 2500 and newHeight 2500*3000/5000 = 1500.
                    if (width >= height && width > max) {
                        newHeight = max * height / width;
                        newWidth = max;
                    } else if (width < height && height > max) {
                        newWidth = max * width / height;
                        newHeight = max;
                    }

                    // Both stay 0 when neither side exceeds 2500, and the image is then loaded at
                    // its own size.
                    if (newWidth != 0 && newHeight != 0) {
                        origin = SSZMediaPicasso.with(getContext())
                                .load(com.dalveren.sz.mediasdk.photoedit.util.FileUriUtils.getFileUri(imagePath))
                                .resize(newWidth, newHeight).get();
                    } else {
                        origin = SSZMediaPicasso.with(getContext())
                                .load(com.dalveren.sz.mediasdk.photoedit.util.FileUriUtils.getFileUri(imagePath)).get();
                    }
                }

                if (origin != null) {
                    {
                        int width = origin.getWidth();
                        int height = origin.getHeight();
                        int sliceHeight = sliceHeightOf(BackGroundView.this, height);
                        // Both strips span the full width, and the bottom one ends at the last
                        // row. Bitmap.createBitmap rejects a zero height, so an image whose slice
                        // height is 0 ends the task with an exception.
                        Bitmap sliceTop = Bitmap.createBitmap(origin, 0, 0, width, sliceHeight);
                        Bitmap sliceBottom = Bitmap.createBitmap(origin, 0, height - sliceHeight, width, sliceHeight);

                        if (sliceTop != null && sliceBottom != null) {
                            // Each strip is recycled right after its palette is generated, which
                            // frees its pixels before the next step.
                            colors[0] = Palette.from(sliceTop).generate().getDominantSwatch().getRgb();
                            sliceTop.recycle();
                            colors[1] = Palette.from(sliceBottom).generate().getDominantSwatch().getRgb();
                            sliceBottom.recycle();
                        }
                    }
                }
                return null;
            }
        }).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                // continueWith runs after success and after failure alike, so this check is what
                // keeps a failed load from changing the background.
                if (colors[0] != 0) {
                    BackGroundView.applyColors(BackGroundView.this, colors);
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    // setBackground exists only from API 16, so older devices use
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < 16) {
                        setBackgroundDrawable(gradientDrawable);
                    } else {
                        setBackground(gradientDrawable);
                    }
                }
                return null;
            }
        },Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Raises the HSV value by 0.1, for instance from 0.5 to 0.6, and keeps hue and saturation.
     * HSVToColor without an alpha argument returns a fully opaque colour.
     */
    public int lighten(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] += 0.1f;   // light
        return Color.HSVToColor(hsv);
    }
}
