package com.dalveren.sz.mediasdk.photoedit.editor;

import android.content.Context;
import android.view.View;

import java.util.Stack;

/**
 * Drives a PhotoEditorView's brush layer: drawing on or off, colour and size, clearing, and the
 * strokes drawn so far.
 */
public class PhotoEditor implements BrushDrawingListener {

    private final PhotoEditorView editorView;
    private final BrushDrawingView brushDrawingView;
    private EditorListener editorListener;

    private PhotoEditor(Builder builder) {
        editorView = builder.editorView;
        editorView.initEditor();
        brushDrawingView = editorView.getBrushDrawingView();
        if (builder.brushSupport) {
            brushDrawingView.setBrushViewChangeListener(this);
        }
    }

    public void setEditorListener(EditorListener editorListener) {
        this.editorListener = editorListener;
    }

    /** Turns brush drawing on or off; the layer shows while drawing is on. */
    public void setEditingEnabled(boolean enabled) {
        brushDrawingView.setVisibility(View.VISIBLE);
        brushDrawingView.setBrushDrawingMode(enabled);
    }

    public boolean isBrushMode() {
        return brushDrawingView.getBrushDrawingMode();
    }

    public void setBrushColor(int color, boolean applyColor) {
        brushDrawingView.setBrushColor(color, applyColor);
    }

    public void setBrushSize(int size, boolean brushActive) {
        brushDrawingView.setBrushSize(size, brushActive);
    }

    public void clearPath() {
        brushDrawingView.clearCanvas();
    }

    public int getDrawingPathCount() {
        return brushDrawingView.getmDrawnPaths().size();
    }

    public Stack<BrushDrawingView.DrawnPath> getDrawnPaths() {
        return brushDrawingView.getmDrawnPaths();
    }

    public void enableTouch() {
        brushDrawingView.setEnabled(true);
    }

    public void disableTouch() {
        brushDrawingView.setEnabled(false);
    }

    @Override
    public void onViewAttached(BrushDrawingView view) {
        if (editorListener != null) {
            editorListener.onTypeChanged(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onViewDetached(BrushDrawingView view) {
        if (editorListener != null) {
            editorListener.onItemRemoved(ViewType.BRUSH_DRAWING, null, 0);
        }
    }

    @Override
    public void onDrawingStarted() {
        if (editorListener != null) {
            editorListener.onTypeSelected(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onDrawingStopped() {
        if (editorListener != null) {
            editorListener.onLayerChanged(0);
        }
    }

    @Override
    public void onDrawingCleared() {
        if (editorListener != null) {
            editorListener.onLayerChanged(0);
        }
    }

    /**
     * Builds a {@link PhotoEditor} for a view.
     */
    public static class Builder {
        private final PhotoEditorView editorView;
        private boolean brushSupport;

        public Builder(Context context, PhotoEditorView editorView) {
            this.editorView = editorView;
        }

        public Builder withBrushSupport(boolean brushSupport) {
            this.brushSupport = brushSupport;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
