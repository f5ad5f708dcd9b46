package com.dalveren.sz.mediasdk.photoedit.editor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The editor's stage: the media source with the brush drawing layer over it.
 */
public class PhotoEditorView extends RelativeLayout {

    private FilterMediaSourceView source;
    private BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the source and the drawing layer, once. */
    public void initEditor() {
        if (source != null) {
            return;
        }
        source = new FilterMediaSourceView(getContext());
        addView(source, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(getContext());
        brushDrawingView.setVisibility(GONE);
        addView(brushDrawingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FilterMediaSourceView getSource() {
        return source;
    }

    BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setVideoEventListener(VideoEventListener listener) {
        source.setVideoEventListener(listener);
    }

    /** Colour as "#RRGGBB" or "#AARRGGBB"; other text is ignored. */
    public void setBgColor(String color) {
        try {
            setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException | NullPointerException e) {
            // keep the current background
        }
    }

    public void release() {
        if (source != null) {
            source.release();
        }
    }
}
