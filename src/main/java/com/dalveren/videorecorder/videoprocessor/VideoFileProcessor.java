/*
 * Checks whether a media file can be processed and runs a processing job that passes it through
 * composers into a Muxer writing outputPath. A Builder gathers settings into an AudioConfig (held
 * as videoConfig) and a VideoConfig (held as processConfig). startProcess then creates a
 * ProcessHandler on a background HandlerThread and reads the source's duration, size and track
 * presence through a metadata retriever. It adds an AudioComposer and/or a VideoFileComposer
 * depending on which config stays enabled. Progress and errors reach the ProcessCallback through
 * the handler and are also written as integer-keyed report entries; close finishes the muxer,
 * release quits the thread, and the static checks need no instance.
 */
package com.dalveren.videorecorder.videoprocessor;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegMediaMetadataRetriever;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.utils.MediaUtils;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.composer.AudioComposer;
import com.dalveren.videorecorder.videoprocessor.composer.Composer;
import com.dalveren.videorecorder.videoprocessor.composer.VideoFileComposer;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class VideoFileProcessor implements ProcessControl {


    private static final String TAG = "VideoProcessor";
    private String outputPath;
    private Context context;
    private ProcessCallback callback;
    /**
     * Created anew on every initMessageHandler call; setupMetaData and startProcess write report
     * entries through it, so it must exist before either runs.
     */
    private ProcessHandler messageHandler;
    /**
     * Kept across startProcess calls and reused if still alive; release quits it and sets it to
     * null.
     */
    private HandlerThread handlerThread;
    private Muxer muxer;
    /**
     * Composers started by the current run; stopComposers stops and empties it, and startProcess
     * clears it before adding new ones.
     */
    private List<Composer> composers = new ArrayList<>();
    /**
     * Settings for the AudioComposer; its enabled flag decides whether an audio composer is
     * created and may be switched off by setupMetaData.
     */
    private AudioConfig videoConfig;
    /**
     * Settings for the VideoFileComposer; setupMetaData also reads the source path from it and
     * fills in its times and size.
     */
    private VideoConfig processConfig;
    private int mode;

    /**
     * Returns true only when the file has an audio track whose MIME type starts with "audio/mp4a";
     * an empty path, a missing track, a missing MIME key or any exception gives false.
     */
    public static boolean hasAudioTrack(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        boolean supported = false;
        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);
            // A negative index means no audio track was found, which leaves supported at false.
            int audioIndex = MediaUtils.selectAudioTrack(extractor);
            if (audioIndex >= 0) {
                MediaFormat audioFormat = extractor.getTrackFormat(audioIndex);
                if (audioFormat == null) {
                    return false;
                }
                if (audioFormat.containsKey("mime")) {
                    String mime = audioFormat.getString(MediaFormat.KEY_MIME);
                    if (!TextUtils.isEmpty(mime) && mime.startsWith("audio/mp4a")) {

                        supported = true;
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // Runs on every exit, including the early return inside the try, so the extractor is
            // always released once created.
            if (extractor != null) {
                extractor.release();
            }
        }
        return supported;
    }

    /**
     * Returns true if either the platform MediaMetadataRetriever or the FFmpeg-based retriever
     * accepts the path as a data source; it does not look at the tracks themselves.
     */
    private static boolean hasVideoTrack(String path) {
        boolean result = false;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(path);
                result = true;
            } finally {
                mmr.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The FFmpeg retriever is tried only when the platform retriever threw, so it can accept
        // files the platform one rejects.
        if (!result) {
            try {
                FfmpegMediaMetadataRetriever retriever = new FfmpegMediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    result = true;
                } finally {
                    retriever.release();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        Log.w(TAG, "isHaveVideo  result: " + result);
        return result;
    }

    // 是否有视频轨道，视频格式是否支持
    public static boolean isSupportedMedia(String srcPath) {
        // Returns true only when the file opens in a metadata retriever, any audio track is AAC
        // ("audio/mp4a...") or MPEG audio, and a video track exists whose format some regular
        // codec supports; a file with no audio track skips the audio checks.
        if (TextUtils.isEmpty(srcPath)) {
            return false;
        }

        // 针对无视频的做特殊处理
        if (!hasVideoTrack(srcPath)) {
            return false;
        }

        // Stays false when no video track is found, so audio-only files are rejected even after
        // passing the audio checks.
        boolean supported = false;
        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(srcPath);
            int audioIndex = MediaUtils.selectAudioTrack(extractor);
            if (audioIndex >= 0) {
                MediaFormat audioFormat = extractor.getTrackFormat(audioIndex);
                if (audioFormat == null) {
                    return false;
                }
                if (!audioFormat.containsKey("mime")) {
                    return false;
                }
                String mime = audioFormat.getString(MediaFormat.KEY_MIME);
                // Accepts audio/mp4a variants and MediaFormat.MIMETYPE_AUDIO_MPEG; any other audio
                // type, or an empty type, rejects the whole file.
                if (TextUtils.isEmpty(mime) || !(mime.startsWith("audio/mp4a") || mime.startsWith(MediaFormat.MIMETYPE_AUDIO_MPEG))) {
                    return false;
                }
            }

            int videoIndex = MediaUtils.selectVideoTrack(extractor);
            if (videoIndex >= 0) {
                MediaFormat videoFormat = extractor.getTrackFormat(videoIndex);
                if (videoFormat == null) {
                    return false;
                }
                supported = isFormatSupported(videoFormat);
            }
        } catch (Exception e) {

        } finally {
            if (extractor != null) {
                extractor.release();
            }
        }
        return supported;
    }

    /**
     * Must run before setupMetaData, because that method writes all its report entries through
     * messageHandler. Needs context, callback and processConfig already set, which build()
     * provides.
     */
    private void initMessageHandler() {
        // Reuses an existing thread, so repeated startProcess calls without release share one
        // looper.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("VideoProcessMsgHandler");
            handlerThread.start();
        }
        // A new handler is built on every call, replacing any earlier one, and is bound to this
        // processor and the callback.
        messageHandler = new ProcessHandler(handlerThread.getLooper(), this, callback);
        SSZVideoRecorderReport report = SSZVideoRecorderReport.getInstance(context);
        messageHandler.setReport(report);
        messageHandler.setReportInfo(context, processConfig.outputPath, this.mode);
        // Seeds the report with device ABI, device name, the process mode and an initial status of
        // 2014 under key 14; later failures overwrite key 14.
        messageHandler.putStringReport(9, Build.CPU_ABI);
        messageHandler.putStringReport(10, Build.DEVICE);
        messageHandler.putIntReport(35, 0);
        messageHandler.putIntReport(34, this.mode);
        messageHandler.putIntReport(14, 2014);
    }

    /**
     * Devices not on DeviceWhitelist try the platform retriever first and fall back to FFmpeg only
     * if it fails; devices on the list go straight to FFmpeg. A failed first attempt may already
     * have written report entries, which the second attempt then overwrites.
     */
    private boolean setupMetaData() {
        if (!DeviceWhitelist.isDeviceInList()) {
            if (setupMetaDataWithMmr()) {
                return true;
            }
        }
        return setupMetaDataWithFfmpeg();
    }

    /**
     * Reads duration, track presence, size and rotation of processConfig.outputPath with the
     * FFmpeg retriever, pushes them into both configs and the report, and returns false when the
     * file has no needed video track, no size or throws. The retriever is released on each path
     * out.
     */
    private boolean setupMetaDataWithFfmpeg() {
        FfmpegMediaMetadataRetriever retriever = null;
        try {
            retriever = new FfmpegMediaMetadataRetriever();
            retriever.setDataSource(processConfig.outputPath);
            long duration = 0;
            try {
                // The metadata duration is in milliseconds and is converted to microseconds, e.g.
                // "12345" becomes 12,345,000. If the value is missing or not a number the error is
                // only printed and duration stays 0, which is still passed to updateTimes below.
                duration = 1000 * Long.parseLong(retriever.extractMetadata("duration"));
                messageHandler.putLongReport(7, duration);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // A missing video track is fatal only when the video config is enabled; an audio-only
            // job skips this check.
            if (processConfig.enabled) {
                String hasVideo = retriever.extractMetadata("has_video");
                if (!TextUtils.isEmpty(hasVideo) && hasVideo.equals("yes")) {
                    // pass

                } else {
                    // has no video track
                    messageHandler.putIntReport(14, 2011);
                    messageHandler.putStringReport(13, "no video");
                    retriever.release();
                    return false;
                }

            }

            // A missing audio track is not fatal: the audio side is turned off and processing
            // continues with video alone.
            if (videoConfig.enabled) {
                String hasAudio = retriever.extractMetadata("has_audio");
                if (!TextUtils.isEmpty(hasAudio) && hasAudio.equals("yes")) {
                    // pass

                } else {
                    // has no audio track
                    messageHandler.putIntReport(12, 0);
                    messageHandler.putIntReport(13, 0);
                    messageHandler.putStringReport(12, "noaudio");
                    // Turning this off here is what stops startProcess from adding an
                    // AudioComposer.
                    videoConfig.enabled = false;
                }
            } else {
                // Audio was disabled by the caller, so the audio report entries are zeroed and
                // marked "nocopy".
                messageHandler.putIntReport(12, 0);
                messageHandler.putIntReport(13, 0);
                messageHandler.putStringReport(12, "nocopy");
            }


            String rawWidth = retriever.extractMetadata("video_width");
            String rawHeight = retriever.extractMetadata("video_height");
            String rawRotation = retriever.extractMetadata("rotate");
            if (rawWidth == null || rawHeight == null) {
                messageHandler.putIntReport(14, 2011);
                messageHandler.putStringReport(13, "rawwidth = null || rawheight = null");
                retriever.release();
                return false;
            }
            // Integer.valueOf throws on a non-numeric value, which lands in the catch below and
            // fails the setup.
            int width = Integer.valueOf(rawWidth);
            int height = Integer.valueOf(rawHeight);
            if (rawRotation != null) {
                int rotation = Integer.valueOf(rawRotation);
                // A 90 or 270 degree rotation swaps the reported dimensions, so a 1920x1080 stream
                // tagged 90 is stored as width 1080, height 1920; other angles leave them as read.
                if (rotation == 90 || rotation == 270) {
                    int oldWidth = width;
                    width = height;
                    height = oldWidth;
                }
            }

            messageHandler.putIntReport(10, width);
            messageHandler.putIntReport(11, height);

            // Both configs receive the same microsecond duration so the audio and video sides
            // agree on their time range.
            videoConfig.updateTimes(duration);
            processConfig.updateTimes(duration);


            processConfig.setSize(width, height);
            retriever.release();
        } catch (Throwable e) {
            // Release is retried here because the exception may come before the release calls in
            // the try; a second failure is ignored.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Throwable ignored) {
                }
            }
            String errorMessage = Log.getStackTraceString(e);
            messageHandler.putIntReport(14, 2011);
            messageHandler.putStringReport(13, Log.getStackTraceString(e));
            Log.d("VideoProcessor", "setupMetaData withexception:" + errorMessage);
            return false;
        }

        // These values are read back from the configs after updateTimes and setSize, so they
        // record what those calls derived rather than the raw metadata.
        messageHandler.putLongReport(15, processConfig.timeOffsetUs);
        messageHandler.putIntReport(16, processConfig.alignedWidth);
        messageHandler.putIntReport(17, processConfig.alignedHeight);
        messageHandler.putIntReport(18, processConfig.frameRate);
        messageHandler.putIntReport(19, processConfig.bitrate);
        messageHandler.putIntReport(20, videoConfig.bitRate);
        // Reported as 2 only when the channel count equals AudioFormat.CHANNEL_IN_STEREO; any
        // other value is reported as 1.
        messageHandler.putIntReport(21, videoConfig.channelCount == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);
        messageHandler.putStringReport(14, processConfig.mimeType);
        messageHandler.putStringReport(15, videoConfig.mimeType);

        return true;
    }

    /**
     * Same steps and report entries as the FFmpeg variant, but with the platform
     * MediaMetadataRetriever and its METADATA_KEY constants. Release happens in the finally block,
     * so the early returns need no release of their own.
     */
    private boolean setupMetaDataWithMmr() {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(processConfig.outputPath);
            long duration = 0;
            try {
                duration = 1000 * Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));  //ms-->us
                messageHandler.putLongReport(7, duration);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // As in the FFmpeg path, a missing video track only fails the setup when the video
            // side is enabled.
            if (processConfig.enabled) {
                String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                if (!TextUtils.isEmpty(hasVideo) && hasVideo.equals("yes")) {
                    // pass

                } else {
                    // has no video track
                    messageHandler.putIntReport(14, 2011);
                    messageHandler.putStringReport(13, "no video");
                    return false;
                }

            }
            if (videoConfig.enabled) {
                String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                if (!TextUtils.isEmpty(hasAudio) && hasAudio.equals("yes")) {
                    // pass

                } else {
                    // has no audio track
                    messageHandler.putIntReport(12, 0);
                    messageHandler.putIntReport(13, 0);
                    messageHandler.putStringReport(12, "noaudio");
                    // Disabling audio here is what keeps startProcess from adding an AudioComposer
                    // and tells the Muxer there is no audio track.
                    videoConfig.enabled = false;
                }
            } else {
                messageHandler.putIntReport(12, 0);
                messageHandler.putIntReport(13, 0);
                messageHandler.putStringReport(12, "nocopy");
            }
            String rawWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String rawHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rawRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rawWidth == null || rawHeight == null) {
                messageHandler.putIntReport(14, 2011);
                messageHandler.putStringReport(13, "rawwidth = null || rawheight = null");
                return false;
            }
            int width = Integer.valueOf(rawWidth);
            int height = Integer.valueOf(rawHeight);
            if (rawRotation != null) {
                int rotation = Integer.valueOf(rawRotation);
                // Swaps width and height for portrait rotations, e.g. 1280x720 at 270 becomes
                // 720x1280.
                if (rotation == 90 || rotation == 270) {
                    int oldWidth = width;
                    width = height;
                    height = oldWidth;
                }
            }

            messageHandler.putIntReport(10, width);
            messageHandler.putIntReport(11, height);

            videoConfig.updateTimes(duration);
            processConfig.updateTimes(duration);
            processConfig.setSize(width, height);

        } catch (Exception e) {
            String errorMessage = Log.getStackTraceString(e);
            messageHandler.putIntReport(14, 2011);
            messageHandler.putStringReport(13, Log.getStackTraceString(e));
            Log.d(TAG, "setupMetaData withexception:" + errorMessage);
            return false;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        messageHandler.putLongReport(15, processConfig.timeOffsetUs);
        messageHandler.putIntReport(16, processConfig.alignedWidth);
        messageHandler.putIntReport(17, processConfig.alignedHeight);
        messageHandler.putIntReport(18, processConfig.frameRate);
        messageHandler.putIntReport(19, processConfig.bitrate);
        messageHandler.putIntReport(20, videoConfig.bitRate);
        messageHandler.putIntReport(21, videoConfig.channelCount == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);
        messageHandler.putStringReport(14, processConfig.mimeType);
        messageHandler.putStringReport(15, videoConfig.mimeType);

        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isFormatSupported(MediaFormat format) {
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);

        // Odd dimensions are rounded down to even before the query, e.g. 1081x721 is checked as
        // 1080x720. The passed format object itself is changed.
        int fixedWidth = width % 2 != 0 ? width - 1 : width;
        int fixedHeight = height % 2 != 0 ? height - 1 : height;
        format.setInteger(MediaFormat.KEY_WIDTH, fixedWidth);
        format.setInteger(MediaFormat.KEY_HEIGHT, fixedHeight);

        String mime = format.getString(MediaFormat.KEY_MIME);
        boolean supported = false;
        MediaCodecList mc = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo codecInfo : mc.getCodecInfos()) {
            try {
                // getCapabilitiesForType throws IllegalArgumentException for codecs that do not
                // handle this MIME type; that is treated as not supported and the loop moves on.
                if (codecInfo.getCapabilitiesForType(mime).isFormatSupported(format)) {
                    supported = true;
                    break;
                }
            } catch (IllegalArgumentException e) {
                // unsupported
            }
        }

        return supported;
    }

    @Override
    public void cancel() {
        if (muxer != null) {
            try {
                muxer.cancel();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean close() {
        boolean faststartSuccess = false;
        if (muxer != null) {
            try {
                muxer.finish();
                faststartSuccess = muxer.makeFaststart();
            } catch (Exception e) {
                String errorMessage = Log.getStackTraceString(e);
                errorMessage = "makeFaststart with exception:" + errorMessage;
                SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2013);
                SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, errorMessage);
                Log.d("makeFaststart", errorMessage);
            }

        }
        return faststartSuccess;
    }

    @Override
    public void release() {
        // Quits the thread and clears it, so a later initMessageHandler creates a new one.
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    public void startMirrored() {
        if (processConfig != null) {
            processConfig.mirror = true;
            startProcess();
        }
    }

    @Override
    public void stopComposers() {
        for (int i = 0; i < composers.size(); i++) {
            composers.get(i).stop();
        }
        composers.clear();
    }

    @Override
    public void startProcess() {
        initMessageHandler();
        if (setupMetaData()) {
            try {

                // The Muxer is told which tracks to expect from the two enabled flags as they
                // stand after setupMetaData.
                this.muxer = new Muxer(
                        false, processConfig.stabilize, outputPath, processConfig.enabled, videoConfig.enabled
                );
                composers.clear();
                if (videoConfig.enabled) {
                    composers.add(new AudioComposer(videoConfig, muxer, messageHandler));
                } else {
                    // With no audio composer, the handler is sent sendSwitchEncode in place of the
                    // signal an audio composer would send.
                    messageHandler.sendSwitchEncode();
                }

                if (processConfig.enabled) {
                    composers.add(new VideoFileComposer(processConfig, muxer, messageHandler));
                } else {
                    // With no video composer, sendAudioDone is sent up front so the handler does
                    // not wait for a video side that never runs.
                    messageHandler.sendAudioDone();
                }
                for (int i = 0; i < composers.size(); i++) {
                    composers.get(i).start();
                }
                // Sent only after every composer's start() has returned.
                messageHandler.sendStart();
            } catch (Exception E) {
                String error = Log.getStackTraceString(E);
                error = "startProgress with exception:" + error;
                messageHandler.putIntReport(14, 2010);
                messageHandler.putStringReport(13, error);
                Log.d(TAG, Log.getStackTraceString(E));
                // On a start failure the report is flushed with status 2010, the callback gets the
                // exception and the handler's error code, and the thread is quit.
                messageHandler.reportAndRelease();

                callback.onTranscodeFailed(E, messageHandler.getErrorCode());
                release();
            }


        } else {
            // Metadata setup failed: status 2011 is written and the handler ends the job with
            // error code 1 and a VideoProcessException.
            messageHandler.putIntReport(14, 2011);
            messageHandler.finishWithError(
                    1, new VideoProcessException(
                            "VideoProcess-setupMetaData-failed,may the video is not corrent"
                    ), messageHandler.getErrorCode()
            );
        }
    }

    /**
     * Collects settings and builds a VideoFileProcessor. Each setter forwards its value to either
     * the AudioConfig builder (videoOptions) or the VideoConfig builder (processOptions); the
     * setter names do not always match the field they set, so the target is noted on each one.
     */
    public static class Builder {

        private Context context;
        private String outputPath;
        private AudioConfig.AudioConfigBuilder videoOptions;
        private VideoConfig.VideoConfigBuilder processOptions;

        private ProcessCallback callback;
        private List<com.dalveren.videorecorder.render.BaseRender> preRenderers;
        private List<com.dalveren.videorecorder.render.BaseRender> postRenderers;
        private int mode;

        /**
         * Both config builders are created up front so every setter can forward to them in any
         * order.
         */
        public Builder() {
            this.videoOptions = new AudioConfig.AudioConfigBuilder();
            this.processOptions = new VideoConfig.VideoConfigBuilder();
        }

        public Builder setOutputPath(String path) {
            this.outputPath = path;
            return this;
        }

        /**
         * The context goes to the processor and to both config builders.
         */
        public Builder setContext(Context context) {
            this.context = context;
            this.videoOptions.setContext(context);
            this.processOptions.setContext(context);
            return this;
        }

        /**
         * Sets the output path of both config builders; setupMetaData later reads the source file
         * from processConfig.outputPath.
         */
        public Builder setTempDirectory(String dir) {
            this.videoOptions.setOutputPath(dir);
            this.processOptions.setOutputPath(dir);
            return this;
        }

        /**
         * Converts milliseconds to microseconds and sets it as the end time on both configs, e.g.
         * 15000 ms becomes 15,000,000 µs.
         */
        public Builder setMaxDuration(long ms) {
            long us = TimeUnit.MILLISECONDS.toMicros(ms);
            videoOptions.setEndTimeUs(us);
            processOptions.setEndTimeUs(us);
            return this;
        }

        /**
         * Converts milliseconds to microseconds and sets it as the start time on both configs,
         * e.g. 500 ms becomes 500,000 µs.
         */
        public Builder setTrimDuration(long ms) {
            long us = TimeUnit.MILLISECONDS.toMicros(ms);
            videoOptions.setStartTimeUs(us);
            processOptions.setStartTimeUs(us);
            return this;

        }

        public Builder setCallback(ProcessCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Stores the value as the channel count of the AudioConfig builder.
         */
        public Builder setVideoQuality(int outQuality) {
            this.videoOptions.setChannelCount(outQuality);
            return this;
        }

        /**
         * Multiplies by 1024 and stores it as the AudioConfig bit rate, e.g. 64 becomes 65,536.
         */
        public Builder setVideoBitrateKbps(int bitRate) {
            this.videoOptions.setBitRate(bitRate * 1024);
            return this;
        }

        /**
         * Sets the muted flag of the AudioConfig builder.
         */
        public Builder setVideoCopy(boolean enable) {
            this.videoOptions.setMuted(enable);
            return this;
        }

        /**
         * Sets the enabled flag of the AudioConfig builder, which decides whether startProcess
         * creates an AudioComposer.
         */
        public Builder setVideoHardware(boolean enable) {
            this.videoOptions.setEnabled(enable);
            return this;
        }

        /**
         * Sets the muted flag of the VideoConfig builder.
         */
        public Builder setAudioOnly(boolean audioOnly) {
            this.processOptions.setMuted(audioOnly);
            return this;
        }

        /**
         * Stores the value as the AudioConfig sample rate.
         */
        public Builder setFrameRate(int rate) {
            this.videoOptions.setSampleRate(rate);
            return this;
        }

        /**
         * Kept on the processor and written to the report under key 34 by initMessageHandler.
         */
        public Builder setProcessMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Stores the string as the AudioConfig MIME type, which is also reported under string key
         * 15.
         */
        public Builder setTempPath(String path) {
            this.videoOptions.setMimeType(path);
            return this;
        }

        /**
         * Multiplies by 1024 and stores it as the VideoConfig bitrate, e.g. 2000 becomes
         * 2,048,000.
         */
        public Builder setAudioBitrate(int bandwidthKbps) {
            this.processOptions.setBitrate(bandwidthKbps * 1024);
            return this;
        }

        /**
         * Stores the value as the VideoConfig key frame interval.
         */
        public Builder setAudioSampleRate(int rate) {
            this.processOptions.setKeyFrameInterval(rate);
            return this;
        }

        /**
         * Stores the value as the VideoConfig aligned width.
         */
        public Builder setAudioChannelCount(int channelCount) {
            this.processOptions.setAlignedWidth(channelCount);
            return this;
        }

        /**
         * Stores the value as the VideoConfig aligned height.
         */
        public Builder setAudioChannels(int channelType) {
            this.processOptions.setAlignedHeight(channelType);
            return this;
        }

        /**
         * Sets the VideoConfig time offset flag.
         */
        public Builder setAudioTrackEnabled(boolean isUseStereo) {
            this.processOptions.setTimeOffsetFlag(isUseStereo);
            return this;
        }

        /**
         * Stores the value as the VideoConfig frame rate.
         */
        public Builder setAudioQuality(int quality) {
            this.processOptions.setFrameRate(quality);
            return this;
        }

        /**
         * Sets the VideoConfig debug overlay flag.
         */
        public Builder setAudioMute(boolean mute) {
            this.processOptions.setDebugOverlay(mute);
            return this;
        }

        /**
         * Sets the enabled flag of the VideoConfig builder, which decides whether a
         * VideoFileComposer is created and whether a missing video track fails setup.
         */
        public Builder setAudioCopy(boolean enable) {
            this.processOptions.setEnabled(enable);
            return this;
        }

        /**
         * Stores the string as the VideoConfig MIME type.
         */
        public Builder setAudioTempPath(String path) {
            this.processOptions.setMimeType(path);
            return this;
        }

        /**
         * Sets the VideoConfig mirror flag; build() forces it to true on whitelisted devices.
         */
        public Builder setForceAudio(boolean forceAudio) {
            this.processOptions.setMirror(forceAudio);
            return this;
        }

        /**
         * Sets the AudioConfig silent flag; build() forces it to true on whitelisted devices.
         */
        public Builder setVideoEnabled(boolean forceVideo) {
            this.videoOptions.setSilent(forceVideo);
            return this;
        }

        /**
         * The list is created lazily, so it stays null if no pre-renderer is ever added.
         */
        public Builder addPreRenderer(com.dalveren.videorecorder.render.BaseRender renderer) {
            if (preRenderers == null) {
                preRenderers = new ArrayList<>();
            }
            preRenderers.add(renderer);
            return this;
        }

        /**
         * The list is created lazily, so it stays null if no post-renderer is ever added.
         */
        public Builder addPostRenderer(com.dalveren.videorecorder.render.BaseRender renderer) {
            if (postRenderers == null) {
                postRenderers = new ArrayList<>();
            }
            postRenderers.add(renderer);
            return this;
        }

        /**
         * Stores the renderer as the VideoConfig filter.
         */
        public Builder setAudioRenderer(com.dalveren.videorecorder.render.BaseRender renderer) {
            this.processOptions.setFilter(renderer);
            return this;
        }

        /**
         * Fails fast on an empty output path. Whitelisted devices have the mirror and silent flags
         * forced on before the configs are built, so those settings cannot be turned off there.
         */
        public VideoFileProcessor build() throws VideoProcessException {
            if (TextUtils.isEmpty(outputPath)) {
                throw new VideoProcessException("the output path can not be null");
            }
            if (DeviceWhitelist.isDeviceInList()) {
                setForceAudio(true);
                setVideoEnabled(true);
            }

            // Pre-renderers become the VideoConfig overlays and post-renderers its render effects;
            // either may be null.
            processOptions.setOverlays(preRenderers);
            processOptions.setRenderEffects(postRenderers);


            VideoFileProcessor process = new VideoFileProcessor();
            process.videoConfig = videoOptions.build();
            process.processConfig = processOptions.build();
            process.outputPath = outputPath;
            process.context = context;
            process.callback = callback;
            process.mode = mode;

            // Writes an empty string under string key 13 of the shared report, so an error text
            // left from an earlier run is not kept.
            SSZVideoRecorderReport.getInstance(context).getReportMap().putString(13, "", true);

            return process;
        }


    }
}
