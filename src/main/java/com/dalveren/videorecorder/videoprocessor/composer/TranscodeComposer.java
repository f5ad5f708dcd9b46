/*
 * Transcodes video from a list of OfflineRenderers into the shared Muxer, choosing between two
 * paths at start. The hardware path runs a single VideoComposerWorker. The software path needs
 * FfmpegLibrary and runs a VideoCommonDecodeWorker, which gets the renderers, and a
 * VideoCommonEncoderWorker, which gets the muxer; both are given the same FrameQueue. If neither
 * path can run, an error goes to the handler. stop shuts down whichever workers exist.
 */
package com.dalveren.videorecorder.videoprocessor.composer;

import android.os.Build;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.szconfigurationcenter.SceneType;
import com.dalveren.szconfigurationcenter.VideoConfigManager;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;
import com.dalveren.videorecorder.videoprocessor.internal.VideoCommonDecodeWorker;
import com.dalveren.videorecorder.videoprocessor.internal.VideoCommonEncoderWorker;
import com.dalveren.videorecorder.videoprocessor.internal.VideoComposerWorker;
import com.dalveren.videorecorder.videoprocessor.internal.WorkerTypes;

import java.util.List;

public class TranscodeComposer implements Composer {

    private final VideoConfig config;
    private final ProcessHandler handler;
    private final Muxer muxer;
    private final List<OfflineRenderer> renderers;

    private VideoComposerWorker composerWorker;
    private VideoCommonDecodeWorker decodeWorker;
    private VideoCommonEncoderWorker encodeWorker;
    /**
     * Created only on the software path, where it is the one link between the decode and encode
     * workers.
     */
    private WorkerTypes.FrameQueue frameQueue;

    public TranscodeComposer(VideoConfig config,
                             Muxer muxer, ProcessHandler handler,
                             List<OfflineRenderer> renderers) {
        this.config = config;
        this.handler = handler;
        this.muxer = muxer;
        this.renderers = renderers;
    }

    @Override
    public void start() {
        if (config == null || !config.enabled) {
            return;
        }

        // The hardware path needs API 21 or later, the convert scene to be off
        // VideoConfigManager's black list, and mirroring to be off. For example, API 21 with a
        // mirrored config still takes the software path.
        boolean preferHard = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                !VideoConfigManager.getInstance().isInBlackList(SceneType.SCENE_CONVERT) &&
                !this.config.mirror;

        if (preferHard) {
            composerWorker = new VideoComposerWorker(config, muxer, handler, renderers);
            composerWorker.start();
        } else {
            if (FfmpegLibrary.isAvailable()) {
                frameQueue = new WorkerTypes.FrameQueue();
                decodeWorker = new VideoCommonDecodeWorker(config, handler, frameQueue, renderers);
                encodeWorker = new VideoCommonEncoderWorker(config, muxer, handler, frameQueue);
                decodeWorker.start();
                encodeWorker.start();
            } else {
                // No worker is created in this case, so a later stop does nothing.
                handler.sendError(new Exception("Hard Or Soft both failed!"));
            }
        }
    }

    /**
     * Stops in this order: the composer worker, then the encode worker, each interrupted and
     * joined, then the decode worker through its own stop method. Any Throwable from that stop is
     * ignored, and the field is cleared only when stop returns normally.
     */
    @Override
    public void stop() {
        if (composerWorker != null) {
            composerWorker.interrupt();
            try {
                composerWorker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                composerWorker.interrupt();
            }
            composerWorker = null;
        }

        if (encodeWorker != null) {
            encodeWorker.interrupt();
            try {
                encodeWorker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                encodeWorker.interrupt();
            }
            encodeWorker = null;
        }

        if (decodeWorker != null) {
            try {
                decodeWorker.stop();
                decodeWorker = null;
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public void pause() {
        ComposerUtils.pause(this);
    }

    @Override
    public void resume() {
        ComposerUtils.resume(this);
    }

    @Override
    public void seekTo(long timeUs) {
        ComposerUtils.seekTo(this, timeUs);
    }

    @Override
    public void release() {

    }
}
