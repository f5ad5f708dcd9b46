/*
 * Builds and runs one transcode. A Builder gathers audio and video settings, effects, offline
 * renderers and an output path. startProcess turns these into a Muxer and up to two composers,
 * which report through a ProcessHandler on a dedicated HandlerThread. Before starting the
 * composers and posting the start message, it sums the offline render durations into the configs
 * and fills the shared transcode parameters. The ProcessHandler calls back into this class through
 * ProcessControl to cancel, stop, close, abort or release, so those calls run on the handler
 * thread.
 */
package com.dalveren.videorecorder.videoprocessor;

import android.content.Context;
import android.media.AudioFormat;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.graphics.Color;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoprocessor.composer.Composer;
import com.dalveren.videorecorder.videoprocessor.composer.EngineComposer;
import com.dalveren.videorecorder.videoprocessor.composer.TranscodeComposer;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class VideoProcessor implements ProcessControl {

    private static final String TAG = "VideoEngineProcessor";

    // task callbacks
    private ProcessHandler processHandler;
    private ProcessCallback callback;
    /**
     * Reused across restarts. release quits the thread and clears this field, so the next start
     * creates a new thread.
     */
    private HandlerThread handlerThread;

    // 处理相关的synthesizer
    private List<Composer> composers = new ArrayList<>();

    // 封装相关的muxer
    private Muxer muxer;

    // configs
    private AudioConfig audioConfig;
    /**
     * Both configs are built once by Builder and kept across restarts. startProcess updates their
     * durations, and abort sets mirror on the video config.
     */
    private VideoConfig videoConfig;

    // engine 相关信息处理
    private VideoEngine videoEngine;

    /**
     * Null when no offline renderer was added; then prepareDuration fails and startProcess stores
     * error 2011.
     */
    private List<OfflineRenderer> offlineRenders;

    private Context context;
    private String outputPath;

    /**
     * Each call makes a new ProcessHandler for this processor and the callback, so a restart
     * starts with clear done flags and progress. The thread is reused if it is still running.
     */
    private void initProcessHandler() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("VideoProcessMsgHandler");
            handlerThread.start();
        }

        processHandler = new ProcessHandler(handlerThread.getLooper(), this, callback);
        processHandler.setReport(SSZVideoRecorderReport.getInstance(context));
    }

    /**
     * 计算时长
     * 1.离屏渲染时长,更新视频配置
     * 2.引擎时长,更新音频配置
     */
    private boolean prepareDuration() {
        // Only whether offlineRenders is null decides the result. An empty list still passes and
        // sets a video duration of 0.
        if (offlineRenders != null) {

            // 离屏渲染视频时长
            int renderTime = 0;
            for (int i = 0; i < offlineRenders.size(); i++) {
                OfflineRenderer offlineRenderer = offlineRenders.get(i);
                renderTime += offlineRenderer.getDuration();
            }
            // The total of every renderer's duration, so 3000 and 2000 give 5000 in whatever unit
            // getDuration uses.
            videoConfig.updateTimes(renderTime);

            // 需要同步更新
            if (videoEngine != null) {
                // The audio length follows the engine rather than the renderers, and stays
                // unchanged when there is no engine.
                audioConfig.updateTimes(videoEngine.getDuration());
            }

            return true;
        }

        return false;
    }

    @Override
    public void startProcess() {
        // 初始化ProcessHandler
        initProcessHandler();

        if (prepareDuration()) {
            try {
                // 填充转码参数
                applyTranscodeParams();

                // 初始化Muxer
                videoConfig.handler = processHandler;
                // The enabled flags passed here are the same ones that decide below which
                // composers are created.
                muxer = new Muxer(false, videoConfig.stabilize, outputPath, videoConfig.enabled, audioConfig.enabled);

                // Drops composers left from a previous run when abort restarts processing.
                composers.clear();

                // 初始化编码资源
                if (audioConfig.enabled && videoEngine != null) {
                    EngineComposer engineComposer = new EngineComposer(audioConfig, muxer, processHandler, videoEngine);
                    composers.add(engineComposer);
                } else {
                    processHandler.sendSwitchEncode();
                }

                // When video is off, sendAudioDone sets the other done flag for the same reason.
                if (videoConfig.enabled) {
                    TranscodeComposer transcoder = new TranscodeComposer(videoConfig, muxer, processHandler, offlineRenders);
                    composers.add(transcoder);
                } else {
                    processHandler.sendAudioDone();
                }

                // 启动编转码资源
                for (int i = 0; i < composers.size(); i++) {
                    Composer composer = composers.get(i);
                    composer.start();
                }
                // Posted after every composer has been started, so onStart and startTime come
                // after the composers begin.
                processHandler.sendStart();
            } catch (Exception e) {
                // The report is flushed before onTranscodeFailed is called, and release then quits
                // the handler thread.
                String reason = "startProgress with exception:" + Log.getStackTraceString(e);
                processHandler.putIntReport(14, 2010);
                processHandler.putStringReport(13, reason);
                Log.d(TAG, Log.getStackTraceString(e));
                processHandler.reportAndRelease();
                callback.onTranscodeFailed(e, processHandler.getErrorCode());
                release();
            }
        } else {
            // Reason 1 goes through finishWithError, which may call the listener's
            // onTranscodeFailed.
            processHandler.putIntReport(14, 2011);
            processHandler.finishWithError(1, new VideoProcessException("VideoProcess-setupMetaData-failed,may the video is not corrent"), processHandler.getErrorCode());
        }
    }

    private void applyTranscodeParams() {
        SSZTranscodeParams transcodeParams = processHandler.getTranscodeParams();
        if (transcodeParams != null) {
            // 视频配置
            transcodeParams.setVideoDuration(TimeUnit.MICROSECONDS.toMillis(videoConfig.timeOffsetUs));
            transcodeParams.setVideoWidth(videoConfig.alignedWidth);
            transcodeParams.setVideoHeight(videoConfig.alignedHeight);
            transcodeParams.setVideoFps(videoConfig.frameRate);
            transcodeParams.setVideoBitrate(videoConfig.bitrate);

            // 音频配置
            if (audioConfig.enabled) {
                // Reported as 2 channels only when channelCount equals
                // AudioFormat.CHANNEL_IN_STEREO, and as 1 for any other value.
                transcodeParams.setAudioChannel(audioConfig.channelCount == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);
                transcodeParams.setAudioBitrate(audioConfig.bitRate);
                transcodeParams.setAudioSampleRate(audioConfig.sampleRate);
            }
        }
    }

    @Override
    public void stopComposers() {
        // Stops each composer and then empties the list, so a later stop or restart does not touch
        // them again.
        for (int i = 0; i < composers.size(); i++) {
            Composer composer = composers.get(i);
            composer.stop();
        }

        composers.clear();
    }


    @Override
    public void release() {
        // Quitting the looper discards messages still queued for the handler, so no further
        // callbacks follow.
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    public void abort() {
        // Restarts from scratch with the same configs and mirror turned on. When ProcessHandler
        // calls this, the new start runs on the reused handler thread.
        if (videoConfig != null) {
            videoConfig.mirror = true;
            startProcess();
        }
    }

    /**
     * Exceptions from cancel are swallowed. muxer is cleared only when cancel returns, and
     * after that close returns false.
     */
    @Override
    public void cancel() {
        if (muxer != null) {
            try {
                muxer.cancel();
                muxer = null;
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean close() {
        // Returns true only when makeFaststart completes and muxer.isSuccess is true. It returns
        // false when there is no muxer, for example after cancel, and after an exception.
        boolean isSuccess = false;

        if (muxer != null) {
            try {
                muxer.makeFaststart();
                isSuccess = muxer.isSuccess();
                if (!isSuccess) {
                    return isSuccess;
                }
            } catch (Exception e) {
                String reason = "makeFaststart with exception:" + Log.getStackTraceString(e);
                // The failure is written as 2013 under key 14 and as text under key 13 on the
                // instance from SSZVideoRecorderReport.getInstance, not through the handler.
                SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2013);
                SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, reason);
                Log.d("makeFaststart", reason);
            }
        }

        return isSuccess;
    }

    /**
     * Collects settings into audio and video config builders. Each setter returns this for
     * chaining, and build must come last.
     */
    public static class Builder {
        private AudioConfig.AudioConfigBuilder audioBuilder;
        private VideoConfig.VideoConfigBuilder videoBuilder;
        private List<BaseRender> renderEffects;
        private List<BaseRender> postRenderEffects;
        private VideoEngine videoEngine;
        private Context context;
        private String outputPath;
        private ProcessCallback callback;
        private List<OfflineRenderer> offlineRenders;

        public Builder() {
            audioBuilder = new AudioConfig.AudioConfigBuilder();
            videoBuilder = new VideoConfig.VideoConfigBuilder();
        }

        public Builder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public Builder setVideoEngine(VideoEngine videoEngine) {
            this.videoEngine = videoEngine;
            return this;
        }

        public Builder setKeyFrameInterval(int interval) {
            videoBuilder.setKeyFrameInterval(interval);
            return this;
        }

        public Builder setCallback(ProcessCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder addOfflineRender(OfflineRenderer offlineRender) {
            if (offlineRenders == null) {
                offlineRenders = new ArrayList<>();
            }

            offlineRenders.add(offlineRender);
            return this;
        }

        public Builder addPostRenderEffect(BaseRender render) {
            if (postRenderEffects == null) {
                postRenderEffects = new ArrayList<>();
            }

            postRenderEffects.add(render);
            return this;
        }

        public Builder addRenderEffect(BaseRender render) {
            if (renderEffects == null) {
                renderEffects = new ArrayList<>();
            }

            renderEffects.add(render);
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            audioBuilder.setContext(context);
            videoBuilder.setContext(context);
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            audioBuilder.setSampleRate(sampleRate);
            return this;
        }

        public Builder setAudioChannels(int channels) {
            audioBuilder.setChannelCount(channels);
            return this;
        }

        public Builder setVideoEnabled(boolean enabled) {
            videoBuilder.setEnabled(enabled);
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            videoBuilder.setFrameRate(frameRate);
            return this;
        }

        /**
         * Kbps are multiplied by 1024, so 2000 gives 2,048,000.
         */
        public Builder setVideoBitrateKbps(int bitrateKbps) {
            videoBuilder.setBitrate(bitrateKbps * 1024);
            return this;
        }

        public Builder setAudioMuted(boolean isMuted) {
            audioBuilder.setMuted(isMuted);
            return this;
        }

        public Builder setVideoMuted(boolean isMuted) {
            videoBuilder.setMuted(isMuted);
            return this;
        }

        public Builder setVideoMimeType(String mime) {
            videoBuilder.setMimeType(mime);
            return this;
        }

        public Builder setAudioMimeType(String mime) {
            audioBuilder.setMimeType(mime);
            return this;
        }

        public Builder setFillMode(Color fillMode) {
            videoBuilder.setFillMode(fillMode);
            return this;
        }

        /**
         * Uses the same factor of 1024, so 128 gives 131,072.
         */
        public Builder setAudioBitrateKbps(int bitrateKbps) {
            audioBuilder.setBitRate(bitrateKbps * 1024);
            return this;
        }

        public Builder setAudioEnabled(boolean enabled) {
            audioBuilder.setEnabled(enabled);
            return this;
        }

        public Builder setTimeOffsetFlag(boolean timeOffsetFlag) {
            videoBuilder.setTimeOffsetFlag(timeOffsetFlag);
            return this;
        }

        /**
         * Rounds up to a multiple of 16, so 1080 becomes 1088 and 720 stays 720.
         */
        public Builder setAlignedWidth(int width) {
            if (width % 16 != 0) {
                width = (width / 16 + 1) * 16;
            }

            videoBuilder.setAlignedWidth(width);
            return this;
        }

        /**
         * Unlike the width, this rounds down to a multiple of 16, so 1000 becomes 992.
         */
        public Builder setAlignedHeight(int height) {
            if (height % 16 != 0) {
                height = height / 16 * 16;
            }

            videoBuilder.setAlignedHeight(height);
            return this;
        }

        public Builder setHardwareEncode(boolean hardwareEncode) {
            videoBuilder.setHardwareEncode(hardwareEncode);
            return this;
        }

        public Builder setDebugOverlay(boolean debug) {
            videoBuilder.setDebugOverlay(debug);
            return this;
        }

        public VideoProcessor build() throws VideoProcessException {
            // Null and empty paths both throw; no other setting is checked here.
            if (TextUtils.isEmpty(outputPath)) {
                throw new VideoProcessException("the output path can not be null");
            }

            // The configs kept are from the second build calls below, made after the effect lists
            // are set. addRenderEffect items become overlays, and addPostRenderEffect items become
            // render effects.
            videoBuilder.build();
            audioBuilder.build();

            videoBuilder.setOverlays(renderEffects);
            videoBuilder.setRenderEffects(postRenderEffects);

            VideoProcessor processor = new VideoProcessor();
            processor.audioConfig = audioBuilder.build();
            processor.videoConfig = videoBuilder.build();

            processor.outputPath = outputPath;
            processor.context = context;
            processor.callback = callback;
            processor.offlineRenders = offlineRenders;
            processor.videoEngine = videoEngine;

            return processor;
        }
    }
}
