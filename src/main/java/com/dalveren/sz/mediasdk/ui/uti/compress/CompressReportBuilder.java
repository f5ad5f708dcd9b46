/*
 * Builds Gson JSON descriptions of a media compression job, with one path for a single edited clip
 * and one for a template made of several files. Each public entry point returns early when it
 * lacks a job id or its source data. It then calls private builders that turn editing state (magic
 * effect, stickers, music), the input media and the transcoder's output parameters into JSON
 * arrays. These arrays are attached to a header object holding business id, job id, a fixed SDK
 * version string, the device ABI list, the source type and the start time. Both entry points
 * finish by calling addBaseInfo with the same arguments, which assembles a flat object from the
 * header fields plus the output video and audio values. The class has no fields, and every method
 * is static and works only on its arguments.
 */
package com.dalveren.sz.mediasdk.ui.uti.compress;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.data.MediaAudioMeta;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.template.SSZMediaTemplateFile;
import com.dalveren.sz.mediasdk.ui.util.MediaMetaUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPreviewConfig;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;

import java.util.List;

public class CompressReportBuilder {
    /**
     * Yields an array with at most one element holding the magic effect's uuid, or an empty array
     * when the entity has no magic effect.
     */
    private static JsonArray buildMagics(@NonNull MediaEditBottomBarEntity entity) {
        JsonArray magicsJsonArray = new JsonArray();
        if (entity.getMagicEffectEntity() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("magic_id", entity.getMagicEffectEntity().getUuid());
            magicsJsonArray.add(jsonObject);
        }

        return magicsJsonArray;
    }

    /**
     * Returns an empty array when there is no music; otherwise it holds one object whose
     * end_clip_time is trim start plus trim length, e.g. a trim start of 2000 and a trim time of
     * 15000 give 17000.
     */
    private static JsonArray buildMusics(@NonNull MediaEditBottomBarEntity entity) {
        JsonArray musicsJsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        if (entity.getMusicInfo() != null) {
            MusicInfo musicInfo = entity.getMusicInfo();
            jsonObject.addProperty("music_id", musicInfo.musicId);
            jsonObject.addProperty("music_name", musicInfo.title);
            jsonObject.addProperty("music_duration", musicInfo.durationMs);
            jsonObject.addProperty("start_clip_time", musicInfo.getTrimStartTime());
            jsonObject.addProperty("end_clip_time", musicInfo.getTrimStartTime() + musicInfo.getTrimTime());
            musicsJsonArray.add(jsonObject);
        }
        return musicsJsonArray;
    }

    /**
     * Stickers are read only when a render entity exists and its sticker list is non-empty;
     * otherwise the array stays empty. Each sticker yields one object, in list order.
     */
    private static JsonArray buildStickers(@NonNull MediaEditBottomBarEntity entity) {
        JsonArray stickersJsonArray = new JsonArray();
        if(entity.getMediaRenderEntity() != null && entity.getMediaRenderEntity().getStickerCompressEntityList().size() > 0) {
            List<StickerCompressEntity> stickerCompressEntityList = entity.getMediaRenderEntity().getStickerCompressEntityList();
            for (StickerCompressEntity stickerCompressEntity : stickerCompressEntityList
            ) {
                JsonObject stickerJsonObj = new JsonObject();
                // Text wins over the gif flag: a sticker with non-empty text is reported as "text"
                // even if isGif() is true; otherwise it is "gif" or "image".
                stickerJsonObj.addProperty("sticker_type", !TextUtils.isEmpty(stickerCompressEntity.getText()) ? "text" : stickerCompressEntity.isGif() ? "gif" : "image");
                stickerJsonObj.addProperty("sticker_id", stickerCompressEntity.getStickerId());
                // text_size is the character count of the text, e.g. "Hello" gives 5, and 0 for
                // stickers without text.
                stickerJsonObj.addProperty("text_size", !TextUtils.isEmpty(stickerCompressEntity.getText()) ? stickerCompressEntity.getText().length() : 0);
                stickersJsonArray.add(stickerJsonObj);
            }
        }

        return stickersJsonArray;
    }

    /**
     * Describes the single clip before editing as an array of at most one object with position
     * fixed at 0. The object is added only when media meta params exist, so without them the array
     * is empty even though media_type was already set.
     */
    private static JsonArray buildEntityInputMedias(@NonNull MediaEditBottomBarEntity entity) {
        JsonArray inputMediasJsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        // A type that is null, empty or not prefixed with "image" counts as "video": "image/png"
        // gives "image", while "video/mp4" or an empty type gives "video".
        String inputMediaType = TextUtils.isEmpty(entity.getPictureType()) || !entity.getPictureType().startsWith("image") ? "video" : "image";
        jsonObject.addProperty("media_type", inputMediaType);
        //编辑之前的
        if (entity.getMediaMetaParams() != null) {
            MediaPreviewConfig mediaPreviewConfig = entity.getMediaMetaParams();
            jsonObject.addProperty("position", 0);
            jsonObject.addProperty("media_w", mediaPreviewConfig.getWidth());
            jsonObject.addProperty("media_h", mediaPreviewConfig.getHeight());
            jsonObject.addProperty("in_video_duration", mediaPreviewConfig.getEndTime());
            jsonObject.addProperty("start_clip_time", mediaPreviewConfig.getDurationMs());
            jsonObject.addProperty("end_clip_time", mediaPreviewConfig.getStartTime());
            jsonObject.addProperty("in_video_fps", mediaPreviewConfig.getIndex());
            jsonObject.addProperty("in_video_bitrate", mediaPreviewConfig.getCount() * 1024);
            jsonObject.addProperty("is_user_ffmpeg", mediaPreviewConfig.isEnabled());
            jsonObject.addProperty("in_audio_bitrate", mediaPreviewConfig.getMinValue());
            jsonObject.addProperty("in_audio_channel", mediaPreviewConfig.getMaxValue());
            inputMediasJsonArray.add(jsonObject);
        }

        return inputMediasJsonArray;
    }

    /**
     * Produces one object per template file, with position equal to the file's index in the list,
     * so an empty list gives an empty array. Video items are described from file probes, while
     * image items carry only their size.
     */
    private static JsonArray buildTemplateInputMedias(@NonNull List<SSZMediaTemplateFile> mediaTemplateFileList) {
        JsonArray inputMediasJsonArray = new JsonArray();
        for (int i = 0; i < mediaTemplateFileList.size(); i++) {
            SSZMediaTemplateFile ssmtf = mediaTemplateFileList.get(i);
            JsonObject jsonObject = new JsonObject();

            String inputMediaType = TextUtils.isEmpty(ssmtf.getPictureType()) || !ssmtf.getPictureType().startsWith("image") ? "video" : "image";
            jsonObject.addProperty("position", i);
            jsonObject.addProperty("media_type", inputMediaType);
            // Only video items get clip times and probed metadata. This branch reads the file at
            // the item's path twice, once for video stream data and once for audio metadata.
            if ("video".equals(inputMediaType)) {
                jsonObject.addProperty("start_clip_time", ssmtf.getClipStartTime());
                // The clip ends at its start plus play time, e.g. start 1000 and play time 5000
                // give 6000.
                jsonObject.addProperty("end_clip_time", ssmtf.getClipStartTime() + ssmtf.getPlayTime());
                MediaInfoUtils.VideoProbeResult inprobeResult = MediaInfoUtils.probeVideo(ssmtf.getPath());
                jsonObject.addProperty("in_video_duration", inprobeResult.duration);
                jsonObject.addProperty("in_video_fps", inprobeResult.fps);
                // The probed bitrate is multiplied by 1024 before reporting, e.g. 800 becomes
                // 819200.
                jsonObject.addProperty("in_video_bitrate", inprobeResult.bitrate * 1024);
                jsonObject.addProperty("media_w", inprobeResult.width);
                jsonObject.addProperty("media_h", inprobeResult.height);

                MediaAudioMeta mediaAudioMeta = MediaMetaUtils.getAudioMeta(ssmtf.getPath());
                jsonObject.addProperty("in_audio_bitrate", mediaAudioMeta.getAudioBitrate());
                jsonObject.addProperty("in_audio_channel", mediaAudioMeta.getAudioChannel());
            } else {
                // Images without an action expand object get no media_w or media_h keys at all.
                if (ssmtf.getMediaActionExpand() != null) {
                    jsonObject.addProperty("media_w", ssmtf.getMediaActionExpand().getWidth());
                    jsonObject.addProperty("media_h", ssmtf.getMediaActionExpand().getHeight());
                }
            }
            inputMediasJsonArray.add(jsonObject);
        }
        return inputMediasJsonArray;
    }

    /**
     * Builds up to two entries: a "video" entry whenever transcoder params exist, and an "audio"
     * entry under stricter conditions. A null outprobeResult always yields an empty array. The
     * template path passes a null entity and keep false, so there the array holds at most the
     * video entry.
     */
    private static JsonArray buildOutputMedias(MediaEditBottomBarEntity entity, SSZTranscodeParams outprobeResult, long compressDuration, boolean keep) {
        JsonArray outputMediasJsonArray = new JsonArray();
        //视频
        if (outprobeResult != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("media_type", "video");
            jsonObject.addProperty("result_code", outprobeResult.getResultCode());
            jsonObject.addProperty("result_sub_code", outprobeResult.getResultSubCode());
            jsonObject.addProperty("compress_duration", compressDuration);
            jsonObject.addProperty("out_video_duration", outprobeResult.getVideoDuration());
            jsonObject.addProperty("out_video_w", outprobeResult.getVideoWidth());
            jsonObject.addProperty("out_video_h", outprobeResult.getVideoHeight());
            jsonObject.addProperty("out_video_fps", outprobeResult.getVideoFps());
            jsonObject.addProperty("out_video_bitrate", outprobeResult.getVideoBitrate());
            jsonObject.addProperty("video_encode_datatype", outprobeResult.getEncodeDatatype());
            jsonObject.addProperty("video_decode_type", outprobeResult.getDecodeType());
            jsonObject.addProperty("video_encode_type", outprobeResult.getEncodeType());
            jsonObject.addProperty("is_switch_encode", outprobeResult.isSwitchEncode());
            jsonObject.addProperty("audio_sample_rate", outprobeResult.getAudioSampleRate());
            jsonObject.addProperty("audio_bitrate", outprobeResult.getAudioBitrate());
            jsonObject.addProperty("audio_channel", outprobeResult.getAudioChannel());
            outputMediasJsonArray.add(jsonObject);
        }
        //音频
        if (entity != null && keep && !TextUtils.isEmpty(entity.getOriginalVideoAudioPath()) && outprobeResult != null) {
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("media_type", "audio");
            // Because keep is already true inside this branch, result_code is 0 here and the audio
            // fields below are always added.
            jsonObject2.addProperty("result_code", keep ? 0 : 1);
            if (keep) {
                jsonObject2.addProperty("audio_sample_rate", outprobeResult.getAudioSampleRate());
                jsonObject2.addProperty("audio_bitrate", outprobeResult.getAudioBitrate());
                jsonObject2.addProperty("audio_channel", outprobeResult.getAudioChannel());
            }
            outputMediasJsonArray.add(jsonObject2);
        }

        return outputMediasJsonArray;
    }

    /**
     * Assembles a flat object from the same header fields as the public entry points. When
     * transcoder params exist, it copies the output video and audio values directly onto that
     * object instead of nesting them in an array; without params only the header fields are set.
     */
    private static void addBaseInfo(String jobId, SSZMediaGeneralConfig generalConfig, SSZTranscodeParams outprobeResult, long compressDuration, long startTime, String compressType) {
        JsonObject jsonObject = new JsonObject();
        if (generalConfig != null) {
            jsonObject.addProperty("business_id", generalConfig.getBusinessId());
        }
        jsonObject.addProperty("job_id", jobId);
        // This is the same fixed version string used in both public entry points, so a change has
        // to be made in all three places.
        String sdk_version = "2.1";
        jsonObject.addProperty("sdk_version", sdk_version);
        jsonObject.addProperty("cpu_arch", getCpuArch());
        jsonObject.addProperty("source", compressType);
        //开始压缩的时间
        jsonObject.addProperty("start_time", startTime);
        // 对应的字段（例如：video、audio）
        if (outprobeResult != null) {
            jsonObject.addProperty("media_type", "video");
            jsonObject.addProperty("result_code", outprobeResult.getResultCode());
            jsonObject.addProperty("result_sub_code", outprobeResult.getResultSubCode());
            jsonObject.addProperty("compress_duration", compressDuration);

            jsonObject.addProperty("out_video_duration", outprobeResult.getVideoDuration());

            jsonObject.addProperty("out_video_w", outprobeResult.getVideoWidth());
            jsonObject.addProperty("out_video_h", outprobeResult.getVideoHeight());

            jsonObject.addProperty("out_video_fps", outprobeResult.getVideoFps());

            jsonObject.addProperty("out_video_bitrate", outprobeResult.getVideoBitrate());
            jsonObject.addProperty("video_encode_datatype", outprobeResult.getEncodeDatatype());
            jsonObject.addProperty("video_decode_type", outprobeResult.getDecodeType());
            jsonObject.addProperty("video_encode_type", outprobeResult.getEncodeType());
            jsonObject.addProperty("is_switch_encode", outprobeResult.isSwitchEncode());
            jsonObject.addProperty("audio_sample_rate", outprobeResult.getAudioSampleRate());
            jsonObject.addProperty("audio_bitrate", outprobeResult.getAudioBitrate());
            jsonObject.addProperty("audio_channel", outprobeResult.getAudioChannel());
        }
    }

    /**
     * Joins the device's ABI list with commas, e.g. {"arm64-v8a","armeabi-v7a"} gives
     * "arm64-v8a,armeabi-v7a"; a null or empty list gives an empty string.
     */
    private static String getCpuArch() {
        String[] cups;
        // SUPPORTED_ABIS exists from API 21 on; older devices fall back to the primary and
        // secondary ABI fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cups = Build.SUPPORTED_ABIS;
        } else {
            cups = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        StringBuilder sb = new StringBuilder();
        if (cups != null && cups.length > 0) {
            for (int i = 0; i < cups.length; i++) {
                sb.append(cups[i]);
                // The comma is skipped after the last entry so the result has no trailing
                // separator.
                if (i != cups.length - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Builds the report for a single edited clip. It returns without doing anything when jobId is
     * null or empty or entity is null. generalConfig and outprobeResult may be null, which only
     * drops business_id or the output entries.
     */
    public static void reportEditCompress(String jobId, SSZMediaGeneralConfig generalConfig, MediaEditBottomBarEntity entity,
                                          SSZTranscodeParams outprobeResult,
                                          long compressDuration, long startTime, String compressType, boolean keep) {
        if (TextUtils.isEmpty(jobId) || entity == null) {
            return;
        }
        //视频魔法
        JsonArray magicsJsonArray = buildMagics(entity);

        //视频贴纸
        JsonArray stickersJsonArray = buildStickers(entity);

        //音乐
        JsonArray musicsJsonArray = buildMusics(entity);

        //编辑之前的视频
        JsonArray editInputMediasJsonArray = buildEntityInputMedias(entity);

        //编辑之后的视频
        JsonArray editOutputMediasJsonArray = buildOutputMedias(entity, outprobeResult, compressDuration, keep);

        // Header fields are added before the arrays, and business_id is omitted entirely when
        // generalConfig is null.
        JsonObject jsonObject = new JsonObject();
        if (generalConfig != null) {
            jsonObject.addProperty("business_id", generalConfig.getBusinessId());
        }
        jsonObject.addProperty("job_id", jobId);
        String sdk_version = "2.1";
        jsonObject.addProperty("sdk_version", sdk_version);
        jsonObject.addProperty("cpu_arch", getCpuArch());
        jsonObject.addProperty("source", compressType);
        //开始压缩的时间
        jsonObject.addProperty("start_time", startTime);

        jsonObject.add("magics", magicsJsonArray);
        jsonObject.add("stickers", stickersJsonArray);
        jsonObject.add("musics", musicsJsonArray);
        jsonObject.add("input_medias", editInputMediasJsonArray);
        // The output array is stored under the key "outout_medias", spelled the same in the
        // template path, so any consumer must match this exact key.
        jsonObject.add("outout_medias", editOutputMediasJsonArray);

        // Called with the same arguments used for the header above, so the flat object repeats
        // business id, job id, source and start time alongside the output values.
        addBaseInfo(jobId, generalConfig, outprobeResult, compressDuration, startTime, compressType);
    }

    /**
     * Builds the report for a template job. It returns early when jobId is null or empty or the
     * file list is null; an empty list still proceeds and yields an empty input_medias array.
     * Unlike the edit path, it has no magics, stickers or musics arrays and adds template_id
     * instead.
     */
    public static void reportTemplateCompress(String jobId, SSZMediaGeneralConfig generalConfig, List<SSZMediaTemplateFile> mediaTemplateFileList,
                                              SSZTranscodeParams outprobeResult,
                                              long compressDuration, long startTime, String compressType, String templateId) {
        if (TextUtils.isEmpty(jobId) || mediaTemplateFileList == null) {
            return;
        }
        //编辑之前的视频
        JsonArray editInputMediasJsonArray = buildTemplateInputMedias(mediaTemplateFileList);

        //编辑之后的视频
        JsonArray editOutputMediasJsonArray = buildOutputMedias(null, outprobeResult, compressDuration, false);

        JsonObject jsonObject = new JsonObject();
        if (generalConfig != null) {
            jsonObject.addProperty("business_id", generalConfig.getBusinessId());
        }
        jsonObject.addProperty("job_id", jobId);
        String sdk_version = "2.1";
        jsonObject.addProperty("sdk_version", sdk_version);
        jsonObject.addProperty("cpu_arch", getCpuArch());
        jsonObject.addProperty("source", compressType);
        //开始压缩的时间
        jsonObject.addProperty("start_time", startTime);
        jsonObject.addProperty("template_id", templateId);
        jsonObject.add("input_medias", editInputMediasJsonArray);
        jsonObject.add("outout_medias", editOutputMediasJsonArray);

        // This is the same final step as the edit path, so here too the flat object is built from
        // the unchanged arguments.
        addBaseInfo(jobId, generalConfig, outprobeResult, compressDuration, startTime, compressType);
    }
}
