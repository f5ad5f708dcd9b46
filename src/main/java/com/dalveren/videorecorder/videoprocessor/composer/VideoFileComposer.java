/*
 * Runs the video half of a file conversion on worker threads and picks one of two pipelines when
 * start() is called. In the fallback pipeline, a decode worker draws through exactly one renderer
 * and passes frames over a shared FrameQueue to VideoCommonEncoderWorker. In the MediaCodec
 * pipeline, VideoEncoderWorker and VideoDecoderWorker share a CodecHolder. stop() interrupts,
 * joins and clears the workers in a fixed order. Pause, resume and seek are handed to
 * ComposerUtils.
 */
package com.dalveren.videorecorder.videoprocessor.composer;

import android.os.Build;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.szconfigurationcenter.SceneType;
import com.dalveren.szconfigurationcenter.VideoConfigManager;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;
import com.dalveren.videorecorder.videoprocessor.internal.BaseCodecWorker;
import com.dalveren.videorecorder.videoprocessor.internal.VideoCommonDecodeWorker;
import com.dalveren.videorecorder.videoprocessor.internal.VideoCommonEncoderWorker;
import com.dalveren.videorecorder.videoprocessor.internal.VideoDecoderWorker;
import com.dalveren.videorecorder.videoprocessor.internal.VideoEncoderWorker;
import com.dalveren.videorecorder.videoprocessor.internal.WorkerTypes;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFileRenderer;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFfmpegRender;

import java.util.ArrayList;
import java.util.List;

public class VideoFileComposer implements Composer {

    private static final String TAG = "VideoComposer";

    /**
     * Set once by the constructor. start() reads enabled, mirror, outputPath, the clip range and
     * the render lists from it, and passes it to each worker it builds.
     */
    private final VideoConfig config;
    private final ProcessHandler environment;
    private final Muxer processor;
    /**
     * Holds whichever encoder worker start() picked, VideoCommonEncoderWorker or
     * VideoEncoderWorker, so stop() can end either one.
     */
    private BaseCodecWorker videoThread;
    /**
     * Holds the VideoDecoderWorker and is set only on the MediaCodec path.
     */
    private VideoDecoderWorker encodeThread;
    /**
     * Set only on the fallback path. stop() ends it through its own stop() rather than interrupt
     * and join.
     */
    private VideoCommonDecodeWorker ffmpegThread;

    /**
     * Shared by VideoEncoderWorker and VideoDecoderWorker on the MediaCodec path.
     */
    private WorkerTypes.CodecHolder surfaceSync;
    /**
     * Shared by the decode worker and VideoCommonEncoderWorker on the fallback path.
     */
    private WorkerTypes.FrameQueue ffmpegSync;


    /**
     * Only stores references; no worker exists until start().
     */
    public VideoFileComposer(VideoConfig config, Muxer processor, ProcessHandler environment) {
        this.config = config;
        this.environment = environment;
        this.processor = processor;
    }

    @Override
    public void resume() {
        // Pause, resume and seekTo hand this composer to ComposerUtils and keep no state of their
        // own here.
        ComposerUtils.resume(this);
    }

    @Override
    public void start() {
        // A null or disabled config returns before any worker is created.
        if (config == null || !config.enabled) {
            return;
        }

        // Any one condition selects the fallback: a platform older than Lollipop, the convert
        // scene blacklisted by VideoConfigManager, or a mirrored output. For example, a mirrored
        // clip on a newer device still takes this branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || VideoConfigManager.getInstance().isInBlackList(SceneType.SCENE_CONVERT)
                || config.mirror) {

            Log.d(TAG, "VideoComposer - start - use ffmpeg and Surface");
            ffmpegSync = new WorkerTypes.FrameQueue();
            // Handed to the decode worker while still empty and filled below, before either thread
            // starts.
            List<OfflineRenderer> rendererNodes = new ArrayList<>();
            ffmpegThread = new VideoCommonDecodeWorker(config, environment, ffmpegSync, rendererNodes);
            // Exactly one renderer goes into rendererNodes. It is the ffmpeg renderer when the
            // file is supported and the library is available, and VideoFileRenderer otherwise.
            // Both get the same clip range and render lists.
            if (MediaUtils.isVideoSupported(config.outputPath) && FfmpegLibrary.isAvailable()) {

                VideoFfmpegRender ffmpegRender = new VideoFfmpegRender.VideoFfmpegRenderBuilder()
                        .withStartClipTimeMicros(config.startTimeUs)
                        .withEndClipTimeMicros(config.endTimeUs)
                        .withFilePath(config.outputPath)
                        .withBeforeRenderList(config.renderEffects)
                        .withAfterRenderList(config.overlays)
                        .withCurrentRender(config.filter)
                        .build();
                rendererNodes.add(ffmpegRender);
                // Only the ffmpeg renderer reports back to the decode worker;
                // VideoFileRenderer gets no callback.
                ffmpegRender.setRenderCallback(ffmpegThread);

            } else {
                VideoFileRenderer renderer2 = new VideoFileRenderer.Builder()
                        .setStartTime(config.startTimeUs)
                        .setEndTime(config.endTimeUs)
                        .setFilePath(config.outputPath)
                        .setHeadNodes(config.renderEffects)
                        .setTailNodes(config.overlays)
                        .setMainNode(config.filter)
                        .build();

                rendererNodes.add(renderer2);

            }

            // Reads from the same FrameQueue the decode worker was given.
            videoThread = new VideoCommonEncoderWorker(config, processor, environment, ffmpegSync);
            // Here the decode worker starts before the encoder worker; the MediaCodec branch
            // starts them in the opposite order.
            ffmpegThread.start();
            videoThread.start();

        } else {
            Log.d(TAG, "VideoComposer - start - use MediaCodec and Surface");
            environment.putIntReport(26, 0);
            surfaceSync = new WorkerTypes.CodecHolder();
            // Created and started before the decoder worker; both share surfaceSync.
            videoThread = new VideoEncoderWorker(config, processor, environment, surfaceSync);
            videoThread.start();
            encodeThread = new VideoDecoderWorker(config, environment, surfaceSync);
            encodeThread.start();
        }
    }

    @Override
    public void stop() {
        // Workers end in this order: the MediaCodec decoder worker, then the encoder worker, then
        // the fallback decode worker.
        if (encodeThread != null) {
            encodeThread.interrupt();
            try {
                encodeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                encodeThread.interrupt();
            }
            // Clearing each field makes a repeated stop() skip that worker.
            encodeThread = null;
        }

        if (videoThread != null) {
            videoThread.interrupt();
            try {
                videoThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                videoThread.interrupt();
            }
            videoThread = null;
        }

        if (ffmpegThread != null) {
            try {
                // Any Throwable from stopping the decode worker is dropped, so the field is still
                // cleared.
                ffmpegThread.stop();
            } catch (Throwable t) {
                // ignore
            }
            ffmpegThread = null;
        }
    }

    @Override
    public void pause() {
        ComposerUtils.pause(this);
    }

    @Override
    public void seekTo(long startTime) {
        ComposerUtils.seekTo(this, startTime);
    }

    /**
     * Does nothing; worker threads are ended only by stop().
     */
    @Override
    public void release() {
    }

}
