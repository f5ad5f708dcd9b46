package com.dalveren.videorecorder.utils;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.view.Surface;

import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Track, codec, PCM and frame helpers for the media pipelines.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    public static String getMimeType(MediaFormat format) {
        return format == null ? null : format.getString(MediaFormat.KEY_MIME);
    }

    /**
     * Selects the first audio track and returns its index, or -1 when there is none.
     */
    public static int selectAudioTrack(MediaExtractor extractor) {
        return selectTrack(extractor, "audio/");
    }

    public static int selectVideoTrack(MediaExtractor extractor) {
        return selectTrack(extractor, "video/");
    }

    private static int selectTrack(MediaExtractor extractor, String prefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = getMimeType(extractor.getTrackFormat(i));
            if (mime != null && mime.startsWith(prefix)) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Selects the first audio track and returns its index, or -1 when there is none.
     */
    public static int selectAudioTrack(MediaExtractorWrapper extractor) {
        return selectTrack(extractor, "audio/");
    }

    public static int selectVideoTrack(MediaExtractorWrapper extractor) {
        return selectTrack(extractor, "video/");
    }

    private static int selectTrack(MediaExtractorWrapper extractor, String prefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = getMimeType(extractor.getTrackFormat(i));
            if (mime != null && mime.startsWith(prefix)) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * The format of the file's first audio track, or null when it has none or cannot be read.
     */
    public static MediaFormat getAudioFormat(String path) {
        return getTrackFormat(path, "audio/");
    }

    /**
     * True when the file can be opened and has a video track.
     */
    public static boolean isVideoSupported(String path) {
        return getTrackFormat(path, "video/") != null;
    }

    private static MediaFormat getTrackFormat(String path, String prefix) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int index = selectTrack(extractor, prefix);
            return index < 0 ? null : extractor.getTrackFormat(index);
        } catch (IOException e) {
            return null;
        } finally {
            extractor.release();
        }
    }

    /**
     * The first encoder for the MIME type, or null when the device has none.
     */
    public static MediaCodecInfo selectCodec(String mimeType) {
        return findEncoderForFormat(mimeType, -1);
    }

    /**
     * The first encoder for the MIME type that takes {@code colorFormat}; -1 takes any.
     */
    public static MediaCodecInfo findEncoderForFormat(String mimeType, int colorFormat) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType)) {
                    continue;
                }
                if (colorFormat == -1) {
                    return info;
                }
                for (int format : info.getCapabilitiesForType(type).colorFormats) {
                    if (format == colorFormat) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates and configures (without starting) a decoder for the format, rendering to
     * {@code surface} when one is given; fails with UncheckedIOException when none can be made.
     */
    public static MediaCodec createDecoder(MediaFormat format, Surface surface) {
        try {
            MediaCodec decoder = MediaCodec.createDecoderByType(getMimeType(format));
            try {
                decoder.configure(format, surface, null, 0);
            } catch (RuntimeException e) {
                decoder.release();
                throw e;
            }
            return decoder;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Maps a MediaFormat PCM encoding to the AudioFormat encoding; unknown values mean 16-bit.
     */
    public static int toPcmEncoding(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
            case AudioFormat.ENCODING_PCM_FLOAT:
            case AudioFormat.ENCODING_PCM_24BIT_PACKED:
            case AudioFormat.ENCODING_PCM_32BIT:
                return encoding;
            default:
                return AudioFormat.ENCODING_PCM_16BIT;
        }
    }

    public static int getBytesPerSample(int encoding) {
        switch (toPcmEncoding(encoding)) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return 1;
            case AudioFormat.ENCODING_PCM_24BIT_PACKED:
                return 3;
            case AudioFormat.ENCODING_PCM_FLOAT:
            case AudioFormat.ENCODING_PCM_32BIT:
                return 4;
            default:
                return 2;
        }
    }

    /**
     * Reads a rectangle of the current framebuffer into a bitmap, top row first.
     */
    public static Bitmap readPixels(int x, int y, int width, int height) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        // GL rows start at the bottom: copy them in reverse order.
        ByteBuffer flipped = ByteBuffer.allocate(width * height * 4);
        byte[] row = new byte[width * 4];
        for (int r = height - 1; r >= 0; r--) {
            pixels.position(r * width * 4);
            pixels.get(row);
            flipped.put(row);
        }
        flipped.rewind();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(flipped);
        return bitmap;
    }
}
