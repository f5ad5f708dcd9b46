/*
 * Decodes the audio track of config.outputPath with the SZFfmpegAudio decoder and sets up an
 * SSZAudioEncoder that writes into the shared muxer, running as its own worker thread. run calls
 * setUp, which records the source format in the reports, seeks to config.startTimeUs, builds the
 * output format from the config, and starts the decoder and then the encoder. feedDecoder then
 * reads from the extractor, queues each sample it gets into the decoder, and stops once the
 * extractor cannot advance. The decoder callbacks in this class have empty bodies. release frees
 * the extractor, decoder and encoder after run, whatever the outcome.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioFfmpegWorker extends BaseCodecWorker implements
        SZFfmpegAudio.ISZFfmpegAuidoCallback {
    private static final String TAG = "AudioReencodeWorker";
    private static final boolean VERBOSE = false;
    private static final int STEP = 10;
    /**
     * Passed to the encoder in setUp. The three-argument constructor leaves it at 0.
     */
    private long mAudioStartAddMicros = 0;
    private final AudioConfig mConfig;
    public MediaExtractor audioExtractor;
    public int audioExtractorIndex;           // decoder need
    public boolean audioExtractorDone = false;
    public SZFfmpegAudio audioDecoder;
    /**
     * Channel counts and bytes per sample for the input and output stay at -1 until setUp fills
     * them in.
     */
    public int inputChannelCount = -1;
    public int outputChannelCount = -1;
    public int inputByteNumber = -1;
    public int outputByteNumer = -1;
    private SSZAudioEncoder audioEncoder;
    private final ProcessHandler handler;
    private final Muxer muxer;
    private ByteBuffer buffer;                 // decoder need
    /**
     * The source sample rate and the configured output rate, both set in setUp.
     */
    public int inputRate;
    public int outRate;
    private int audioExtractedFrameCount = 0;
    private int audioDecodedFrameCount = 0;
    private long startEncodeTime = 0;
    /**
     * Sums, in milliseconds, only the time from each read through a successful queueInputBuffer
     * call. run reports this total in slot 25.
     */
    private long zEncodeTime = 0;

    public AudioFfmpegWorker(AudioConfig config, Muxer muxer, ProcessHandler handler) {
        super("AudioReencodeWorker");
        this.mConfig = config;
        this.handler = handler;
        this.muxer = muxer;
        mAudioStartAddMicros = 0;
    }

    public AudioFfmpegWorker(AudioConfig config, Muxer muxer, ProcessHandler handler, long audioStartAddMicros) {
        super("AudioReencodeWorker");
        this.mConfig = config;
        this.handler = handler;
        this.muxer = muxer;
        this.mAudioStartAddMicros = audioStartAddMicros;
    }

    private void feedDecoder() {    // feed data to decoder loop
        // The loop ends only when advance reports no further sample. It checks neither the stop
        // flags nor config.endTimeUs.
        while (!audioExtractorDone) {
            startEncodeTime = SystemClock.elapsedRealtime();
                int size = audioExtractor.readSampleData(buffer, 0);
                long presentationTimeUs = audioExtractor.getSampleTime();
                // A negative size means no sample was read, so nothing is queued. Timestamps are
                // passed to the decoder unchanged, on the source timeline.
                if (size >= 0) {
                    audioDecoder.queueInputBuffer(buffer, 0, size, presentationTimeUs, audioExtractor.getSampleFlags());
                    zEncodeTime += SystemClock.elapsedRealtime() - startEncodeTime;
                }
                audioExtractorDone = !audioExtractor.advance();
                audioExtractedFrameCount++;
        }
    }


    private int loopCount = 0;
    /**
     * Works like the copy worker's progress, but is measured from the encoder's last written
     * timestamp rather than from the extractor.
     */
    private void outputProgress() {
        loopCount++;
        if (loopCount % STEP == 0) {
            long time = audioEncoder.getLastTimestamp();
            int progress = (int) ((float) (time - mConfig.startTimeUs) / (mConfig.endTimeUs - mConfig.startTimeUs) * 100);
            if(handler != null) {
                handler.sendAudioProgress(progress);
            }
        }
    }

    /**
     * Resources are freed in order: extractor, then decoder (stopped before release), then
     * encoder. All of this is inside one try, so an exception skips whatever remains.
     */
    private void release() {
        try {
            if (audioExtractor != null) {
                audioExtractor.release();
                audioExtractor = null;
            }

            if (audioDecoder != null) {
                audioDecoder.stop();
                audioDecoder.release();
                audioDecoder = null;
            }

            if (audioEncoder != null) {
                audioEncoder.release();
                audioEncoder = null;
            }

        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!" + e.getMessage());
        }
    }


    /**
     * Both callback bodies are empty, so decoded frames and output format changes reported here
     * are dropped.
     */
    @Override
    public void onAudioFrame(long l, int i, long l1, int i1) {

    }

    @Override
    public void onAudioOutputFormatChange(int i, int i1) {

    }

    @Override
    public void run() {
        try {
            // A true result can also mean that no audio track was found, in which case the decoder
            // and encoder were never created.
            if (setUp()) {
                feedDecoder();

                // fill in the audio report
                handler.putIntReport(23, 0);
                // Slot 25 receives zEncodeTime here, rather than the elapsed time of the whole
                // loop.
                handler.putLongReport(25, zEncodeTime);

                // if this thread was interrupted, don't call the finish callback
                if (isInterrupted()) {
                    if (handler != null) {
                        handler.sendCancel();
                    }
                } else {
                    if (handler != null) {
                        handler.sendSwitchEncode();
                    }
                }
            } else {
                if (handler != null) {
                    handler.sendErrorMessage("AudioReencodeWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeWorker run with Exception:" + Log.getStackTraceString(e));
            if (handler != null) {
                handler.putIntReport(14, 2007);
                handler.putStringReport(13, "AudioReencodeWorker run with Exception:" + Log.getStackTraceString(e));
                handler.sendError(e);
            }
        }

        release();
    }

    @Override
    public boolean setUp() {
        try {
            // Uses a plain MediaExtractor from BaseCodecWorker.createExtractor.
            audioExtractor = createExtractor(mConfig.outputPath);
            audioExtractorIndex = MediaUtils.selectAudioTrack(audioExtractor);

            // Without an audio track, setUp returns true and leaves the buffer, decoder and
            // encoder null.
            if (audioExtractorIndex < 0) {
                return true;
            }

            final MediaFormat inputFormatAudio = audioExtractor.getTrackFormat(audioExtractorIndex);

            // A null format is reported with code 2002. Returning false makes run send its setup
            // error message.
            if (inputFormatAudio == null) {
                handler.putIntReport(14, 2002);
                handler.putStringReport(13, "mediaFormat = null");
                return false;
            }

            // Read outside the inner try, so a missing channel count ends setUp through the outer
            // catch with code 2004.
            inputChannelCount = inputFormatAudio.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            handler.putIntReport(13, inputChannelCount);
            try {
                if (inputFormatAudio.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    int bit = inputFormatAudio.getInteger(MediaFormat.KEY_BIT_RATE);
                    handler.putIntReport(12, bit);
                }
                String mime = inputFormatAudio.getString(MediaFormat.KEY_MIME);
                handler.putStringReport(12, mime);
            }catch (Exception e) {
                e.printStackTrace();
            }


            // Two bytes per sample is the default, replaced by the size from the PCM encoding key
            // when the format has one.
            inputByteNumber = 2;
            if(inputFormatAudio.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                inputByteNumber = MediaUtils.getBytesPerSample(inputFormatAudio.getInteger(MediaFormat.KEY_PCM_ENCODING));
            }

            inputRate = inputFormatAudio.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // Seeks to the sync sample at or before startTimeUs, so decoding can begin slightly
            // before the trimmed start.
            audioExtractor.seekTo(mConfig.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            int channalConfig = mConfig.channelCount;
            // Only a config value equal to CHANNEL_IN_STEREO gives 2 output channels; any other
            // value gives 1. Output samples are always 2 bytes.
            outputChannelCount = channalConfig == AudioFormat.CHANNEL_IN_STEREO ? 2:1;
            outputByteNumer = 2;

            final MediaFormat outputFormatAudio = MediaFormat.createAudioFormat(mConfig.mimeType, mConfig.sampleRate, outputChannelCount);

            outputFormatAudio.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.bitRate);
            // The profile is set only for AAC output.
            if(mConfig.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                outputFormatAudio.setInteger(MediaFormat.KEY_PROFILE, mConfig.profile);
            }
            outRate = mConfig.sampleRate;

            final MediaCodecInfo codecInfo = MediaUtils.selectCodec(mConfig.mimeType);
            // With no codec for the output type, setUp returns false without filing a report, and
            // run sends its setup error message.
            if (codecInfo == null) {
                return false;
            }

            int audioBufferSize = inputFormatAudio.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ?
                    inputFormatAudio.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 64 * 1024;
            buffer = ByteBuffer.allocateDirect(audioBufferSize).order(ByteOrder.nativeOrder());

            // create audio decoder
            audioDecoder = new SZFfmpegAudio(outRate, outputChannelCount);
            audioDecoder.setCallback(this);
            ByteBuffer buffer = inputFormatAudio.getByteBuffer("csd-0");
            if(buffer != null) {
                audioDecoder.setInitialData(buffer);
            }
            audioDecoder.start();

            // The encoder is started after the decoder and receives the muxer together with the
            // start offset.
            audioEncoder = new SSZAudioEncoder(mConfig, muxer, mAudioStartAddMicros);
            audioEncoder.start();

            // The source side is recorded as FFmpeg, and the destination type is taken from the
            // encoder.
            handler.setAudioSrcType(SSZAVProcessType.TYPE_FFMPEG);
            handler.setAudioDstType(audioEncoder.getProcessType());
            return true;
        } catch (Exception e) {//catch decoder encoder setUp Exception
            Log.d(TAG, "AudioReencodeWorker setUp with Exception:"+ Log.getStackTraceString(e));

            if (handler != null) {
                handler.putIntReport(14, 2004);
                handler.putStringReport(13, "AudioReencodeWorker setUp with Exception:" + Log.getStackTraceString(e));
                handler.sendError(e);
            }

            return false;
        }
    }
}
