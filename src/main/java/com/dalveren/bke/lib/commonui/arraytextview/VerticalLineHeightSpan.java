package com.dalveren.bke.lib.commonui.arraytextview;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Gives every line the same height in pixels, the glyphs centred vertically within it.
 */
public class VerticalLineHeightSpan implements LineHeightSpan {

    private final int lineHeight;

    public VerticalLineHeightSpan(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                             Paint.FontMetricsInt fm) {
        int fontHeight = fm.descent - fm.ascent;
        if (this.lineHeight <= 0 || fontHeight <= 0) {
            return;
        }
        // The extra (or missing) height is shared equally above and below the glyphs.
        int extra = this.lineHeight - fontHeight;
        int top = extra / 2;
        fm.ascent -= top;
        fm.descent += extra - top;
        fm.top = fm.ascent;
        fm.bottom = fm.descent;
    }
}
