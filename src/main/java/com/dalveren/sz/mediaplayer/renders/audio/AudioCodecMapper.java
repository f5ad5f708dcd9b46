/*
 * Static lookups that turn a source MIME type into a short codec name and Android PCM encodings or
 * sample-format values into small integer codes; both workers pass mapPcmEncodingV2 results to
 * AudioOutputListener, and AudioReencodeWorker uses toCodecName to pick the SZFfmpegAudio codec.
 */
package com.dalveren.sz.mediaplayer.renders.audio;

import android.media.AudioFormat;
import android.media.MediaFormat;

/**
 * Maps the audio input codec to a valid ffmpeg name, and PCM encodings to internal codes.
 *
 */
public class AudioCodecMapper {

    /**
     * "audio/ffmpeg" and AAC both give "aac", MPEG audio gives "mp3", and any other type gives
     * null, which AudioReencodeWorker.prepare treats as unsupported; a null mimeType makes the
     * string switch throw NullPointerException.
     */
    public static String toCodecName(String mimeType) {
        switch (mimeType) {
            case "audio/ffmpeg":
                return "aac";
            case MediaFormat.MIMETYPE_AUDIO_AAC:
                return "aac";
            case MediaFormat.MIMETYPE_AUDIO_MPEG:
                return "mp3";
        }
        return null;
    }

    /**
     * Unlisted encodings fall back to 1, the same code as 16-bit, so an unknown encoding cannot be
     * told apart from 16-bit in the result.
     */
    public static int mapPcmEncodingFlags(int pcmEncoding) {
        if (pcmEncoding == AudioFormat.ENCODING_PCM_8BIT) {
             return 0;
        } else if (pcmEncoding == AudioFormat.ENCODING_PCM_16BIT) {
             return 1;
        } else if (pcmEncoding == AudioFormat.ENCODING_PCM_FLOAT) {
             return 3;
        }
        return 1;
    }
    public static int mapPcmEncoding(int pcmEncoding) {
        if (pcmEncoding == AudioFormat.ENCODING_PCM_8BIT) {
             return 0;
        } else if (pcmEncoding == AudioFormat.ENCODING_PCM_16BIT) {
             return 1;
        } else if (pcmEncoding == AudioFormat.ENCODING_PCM_FLOAT) {
             return 3;
        } else if (pcmEncoding == 0x40000000) {
             return 2;
        }
        return 1;
    }


    /**
     * Unmatched values return -1, unlike the PCM mappers, which fall back to 1.
     */
    public static int mapSampleFormat(int sampleFormat) {
        switch (sampleFormat) {
            case 0x80000000:
                return 2;
            case 0x40000000:
                return 3;
            case 0x20000000:
                return 6;
            case 0x10000000:
                return 5;
            case 3:
                return 0;
            case 2:
                return 1;
            case 4:
                return 4;
        }
        return -1;
    }

    /**
     * Differs from mapPcmEncoding only for float, which gives 4 here instead of 3.
     */
    public static int mapPcmEncodingV2(int pcmEncoding) {
        if (pcmEncoding == AudioFormat.ENCODING_PCM_8BIT) {
             return 0;
        } else if (pcmEncoding == AudioFormat.ENCODING_PCM_16BIT) {
             return 1;
        } else if (pcmEncoding == AudioFormat.ENCODING_PCM_FLOAT) {
             return 4;
        }
        return 1;
    }
}
