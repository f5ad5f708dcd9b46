/*
 * Glide bitmap transformation that center-crops the source to a square of its shorter side. It
 * draws that square as an anti-aliased circle on a new bitmap and recycles the temporary square.
 */
package com.dalveren.sz.chatbot.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalveren.sz.chatbot.R;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {

    private Context context;
    private int radius;


    public CircleCropTransformation(Context context) {
        this.context = context;
        if (null != context) {
            radius = context.getResources().getDimensionPixelOffset(R.dimen.chat_bot_header_radius);
        }
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,
                            @NonNull Bitmap bitmap, int i, int i1) {
        // For example, a 300x200 bitmap gives size 200 with offsets x 50 and y 0, which takes the
        // middle 200x200 block.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());

        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(bitmap, x, y, size, size);

        Bitmap result = Bitmap.createBitmap(size, size, bitmap.getConfig());

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The CLAMP shader maps the square's pixels one-to-one onto the canvas, so the circle of
        // radius size/2 centred at (r, r) shows the square's inscribed disc.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // createBitmap can return the source itself when the region covers the whole bitmap. Only
        // a distinct copy is recycled, because the source belongs to Glide.
        if (squared != bitmap) {
            squared.recycle();
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
