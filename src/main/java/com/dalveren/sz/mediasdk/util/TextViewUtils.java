package com.dalveren.sz.mediasdk.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Fitting and scrolling of short labels.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Keeps the label within a width and a number of lines, ending it with "..." when it is
     * longer.
     */
    public static void fitText(TextView textView, int maxWidth, int maxLines) {
        if (textView == null) {
            return;
        }
        textView.setMaxWidth(maxWidth);
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Scrolls a one-line label that doesn't fit.
     */
    public static void startMarquee(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }

    /**
     * Starts the scrolling again from the beginning, e.g. after the text changed.
     */
    public static void restartMarquee(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setSelected(false);
        startMarquee(textView);
    }
}
