package com.dalveren.sz.mediasdk.ui.util;

/**
 * Holds the string keys for media parameters and compress reports. As interface fields they are
 * implicitly public static final, so callers read them directly, e.g. EditVideoCompressor passes
 * EDITPAGE as the page value of its compress reports.
 */
public interface MediaParamKeys {

    String INPUT_MEDIAS = "input_medias";//input
    /**
     * The name and the value both read outout. Changing either one changes the key that readers
     * look up.
     */
    String OUTOUT_MEDIAS = "outout_medias";
    String TEMPLATE = "template";
    String EDITPAGE = "editpage";
    String TEXT = "text";
    String IMAGE = "image";
    String GIF = "gif";
    String MAGICS = "magics";
    String MUSICS = "musics";
    String STICKERS = "stickers";
    String MAGIC_ID = "magic_id";
    String MUSIC_ID = "music_id";
    String STICKER_ID = "sticker_id";
    String POSITION = "position";
    String TEMPLATE_ID = "template_id";
    String RESULT_CODE = "result_code";
    String RESULT_SUB_CODE = "result_sub_code";
    String START_TIME = "start_time";
    String MUSIC_DURATION = "music_duration";
    String MEDIA_W = "media_w";
    String MEDIA_H = "media_h";
    String MUSIC_NAME = "music_name";
    String START_CLIP_TIME = "start_clip_time";
    String END_CLIP_TIME = "end_clip_time";
    String BUSINESS_ID = "business_id";
    String TEXT_SIZE = "text_size";
    String SOURCE = "source";
    String MEDIA_TYPE = "media_type";
    String STICKER_TYPE = "sticker_type";
    String IS_USER_FFMPEG = "is_user_ffmpeg";
    String IS_SWITCH_ENCODE = "is_switch_encode";
    String VIDEO_DECODE_TYPE = "video_decode_type";
    String VIDEO_ENCODE_TYPE = "video_encode_type";
    String VIDEO_ENCODE_DATATYPE = "video_encode_datatype";
    String SDK_VERSION = "sdk_version";
    String JOB_ID = "job_id";
    String COMPRESS_DURATION = "compress_duration";
    /**
     * Keys starting with in_ describe the source media, and keys starting with out_ describe the
     * produced file.
     */
    String IN_VIDEO_DURATION = "in_video_duration";
    String OUT_VIDEO_DURATION = "out_video_duration";
    String IN_VIDEO_FPS = "in_video_fps";
    String OUT_VIDEO_FPS = "out_video_fps";
    String IN_VIDEO_BITRATE = "in_video_bitrate";
    String OUT_VIDEO_W = "out_video_w";
    String OUT_VIDEO_H = "out_video_h";
    String OUT_VIDEO_BITRATE = "out_video_bitrate";
    String IN_AUDIO_CHANNEL = "in_audio_channel";
    String IN_AUDIO_BITRATE = "in_audio_bitrate";
    String AUDIO_CHANNEL = "audio_channel";
    String AUDIO_SAMPLE_RATE = "audio_sample_rate";
    String AUDIO_BITRATE = "audio_bitrate";
    String CPU_ARCH = "cpu_arch";
    String BIZ = "biz";

}
