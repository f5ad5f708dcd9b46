/*
 * Link movement method that maps a touch point to a text offset and fires a ClickableSpan there
 * only on touch-up. It consumes both down and up on a link. Touches off links and all other
 * actions go to LinkMovementMethod.
 */
package com.dalveren.bke.lib.commonui.util;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The span's onClick runs on ACTION_UP only. ACTION_DOWN on a link is consumed without a
        // click, so a single tap calls it once.
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates: with total left padding 16 and
            // scroll 0, a touch at x=116 becomes x=100 in the text layout.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            // Gives the character offset nearest x on the line found for y.
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // When spans overlap at the offset, only the first one returned is clicked.
            if (link.length > 0) {
                link[0].onClick(widget);
                // Covers the link's range with a transparent background and clears the selection,
                // then returns true so super never selects the link.
                BackgroundColorSpan span = new BackgroundColorSpan(Color.TRANSPARENT);
                int start = buffer.getSpanStart(link[0]);
                int end = buffer.getSpanEnd(link[0]);
                buffer.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.removeSelection(buffer);
                return true;
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length > 0) {
                BackgroundColorSpan span = new BackgroundColorSpan(Color.TRANSPARENT);
                int start = buffer.getSpanStart(link[0]);
                int end = buffer.getSpanEnd(link[0]);
                buffer.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.removeSelection(buffer);
                return true;
            }
        }

        // Falls back to LinkMovementMethod for moves, cancels and touches that miss every link.
        return super.onTouchEvent(widget, buffer, event);
    }
}
