package com.dalveren.videorecorder.videoprocessor;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the encoded audio and video of a transcode into one MP4 file. Samples that arrive
 * before every expected track has its format are kept and written once the muxer starts.
 * {@link #makeFaststart()} then moves the index (moov) in front of the media data.
 */
public class Muxer {

    private final String outputPath;
    private final boolean videoEnabled;
    private final boolean audioEnabled;
    private final FfmpegMuxerWrapper ffmpegMuxer;
    private MediaMuxer mediaMuxer;
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean started;
    private boolean finished;
    private boolean failed;
    private long writtenSamples;
    private final List<Object[]> pending = new ArrayList<>();

    /**
     * @param useFfmpegMuxer mux with the native FFmpeg muxer instead of MediaMuxer
     * @param stabilize      the native muxer's option flag
     * @param videoEnabled   whether a video track will be added
     * @param audioEnabled   whether an audio track will be added
     */
    public Muxer(boolean useFfmpegMuxer, boolean stabilize, String outputPath, boolean videoEnabled, boolean audioEnabled) {
        this.outputPath = outputPath;
        this.videoEnabled = videoEnabled;
        this.audioEnabled = audioEnabled;
        if (useFfmpegMuxer) {
            ffmpegMuxer = new FfmpegMuxerWrapper(outputPath, videoEnabled, audioEnabled, stabilize);
        } else {
            ffmpegMuxer = null;
            try {
                mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IOException e) {
                failed = true;
            }
        }
    }

    public synchronized int addTrack(MediaFormat format, SampleType type) {
        if (ffmpegMuxer != null) {
            return ffmpegMuxer.addTrack(format, type);
        }
        if (mediaMuxer == null) {
            return -1;
        }
        int track = mediaMuxer.addTrack(format);
        if (type == SampleType.VIDEO) {
            videoTrack = track;
        } else {
            audioTrack = track;
        }
        if ((!videoEnabled || videoTrack >= 0) && (!audioEnabled || audioTrack >= 0)) {
            mediaMuxer.start();
            started = true;
            for (Object[] sample : pending) {
                write((SampleType) sample[0], (ByteBuffer) sample[1], (MediaCodec.BufferInfo) sample[2]);
            }
            pending.clear();
        }
        return track;
    }

    public synchronized void writeSampleData(SampleType type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (ffmpegMuxer != null) {
            ffmpegMuxer.writeSample(type, buffer, info);
            return;
        }
        if (mediaMuxer == null || finished) {
            return;
        }
        if (started) {
            write(type, buffer, info);
            return;
        }
        ByteBuffer source = buffer.duplicate();
        source.position(info.offset);
        source.limit(info.offset + info.size);
        ByteBuffer copy = ByteBuffer.allocate(info.size);
        copy.put(source);
        copy.flip();
        MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
        copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
        pending.add(new Object[]{type, copy, copyInfo});
    }

    private void write(SampleType type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        int track = type == SampleType.VIDEO ? videoTrack : audioTrack;
        if (track < 0 || info.size <= 0) {
            return;
        }
        try {
            mediaMuxer.writeSampleData(track, buffer, info);
            writtenSamples++;
        } catch (RuntimeException e) {
            failed = true;
        }
    }

    /**
     * Completes the file. Safe to call more than once.
     */
    public synchronized void finish() {
        if (finished) {
            return;
        }
        finished = true;
        if (ffmpegMuxer != null) {
            failed |= !ffmpegMuxer.stop();
            return;
        }
        if (mediaMuxer != null) {
            try {
                if (started) {
                    mediaMuxer.stop();
                }
            } catch (RuntimeException e) {
                failed = true;
            } finally {
                mediaMuxer.release();
                mediaMuxer = null;
            }
        }
    }

    /**
     * True when the file was completed and holds samples.
     */
    public synchronized boolean isSuccess() {
        return finished && !failed && (ffmpegMuxer != null || (started && writtenSamples > 0));
    }

    /**
     * Stops muxing and deletes the output.
     */
    public synchronized void cancel() {
        if (ffmpegMuxer != null) {
            ffmpegMuxer.cancel();
        } else {
            finish();
            new File(outputPath).delete();
        }
        finished = true;
        failed = true;
    }

    /**
     * Finishes the file if needed and moves its moov box before the media data, shifting the
     * chunk offsets to match. Returns false when the file could not be rewritten.
     */
    public boolean makeFaststart() {
        finish();
        if (!isSuccess()) {
            return false;
        }
        try {
            return Mp4Faststart.rewrite(new File(outputPath));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves the moov box of an MP4 file in front of its first mdat box.
     */
    static final class Mp4Faststart {

        private Mp4Faststart() {
        }

        static boolean rewrite(File file) throws IOException {
            List<long[]> boxes = new ArrayList<>();
            long moovIndex = -1;
            long mdatIndex = -1;
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                long position = 0;
                long length = in.length();
                while (position + 8 <= length) {
                    in.seek(position);
                    long size = in.readInt() & 0xffffffffL;
                    int type = in.readInt();
                    if (size == 1) {
                        size = in.readLong();
                    } else if (size == 0) {
                        size = length - position;
                    }
                    if (size < 8 || position + size > length) {
                        return false;
                    }
                    if (type == fourcc("moov")) {
                        moovIndex = boxes.size();
                    } else if (type == fourcc("mdat") && mdatIndex < 0) {
                        mdatIndex = boxes.size();
                    }
                    boxes.add(new long[]{position, size, type});
                    position += size;
                }
                if (moovIndex < 0 || mdatIndex < 0) {
                    return false;
                }
                if (moovIndex < mdatIndex) {
                    return true;
                }
                long[] moovBox = boxes.get((int) moovIndex);
                byte[] moov = new byte[(int) moovBox[1]];
                in.seek(moovBox[0]);
                in.readFully(moov);
                if (!shiftOffsets(ByteBuffer.wrap(moov), 0, moov.length, moov.length)) {
                    return false;
                }
                File temp = new File(file.getPath() + ".faststart");
                try (OutputStream out = new FileOutputStream(temp)) {
                    for (int i = 0; i < boxes.size(); i++) {
                        if (i == mdatIndex) {
                            out.write(moov);
                        }
                        if (i != moovIndex) {
                            copy(in, boxes.get(i)[0], boxes.get(i)[1], out);
                        }
                    }
                }
                return temp.renameTo(file);
            }
        }

        private static int fourcc(String name) {
            return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
        }

        /**
         * Adds {@code delta} to every chunk offset (stco, co64) inside the boxes in [start, end).
         */
        private static boolean shiftOffsets(ByteBuffer moov, int start, int end, long delta) {
            int position = start;
            while (position + 8 <= end) {
                int size = moov.getInt(position);
                int type = moov.getInt(position + 4);
                if (size < 8 || position + size > end) {
                    return false;
                }
                if (type == fourcc("moov") || type == fourcc("trak") || type == fourcc("mdia")
                        || type == fourcc("minf") || type == fourcc("stbl")) {
                    if (!shiftOffsets(moov, position + 8, position + size, delta)) {
                        return false;
                    }
                } else if (type == fourcc("stco")) {
                    int count = moov.getInt(position + 12);
                    for (int i = 0; i < count; i++) {
                        int at = position + 16 + 4 * i;
                        long offset = (moov.getInt(at) & 0xffffffffL) + delta;
                        if (offset > 0xffffffffL) {
                            return false;
                        }
                        moov.putInt(at, (int) offset);
                    }
                } else if (type == fourcc("co64")) {
                    int count = moov.getInt(position + 12);
                    for (int i = 0; i < count; i++) {
                        int at = position + 16 + 8 * i;
                        moov.putLong(at, moov.getLong(at) + delta);
                    }
                }
                position += size;
            }
            return true;
        }

        private static void copy(RandomAccessFile in, long from, long length, OutputStream out) throws IOException {
            byte[] buffer = new byte[64 * 1024];
            in.seek(from);
            while (length > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
                if (n < 0) {
                    throw new IOException("Unexpected end of file");
                }
                out.write(buffer, 0, n);
                length -= n;
            }
        }
    }
}
