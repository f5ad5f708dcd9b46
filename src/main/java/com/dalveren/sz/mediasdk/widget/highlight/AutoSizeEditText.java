/*
 * Keeps an editable text's size, in whole sp between 8 and 28, as large as still fits a pixel
 * height at a pixel width. Text changes, typeface changes and bounds changes run fitText. fitText
 * asks TextSizeCalculator how much of maxHeight a StaticLayout of the text leaves at a trial size,
 * steps the size down or up one sp at a time, and applies the result through setIntTextSize.
 * refitText and onTextChanged fit only once both bounds are positive and auto-sizing is enabled.
 * measureLayout gives callers the same layout measurement.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.devspark.robototextview.widget.RobotoEditText;

public class AutoSizeEditText extends RobotoEditText {

    public static final int MAX_TEXT_SIZE = 28;
    public static final int MIN_TEXT_SIZE = 8;
    /**
     * Pixel bounds for fitting; while either one is zero or less, refitText and onTextChanged skip
     * fitting.
     */
    private int maxHeight;
    private int maxWidth;
    private TextSizeCalculator sizer;
    /**
     * Current size in sp, starting at MAX_TEXT_SIZE; setIntTextSize keeps it in step with the size
     * the view applies.
     */
    private int textSize = 28;
    private boolean autoSizeEnabled = true;

    public int getIntTextSize() {
        return this.textSize;
    }

    /**
     * It is an inner class, so every measurement reads the live paint, spacing and break settings
     * of the enclosing view.
     */
    public class TextSizeCalculator {
        private TextSizeCalculator() {
        }

        // Returns the auto-size max height minus the height of the text laid out at the given size and width.
        public int getHeightRemaining(String str, int i, int i2) {
            TextPaint textPaint = new TextPaint(AutoSizeEditText.this.getPaint());
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, the same unit setIntTextSize applies, so a
            // trial size is measured as the view would draw it.
            textPaint.setTextSize(TypedValue.applyDimension(2, (float) i, AutoSizeEditText.this.getResources().getDisplayMetrics()));
            // From API 23 the builder also copies break strategy and hyphenation frequency; older
            // versions use the constructor, which takes only spacing and padding.
            if (Build.VERSION.SDK_INT >= 23) {
                StaticLayout.Builder hyphenationFrequency = StaticLayout.Builder.obtain(str, 0, str.length(), textPaint, i2).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(AutoSizeEditText.this.getLineSpacingExtra(), AutoSizeEditText.this.getLineSpacingMultiplier()).setIncludePad(AutoSizeEditText.this.getIncludeFontPadding()).setBreakStrategy(AutoSizeEditText.this.getBreakStrategy()).setHyphenationFrequency(AutoSizeEditText.this.getHyphenationFrequency());
                if (Build.VERSION.SDK_INT >= 28) {
                    hyphenationFrequency.setUseLineSpacingFromFallbacks(AutoSizeEditText.this.isFallbackLineSpacing());
                }
                // With no line cap, every wrapped line adds to the measured height instead of
                // being cut off.
                hyphenationFrequency.setMaxLines(Integer.MAX_VALUE);
                return AutoSizeEditText.getMaxHeight(AutoSizeEditText.this) - hyphenationFrequency.build().getHeight();
            }
            return AutoSizeEditText.getMaxHeight(AutoSizeEditText.this) - new StaticLayout(str, textPaint, i2, Layout.Alignment.ALIGN_NORMAL, AutoSizeEditText.this.getLineSpacingMultiplier(), AutoSizeEditText.this.getLineSpacingExtra(), AutoSizeEditText.this.getIncludeFontPadding()).getHeight();
        }
    }

    public AutoSizeEditText(Context context) {
        super(context);
        init();
    }

    public AutoSizeEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public AutoSizeEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void fitText(String str) {
        int i;
        TextSizeCalculator textSizeCalculator = this.sizer;
        // sizer is null until init runs, so a call made before then does nothing.
        if (textSizeCalculator != null) {
            int heightRemaining = textSizeCalculator.getHeightRemaining(str, getIntTextSize(), this.maxWidth);
            // Shrink path: step down one sp from the current size until the text fits or
            // MIN_TEXT_SIZE is reached. MIN_TEXT_SIZE is applied even if the text still overflows.
            // Example: 20 overflows, 19 overflows, 18 fits, so 18 is applied. A remainder of
            // exactly 0 keeps the current size.
            if (heightRemaining <= 0) {
                if (heightRemaining < 0 && getIntTextSize() > MIN_TEXT_SIZE) {
                    int intTextSize = getIntTextSize();
                    do {
                        intTextSize--;
                    } while (intTextSize > MIN_TEXT_SIZE && this.sizer.getHeightRemaining(str, intTextSize, this.maxWidth) < 0);
                    setIntTextSize(intTextSize);
                    return;
                }
                return;
            }
            // Grow path: try one sp larger, up to 28. A positive remainder is accepted and the
            // loop goes on, zero is accepted and ends the loop, and a negative one ends it with
            // the last size that fit. Example: from 12, 13 and 14 leave room and 15 overflows, so
            // 14 is applied.
            int intTextSize2 = getIntTextSize();
            while (true) {
                i = intTextSize2 + 1;
                if (i > 28) {
                    break;
                }
                int heightRemaining2 = this.sizer.getHeightRemaining(str, i, this.maxWidth);
                if (heightRemaining2 > 0) {
                    intTextSize2 = i;
                } else {
                    if (heightRemaining2 >= 0) {
                        intTextSize2 = i;
                    }
                    break;
                }
            }
            setIntTextSize(intTextSize2);
        }
    }

    private void refitText() {
        Editable text;
        // Fits the view's current text, and only once both bounds are set.
        if (this.autoSizeEnabled && this.maxHeight > 0 && this.maxWidth > 0 && (text = getText()) != null) {
            fitText(text.toString());
        }
    }

    private void init() {
        this.sizer = new TextSizeCalculator();
        // Applies the starting 28 sp so the view's real size matches textSize before any fitting.
        setTextSize(2, (float) this.textSize);
    }

    /**
     * Static accessor for maxHeight, used by TextSizeCalculator.
     */
    public static int getMaxHeight(AutoSizeEditText autosizeedittext) {
        return autosizeedittext.maxHeight;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        super.onTextChanged(charSequence, i, i2, i3);
        if (this.autoSizeEnabled && this.maxHeight > 0 && this.maxWidth > 0) {
            fitText(charSequence.toString());
        }
    }

    /**
     * Pixel height. A positive value together with a positive width makes this refit the current
     * text at once.
     */
    public void setAutoSizeMaxHeight(int i) {
        this.maxHeight = i;
        refitText();
    }

    public void setAutoSizeMaxWidth(int i) {
        this.maxWidth = i;
        refitText();
    }

    /**
     * Sets the size in sp without refitting; fitText calls this with its result.
     */
    public void setIntTextSize(int i) {
        this.textSize = i;
        setTextSize(2, (float) i);
    }

    /**
     * A new typeface changes glyph metrics, so the text is refit; this path checks only
     * autoSizeEnabled before fitting.
     */
    @Override
    public void setTypeface(@Nullable Typeface typeface) {
        super.setTypeface(typeface);
        if (this.autoSizeEnabled) {
            Editable text = getText();
            if (text != null) {
                fitText(text.toString());
            }
        }
    }

    /**
     * Only sets the flag. Text already shown keeps its size until the next change triggers a fit.
     */
    public void setAutoSizeEnabled(boolean z) {
        this.autoSizeEnabled = z;
    }

    /**
     * Lays out str at i sp wrapped to i2 pixels, using the view's own layout settings, and returns
     * {width, height}. The width is the layout width passed in (i2), not the widest line.
     */
    public int[] measureLayout(String str, int i, int i2) {
        TextPaint textPaint = new TextPaint(getPaint());
        textPaint.setTextSize(TypedValue.applyDimension(2, (float) i, getResources().getDisplayMetrics()));
        StaticLayout build;
        if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(str, 0, str.length(), textPaint, i2).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier()).setIncludePad(getIncludeFontPadding()).setBreakStrategy(getBreakStrategy()).setHyphenationFrequency(getHyphenationFrequency()).setMaxLines(Integer.MAX_VALUE);
            if (Build.VERSION.SDK_INT >= 28) {
                builder.setUseLineSpacingFromFallbacks(isFallbackLineSpacing());
            }
            build = builder.build();
        } else {
            build = new StaticLayout(str, textPaint, i2, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        }
        return new int[]{build.getWidth(), build.getHeight()};
    }
}
