package com.dalveren.videorecorder.videoengine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalveren.sz.utils.HandlerUtils;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.util.concurrent.CountDownLatch;

/**
 * A SurfaceView that previews a render tree: its surface goes to a {@link PreviewEglRender},
 * which draws the tree frame by frame on its own thread.
 */
public class SSZPreviewRendererView extends SurfaceView implements SurfaceHolder.Callback {

    private final PreviewEglRender render = new PreviewEglRender("SSZPreviewRendererView");

    public SSZPreviewRendererView(Context context) {
        this(context, null);
    }

    public SSZPreviewRendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        render.setSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        render.setViewSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is gone once this returns, so wait until the render thread lets go of it.
        CountDownLatch released = new CountDownLatch(1);
        render.releaseSurface(released::countDown);
        HandlerUtils.awaitLatch(released);
    }

    /**
     * Starts drawing {@code renderer}; progress and errors go to {@code handler}.
     */
    public void startPreview(OfflineRenderer renderer, ProcessHandler handler, VideoConfig config) {
        render.prepare(renderer, handler, config);
    }

    public void pausePreview() {
        render.cancelPendingRender();
    }

    public void resumePreview() {
        render.resumeRender();
    }

    public void seekPreview(long positionUs) {
        render.seek(positionUs);
    }

    /**
     * Stops drawing and releases the render tree; the view can start again.
     */
    public void stopPreview() {
        render.detachRenderer();
    }

    /**
     * Ends the render thread; the view cannot preview afterwards.
     */
    public void releasePreview() {
        render.release();
    }
}
