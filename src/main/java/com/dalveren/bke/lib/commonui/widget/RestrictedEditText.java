/*
 * Edit text that pins the cursor to the end of its text and ignores presses that come too close
 * together.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

@Deprecated
public class RestrictedEditText extends AppCompatEditText {
    public RestrictedEditText(Context context) {
        super(context);
    }

    public RestrictedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestrictedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        // always keep the cursor at the end of the text
        setSelection(getText().length());
    }

    /**
     * Time of the last ACTION_DOWN seen, whether it was passed on or dropped.
     */
    private long lastTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //filter in 500ms
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long newTime = System.currentTimeMillis();
            // A press within 500 ms of the previous one is consumed without reaching super, and
            // the timer still moves, so steady taps stay blocked: presses at 0, 300 and 700 ms let
            // only the first through. Only ACTION_DOWN is filtered.
            if (newTime - lastTime < 500) {
                lastTime = newTime;
                return true;
            }
            lastTime = newTime;
        }
        return super.onTouchEvent(event);
    }
}
