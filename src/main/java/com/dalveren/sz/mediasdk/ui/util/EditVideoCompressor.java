/*
 * Runs the edit page's media jobs. Two public audio helpers each run a single FFmpeg command on a
 * bolts background task and then send a report. VideoCompressEngine is handed out as a lazily
 * created singleton. It reads the source metadata and builds a RootAction timeline with one main
 * media track plus optional audio actions. It then adds the edit bitmap and stickers as render
 * effects, picks the bitrate and even output dimensions, and starts a VideoProcessor. The caller
 * learns the outcome through VideoCompressListener result codes: 0 for done, -1 for failure, -2
 * for canceled. Success and transcode failure also send a compress report keyed by the bottom bar
 * entity's job id.
 */
package com.dalveren.sz.mediasdk.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegCommand;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.data.MediaAudioMeta;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressReportBuilder;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressTask;
import com.dalveren.sz.mediasdk.ui.uti.compress.video.VideoCompressListener;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPreviewConfig;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.StreamUtils;
import com.dalveren.videorecorder.render.CropTextureRender;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoengine.render.OesTextureRender;
import com.dalveren.videorecorder.videoengine.render.TimedGifRender;
import com.dalveren.videorecorder.videoengine.render.TimedTextureRender;
import com.dalveren.videorecorder.videoengine.viewaction.GroupAction;
import com.dalveren.videorecorder.videoengine.viewaction.MediaAction;
import com.dalveren.videorecorder.videoengine.viewaction.RootAction;
import com.dalveren.videorecorder.videoprocessor.ProcessCallback;
import com.dalveren.videorecorder.videoprocessor.ProcessControl;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.VideoProcessor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import bolts.Task;

public class EditVideoCompressor {

    /**
     * The shared engine is created on the first getInstance call and keeps the Context passed
     * then. Later calls with another context still get the first engine.
     */
    private static VideoCompressEngine instance;

    /**
     * Copies the audio stream out of the video without re-encoding, on a background task. The cost
     * and start values are only forwarded to the report.
     */
    public static void extractAudio(String originalVideoPath, String audioOutputPath,
            VideoCompressListener videoCompressListener, MediaEditBottomBarEntity mediaEditBottomBarEntity,
            SSZTranscodeParams params, long cost, long start) {

        extractAudioCopy(originalVideoPath, audioOutputPath, videoCompressListener, mediaEditBottomBarEntity,
                params, cost, start);
    }

    /**
     * Re-encodes a time slice of the audio to AAC. startTime and trimDuration are passed to FFmpeg
     * verbatim as the -ss and -t strings.
     */
    public static void extractAudioTrimmed(String originalVideoPath, String audioOutputPath,
            String startTime, String trimDuration, VideoCompressListener videoCompressListener,
            MediaEditBottomBarEntity mediaEditBottomBarEntity, SSZTranscodeParams params, long cost, long start) {

        extractAudioAacTrimmed(originalVideoPath, audioOutputPath, startTime, trimDuration,
                videoCompressListener, mediaEditBottomBarEntity, params, cost, start);
    }

    /**
     * Because the method is synchronized, the null check and creation happen as one step, so
     * concurrent first calls share one engine.
     */
    public synchronized static VideoCompressEngine getInstance(Context context) throws IOException {
        if (instance == null) {
            instance = new VideoCompressEngine(context);
        }
        return instance;
    }

    //direct copy the raw data into the audio file, without compress
    private static void extractAudioCopy(String originalVideoPath, String audioOutputPath,
            VideoCompressListener videoCompressListener, MediaEditBottomBarEntity mediaEditBottomBarEntity,
            SSZTranscodeParams params, long cost, long start) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                // An older file at the output path is deleted before the command runs, so whatever
                // exists afterwards comes from this run.
                File audioFile = new File(audioOutputPath);
                if (audioFile.exists()) {
                    audioFile.delete();
                }
                boolean isLegal;
                try {
                    // isLegal is the command's success flag. Any throwable from the run counts as
                    // failure instead of escaping the background task.
                    isLegal = FfmpegCommand
                            .run("-i", originalVideoPath, "-vn", "-c:a", "copy", audioOutputPath);
                } catch (Throwable e) {
                    isLegal = false;
                    e.printStackTrace();
                }
                SSZMediaGeneralConfig ssZMediaGeneralConfig = JobUtils.getGeneralConfig(mediaEditBottomBarEntity.getJobId());

                // Result code 0 is sent whatever isLegal is. The success flag travels only in the
                // report.
                videoCompressListener.onResultCode(0);

                CompressReportBuilder.reportEditCompress(
                        mediaEditBottomBarEntity.getJobId(),
                        ssZMediaGeneralConfig,
                        mediaEditBottomBarEntity,
                        params,
                        cost,
                        start,
                        MediaParamKeys.EDITPAGE,
                        isLegal
                );
                return null;
            }
        });
    }

    //convert the trimmed audio into aac format
    private static void extractAudioAacTrimmed(String originalVideoPath, String audioOutputPath,
            String trimTime, String trimDuration, VideoCompressListener videoCompressListener,
            MediaEditBottomBarEntity mediaEditBottomBarEntity, SSZTranscodeParams params, long cost,
            long start) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                File audioFile = new File(audioOutputPath);
                if (audioFile.exists()) {
                    audioFile.delete();
                }
                boolean isLegal;
                try {
                    // Because -ss and -t follow -i, they act as output options: the file written
                    // starts at trimTime and lasts trimDuration.
                    isLegal = FfmpegCommand
                            .run("-i", originalVideoPath, "-vn", "-c:a", "aac", "-ss", trimTime, "-t",
                                    trimDuration, audioOutputPath);
                } catch (Throwable e) {
                    isLegal = false;
                    e.printStackTrace();
                }
                SSZMediaGeneralConfig ssZMediaGeneralConfig = JobUtils.getGeneralConfig(mediaEditBottomBarEntity.getJobId());
                videoCompressListener.onResultCode(0);

                CompressReportBuilder.reportEditCompress(
                        mediaEditBottomBarEntity.getJobId(),
                        ssZMediaGeneralConfig,
                        mediaEditBottomBarEntity,
                        params,
                        cost,
                        start,
                        MediaParamKeys.EDITPAGE,
                        isLegal
                );
                return null;
            }
        });
    }

    /**
     * Builds and starts one VideoProcessor per compressVideo call. The engine holds only the
     * context it passes to the builder.
     */
    public static class VideoCompressEngine {

        private Context context;

        public VideoCompressEngine(Context context) {
            this.context = context;
        }

        /**
         * Returns the started processor as a ProcessControl, or null after sending -1 if setup
         * throws. startTime and endTime use the metadata duration's unit, milliseconds. An invalid
         * range falls back to the whole clip.
         */
        public ProcessControl compressVideo(
                final String srcPath,
                boolean muteAudio,
                int vBitrate,
                final String outputPath,
                int maxSide,
                int encodeFrameRate,
                long startTime,
                long endTime,
                final CompressTask compressTask,
                final MediaRenderEntity mediaRenderEntity,
                final MediaEditBottomBarEntity mediaEditBottomBarEntity,
                final VideoCompressListener videoCompressListener
        ) {
            try {
                Log.d("JUNO", "come into compressVideoWidthEngine");
                // Zero means unknown. These zeros survive if reading the metadata fails.
                int width = 0;
                int height = 0;
                long totalDuration = 0L;
                int bitrate = 0;
                MediaMetadataRetriever metadata = new MediaMetadataRetriever();
                MediaPreviewConfig mediaPreviewConfig = new MediaPreviewConfig();
                try {
                    metadata.setDataSource(srcPath);
                    width = Integer.valueOf(metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.valueOf(metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    String hasAudio = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                    // Attached music counts only when both the entity and its music info are
                    // non-null. The music volume fraction becomes a percentage, e.g. 0.5 gives 50.
                    boolean hasAttachedMusic = mediaEditBottomBarEntity == null ? false : (mediaEditBottomBarEntity.getMusicInfo() == null ? false : true);
                    int userVolume = 100;
                    if (hasAttachedMusic) {
                        userVolume = (int) (mediaEditBottomBarEntity.getMusicInfo().volume * 100);
                    }

                    //判断是否有音轨
                    if (TextUtils.isEmpty(hasAudio) || !hasAudio.equals("yes")) { //无音轨
                        hasAudio = null;
                    }

                    // Audio is forced off when there is neither a source track nor music. It is
                    // also forced off when music is the only sound and its volume is 0, e.g. a
                    // silent source with music at volume 0.0 gives userVolume 0 and mutes the
                    // output.
                    if ((hasAudio == null && !hasAttachedMusic) || (!muteAudio && ((hasAudio == null && hasAttachedMusic && userVolume == 0)))) {
                        muteAudio = true;
                    }
                    totalDuration = Long.parseLong(metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Rotation 90 or 270 means the frames are stored sideways, so width and
                        // height swap to the displayed size, e.g. 1920x1080 at 90 becomes
                        // 1080x1920.
                        int rotation = Integer.parseInt(metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                        );
                        if(rotation == 90 || rotation == 270){
                            int w = width;
                            width = height;
                            height = w;
                        }
                    }
                    // The preview config serves as a metadata carrier here. count holds the source
                    // bitrate in kbps, index holds the frame count and end time holds the
                    // duration. Later, min and max value hold the audio bitrate and channel count.
                    mediaPreviewConfig.setWidth(width);
                    mediaPreviewConfig.setHeight(height);
                    bitrate = Integer.valueOf(metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                    // Dividing bits per second by 1024 gives an approximate kbps, e.g. 4,096,000
                    // becomes 4000.
                    bitrate = bitrate / 1024;
                    int frameCount = MediaInfoUtils.getFrameCount(metadata, totalDuration);

                    mediaPreviewConfig.setCount(bitrate);
                    mediaPreviewConfig.setEndTime(totalDuration);
                    mediaPreviewConfig.setIndex(frameCount);
                    // Scaling keeps the aspect ratio but limits only the width, e.g. 1080x1920
                    // with maxSide 720 becomes 720x1280. A clip already narrower than maxSide
                    // keeps its size.
                    if (width > 0 && height > 0) {
                        if (width > maxSide) {
                            height = height * maxSide / width;
                            width = maxSide;
                        }
                    } else {
                        width = 0;
                        height = 0;
                    }
                } catch (Exception e) {
                    width = 0;
                    height = 0;
                } finally {
                    // The retriever is released in finally, so it is freed on both the success and
                    // the failure path.
                    StreamUtils.release(metadata);
                }
                MediaAudioMeta mediaAudioMeta = MediaMetaUtils.getAudioMeta(srcPath);
                mediaPreviewConfig.setMinValue(mediaAudioMeta.getAudioBitrate());
                mediaPreviewConfig.setMaxValue(mediaAudioMeta.getAudioChannel());


                // An invalid range keeps the full duration from offset 0. A valid one trims, e.g.
                // start 2000 and end 5000 give a 3000 ms timeline beginning 2000 ms into the
                // source.
                if (startTime < 0 || endTime <= 0 || endTime <= startTime) {
                    startTime = 0;
                } else {
                    totalDuration = endTime - startTime;
                }

                RootAction rootAction = new RootAction();
                rootAction.setDuration(totalDuration);

                // main track
                GroupAction gActionMain = new GroupAction(0, totalDuration);

                // This is a fresh probe of the file, separate from the metadata string read inside
                // the try block.
                boolean hasAudio = MediaMetaUtils.hasAudioTrack(srcPath);


                // The carrier use continues: enabled marks an audio track, durationMs holds the
                // trim start and startTime holds the trim end, e.g. offset 2000 and length 3000
                // give 2000 and 5000.
                mediaPreviewConfig.setEnabled(hasAudio);
                mediaPreviewConfig.setDurationMs(startTime);
                mediaPreviewConfig.setStartTime(startTime + totalDuration);

                // The main track plays the source from offset startTime for totalDuration on the
                // timeline, drawn through an OES texture render. Loop is set only when the file
                // has an audio track.
                gActionMain.addChild(new MediaAction.MediaActionBuilder()
                        .setPath(srcPath)
                        .setOffset(startTime)
                        .setStartTime(0)
                        .setEndTime(totalDuration)
                        .setLoop(hasAudio)
                        .setMainEffect(new OesTextureRender(1))
                        .build());
                // compressTask can add audio actions to the same group, sized to the trimmed
                // duration.
                if (compressTask != null) {
                    compressTask.addAudioAction(gActionMain, totalDuration);
                }
                rootAction.addChild(gActionMain);
                // This is the reference time for the cost sent in the finish and failure reports.
                final long compressTimeStart = System.currentTimeMillis();
                final ProcessCallback processCallback = new ProcessCallback() {
                    @Override
                    public void onStart() {
                        processStartMs = System.currentTimeMillis();
                    }

                    // Set in onStart and read only by the finish log.
                    long processStartMs;

                    @Override
                    public void onTranscodeCanceled(int code) {
                        videoCompressListener.onResultCode(-2);
                        Log.d("JUNO", "onTranscodeCanceled");
                    }

                    @Override
                    public void onTranscodeFailed(Throwable exception, int code) {
                        long cost = System.currentTimeMillis() - compressTimeStart;

                        // The failure report uses the params from onParams, which stay null if the
                        // processor never delivered them.
                        SSZMediaGeneralConfig ssZMediaGeneralConfig = JobUtils.getGeneralConfig(mediaEditBottomBarEntity.getJobId());

                        videoCompressListener.onResultCode(-1);
                        CompressReportBuilder.reportEditCompress(
                                mediaEditBottomBarEntity.getJobId(),
                                ssZMediaGeneralConfig,
                                mediaEditBottomBarEntity,
                                transcodeParams,
                                cost,
                                compressTimeStart,
                                MediaParamKeys.EDITPAGE,
                                false
                        );
                        Log.d("JUNO", "onTranscodeFailed:" + exception.getMessage());
                    }

                    @Override
                    public void onTranscodeProgress(int progress) {
                        Log.d("JUNO", "onTranscodeProgress:" + progress);
                    }

                    // Filled by onParams and read by both the failure and the finish report.
                    SSZTranscodeParams transcodeParams;

                    @Override
                    public void onParams(SSZTranscodeParams params) {
                        transcodeParams = params;
                    }

                    @Override
                    public void onFirstFrame(Bitmap frame) {
                        videoCompressListener.onFirstFrame(frame);
                    }

                    @Override
                    public void onTranscodeFinished(SSZAVProcessType videoDecodeType,
                            SSZAVProcessType videoEncodeType, SSZAVProcessType audioDecodeType,
                            SSZAVProcessType audioEncodeType, int code) {

                        // Measured from compressTimeStart, so it covers setup as well as
                        // processing.
                        long compressTime = System.currentTimeMillis() - compressTimeStart;

                        if (!TextUtils.isEmpty(mediaEditBottomBarEntity.getOriginalVideoAudioPath())) {
                            JobUtils.getMusicConfig(mediaEditBottomBarEntity.getJobId()).isSupportSpliteAudio();
                        }
                        SSZMediaGeneralConfig ssZMediaGeneralConfig = JobUtils.getGeneralConfig(mediaEditBottomBarEntity.getJobId());
                        videoCompressListener.onResultCode(0);

                        CompressReportBuilder.reportEditCompress(
                                mediaEditBottomBarEntity.getJobId(),
                                ssZMediaGeneralConfig,
                                mediaEditBottomBarEntity,
                                transcodeParams,
                                compressTime,
                                compressTimeStart,
                                MediaParamKeys.EDITPAGE,
                                false
                        );

                        Log.d("JUNO", "VideoProcessor cost:" + (System.currentTimeMillis() - processStartMs));
                        Log.d("JUNO", "videoDecodeType:" + videoDecodeType.name() + " ,videoEncodeType:" + videoEncodeType.name() +
                                " ,audioDecodeType:" + audioDecodeType.name() + " ,audioEncodeType:" + audioEncodeType.name()
                        );
                    }
                };
                // Audio is encoded mono at 48 kHz with hardware encoding requested. The video
                // bitrate starts at the source kbps and may be replaced below.
                VideoProcessor.Builder builder = new VideoProcessor.Builder()
                        .setContext(context)
                        .setOutputPath(outputPath)
                        .setAudioEnabled(!muteAudio)
                        .setSampleRate(48000)
                        .setFrameRate(encodeFrameRate)
                        .setAudioChannels(1)
                        .setVideoBitrateKbps(bitrate)
                        .setCallback(processCallback).setHardwareEncode(true)
                        .addOfflineRender(rootAction);

                //添加编辑图层
                if(mediaRenderEntity!=null && !TextUtils.isEmpty(mediaRenderEntity.getEditLayerPath())) {
                    Bitmap bitmap = BitmapFactory.decodeFile(mediaRenderEntity.getEditLayerPath());
                    builder.addRenderEffect(new CropTextureRender(bitmap, mediaRenderEntity.getEditBitmapIn(), mediaRenderEntity.getEditBitmapOut(), true));
                }
//                channel sticker handle
                if (mediaRenderEntity!=null && mediaRenderEntity.getStickerCompressEntityList().size() > 0) {
                    // With stickers present, output narrower than half of maxSide is doubled on
                    // both sides, e.g. 320x568 with maxSide 720 becomes 640x1136.
                    if(width < maxSide / 2) {
                        width = width * 2;
                        height = height * 2;
                    }
                    // Every sticker spans the whole timeline, from 0 to totalDuration. GIFs get a
                    // TimedGifRender and all other stickers a TimedTextureRender.
                    for(StickerCompressEntity stickerCompressEntity : mediaRenderEntity.getStickerCompressEntityList()) {
                        if(stickerCompressEntity.isGif()) {
                            TimedGifRender renderEffect = new TimedGifRender(
                                    0,
                                    totalDuration,
                                    stickerCompressEntity.getPath(),
                                    stickerCompressEntity.getRealDstPoints(),
                                    1);
                            builder.addRenderEffect(renderEffect);
                        } else {
                            TimedTextureRender renderEffect = new TimedTextureRender(
                                    0,
                                    totalDuration,
                                    stickerCompressEntity.getPath(),
                                    stickerCompressEntity.getRealDstPoints(),
                                    1);
                            builder.addRenderEffect(renderEffect);
                        }

                    }
                }


                // The audio engine is attached only when output audio is kept. It receives the
                // trim offset and length, so the audio matches the video slice.
                if (!muteAudio) {
                    builder.setVideoEngine(AudioEngineFactory.createAudioEngine(mediaEditBottomBarEntity, srcPath, startTime, totalDuration));
                }

                // A positive vBitrate lowers the output rate only when the source is above it,
                // e.g. a 6000 kbps source with a 4000 cap encodes at 4000.
                if (vBitrate > 0 && bitrate > vBitrate ){
                    builder.setVideoBitrateKbps(vBitrate);
                }else {
                    //低码率视频大分辨率转码
                    int vb = MediaMetaUtils.getTargetBitrate(width, height, encodeFrameRate,
                            JobUtils.getExportConfig(mediaEditBottomBarEntity.getJobId()).getBitrateFactor());
                    if (vb > 0 && bitrate < vb) {
                        builder.setVideoBitrateKbps(vb);
                    }
                }

                // Zero sizes skip alignment and leave the output size to the builder. Otherwise
                // odd sides drop by one, e.g. 721x1281 becomes 720x1280.
                if (width > 0 && height > 0) {
                    // round width and height down to even values
                    if ((width & 0x1) == 1) {
                        width--;
                    }
                    if ((height & 0x1) == 1) {
                        height--;
                    }
                    builder.setAlignedWidth(width);
                    builder.setAlignedHeight(height);
                }

                // The collected metadata is stored on the entity before processing starts.
                mediaEditBottomBarEntity.setMediaMetaParams(mediaPreviewConfig);

                VideoProcessor processor = builder.build();

                // The started processor is returned as a ProcessControl for the caller. Outcomes
                // then arrive through processCallback.
                processor.startProcess();
                return processor;
            } catch (Throwable e) {
                e.printStackTrace();
                videoCompressListener.onResultCode(-1);
            }
            return null;
        }
    }
}
