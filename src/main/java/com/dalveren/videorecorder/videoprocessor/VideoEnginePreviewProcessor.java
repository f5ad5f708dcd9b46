/*
 * Drives a preview of a VideoEngine and an OfflineRenderer through a list of composers that share
 * one message handler. Builder gathers settings into an AudioConfig builder and a VideoConfig
 * builder, along with the view, engine, renderer and listener. build copies them into a new
 * processor through the static setters. start creates the handler thread, updates both configs
 * with the sources' durations, rebuilds the composer list, starts every composer and then posts
 * the start message; failures go to the listener. pause, resume, seek, stop and release apply the
 * same call to each composer in list order.
 */
package com.dalveren.videorecorder.videoprocessor;

import android.content.Context;
import android.os.HandlerThread;

import com.dalveren.sz.graphics.Color;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.render.BaseRender;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoengine.view.SSZPreviewRendererView;
import com.dalveren.videorecorder.videoprocessor.composer.Composer;
import com.dalveren.videorecorder.videoprocessor.composer.PreviewComposer;
import com.dalveren.videorecorder.videoprocessor.composer.VideoComposer;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class VideoEnginePreviewProcessor implements ProcessControl {

    private static final String TAG = "VideoEnginePreviewProcessor";
    private VideoConfig processConfig;
    /**
     * Filled only by start; until then the composer loops below do nothing.
     */
    private List<Composer> composers = new ArrayList<>();
    private OfflineRenderer offlineRender;
    private Context context;
    private SSZPreviewRendererView previewView;
    private VideoEngine videoEngine;
    private ProcessHandler handler;
    private ProcessCallback listener;
    /**
     * When true, restart seeks every composer back to time 0; otherwise restart does nothing.
     */
    private boolean shouldRewind = false;
    private HandlerThread handlerThread;

    /**
     * The thread is created once and reused across start calls until release quits it, but each
     * call replaces the previous handler with a fresh ProcessHandler bound to that thread's
     * looper.
     */
    private void initHandler() {
        if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread("VideoProcessMsgHandler");
            this.handlerThread.start();
        }

        this.handler = new ProcessHandler(this.handlerThread.getLooper(), this, this.listener);
    }

    /**
     * Built from metaConfigBuilder and handed to VideoComposer; prepareConfig sets its times from
     * the VideoEngine duration.
     */
    private AudioConfig metaConfig;

    /**
     * Collects settings through chained setters; no value is checked until build.
     */
    public static class Builder {

        private ProcessCallback listener;
        private Context context;
        private SSZPreviewRendererView previewView;
        private boolean shouldRewind = false;
        private VideoEngine videoEngine;
        /**
         * Most setters forward straight into one of these two config builders instead of keeping a
         * field on Builder.
         */
        private AudioConfig.AudioConfigBuilder metaConfigBuilder = new AudioConfig.AudioConfigBuilder();
        private VideoConfig.VideoConfigBuilder processConfigBuilder = new VideoConfig.VideoConfigBuilder();
        private OfflineRenderer offlineRender;
        /**
         * These lists stay null until addRenderer or addPostRenderer is first called, so build
         * passes null to setRenderEffects or setOverlays when none were added.
         */
        private List<BaseRender> renderers;
        private List<BaseRender> postRenderers;

        public Builder setLoopPlayback(boolean value) {
            processConfigBuilder.setMuted(value);
            return this;
        }

        public Builder setOutputPath(String value) {
            metaConfigBuilder.setMimeType(value);
            return this;
        }

        public Builder setTempPath(String value) {
            processConfigBuilder.setMimeType(value);
            return this;
        }

        public Builder setAudioMuted(boolean value) {
            processConfigBuilder.setTimeOffsetFlag(value);
            return this;
        }

        public Builder setMirror(boolean value) {
            metaConfigBuilder.setMuted(value);
            return this;
        }

        public Builder setVideoBitRateKbps(int bitRate) {
            // Scales by 1024; for example, 2000 becomes 2,048,000.
            metaConfigBuilder.setBitRate(bitRate * 1024);
            return this;
        }

        public Builder setBitRate(int value) {
            metaConfigBuilder.setChannelCount(value);
            return this;
        }

        public Builder setKeyFrameInterval(int value) {
            metaConfigBuilder.setSampleRate(value);
            return this;
        }

        public Builder setAudioBitRate(int audioBitRate) {
            // Same scaling by 1024; for example, 128 becomes 131,072.
            processConfigBuilder.setBitrate(audioBitRate * 1024);
            return this;
        }

        public Builder setEnableAudio(boolean value) {
            processConfigBuilder.setEnabled(value);
            return this;
        }

        public Builder setWidth(int width) {
            // Round down to a multiple of 16
            if (width % 16 != 0) {
                // For example, 1000 becomes 62 * 16 = 992, while a value that is already a
                // multiple of 16 passes through unchanged.
                width = width / 16 * 16;
            }
            processConfigBuilder.setAlignedHeight(width);
            return this;
        }

        public Builder setHeight(int height) {
            // Round up to a multiple of 16
            if (height % 16 != 0) {
                // For example, 1000 becomes (62 + 1) * 16 = 1008, while 1008 itself stays
                // unchanged.
                height = (height / 16 + 1) * 16;
            }
            processConfigBuilder.setAlignedWidth(height);
            return this;
        }

        public Builder setListener(ProcessCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The same context goes to the processor and to both config builders.
         */
        public Builder setContext(Context context) {
            this.context = context;
            metaConfigBuilder.setContext(context);
            processConfigBuilder.setContext(context);
            return this;
        }

        public Builder setFps(int fps) {
            processConfigBuilder.setKeyFrameInterval(fps);
            return this;
        }

        public Builder setLimitDuration(int value) {
            processConfigBuilder.setFrameRate(value);
            return this;
        }

        public Builder setEffectConfig(Color value) {
            processConfigBuilder.setFillMode(value);
            return this;
        }

        public Builder setHardwareEncode(boolean value) {
            metaConfigBuilder.setEnabled(value);
            return this;
        }

        public Builder setDisableHardware(boolean value) {
            processConfigBuilder.setDebugOverlay(value);
            return this;
        }

        public Builder setPreviewView(SSZPreviewRendererView value) {
            this.previewView = value;
            return this;
        }

        public Builder addRenderer(BaseRender renderer) {
            if (this.renderers == null) {
                this.renderers = new ArrayList<>();
            }
            this.renderers.add(renderer);
            return this;
        }

        public Builder addPostRenderer(BaseRender renderer) {
            if (this.postRenderers == null) {
                this.postRenderers = new ArrayList<>();
            }
            this.postRenderers.add(renderer);
            return this;
        }

        public Builder setShouldRewind(boolean value) {
            this.shouldRewind = value;
            return this;
        }

        public Builder setOfflineRender(OfflineRenderer offlineRender) {
            this.offlineRender = offlineRender;
            return this;
        }

        public Builder setVideoEngine(VideoEngine videoEngine) {
            this.videoEngine = videoEngine;
            return this;
        }

        /**
         * Hardware encoding is always switched on in processConfigBuilder. The configs stored on
         * the processor come from the later build calls, made after the renderer lists are set, so
         * the results of the first two build calls are discarded.
         */
        public VideoEnginePreviewProcessor build() throws VideoProcessException {
            processConfigBuilder.setHardwareEncode(true);
            processConfigBuilder.build();
            metaConfigBuilder.build();
            processConfigBuilder.setOverlays(postRenderers);
            processConfigBuilder.setRenderEffects(renderers);
            VideoEnginePreviewProcessor processor = new VideoEnginePreviewProcessor();
            VideoEnginePreviewProcessor.setMetaConfig(processor, metaConfigBuilder.build());
            VideoEnginePreviewProcessor.setProcessConfig(processor, processConfigBuilder.build());
            VideoEnginePreviewProcessor.setContext(processor, context);
            VideoEnginePreviewProcessor.setListener(processor, listener);
            VideoEnginePreviewProcessor.setOfflineRender(processor, offlineRender);
            VideoEnginePreviewProcessor.setPreviewView(processor, previewView);
            VideoEnginePreviewProcessor.setVideoEngine(processor, videoEngine);
            VideoEnginePreviewProcessor.setShouldRewind(processor, shouldRewind);
            return processor;
        }
    }

    /**
     * Each static setter assigns one field on the given processor and returns the assigned value;
     * build uses them to fill a processor created with the default constructor.
     */
    public static VideoConfig setProcessConfig(VideoEnginePreviewProcessor processor, VideoConfig value) {
        return processor.processConfig = value;
    }

    public static Context setContext(VideoEnginePreviewProcessor processor, Context value) {
        return processor.context = value;
    }

    public static SSZPreviewRendererView setPreviewView(VideoEnginePreviewProcessor processor, SSZPreviewRendererView value) {
        return processor.previewView = value;
    }

    public static ProcessCallback setListener(VideoEnginePreviewProcessor processor,
            ProcessCallback value) {
        return processor.listener = value;
    }

    public static AudioConfig setMetaConfig(VideoEnginePreviewProcessor processor,
            AudioConfig value) {
        return processor.metaConfig = value;
    }

    /**
     * Returns false when no OfflineRenderer was supplied, which makes start report a failure.
     * Otherwise processConfig takes the renderer's duration and, when a VideoEngine is set,
     * metaConfig takes the engine's duration.
     */
    private boolean prepareConfig() {
        if (this.offlineRender != null) {
            this.processConfig.updateTimes(this.offlineRender.getDuration());
            if (this.videoEngine != null) {
                this.metaConfig.updateTimes(this.videoEngine.getDuration());
            }

            return true;
        } else {
            return false;
        }
    }

    public static VideoEngine setVideoEngine(VideoEnginePreviewProcessor processor, VideoEngine value) {
        return processor.videoEngine = value;
    }

    public static OfflineRenderer setOfflineRender(VideoEnginePreviewProcessor processor,
            OfflineRenderer value) {
        return processor.offlineRender = value;
    }

    public static boolean setShouldRewind(VideoEnginePreviewProcessor processor, boolean value) {
        return processor.shouldRewind = value;
    }

    @Override
    public void release() {
        // The field is nulled after quitting so that a later start builds a new thread instead of
        // using a dead looper.
        if (this.handlerThread != null) {
            this.handlerThread.quit();
            this.handlerThread = null;
        }

        // The thread is quit before composers are released. The list is not cleared here; a later
        // start() clears it.
        for (int i = 0; i < this.composers.size(); ++i) {
            Composer composer = this.composers.get(i);
            composer.release();
        }

    }

    @Override
    public boolean close() {
        return true;
    }

    /**
     * Forwards to each composer in list order; before the first start the list is empty and this
     * does nothing.
     */
    public void pause() {
        for (int i = 0; i < this.composers.size(); ++i) {
            Composer composer = this.composers.get(i);
            composer.pause();
        }

    }

    @Override
    public void cancel() {
    }

    /**
     * Mirrors pause, composer by composer, in the same order.
     */
    public void resume() {
        for (int i = 0; i < this.composers.size(); ++i) {
            Composer composer = this.composers.get(i);
            composer.resume();
        }

    }

    public void seek(long millTime) {
        // seekTo receives microseconds; for example, 1500 ms becomes 1,500,000 µs, and restart
        // passes 0.
        long time = TimeUnit.MILLISECONDS.toMicros(millTime);
        for (int i = 0; i < this.composers.size(); ++i) {
            Composer composer = this.composers.get(i);
            composer.seekTo(time);
        }

    }

    @Override
    public void restart() {
        if (this.shouldRewind) {
            this.seek(0);
        }

    }

    @Override
    public void stop() {
        for (int i = 0; i < this.composers.size(); ++i) {
            Composer composer = this.composers.get(i);
            composer.stop();
        }

    }

    public void setVolume(float volume) {
        // Does nothing when no VideoEngine was set; otherwise the volume is passed to the engine
        // as a command argument.
        if (this.videoEngine != null) {
            this.videoEngine.handleCommand(7, volume);
        }

    }

    @Override
    public void start() {
        // initHandler runs before prepareConfig so that the failure branch below can still read
        // the handler's error code.
        this.initHandler();
        boolean prepared = this.prepareConfig();
        if (prepared) {
            try {
                // PreviewComposer also receives the handler directly; storing it on the config as
                // well lets code holding only the config reach the same handler.
                this.processConfig.handler = this.handler;
                this.handler.sendSwitchEncode();
                this.composers.clear();
                if (this.videoEngine != null) {
                    // Each call clears old composers before appending new ones.
                    this.composers.add(new VideoComposer(this.metaConfig, this.handler, this.videoEngine));
                } else {
                    // Without a VideoEngine no VideoComposer is added, and only the switch-encode
                    // message is posted.
                    this.handler.sendSwitchEncode();
                }

                // With processConfig disabled, no PreviewComposer is created and audio is reported
                // done at once. With no engine and enabled false, the list stays empty and only
                // the handler messages are sent.
                if (this.processConfig.enabled) {
                    this.composers.add(new PreviewComposer(this.processConfig, this.previewView, this.handler, this.offlineRender));
                } else {
                    this.handler.sendAudioDone();
                }

                // Composers start in list order, VideoComposer before PreviewComposer, and the
                // start message is posted only after every one has started.
                for (int i = 0; i < this.composers.size(); ++i) {
                    Composer composer = this.composers.get(i);
                    composer.start();
                }

                this.handler.sendStart();
            } catch (Exception e) {
                // Any exception from creating or starting a composer goes to the listener with the
                // handler's current error code; composers already started are left running here.
                this.listener.onTranscodeFailed(e, this.handler.getErrorCode());
            }
        } else {
            // Without a listener, a failed prepare produces no callback at all.
            if (this.listener != null) {
                this.listener.onTranscodeFailed(new VideoProcessException("VideoProcess-setupMetaData-failed,may the video is not corrent"), this.handler.getErrorCode());
            }

        }
    }
}
