/*
 * Foreground color span that also stores an int color id beside the color it draws, so each
 * colored range keeps the id it was created with.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.text;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

public class ColorSpan extends ForegroundColorSpan {

    /**
     * Separates one span record from the next in the color data and the color id strings that
     * ColorSpanApplier parses.
     */
    public static final String SPAN_SEPARATOR = ";";
    /**
     * Separates the three fields inside one span record: color, start offset and length.
     */
    public static final String FIELD_SEPARATOR = ",";

    private int colorId;

    public ColorSpan(int colorId, int color) {
        super(color);
        this.colorId = colorId;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        super.updateDrawState(paint);
    }

    public int getColorId() {
        return colorId;
    }

    public ColorSpan(ColorSpan source) {
        super(source.getForegroundColor());
        this.colorId = source.colorId;
    }
}
