package com.dalveren.videorecorder.videoprocessor;

import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.videorecorder.utils.MediaUtils;

import java.io.IOException;

/**
 * Chooses how a video file is decoded: with the device's MediaCodec decoders, or in software with
 * FFmpeg when the device has no decoder for the video track and FFmpeg is available.
 */
public final class VideoDecodeUtils {

    public static final int DECODE_MEDIACODEC = 0;
    public static final int DECODE_FFMPEG = 1;

    private VideoDecodeUtils() {
    }

    /**
     * {@link #DECODE_FFMPEG} or {@link #DECODE_MEDIACODEC}; a file without a readable video track
     * gives DECODE_MEDIACODEC.
     */
    public static int getDecodeType(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int track = MediaUtils.selectVideoTrack(extractor);
            if (track < 0) {
                return DECODE_MEDIACODEC;
            }
            MediaFormat format = extractor.getTrackFormat(track);
            boolean hasDecoder = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findDecoderForFormat(format) != null;
            return !hasDecoder && FfmpegLibrary.isAvailable() ? DECODE_FFMPEG : DECODE_MEDIACODEC;
        } catch (IOException | RuntimeException e) {
            return DECODE_MEDIACODEC;
        } finally {
            extractor.release();
        }
    }
}
