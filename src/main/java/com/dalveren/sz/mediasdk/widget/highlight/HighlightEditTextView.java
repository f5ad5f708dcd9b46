/*
 * Editable text view that paints a highlight behind its text and reports selection changes to
 * listeners. onDraw hands the canvas to a HighlightPainter before the normal text drawing. The
 * four offset getters answer from a HighlightPadding. Selection updates that arrive between
 * onBeginBatchEdit and onEndBatchEdit are held back and sent once, with the final range, when the
 * batch ends.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

import java.util.ArrayList;

public class HighlightEditTextView extends AutoSizeEditText implements Highlightable, HighlightLayoutProvider {

    /**
     * A single flag, not a depth count, so with nested batches the first onEndBatchEdit ends the
     * deferral.
     */
    private boolean batchEditing;

    private HighlightPainter highlighter;
    public HighlightPadding padding;

    private int selectionEnd;

    private int selectionStart;

    private ArrayList<SelectionListener> selectionListeners;
    /**
     * Set when a selection change arrives during a batch edit; onEndBatchEdit clears it and sends
     * the update.
     */
    private boolean selectionChangePending;

    public HighlightEditTextView(Context context) {
        super(context);
        init(false);
    }

    private void notifySelectionListeners() {
        // The list is created in init, after the superclass constructor has run, so any selection
        // callback made during that constructor finds it null and is skipped.
        if (selectionListeners != null) {
            for (SelectionListener listener : selectionListeners) {
                listener.onSelectionUpdated(selectionStart, selectionEnd);
            }
        }
    }

    @Override
    public void onBeginBatchEdit() {
        super.onBeginBatchEdit();
        batchEditing = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The highlight is drawn first, so the text is painted over it.
        this.highlighter.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onEndBatchEdit() {
        super.onEndBatchEdit();
        batchEditing = false;
        // Only the latest start and end are sent, once, however many changes the batch held.
        if (selectionChangePending) {
            selectionChangePending = false;
            notifySelectionListeners();
        }
    }

    @Override
    public void onSelectionChanged(int i, int i2) {
        super.onSelectionChanged(i, i2);
        selectionStart = i;
        selectionEnd = i2;
        if (batchEditing) {
            selectionChangePending = true;
        } else {
            notifySelectionListeners();
        }
    }

    @Override
    public void setHighlightBgColor(int i) {
        this.highlighter.setHighlightBgColor(i);
    }

    @Override
    public void setRadius(float f) {
        this.highlighter.setRadius(f);
    }

    public HighlightEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(false);
    }

    /**
     * There is no duplicate check, so a listener added twice is notified twice, in the order
     * added.
     */
    public void addSelectionListener(@NonNull SelectionListener selectionListener) {
        this.selectionListeners.add(selectionListener);
    }

    public HighlightEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(false);
    }

    /**
     * z picks TrailingNewlinePainter instead of HighlightPainter; both use a 3 dp inset. Calling
     * this again replaces the painter and drops every registered listener, because the list is
     * created anew.
     */
    public void init(boolean z) {
        if (z) {
            this.highlighter = new TrailingNewlinePainter(this);
            this.padding = new HighlightPadding(this, ScreenUtils.dip2px(getContext(), 3.0F));
        } else {
            this.highlighter = new HighlightPainter(this);
            this.padding = new HighlightPadding(this, ScreenUtils.dip2px(getContext(), 3.0F));
        }
        this.selectionListeners = new ArrayList<>();
    }

    public void setHighlightColors(int textColor, int highlightColor) {
        setTextColor(textColor);
        this.highlighter.setHighlightBgColor(highlightColor);
        // Only opaque white text over a highlight color of 0 (fully transparent) gets the shadow;
        // any other pair clears it.
        if (textColor == 0xFFFFFFFF && highlightColor == 0) {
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


    public interface SelectionListener {
        void onSelectionUpdated(int i, int i2);
    }
}
