package com.dalveren.videorecorder.videoprocessor;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Joins recorded clips of one format end to end into one MP4 without re-encoding. The first clip
 * gives the output tracks; each later clip's samples are shifted by the length of the clips
 * before it.
 */
public final class VideoMerger {

    private static final int BUFFER_SIZE = 1024 * 1024;

    private VideoMerger() {
    }

    /**
     * Throws when a clip can't be read or the output can't be written; the output is then
     * incomplete.
     */
    public static void merge(Context context, List<String> paths, String outputPath) throws IOException {
        if (paths == null || paths.isEmpty()) {
            throw new IOException("No clips to merge");
        }
        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int videoTrack = -1;
        int audioTrack = -1;
        long offsetUs = 0;
        ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            for (int i = 0; i < paths.size(); i++) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(paths.get(i));
                    int[] outTracks = new int[extractor.getTrackCount()];
                    for (int t = 0; t < outTracks.length; t++) {
                        MediaFormat format = extractor.getTrackFormat(t);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        boolean video = mime != null && mime.startsWith("video/");
                        boolean audio = mime != null && mime.startsWith("audio/");
                        if (i == 0 && video && videoTrack < 0) {
                            videoTrack = muxer.addTrack(format);
                        } else if (i == 0 && audio && audioTrack < 0) {
                            audioTrack = muxer.addTrack(format);
                        }
                        outTracks[t] = video ? videoTrack : audio ? audioTrack : -1;
                        if (outTracks[t] >= 0) {
                            extractor.selectTrack(t);
                        }
                    }
                    if (i == 0) {
                        muxer.start();
                    }
                    long lastUs = 0;
                    while (true) {
                        buffer.clear();
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            break;
                        }
                        buffer.position(0);
                        buffer.limit(size);
                        int out = outTracks[extractor.getSampleTrackIndex()];
                        long timeUs = extractor.getSampleTime();
                        lastUs = Math.max(lastUs, timeUs);
                        if (out >= 0) {
                            info.set(0, size, offsetUs + timeUs, extractor.getSampleFlags());
                            muxer.writeSampleData(out, buffer, info);
                        }
                        extractor.advance();
                    }
                    offsetUs += lastUs + 1;
                } finally {
                    extractor.release();
                }
            }
            muxer.stop();
        } finally {
            muxer.release();
        }
    }
}
