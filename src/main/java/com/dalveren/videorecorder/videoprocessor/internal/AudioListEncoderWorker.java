/*
 * Builds one audio stream from an ordered list of segments by running a separate worker for each
 * segment, synchronously and in list order, all writing into the same muxer. Each worker gets its
 * own copy of the config, and file segments carry their path through the config's output path.
 * Progress is sent after each handled segment. After the whole list, the handler is told to cancel
 * if the thread was interrupted; otherwise both audio types are set to the MediaCodec type and a
 * switch-encode message is sent. setUp also creates and starts a MediaCodec encoder, which run
 * releases in its finally block.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.composer.ConcatComposer.Segment;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.io.IOException;
import java.util.List;

public class AudioListEncoderWorker extends BaseCodecWorker {
    private static final String TAG = "AudioListEncoderWorker";

    /**
     * Number of segments handled so far; outputProgress turns it into the percentage.
     */
    private int completedCount = 0;

    private final AudioConfig config;
    private final ProcessHandler listener;
    private final Muxer muxerListener;
    private List<Segment> segments;
    private MediaCodec encoder;
    private MediaFormat outputFormat;

    public AudioListEncoderWorker(AudioConfig config,
                                  Muxer muxerListener,
                                  ProcessHandler listener,
                                  List<Segment> segments) {
        super("AudioCopyWorker");
        this.config = config;
        this.listener = listener;
        this.muxerListener = muxerListener;
        this.segments = segments;
    }

    /**
     * Truncated percentage of segments done: with 3 segments the calls send 33, 66 and 100.
     * Segments of an unlisted type never call this, so they are not counted.
     */
    private void outputProgress() {
        completedCount++;
        int progress = (int) (((completedCount * 1.0f) / segments.size()) * 100);
        if (listener != null) {
            listener.sendVideoProgress(progress);
        }
    }

    /**
     * Fills a time range with the silence worker, which gets no process handler and so reports
     * nothing itself. It is released even when its setUp fails, and progress advances either way.
     */
    private void encodeRange(long startTimeUs, long endTimeUs) {
        AudioConfig segConfig = config.toBuilder().build();
        AudioSilenceEncodeWorker worker = new AudioSilenceEncodeWorker(segConfig, muxerListener, null, startTimeUs, endTimeUs);
        if (worker.setUp()) {
            worker.runEncodeLoop();
        }
        worker.release();
        outputProgress();
    }

    private void encodeFile(String file, long startTimeUs) {
        AudioConfig segConfig = config.toBuilder()
                .setOutputPath(file)
                .build();
        // Also built without a process handler and run by a direct call, so it finishes on this
        // thread before the next segment starts.
        AudioChannelMixReencodeWorker worker = new AudioChannelMixReencodeWorker(segConfig, muxerListener, null, startTimeUs);
        worker.run();
        outputProgress();
    }

    @NonNull
    private MediaFormat createEncoderFormat() {
        // channelCount is compared with the stereo input-channel mask: that mask gives 2 output
        // channels, and any other value gives 1.
        int outChannelCount = (config.channelCount == AudioFormat.CHANNEL_IN_STEREO) ?
                2 : 1;
        MediaFormat outputFormat = MediaFormat.createAudioFormat(
                config.mimeType, config.sampleRate, outChannelCount);
        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        outputFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
        return outputFormat;
    }

    // segment types: 4 copies an audio file, 8 re-encodes a file, 0 and 2 encode a time range
    private void encodeAll() {
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            if (segment.type == 4) {
                encodeAudioFile(segment.path, segment.startUs);
            } else if (segment.type == 8) {
                encodeFile(segment.path, segment.startUs);
            } else if (segment.type == 0 || segment.type == 2) {
                encodeRange(segment.startUs, segment.endUs);
            }
        }
    }

    private void encodeAudioFile(String file, long startTimeUs) {
        AudioConfig segConfig = config.toBuilder()
                .setOutputPath(file)
                .build();
        // Unlike the other two segment kinds, the copy worker is given this worker's process
        // handler.
        AudioCopyWorker worker = new AudioCopyWorker(segConfig, muxerListener, listener, startTimeUs);
        worker.run();
        outputProgress();
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                encodeAll();
                // Interruption is checked only after every segment has run, because encodeAll does
                // not stop early.
                if (isInterrupted()) {
                    listener.sendCancel();
                } else {
                    listener.setAudioSrcType(SSZAVProcessType.TYPE_MEDIACODEC);
                    listener.setAudioDstType(SSZAVProcessType.TYPE_MEDIACODEC);
                    listener.sendSwitchEncode();
                }
            } else {
                listener.sendErrorMessage("AudioListEncoderWorker setup faile, the audiolistencoder has not audio or filepath is error");
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioListEncoderWorker run with Exception:" + e.getMessage());
            listener.sendError(e);
        } finally {
            // Runs on every exit from run, so an encoder created before configure or start failed
            // is freed too.
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
        }
    }

    @Override
    public boolean setUp() {
        try {
            encoder = MediaCodec.createEncoderByType(config.mimeType);
        } catch (IOException e) {
            // A codec that cannot be created surfaces as an unchecked exception, which run catches
            // and passes to sendError.
            throw new IllegalStateException(e);
        }
        outputFormat = createEncoderFormat();
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        return true;
    }
}
