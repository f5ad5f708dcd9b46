/*
 * A GifImageView that plays one GifDrawable loaded from a file path and never measures smaller
 * than its pixel size. setGifPath creates the drawable on the first successful load and reuses it
 * after that. Duration, frame count, seek and reset all go through that drawable, and they return
 * 0 or do nothing until one exists.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.gif;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import java.io.IOException;

public class SSZMediaGifImageView extends GifImageView {

    /**
     * Set only by setGifPath, which does not replace it once it exists.
     */
    private GifDrawable gifDrawable;
    public int pixelWidth;
    public int pixelHeight;

    public SSZMediaGifImageView(Context context) {
        super(context);
    }

    public SSZMediaGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSZMediaGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Animation length in milliseconds, or 0 before a GIF is loaded.
     */
    public int getDuration() {
        GifDrawable drawable = getGifImageDrawable();
        return (drawable != null) ? drawable.getDuration() : 0;
    }

    public GifDrawable getGifImageDrawable() {
        return gifDrawable;
    }

    public int getTotalFrame() {
        GifDrawable drawable = getGifImageDrawable();
        return (drawable != null) ? drawable.getNumberOfFrames() : 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Each size becomes the largest of the spec size, the previous measured size and the pixel
        // size. Example: width spec 200, previous width 0, pixelWidth 300 gives 300. Because the
        // previous measured size counts, the view never shrinks from one pass to the next.
        int fixedHeight = Math.max(parentHeight, getMeasuredHeight());
        int fixedWidth = Math.max(parentWidth, getMeasuredWidth());

        fixedHeight = Math.max(fixedHeight, this.pixelHeight);
        fixedWidth = Math.max(fixedWidth, this.pixelWidth);

        int modeY = MeasureSpec.getMode(heightMeasureSpec);
        int modeX = MeasureSpec.getMode(widthMeasureSpec);
        // The parent's mode is kept; only the size changes before GifImageView measures.
        int fixedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, modeY);
        int fixedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedWidth, modeX);

        super.onMeasure(fixedWidthMeasureSpec, fixedHeightMeasureSpec);
    }

    /**
     * GifDrawable.seekTo takes a position in milliseconds; nothing happens before a GIF is loaded.
     */
    public void seekTo(int frame) {
        GifDrawable drawable = getGifImageDrawable();
        if (drawable != null) {
            drawable.seekTo(frame);
        }
    }

    /**
     * If loading throws IOException, the drawable stays null, no image is set, and the next call
     * tries again. Once a drawable exists, later calls set it again and ignore filePath.
     */
    public void setGifPath(String filePath) {
        if (gifDrawable == null) {
            try {
                gifDrawable = new GifDrawable(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (gifDrawable != null) {
            setImageDrawable(gifDrawable);
        }
    }

    public void setPixelHeight(int pixelHeight) {
        this.pixelHeight = pixelHeight;
    }

    public void setPixelWidth(int pixelWidth) {
        this.pixelWidth = pixelWidth;
    }

    /**
     * Restarts the loaded animation from its beginning; does nothing before a GIF is loaded.
     */
    public void resetGif() {
        GifDrawable drawable = getGifImageDrawable();
        if (drawable != null) {
            drawable.reset();
        }
    }
}
