package com.dalveren.sz.mediasdk.photoedit.editor;

/**
 * Told when brush strokes start, end or are cleared, and when the drawing layer comes and goes.
 */
public interface BrushDrawingListener {
    void onViewAttached(BrushDrawingView brushDrawingView);

    void onViewDetached(BrushDrawingView brushDrawingView);

    void onDrawingStarted();

    void onDrawingStopped();

    void onDrawingCleared();
}
