package com.dalveren.videorecorder.videoprocessor;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.render.OesTextureRender;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives decoded frames on its {@link #getSurface() Surface} and draws each one, followed by
 * the render effects, the overlays and the filter, into the current EGL surface. Build it while
 * the target EGL context is current.
 */
public class VideoRenderer implements SurfaceTexture.OnFrameAvailableListener {

    private static final long FRAME_TIMEOUT_MS = 2500;

    private final OesTextureRender frameRender = new OesTextureRender(1f, 1f, 0.5f, 0.5f, 0f);
    private final List<BaseRender> renders = new ArrayList<>();
    private final Object frameLock = new Object();
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private boolean frameAvailable;
    private long timeUs;

    private VideoRenderer(VideoRendererBuilder builder) {
        frameRender.setViewport(builder.width, builder.height, builder.alignedWidth, builder.alignedHeight);
        surfaceTexture = new SurfaceTexture(frameRender.getTextureId());
        surfaceTexture.setDefaultBufferSize(builder.width, builder.height);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
        addAll(builder.renderEffects);
        addAll(builder.overlays);
        if (builder.filter != null) {
            renders.add(builder.filter);
        }
        for (BaseRender render : renders) {
            render.setViewport(builder.width, builder.height, builder.alignedWidth, builder.alignedHeight);
        }
    }

    private void addAll(List<BaseRender> list) {
        if (list != null) {
            renders.addAll(list);
        }
    }

    /**
     * The Surface a decoder renders into.
     */
    public Surface getSurface() {
        return surface;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        synchronized (frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /**
     * Waits for the next decoded frame and latches it into the texture.
     */
    public void updateTexImage() {
        synchronized (frameLock) {
            long deadline = System.currentTimeMillis() + FRAME_TIMEOUT_MS;
            while (!frameAvailable) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    throw new IllegalStateException("No frame arrived within " + FRAME_TIMEOUT_MS + " ms");
                }
                try {
                    frameLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("Interrupted while waiting for a frame", e);
                }
            }
            frameAvailable = false;
        }
        surfaceTexture.updateTexImage();
    }

    /**
     * Tells the renders the time of the frames that follow, in microseconds from the clip start.
     */
    public void setTimeMs(long timeUs) {
        this.timeUs = timeUs;
        for (BaseRender render : renders) {
            render.onTimeUpdate(timeUs);
        }
    }

    /**
     * Latches the next frame and draws it at the time last set.
     */
    public void drawFrame() {
        updateTexImage();
        drawFrame(timeUs);
    }

    /**
     * Draws the latched frame, then each render that is active at {@code timeUs}.
     */
    public void drawFrame(long timeUs) {
        frameRender.draw(surfaceTexture, timeUs);
        for (BaseRender render : renders) {
            if (render.shouldRender(timeUs)) {
                render.draw(surfaceTexture, timeUs);
            }
        }
    }

    public void release() {
        frameRender.release();
        for (BaseRender render : renders) {
            render.release();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Collects the sizes and render lists of a {@link VideoRenderer}.
     */
    public static class VideoRendererBuilder {
        private int width;
        private int height;
        private int alignedWidth;
        private int alignedHeight;
        private List<BaseRender> renderEffects;
        private List<BaseRender> overlays;
        private BaseRender filter;

        public VideoRendererBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public VideoRendererBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public VideoRendererBuilder setAlignedWidth(int alignedWidth) {
            this.alignedWidth = alignedWidth;
            return this;
        }

        public VideoRendererBuilder setAlignedHeight(int alignedHeight) {
            this.alignedHeight = alignedHeight;
            return this;
        }

        public VideoRendererBuilder setRenderEffects(List<BaseRender> renderEffects) {
            this.renderEffects = renderEffects;
            return this;
        }

        public VideoRendererBuilder setOverlays(List<BaseRender> overlays) {
            this.overlays = overlays;
            return this;
        }

        public VideoRendererBuilder setFilter(BaseRender filter) {
            this.filter = filter;
            return this;
        }

        public VideoRenderer build() {
            return new VideoRenderer(this);
        }
    }
}
