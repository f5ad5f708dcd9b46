/*
 * Maps a touch on a TextView to a character offset in its text layout. When a ClickableSpan covers
 * that offset, the touch is handled here: the span gets a transparent background, the selection is
 * cleared, and the event is reported as handled.
 */
package com.dalveren.bke.biz.user.util;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Fires a ClickableSpan once per tap, on ACTION_UP; ACTION_DOWN on it is consumed without firing.
 * Other touches fall through to LinkMovementMethod.
 */
public class LinkClickMovementMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Event coordinates are relative to the view, so subtracting the total padding and
            // adding the scroll offset converts them to layout coordinates; for example, a tap at
            // x=50 with 16px left padding and scrollX 0 lands at layout x=34.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-length query at off returns the spans touching that offset; when several
            // overlap, only the first one returned is clicked and restyled.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(widget);
                // 修改点击后的背景色
                buffer.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Returning true keeps LinkMovementMethod from also handling this up event, so
                // onClick does not run a second time for the same tap.
                Selection.removeSelection(buffer);
                return true;
            }
        }else if(action == MotionEvent.ACTION_DOWN){
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            // Down on a link gets the same visual reset as up but fires nothing, so onClick runs
            // only from the up branch.
            if (links.length > 0) {
                // 修改点击后的背景色
                buffer.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                Selection.removeSelection(buffer);
                return true;
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

}
