/*
 * Passes each lifecycle call to an SSZPreviewRendererView, and does nothing when the view is null.
 * start hands the renderer, handler and config to startPreview, but only for a non-null, enabled
 * config. It holds no Muxer and no worker thread; the view does the work.
 */
package com.dalveren.videorecorder.videoprocessor.composer;

import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoengine.view.SSZPreviewRendererView;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

public class PreviewComposer implements Composer {

    private final SSZPreviewRendererView view;
    private final VideoConfig config;
    private final ProcessHandler handler;
    private final OfflineRenderer renderer;

    public PreviewComposer(VideoConfig config, SSZPreviewRendererView view,
                           ProcessHandler handler, OfflineRenderer renderer) {
        this.config = config;
        this.handler = handler;
        this.renderer = renderer;
        this.view = view;
    }


    @Override
    public void pause() {
        if (view != null) {
            view.pausePreview();
        }
    }

    @Override
    public void release() {
        if (view != null) {
            view.releasePreview();
        }
    }

    @Override
    public void seekTo(long timeUs) {
        if (view != null) {
            view.seekPreview(timeUs);
        }
    }

    /**
     * A null or disabled config skips startPreview, but the other calls still reach the view.
     */
    @Override
    public void start() {
        if (config == null || !config.enabled) {
            return;
        }
        if (view != null) {
            view.startPreview(renderer, handler, config);
        }
    }

    @Override
    public void stop() {
        if (view != null) {
            view.stopPreview();
        }
    }

    @Override
    public void resume() {
        if (view != null) {
            view.resumePreview();
        }
    }
}
