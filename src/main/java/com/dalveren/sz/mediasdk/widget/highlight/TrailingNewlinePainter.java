/*
 * Sets a line's right edge from the layout's reported line right only when the line ends in a
 * newline and is not last; otherwise uses the line width.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import android.text.Layout;

public class TrailingNewlinePainter extends HighlightPainter {

    public TrailingNewlinePainter(HighlightLayoutProvider view) {
        super(view);
    }

    @Override
    public float measureLineEnd(Layout layout, int line, int end) {
        boolean hasNewLine = false;

        if (line < (layout.getLineCount() - 1)) {
            CharSequence text =
                layout.getText();
            // end is the exclusive line end from getLineEnd, so end - 1 is the line's last
            // character.
            char ch =
                text.charAt(end - 1);

            if (ch == '\n') {
                hasNewLine =  true;
            }
        }

        return hasNewLine ?
            super.measureLineEnd(layout, line, end) :
            layout.getLineWidth(line);
    }
}
