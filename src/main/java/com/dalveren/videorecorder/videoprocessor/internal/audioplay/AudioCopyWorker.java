/*
 * Decodes the audio track of a clip's source file with MediaCodec and plays the PCM through an
 * AudioTrackSink, looping the source segment between the config's startTimeUs and endTimeUs until
 * the clip's duration is filled. setUp opens the extractor, picks the audio track and starts the
 * decoder. The caller then repeatedly calls processOnce and writePending; these queue free decoder
 * input slots and decoded output buffers in the linked lists and drain them. The sink is created
 * only once the decoder reports an audio output format. release must come last, because it nulls
 * the lists, decoder and extractor.
 */
package com.dalveren.videorecorder.videoprocessor.internal.audioplay;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AudioCopyWorker {

    private static final String LOG_TAG = "b";

    /**
     * reportProgress sends a percentage only on every PROGRESS_STEP-th call.
     */
    private static final int PROGRESS_STEP = 10;
    /**
     * startTimeUs and endTimeUs bound the segment read from the source file; offsetUs and
     * lastTimeUs place the clip on the output timeline.
     */
    private final AudioConfig clipConfig;

    private final ProcessHandler callback;
    /**
     * Length of the clip on the output timeline; for example, offsetUs 2_000_000 and lastTimeUs
     * 7_000_000 give 5_000_000. Once a remapped sample time exceeds it, input stops.
     */
    private final long clipDurationUs;
    private MediaFormat trackFormat;
    private MediaExtractorWrapper extractor;

    /**
     * Indices of decoder input buffers that have been dequeued but not yet filled.
     */
    private LinkedList<Integer> inputIndices;
    /**
     * Kept in step with outputBufferInfos: the info at each position belongs to the index at the
     * same position, so both are added and removed together.
     */
    private LinkedList<Integer> outputIndices;
    private LinkedList<MediaCodec.BufferInfo> outputBufferInfos;

    /**
     * Source time already covered by earlier passes through the segment; each wrap adds endTimeUs
     * - startTimeUs, so remapped timestamps keep rising across loops.
     */
    private long timeOffsetUs;
    private int audioTrackIndex;
    private AudioTrackSink audioSink;
    /**
     * When true, feedInput stops queuing input while the sink holds too many bytes not yet
     * accepted by the AudioTrack.
     */
    private boolean throttleEnabled = true;
    private long startOffsetUs;
    private MediaCodec decoder;

    private ByteBuffer[] inputBuffers, outputBuffers;
    private MediaFormat outputFormat;
    private boolean inputEos, outputEos;
    private long lastQueuedPtsUs;
    private long lastOutputPtsUs;

    private int progressCounter = 0;

    public AudioCopyWorker(final AudioConfig config, ProcessHandler callback, long timeOffsetUs) {
        this.clipConfig = config;
        this.callback = callback;
        this.timeOffsetUs = timeOffsetUs;
        outputEos = false;
        inputEos = false;
        clipDurationUs = clipConfig.lastTimeUs - clipConfig.offsetUs;
    }

    /**
     * Builds and starts the sink only for 1, 2 or 6 channels at 8000 to 128000 Hz, which are the
     * layouts AudioTrackSink accepts. Any other format leaves audioSink null, and
     * pushDecodedOutput then releases decoded buffers without playing them.
     */
    private void onOutputFormatChanged() {
        String mime = outputFormat.getString(MediaFormat.KEY_MIME);
        Log.d(LOG_TAG, "CodecState::onOutputFormatChanged " + mime);
        if (mime.startsWith("audio/")) {

            int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            Log.d(LOG_TAG, "CodecState::onOutputFormatChanged Audio" +
                    " sampleRate:" + sampleRate + " channels:" + channels);

            if ((channels == 1 || channels == 2 || channels == 6) && (sampleRate >= 8000 && sampleRate <= 128000)) {
                audioSink = new AudioTrackSink(sampleRate, channels);
                audioSink.startPlayback();
            }
        }

        if (mime.startsWith("video/")) {
            int width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
            Log.d(LOG_TAG, "CodecState::onOutputFormatChanged Video" +
                    " width:" + width + " height:" + height);
        }
    }

    /**
     * Percent is the sink's playback position divided by clipDurationUs; for example, 2_500_000
     * out of 5_000_000 gives 50. It needs audioSink to be non-null.
     */
    private void reportProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_STEP == 0) {
            float delta = audioSink.getPlaybackPositionUs();
            delta /= clipDurationUs;
            int percent = (int) (delta * 100);
            if (callback != null) {
                callback.sendVideoProgress(percent);
            }
        }
    }

    /**
     * A null surface and null crypto give a decoder with ByteBuffer output. The codec is started
     * here so that its buffer arrays can be fetched straight away.
     */
    private MediaCodec createDecoder(MediaFormat format) throws IOException {
        String mime = MediaUtils.getMimeType(format);
        MediaCodec codec = MediaCodec.createDecoderByType(mime);
        codec.configure(format, null, null, 0);
        codec.start();
        return codec;
    }

    /**
     * Handles the head of the output queue. It returns true after a buffer has been consumed, so
     * that processOnce's loop drains every decoded buffer it has. On the end-of-stream flag it
     * sets outputEos and returns false, and that entry stays queued.
     */
    private boolean pushDecodedOutput() {
        if (!outputEos && !outputIndices.isEmpty()) {
            int index = outputIndices.peekFirst();
            MediaCodec.BufferInfo info = outputBufferInfos.peekFirst();
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                outputEos = true;
                return false;
            } else if (audioSink != null) {
                ByteBuffer buffer = outputBuffers[index];
                // Position and limit are narrowed to the valid region, so the sink copies only the
                // decoded bytes.
                buffer.position(info.offset);
                buffer.limit(info.offset + info.size);
                // The microsecond timestamp is multiplied by 1000 because write takes nanoseconds.
                audioSink.write(buffer, info.offset, info.size, info.presentationTimeUs * 1000);
            }
            decoder.releaseOutputBuffer(index, false);
            lastOutputPtsUs = info.presentationTimeUs;
            outputIndices.removeFirst();
            outputBufferInfos.removeFirst();
            return true;
        }

        return false;
    }

    /**
     * Returns true only after a seek back to the segment start, so that the caller's loop reads
     * again at once. It returns false after queuing one sample, on reaching the clip end, when
     * throttled, or when there is no free slot.
     */
    private boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        if (!inputEos && !inputIndices.isEmpty()) {
            if (throttleEnabled && audioSink != null && audioSink.getPendingBytes() > 0x60000) {
                return false;
            }
            int index = inputIndices.peekFirst();
            ByteBuffer buffer = inputBuffers[index];
            int trackIndex = extractor.getSampleTrackIndex();
            if (trackIndex == audioTrackIndex) {
                int sampleSize = extractor.readSampleData(buffer, 0);
                long pts = extractor.getSampleTime();
                int flags = extractor.getSampleFlags();
                // The remap takes away the segment start and adds the loop offset and the clip
                // offset. For example, startTimeUs 1_000_000, pts 1_500_000, timeOffsetUs 0 and
                // offsetUs 2_000_000 queue the sample at 2_500_000.
                long ptsOffset = pts - clipConfig.startTimeUs;
                ptsOffset += timeOffsetUs;
                lastQueuedPtsUs = ptsOffset + clipConfig.offsetUs;
                // This test runs before the segment-end test, so input ends once the clip duration
                // is covered, even in the middle of a segment. The sample just read is not queued,
                // and its slot stays in inputIndices.
                if (ptsOffset > clipDurationUs) {
                    inputEos = true;
                    return false;
                } else if (pts > clipConfig.endTimeUs) {
                    // Past the clip end: loop back to the clip start
                    extractor.seekTo(clipConfig.startTimeUs, 0);
                    // For a segment of 1_000_000 to 4_000_000, each wrap adds 3_000_000. The slot
                    // is not consumed, so the retry reads the first sample into it.
                    timeOffsetUs += (clipConfig.endTimeUs - clipConfig.startTimeUs);
                    return true;
                } else {
                    decoder.queueInputBuffer(index, 0, sampleSize, lastQueuedPtsUs, flags);
                    inputIndices.removeFirst();
                    extractor.advance();
                    return false;
                }
            } else if (trackIndex < 0) {
                extractor.seekTo(clipConfig.startTimeUs, 0);
                timeOffsetUs += (clipConfig.endTimeUs - clipConfig.startTimeUs);
                return true;
            }
        }

        return false;
    }

    public void pause() {
        if (audioSink != null) {
            audioSink.pause();
        }
    }

    /**
     * Maps an output-timeline position to a source position by moving whole segment lengths into
     * timeOffsetUs. For example, offsetUs 2_000_000, a segment of 1_000_000 to 4_000_000 and a
     * target of 9_500_000 give a delta of 7_500_000, two wraps, timeOffsetUs 6_000_000, and a
     * source seek to 2_500_000. The sink is flushed, but the decoder and the queued indices are
     * left as they are.
     */
    public void seekTo(long offsetTimeUs) {
        if (audioSink != null) {
            audioSink.flush();
        }

        if (extractor != null) {
            long clipDeltaUs = offsetTimeUs - clipConfig.offsetUs;
            if (clipDeltaUs > 0) {
                timeOffsetUs = 0;
                long sourceClipLength = clipConfig.endTimeUs - clipConfig.startTimeUs;
                // Requires endTimeUs greater than startTimeUs, or this loop never ends.
                while (clipDeltaUs - sourceClipLength >= 0) {
                    timeOffsetUs += sourceClipLength;
                    clipDeltaUs -= sourceClipLength;
                }
                extractor.seekTo(clipDeltaUs + clipConfig.startTimeUs, 0);
                inputEos = false;
                outputEos = false;
            } else {
                // Targets at or before the clip's start restart from the segment start with no
                // loop offset.
                extractor.seekTo(clipConfig.startTimeUs, 0);
                inputEos = false;
                outputEos = false;
                timeOffsetUs = 0;
            }
        }
    }

    //声音处理
    public boolean setUp() {
        // Any exception is reported to the callback with a code and a stack trace, then passed to
        // sendError, and setUp returns false. An audio file with no audio track releases the
        // extractor and returns false without reporting.
        try {
            extractor = new MediaExtractorWrapper(false);
            extractor.setDataSource(clipConfig.outputPath);
            audioTrackIndex = MediaUtils.selectAudioTrack(extractor);
            if (audioTrackIndex < 0) {
                extractor.release();
                extractor = null;
                return false;
            }
            trackFormat = extractor.getTrackFormat(audioTrackIndex);
            // Failures while reading or reporting the MIME type and channel count are only
            // printed, so setup goes on.
            try {
                String audioMime = trackFormat.getString(MediaFormat.KEY_MIME);
                int numChannels = trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                callback.putIntReport(13, numChannels);
                callback.putStringReport(12, audioMime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (trackFormat == null) {
                return false;
            }
            decoder = createDecoder(trackFormat);
            updateCodecBuffers();
            if (decoder == null) {
                return false;
            }

            inputIndices = new LinkedList<>();
            outputIndices = new LinkedList<>();
            outputBufferInfos = new LinkedList<>();
            // Starts reading at the segment start, so the first sample is inside the clip.
            extractor.seekTo(clipConfig.startTimeUs, 0);

            callback.setAudioSrcType(SSZAVProcessType.TYPE_MEDIACODEC);
            return true;
        } catch (Exception e) {
            Log.d(LOG_TAG, "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e));
            if (callback != null) {
                callback.putIntReport(14, 2002);
                callback.putStringReport(13,
                        "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e));
                callback.sendError(e);
            }
            return false;
        }
    }

    public void setVolume(float volume) {
        if (audioSink != null) {
            audioSink.setVolume(volume);
        }
    }

    /**
     * Fetches the codec's buffer arrays, which the dequeued indices point into. If a sink already
     * exists, its playback is started again.
     */
    public void updateCodecBuffers() {
        inputBuffers = decoder.getInputBuffers();
        outputBuffers = decoder.getOutputBuffers();

        if (audioSink != null) {
            audioSink.startPlayback();
        }
    }

    /**
     * Runs one non-blocking step, since both dequeues use a timeout of 0. It takes at most one new
     * input slot and one output event, then drains whatever it can from both queues.
     */
    public void processOnce() {
        if (!inputEos) {
            int inputIndex = decoder.dequeueInputBuffer(0);
            if (inputIndex != -1) {
                inputIndices.add(inputIndex);
            }
            while (feedInput()) {}
        }

        if (!outputEos) {
            // A new BufferInfo is needed on each call, because the object is stored in
            // outputBufferInfos.
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outputIndex = decoder.dequeueOutputBuffer(info, 0);
            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                outputFormat = decoder.getOutputFormat();
                onOutputFormatChanged();
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = decoder.getOutputBuffers();
            } else if (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                outputIndices.add(outputIndex);
                outputBufferInfos.add(info);
            }
            while (pushDecodedOutput()) {}
        }
    }

    /**
     * MediaCodec.flush invalidates every dequeued index, so the queues are cleared first. Clearing
     * the end-of-stream flags lets decoding start again. The sink is flushed only when it is not
     * playing.
     */
    public void flush() {
        inputIndices.clear();
        outputIndices.clear();
        outputBufferInfos.clear();
        inputEos = false;
        outputEos = false;
        if (audioSink != null) {
            if (audioSink.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                audioSink.flush();
            }
        }
        decoder.flush();

    }

    /**
     * Moves PCM staged in the sink into the AudioTrack; without these calls nothing reaches the
     * speaker.
     */
    public void writePending() {
        if (audioSink != null) {
            audioSink.drainPending();
        }
    }

    /**
     * Needs a successful setUp, because the decoder, the lists and the extractor are dereferenced
     * without null checks. The sink is stopped and released before the decoder, and the worker
     * cannot be used again afterwards.
     */
    public void release() {
        if (audioSink != null) {
            audioSink.requestStop();
            audioSink.release();
            audioSink = null;
        }
        decoder.stop();
        inputBuffers = null;
        outputBuffers = null;
        outputFormat = null;
        inputIndices.clear();
        outputIndices.clear();
        outputBufferInfos.clear();

        inputIndices = null;
        outputIndices = null;
        outputBufferInfos = null;
        decoder.release();
        decoder = null;
        extractor.release();
        extractor = null;
    }

    /**
     * Complete only when input and output both reached end of stream and the sink, if any, has no
     * queued writes.
     */
    public boolean isPlaybackComplete() {
        return inputEos && outputEos && (audioSink == null || audioSink.isDrained());
    }
}
