/*
 * Read-only text view that draws a HighlightPainter highlight under its text, takes its offsets
 * from a 3 dp HighlightPadding, and uses the same color and shadow rule as HighlightEditTextView.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

public class HighlightTextView extends RobotoTextView implements Highlightable, HighlightLayoutProvider {

    private HighlightPainter highlighter;

    private HighlightPadding padding;

    public HighlightTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.highlighter = new HighlightPainter(this);
        this.padding = new HighlightPadding(this, ScreenUtils.dip2px(getContext(), 3.0F));
        // Removes any background drawable, leaving the highlight drawn in onDraw as the only fill
        // behind the text.
        setBackground(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Painted before super.onDraw, so the text sits on top of the highlight.
        this.highlighter.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void setHighlightBgColor(int i) {
        this.highlighter.setHighlightBgColor(i);
    }

    @Override
    public void setRadius(float f) {
        this.highlighter.setRadius(f);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setHighlightColors(int textColor, int highlightColor) {
        setTextColor(textColor);
        this.highlighter.setHighlightBgColor(highlightColor);
        // The shadow is set only for opaque white text with a highlight color of 0; any other pair
        // clears it.
        if (textColor == 0xFFFFFFFF && highlightColor == 0x0) {
            setShadowLayer(6, 0, 0, SHADOW_COLOR);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
    }

    @Override
    public int getLeftOffset(boolean z, boolean z2) {
        return padding.getInset(z, z2);
    }

    @Override
    public int getRightOffset(boolean z, boolean z2) {
        return padding.getHorizontalOffset(z, z2);
    }

    @Override
    public int getBottomOffset(boolean z, boolean z2) {
        return padding.getTopOffset(z, z2);
    }

    @Override
    public int getTopOffset(boolean z, boolean z2) {
        return padding.getAdjustedTop(z, z2);
    }

}
