/*
 * Compresses every media entity of one job from a background task, handing images to an async
 * image compressor and videos to per-item video compress tasks. Each per-file callback builds a
 * result file, tells the job's media callback about it, then records it in a map keyed by source
 * index. Once the map holds an entry for every entity, tracking events are sent and the completion
 * event is raised with the whole map. start launches the work; cancel may come at any time, stops
 * further dispatch and makes later callbacks drop their results.
 */
package com.dalveren.sz.mediasdk.ui.uti.compress;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import bolts.Task;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.ui.util.MediaMetaUtils;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.ui.util.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.uti.compress.img.AsyncImageCompressor;
import com.dalveren.sz.mediasdk.ui.uti.compress.video.VideoCompressTask;
import com.dalveren.sz.mediasdk.ui.uti.compress.video.VideoCompressTaskFactory;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.MusicTrackReporter;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.mediasdk.util.AudioDurationUtil;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MediaJobCompressor {

    private String jobId;
    private Context context;
    /**
     * Keyed by source index; a repeated index overwrites its entry, so only distinct indexes count
     * toward completion.
     */
    private SparseArray<SSZMediaResultFile> results = new SparseArray<>(8);
    /**
     * Set by cancel under the compressTasks lock; read before each entity is dispatched and at the
     * top of every per-file callback.
     */
    private boolean cancelled;
    private List<MediaEditBottomBarEntity> entities;
    /**
     * Only video tasks are kept here, since image compression returns no handle; the list also
     * serves as the lock shared by start and cancel.
     */
    private List<MediaCompressor> compressTasks = new ArrayList<>();
    private TrackReporter trackReporter;

    public MediaJobCompressor(@NonNull String jobId, @NonNull List<MediaEditBottomBarEntity> entities) {
        this.jobId = jobId;
        this.entities = entities;
        this.context = MediaSDKSupportLibrary.get().mContext;
        this.trackReporter = TrackReporterFactory.create(context);
    }

    /**
     * Called from compressor callbacks; stores the result and, when the map size equals the entity
     * count, reports tracking data and fires the completion event. With an empty entity list no
     * callback ever arrives, so completion is never signalled.
     */
    private void onFileCompressed(int sourceIndex, SSZMediaResultFile result) {
        results.put(sourceIndex, result);
        if (results.size() == entities.size()) {
            //全部压缩完成
            SSZMediaCallBack ssZMediaCallBack = JobUtils.getMediaCallback(jobId);
            // Reporting runs before the callback check, so tracking is sent even when no media
            // callback is registered for the job.
            reportResults();
            if (ssZMediaCallBack != null) {
                ssZMediaCallBack.mediaDidReceiveEvent(jobId, "event_compress_completed", results);
                // The job is removed from the manager unless its export config has process type 3;
                // removal only happens when a callback exists.
                if (JobUtils.getExportConfig(jobId).getProcessType() != 3) {
                    SSZMediaManager.getInstance().removeJob(jobId);
                }
            }
        }
    }

    /**
     * Sends a per-video result only for entities with a trimmer entity; num is the total entity
     * count and the position is shifted to be 1-based.
     */
    private void reportCompressResult(String result, MediaEditBottomBarEntity entity, int num) {
        if (entity != null && entity.getTrimmerEntity() != null) {
            // Trimmer end minus start, narrowed to int: start 2000 and end 17000 give 15000.
            int videoDuration = (int) (entity.getTrimmerEntity().getEndTime() - entity.getTrimmerEntity().getStartTime());
            trackReporter.reportVideoCompressResult(jobId, result, num, videoDuration, entity.getPosition() + 1);
        }
    }

    /**
     * Builds one JSON object per entity into an array sent as a single save_local event, and
     * meanwhile sends per-entity sticker, magic, music and compress-result events, all driven by
     * the processResult flag the callbacks set.
     */
    private void reportResults() {
        JsonArray image_effect = new JsonArray();
        int num = entities.size();
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                MediaEditBottomBarEntity entity = entities.get(i);

                JsonObject object = new JsonObject();
                // Any picture type beginning with "image" is a photo; every other type is reported
                // as video.
                String type = entity.getPictureType().startsWith("image") ?
                        "photo" : "video";
                if (entity.getMagicEffectEntity() != null) {
                    object.addProperty("magic_id", entity.getMagicEffectEntity().getUuid());
                }
                object.addProperty("media_type", type);
                object.addProperty("video_duration", getVideoDuration(entity));
                object.add("tools_used", entity.getToolsUsed());
                object.addProperty("process_success", entity.isProcessResult());

                image_effect.add(object);

                reportStickers(entity.isProcessResult() ? "compress_success" : "compress_fail", entity);

                // Magic events need a non-empty uuid, while the JSON above adds magic_id whenever
                // the magic entity exists.
                if (entity.getMagicEffectEntity() != null && !TextUtils.isEmpty(entity.getMagicEffectEntity().getUuid())) {
                    trackReporter.reportMagicCompressResult(jobId, "video", entity.getMagicEffectEntity().getUuid(),
                            entity.isProcessResult() ? "compress_success" : "compress_fail",
                            i + 1);
                }

                // i + 1 is the 1-based list position here, whereas stickers and
                // reportCompressResult use entity.getPosition() + 1.
                MusicTrackReporter.reportMusicTrack(trackReporter, jobId, entity, entity.isProcessResult() ? "compress_success" : "compress_fail", i + 1);
                reportCompressResult(entity.isProcessResult() ? "compress_success" : "compress_fail", entity, num);
            }

        }
        trackReporter.reportMediaProcessResult(jobId, "save_local", image_effect);
    }

    /**
     * Uses the chosen trim window when trim params exist; otherwise the full duration capped at
     * the maximum, e.g. duration 90000 with max 60000 gives 60000, and 45000 stays 45000.
     */
    private long getVideoDuration(MediaEditBottomBarEntity entity) {
        long duration = 0L;
        if (entity.getTrimmerEntity() != null && entity.getTrimmerEntity().getTrimVideoParams() != null) {
            duration = entity.getTrimmerEntity().getTrimVideoParams().getChooseRightTime() - entity.getTrimmerEntity().getTrimVideoParams().getChooseLeftTime();
        } else {
            if (entity.getDuration() > entity.getVideoMaxDuration()) {
                duration = entity.getVideoMaxDuration();
            } else {
                duration = entity.getDuration();
            }
        }
        return duration;
    }

    /**
     * Does nothing when entities is null. Dispatches entities in list order from one background
     * task; compression finishes asynchronously, so results can arrive in any order and are
     * matched back by source index.
     */
    public void start() {
        if (entities != null) {
            // Drops handles from an earlier start before new video tasks are added.
            compressTasks.clear();
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    for (int index = 0; index < entities.size(); index++) {
                        // Checked once per entity, so cancel stops dispatch of remaining items but
                        // not of ones already handed off.
                        if (cancelled) {
                            return null;
                        }
                        // Taken before dispatch, so compressConsuming covers queueing as well as
                        // compression for that item.
                        long start = System.currentTimeMillis();
                        final MediaEditBottomBarEntity entity = entities.get(index);
                        // Entities whose type starts with neither "image" nor "video" are skipped
                        // and get no result.
                        if (entity.getPictureType().startsWith("image")) {
                            //图片压缩
                            BitmapFactory.Options bounds = new BitmapFactory.Options();
                            // Decodes only the bounds, not the pixels, to learn the original size
                            // cheaply.
                            bounds.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(PictureFileUtils.toPath(entity.getCompressPath()), bounds);
                            // Scale maps the longer side to the job's max side: a 4000x3000 image
                            // with max side 1280 gives 1280 / 4000 = 0.32.
                            float scale = JobUtils.getMaxSide(jobId) / (float) Math.max(bounds.outWidth, bounds.outHeight);
                            AsyncImageCompressor.getInstance().compressImage(context, index, PictureFileUtils.toPath(entity.getCompressPath()), JobUtils.getQuality(jobId), scale, jobId, new CompressCallback() {
                                @Override
                                public void onResult(int sourceIndex, String filePath, String coverPath) {
                                    // Results arriving after cancel are dropped, so they neither
                                    // reach the job callback nor count toward completion.
                                    if (cancelled) return;

                                    SSZMediaResultFile result = new SSZMediaResultFile();
                                    result.sourceIndex = sourceIndex;
                                    result.isVideo = false;
                                    result.originalUri = MediaSDKFileUtils.toUri(entity.getCompressPath());
                                    result.compressConsuming = System.currentTimeMillis() - start;
                                    // State is 0 on success and -1 when the compressor returned an
                                    // empty path; processResult starts false and turns true only
                                    // on success, feeding later reporting.
                                    int state = 0;
                                    entity.setProcessResult(false);
                                    if (!TextUtils.isEmpty(filePath)) {
                                        result.compressedUri = MediaSDKFileUtils.toUri(filePath);
                                        entity.setProcessResult(true);
                                    } else {
                                        state = -1;
                                    }


                                    SSZMediaCallBack callBack = JobUtils.getMediaCallback(jobId);
                                    if (callBack != null) {
                                        callBack.mediaDidCompleteCompress(jobId, result, state);
                                    }

                                    MediaJobCompressor.this.onFileCompressed(sourceIndex, result);
                                }
                            });
                        } else if (entity.getPictureType().startsWith("video")) {
                            //视频压缩
                            long clipStartTime = 0L;
                            // Both bounds stay 0 when there is no trimmer entity and either the
                            // duration fits the maximum or no positive default end is set.
                            long clipEndTime = 0L;
                            if (entity.getTrimmerEntity() != null) {
                                // With a trimmer, start is the seek-error start time and end is
                                // the trim end clamped to a positive media duration: end 31000
                                // with duration 30500 becomes 30500.
                                clipStartTime = entity.getTrimmerEntity().getSeekErrorStartTime();
                                clipEndTime = entity.getTrimmerEntity().getEndTime();
                                // Clamp the end time to the media duration
                                if (entity.getDuration() > 0 && clipEndTime > entity.getDuration()) {
                                    clipEndTime = entity.getDuration();
                                }
                            }
                            else if (entity.getDuration() > entity.getVideoMaxDuration()) {
                                // An over-long untrimmed video gets an end bound only when a
                                // positive default end exists; its start stays 0.
                                if (entity.getDefaultEndTime() > 0) {
                                    clipEndTime = entity.getDefaultEndTime();
                                }
                            }

                            // The callback's sourceIndex, not the loop variable, keys the stored
                            // result.
                            VideoCompressTask task = VideoCompressTaskFactory.getInstance().createCompressTask(context, index, jobId, entity.getDuration(),
                                    clipStartTime, clipEndTime, entity, new CompressCallback() {
                                        @Override
                                        public void onResult(int sourceIndex, String filePath, String coverPath) {
                                            if (cancelled) return;

                                            SSZMediaResultFile result = new SSZMediaResultFile();
                                            result.sourceIndex = sourceIndex;
                                            result.isVideo = true;
                                            result.hasEdit = entity.hasCompressEdit();
                                            result.originalUri = MediaSDKFileUtils.toUri(entity.getCompressPath());
                                            result.compressConsuming = System.currentTimeMillis() - start;

                                            // Video starts as failed (-1) and becomes a success
                                            // only when both the output file and its cover path
                                            // are non-empty.
                                            int state = -1;
                                            entity.setProcessResult(false);

                                            // This needs trim params, unlike dispatch, which
                                            // needed only a trimmer entity; without them the
                                            // duration is the full length capped at the maximum,
                                            // as in getVideoDuration.
                                            if (entity.getTrimmerEntity() != null && entity.getTrimmerEntity().getTrimVideoParams() != null) {
                                                long clipStartTime = entity.getTrimmerEntity().getSeekErrorStartTime();
                                                long clipEndTime = entity.getTrimmerEntity().getEndTime();
                                                // Clamp the end time to the media duration
                                                if (entity.getDuration() > 0 && clipEndTime > entity.getDuration()) {
                                                    clipEndTime = entity.getDuration();
                                                }
                                                // Seek start 2000 and clamped end 30500 give 28500.
                                                result.videoDuration = clipEndTime - clipStartTime;
                                            } else {
                                                if (entity.getDuration() > entity.getVideoMaxDuration()) {
                                                    result.videoDuration = entity.getVideoMaxDuration();
                                                } else {
                                                    result.videoDuration = entity.getDuration();
                                                }
                                            }

                                            if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(coverPath)) {
                                                result.compressedUri = MediaSDKFileUtils.toUri(filePath);
                                                result.compressedVideoCoverUri = MediaSDKFileUtils.toUri(coverPath);
                                                entity.setProcessResult(true);
                                                state = 0;
                                            }

                                            // Output size, bitrate and fps are copied from the
                                            // entity whether or not compression succeeded.
                                            result.outputVideoWidth = entity.getOutputVideoWidth();
                                            result.outputVideoHeight = entity.getOutputVideoHeight();
                                            result.videoBitrate = entity.getVideoBitrate();
                                            result.videoFps = entity.getVideoFps();

                                            // Original audio details are attached only when the
                                            // path is set and the file still exists on disk.
                                            if (!TextUtils.isEmpty(entity.getOriginalVideoAudioPath()) && new File(entity.getOriginalVideoAudioPath()).exists()) {
                                                result.originalVideoAudioPath = entity.getOriginalVideoAudioPath();
                                                result.originalVideoAudioBitRate = MediaMetaUtils.getAudioBitRate(entity.getOriginalVideoAudioPath());
                                                result.originalVideoAudioDuration = AudioDurationUtil.getDuration(entity.getOriginalVideoAudioPath());
                                            }

                                            SSZMediaCallBack callBack = JobUtils.getMediaCallback(jobId);
                                            if (callBack != null) {
                                                callBack.mediaDidCompleteCompress(jobId, result, state);
                                            }

                                            // Recorded after the job callback has heard about this
                                            // file, so per-file notification precedes the
                                            // completion event.
                                            MediaJobCompressor.this.onFileCompressed(sourceIndex,  result);
                                        }
                                    });

                            // Adding and the cancelled check share cancel's lock, so a task
                            // created just after cancel ran is cancelled here instead of left
                            // running.
                            synchronized (compressTasks) {
                                compressTasks.add(task);
                                if (cancelled) {
                                    task.cancel();
                                }
                            }
                        }


                    }
                    return null;
                }
            });
        }
    }

    /**
     * Marks the job cancelled and cancels every video task registered so far; image compressions
     * already handed off are not tracked, so only their callbacks are ignored.
     */
    public void cancel() {
        synchronized (compressTasks) {
            this.cancelled = true;
            for (MediaCompressor mediaCompressor : compressTasks) {
                mediaCompressor.cancel();
            }
        }
    }

    /**
     * Sends two events per sticker, sorting each into text or image sticker by whether it has
     * text; nothing is sent when the render entity is missing or has no stickers.
     */
    public void reportStickers(@NonNull String type, MediaEditBottomBarEntity entity) {
        if (entity != null && entity.getMediaRenderEntity() != null && entity.getMediaRenderEntity().getStickerCompressEntityList().size() > 0) {
            JsonArray stickerArray = new JsonArray();
            JsonArray textStickerArray = new JsonArray();
            for (StickerCompressEntity stickerCompressEntity : entity.getMediaRenderEntity().getStickerCompressEntityList()) {
                JsonObject object = new JsonObject();
                object.addProperty("is_rotated", stickerCompressEntity.getRotate() != 0);
                object.addProperty("is_resized", stickerCompressEntity.getScale() != 1.0f);
                // A sticker counts as moved unless its pivot is exactly at the centre, 0.5 by 0.5;
                // rotation other than 0 and scale other than 1.0 flag it as rotated and resized.
                object.addProperty("is_moved", !(stickerCompressEntity.getPivotCenterXPos() == 0.5f && stickerCompressEntity.getPivotCenterYPos() == 0.5f));
                if (!TextUtils.isEmpty(stickerCompressEntity.getText())) {
                    object.addProperty("text_content", stickerCompressEntity.getText());
                    textStickerArray.add(object);
                } else {
                    object.addProperty("sticker_id", stickerCompressEntity.getStickerId());
                    stickerArray.add(object);
                }
                String type2 = entity.getPictureType().startsWith("image") ?
                        "photo" : "video";
                // type is the compress outcome passed in, type2 the photo or video media type.
                trackReporter.reportStickerEvent(jobId, object, type2, type, entity.getPosition() + 1);
                trackReporter.reportStickerCompressEvent(jobId, object, type2, type, entity.getPosition() + 1);
            }
        }
    }
}
