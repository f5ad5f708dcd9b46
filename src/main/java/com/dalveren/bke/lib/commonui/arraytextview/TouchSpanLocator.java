/*
 * Maps a touch point in view coordinates to the value of a ClickSpan under it. The y coordinate
 * picks a line. Points outside that line's left and right edges are rejected, and x is turned into
 * a character offset. Among the ClickSpans covering that offset, the shortest one wins. It reads
 * the TextLayout's current layout without rebuilding, so it returns null when no layout has been
 * built yet.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.text.Layout;
import android.text.Spanned;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class TouchSpanLocator {


    /**
     * @param textView arraytextview
     * @param x Coordinates in view
     * @param y Coordinates in view
     * @return value of the shortest click span at the touch position, or null
     */
    public static String getSpanTextAt(ArrayTextView textView, float x, float y) {
        CharSequence text = textView.text;
        int mX = (int) x;
        int mY = (int) y;

        if (text instanceof Spanned) {

            Layout layout = textView.getTextLayout().getLayout();
            if (layout == null) {
                return null;
            }

            int line = layout.getLineForVertical(mY);

            int left = (int) layout.getLineLeft(line);
            int right = (int) layout.getLineRight(line);
            if (mX >= left && mX <= right) {
                String result = null;
                Spanned spanned = (Spanned) text;
                int offsetForHorizontal = 0;
                // If finding the offset throws, the error is logged and null is returned.
                try {
                    offsetForHorizontal = layout.getOffsetForHorizontal(line, mX);
                } catch (ArrayIndexOutOfBoundsException e) {
                    AdapterCore.getLogHandler().e("ReactNative", "Crash in HorizontalMeasurementProvider: " + e.getMessage());
                    return result;
                }
                ClickSpan[] methodSpans = spanned.getSpans(offsetForHorizontal,
                        offsetForHorizontal, ClickSpan.class);
                // Starting at the text length lets any span within the text qualify as the first
                // match.
                int minDistance = text.length();
                if (methodSpans != null) {
                    for (int i = 0; i < methodSpans.length; i++) {
                        int start = spanned.getSpanStart(methodSpans[i]);
                        int end = spanned.getSpanEnd(methodSpans[i]);
                        // A zero-length query also returns spans that end exactly at the offset;
                        // this check drops them.
                        if (end > offsetForHorizontal) {
                            int distance = end - start;
                            // 取相距最短的介
                            if (distance <= minDistance) {
                                result = methodSpans[i].getValue();
                                minDistance = distance;
                            }
                        }
                    }
                }
                return result;
            }
        }

        return null;
    }
}
