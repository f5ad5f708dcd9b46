/*
 * Runs as a worker thread that pulls raw YUV frames from a FrameQueue, encodes them for
 * config.mimeType, writes the packets to a Muxer, and reports progress and results through a
 * ProcessHandler. setUp takes a color format from the first platform encoder for the mime type. It
 * then starts either that MediaCodec or a native soft encoder through SSZEncoderUtils, and
 * useSoftEncode records which one steers every later step. run calls setUp, loops until the queue
 * reports finished, drains what the chosen encoder still holds, and then releases the codec and
 * the native context. The pixel layout the queue is told to deliver follows from the same choice.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.sz.videoutils.YuvConverter;
import com.dalveren.szconfigurationcenter.SceneType;
import com.dalveren.szconfigurationcenter.VideoConfigManager;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;
import com.dalveren.videorecorder.videoprocessor.internal.WorkerTypes.FrameQueue;
import com.dalveren.videorecorder.videoprocessor.internal.WorkerTypes.TimedBuffer;

import java.nio.ByteBuffer;

public class VideoCommonEncoderWorker extends BaseCodecWorker {
    private static final String TAG = "VideoCommonEncoderWorker";
    private static final int PROGRESS_STEP = 10;
    // FourCC codes of the raw frame layouts ('I420' and 'NV12')
    private static final int FOURCC_I420 = 808596553;
    private static final int FOURCC_NV12 = 842094158;

    private final VideoConfig config;
    private final FrameQueue frameQueue;

    private boolean useSoftEncode = false;
    /**
     * Holds one raw frame copied out of a queue buffer. setUp sizes it to alignedWidth *
     * alignedHeight * 3 / 2, so 1280 * 720 gives 1382400 bytes.
     */
    private byte[] frameBuffer;
    /**
     * Native context created in setUp and closed in release. Every soft-encoder call in
     * SSZEncoderUtils takes it.
     */
    private long jniContext;
    /**
     * When this equals COLOR_FormatYUV420Planar, the hardware path is also fed I420 rather than
     * NV12.
     */
    private int colorFormat;

    private MediaCodec codec;
    private MediaFormat videoFormat;
    private MediaFormat outputFormat;

    /**
     * Soft encoder output, sized to one byte per aligned pixel. Each packet is written from a
     * slice of it.
     */
    private ByteBuffer softOutBuffer;
    private ByteBuffer directInBuffer;

    /**
     * Wall time summed over the per-frame encode calls. run sends it as a report once the loop
     * ends.
     */
    private long encodeTimeMs = 0;
    private long frameStartMs = 0;

    /**
     * Handed back to the converter on each frame. The copy path reallocates it only when its
     * length does not match the frame size.
     */
    private byte[] convertedBuffer = null;
    private int frameCount = 0;
    private MediaCodecInfo encoderInfo;
    private final Muxer sampleSink;
    private final ProcessHandler callback;

    public VideoCommonEncoderWorker(VideoConfig config, Muxer sampleSink, ProcessHandler callback, FrameQueue frameQueue) {
        super(TAG);
        this.config = config;
        this.sampleSink = sampleSink;
        this.callback = callback;
        this.frameQueue = frameQueue;
    }

    // Reports progress once every PROGRESS_STEP encoded frames, capped at 100.
    private void outputProgress() {
        frameCount++;
        if (frameCount % PROGRESS_STEP == 0) {
            // currentPresentationMs holds a presentationTimeUs value, and it is divided by
            // config.timeOffsetUs. For example, 4,500,000 over 9,000,000 gives 50.
            int progress = (int) (((float) currentPresentationMs / config.timeOffsetUs) * 100);
            if (progress > 100) {
                progress = 100;
            }
            callback.sendAudioProgress(progress);
        }
    }

    private void release() {
        // The hardware codec is stopped only if one is open, and the soft encoder only if it was
        // the one chosen. The native context is closed in every case.
        if (codec != null) {
            Log.i(TAG, "stop vencoder");
            codec.stop();
            codec.release();
            codec = null;
        }
        if (useSoftEncode) {
            SSZEncoderUtils.delayedCloseSoftEncoder(jniContext);
        }
        SSZEncoderUtils.closeJniVideoContext(jniContext);
    }

    private byte[] convertFrame(ByteBuffer buffer, int width, int height) {
        // Reads one aligned frame of width * height * 3 / 2 bytes, which also advances the source
        // buffer's position. For I420 input the frame goes through YuvConverter; otherwise the
        // bytes are copied unchanged. Either way the result is convertedBuffer, which the next
        // frame overwrites.
        byte[] tBuffer = frameBuffer;
        int length = width * height;
        buffer.get(tBuffer, 0, length * 3 / 2);
        int toFormat = FOURCC_NV12;
        if (useSoftEncode || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar){
            toFormat = FOURCC_I420;
        }
        if (toFormat == FOURCC_I420) {
            convertedBuffer = YuvConverter.convertI420ToNv21(frameBuffer, convertedBuffer, width, height);
            return convertedBuffer;
        } else {
            if (convertedBuffer == null || convertedBuffer.length != length * 3 / 2) {
                convertedBuffer = new byte[length * 3 / 2];
            }
            System.arraycopy(frameBuffer, 0, convertedBuffer, 0, length * 3 / 2);
            return convertedBuffer;
        }
    }

    private void allocateBuffers() {
        // Only the buffer for the chosen path is allocated: w * h bytes for soft output, or a w *
        // h * 3 / 2 direct buffer for the hardware path.
        if (useSoftEncode) {
            softOutBuffer = ByteBuffer.allocateDirect(config.alignedWidth * config.alignedHeight);
        } else {
            int bufferSize = config.alignedWidth * config.alignedHeight * 3 / 2;
            directInBuffer = ByteBuffer.allocateDirect(bufferSize);
        }
    }

    private void encodeWithMediaCodec(byte[] frameBytes, long timestamp) {
        final ByteBuffer[] inputBuffers = codec.getInputBuffers();
        final ByteBuffer[] outputBuffers = codec.getOutputBuffers();

        // Blocks until an input buffer is free. A null buffer at that index drops the frame and
        // also skips the output drain for this call.
        int inputBufferIndex = codec.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0){
            ByteBuffer buffer = inputBuffers[inputBufferIndex];
            if (buffer == null) return;
            buffer.clear();
            buffer.put(frameBytes, 0, frameBytes.length);
            codec.queueInputBuffer(inputBufferIndex, 0, frameBytes.length, timestamp, 0);
        }

        int outputBufferIndex;
        // Drains ready output without waiting. Codec-config packets are released without being
        // written.
        while ((outputBufferIndex = codec.dequeueOutputBuffer(info, 0)) >= 0){
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                final ByteBuffer buffer = outputBuffers[outputBufferIndex];
                currentPresentationMs = info.presentationTimeUs;
                sampleSink.writeSampleData(SampleType.VIDEO, buffer, info);
                outputProgress();
            }
            codec.releaseOutputBuffer(outputBufferIndex,false);
        }
        // The drain stops at the first negative status. When that status is a format change, the
        // hardware path registers its video track here.
        if(outputBufferIndex==MediaCodec.INFO_OUTPUT_FORMAT_CHANGED){
            outputFormat = codec.getOutputFormat();
            sampleSink.addTrack(outputFormat, SampleType.VIDEO);
        }
    }

    private boolean encodeWithSoftEncoder(ByteBuffer buffer, int width, int height, long timestamp) {
        // Reads and converts the frame through YuvConverter no matter what colorFormat is.
        buffer.get(frameBuffer, 0, width * height * 3 / 2);
        convertedBuffer = YuvConverter.convertI420ToNv21(frameBuffer, convertedBuffer, width, height);
        int srcInput = FOURCC_NV12;
        if (useSoftEncode || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar){
            srcInput = FOURCC_I420;
        }
        // softEncode fills softOutBuffer and info and returns the packet length. A result of zero
        // or less writes nothing for this frame.
        int readToPosition = SSZEncoderUtils.softEncode(jniContext, info, softOutBuffer, convertedBuffer, 0, timestamp, FOURCC_I420,
                srcInput, width, height,  false, 0);
        if (readToPosition > 0) {
            softOutBuffer.position(0);
            softOutBuffer.limit(readToPosition);
            final ByteBuffer outBuffer = softOutBuffer.slice();
            sampleSink.writeSampleData(SampleType.VIDEO, outBuffer, info);
            currentPresentationMs = info.presentationTimeUs;
            outputProgress();
            return true;
        }
        return false;
    }

    // Picks the highest supported YUV420 color format between Planar and SemiPlanar.
    private int chooseColorFormat() {
        // If findEncoder finds nothing it returns null and this line throws, which setUp catches
        // as a failed setup. If no listed format falls in the accepted range, 0 is returned.
        encoderInfo = findEncoder(null);
        MediaCodecInfo.CodecCapabilities caps = encoderInfo.getCapabilitiesForType(config.mimeType);
        int matchedForDefault = 0;
        for (int i = 0; i < caps.colorFormats.length; i++) {
            final int fmt = caps.colorFormats[i];
            Log.i(TAG, String.format("vencoder %s supports color fomart 0x%x(%d)", encoderInfo.getName(), fmt, fmt));
            if (fmt >= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar && fmt <= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                if (fmt > matchedForDefault) {
                    matchedForDefault = fmt;
                }
            }
        }
        // Profile levels are only logged and do not affect the choice.
        for (int i = 0; i < caps.profileLevels.length; i++) {
            final MediaCodecInfo.CodecProfileLevel lvl = caps.profileLevels[i];
            Log.i(TAG, String.format("vencoder %s support profile %d, level %d", encoderInfo.getName(), lvl.profile, lvl.level));
        }
        Log.i(TAG, String.format("vencoder %s choose color format 0x%x(%d)", encoderInfo.getName(), matchedForDefault, matchedForDefault));
        return matchedForDefault;
    }

    private MediaCodecInfo findEncoder(String matchName) {
        // Scans the codec list in order and returns the first encoder whose types include
        // config.mimeType, ignoring case. A non-null matchName also requires the codec name to
        // contain it. Returns null when nothing matches.
        int nbCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < nbCodecs; i++) {
            MediaCodecInfo mci = MediaCodecList.getCodecInfoAt(i);
            if (!mci.isEncoder()) {
                continue;
            }
            String[] types = mci.getSupportedTypes();
            for(int j = 0; j < types.length; j++){
                if(types[j].equalsIgnoreCase(config.mimeType)){
                    Log.i(TAG, String.format("vencoder %s types: %s", mci.getName(), types[j]));
                    if (matchName == null) {
                        return mci;
                    }
                    else if(mci.getName().contains(matchName)){
                        return mci;
                    }
                }
            }
        }
        return null;
    }

    private boolean startMediaCodec() {
        try {
            // Creates the codec by the name stored by chooseColorFormat, so that method must run
            // first.
            codec = MediaCodec.createByCodecName(encoderInfo.getName());
            codec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            useSoftEncode = false;
            return true;
        }catch (Exception e) {
            Log.e(TAG, "create vencoder failed.");
            e.printStackTrace();
            if (codec != null) {
                codec.release();
                codec = null;
            }
        }
        return false;
    }

    private boolean initSoftEncoder() {
        // Gives the native context the aligned size, frame rate, key-frame interval, bitrate and a
        // speed preset before the encoder is opened.
        SSZEncoderUtils.setEncoderConfig(jniContext, 2, 1, config.alignedWidth, config.alignedHeight,
                config.frameRate, config.keyFrameInterval, config.bitrate, "veryfast");

        if (!SSZEncoderUtils.openSoftEncoder(jniContext)) {
            return false;
        }
        useSoftEncode = true;
        return true;
    }

    private void encodeLoop() {
        // Records which encoder and input layout are in use. The soft encoder's label follows the
        // same switch value that was used to create the native context.
        SSZTranscodeParams x264Report = callback.getTranscodeParams();
        if (x264Report != null) {
            int value = VideoConfigManager.getInstance().getSwitchValue(SceneType.SCENE_CONVERT);
            x264Report.setEncodeType(useSoftEncode ? (value == 0 ? "X264":"OpenH264") : "MediaCodec");
            x264Report.setEncodeDatatype(useSoftEncode || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar ? "I420" : "NV12");
        }

        while (!isInterrupted() && !isStopThread) {
            // Each pass tries one frame. A null poll falls straight through to the finished check.
            final TimedBuffer tBuffer = frameQueue.pollFrame();
            if (tBuffer != null) {
                frameStartMs = SystemClock.elapsedRealtime();
                if (useSoftEncode) {
                    encodeWithSoftEncoder(tBuffer.buffer, config.alignedWidth, config.alignedHeight, tBuffer.timestampUs);
                } else {
                    byte[] bytes = convertFrame(tBuffer.buffer, config.alignedWidth, config.alignedHeight);
                    encodeWithMediaCodec(bytes, tBuffer.timestampUs);
                }
                // The buffer can go back to the queue here because both paths have already copied
                // out of it.
                frameQueue.recycleBuffer(tBuffer.buffer);
                encodeTimeMs += SystemClock.elapsedRealtime() - frameStartMs;
            }

            // Polling continues until the producer marks the queue finished. The drains below then
            // run once.
            if (!frameQueue.isFinished()) {
                continue;
            }

            // Drain the frames still held by the soft encoder
            while (useSoftEncode && SSZEncoderUtils.delayedFrames(jniContext)) {
                // Each packet is written from a fresh slice of softOutBuffer, the same way as in
                // encodeWithSoftEncoder.
                int readToPosition = SSZEncoderUtils.delayedSoftEncode(jniContext, info, softOutBuffer);
                if (readToPosition > 0) {
                    softOutBuffer.position(0);
                    softOutBuffer.limit(readToPosition);
                    final ByteBuffer outBuffer = softOutBuffer.slice();
                    sampleSink.writeSampleData(SampleType.VIDEO, outBuffer, info);
                    currentPresentationMs = info.presentationTimeUs;
                    outputProgress();
                }
            }
            // Signal end of stream to the hardware codec and write the packets it still holds
            if (!useSoftEncode) {
                // Sends an empty buffer flagged END_OF_STREAM. The loop below waits with no
                // timeout until a packet carrying that flag comes out.
                int inIndex = codec.dequeueInputBuffer(-1);
                if (inIndex >= 0) {
                    codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                ByteBuffer[] outBuffers = codec.getOutputBuffers();
                while (true) {
                    int outIndex = codec.dequeueOutputBuffer(info, -1);
                    if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        outputFormat = codec.getOutputFormat();
                        sampleSink.addTrack(outputFormat, SampleType.VIDEO);
                    } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // Reloads the array so later indexes refer to the current buffers.
                        outBuffers = codec.getOutputBuffers();
                    } else if (outIndex >= 0) {
                        // Empty and codec-config packets are skipped, but every index is still
                        // released.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                            currentPresentationMs = info.presentationTimeUs;
                            sampleSink.writeSampleData(SampleType.VIDEO, outBuffers[outIndex], info);
                            outputProgress();
                        }
                        codec.releaseOutputBuffer(outIndex, false);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            break;
                        }
                    }
                }
            }
            // The queue is reset and the outer loop exits after this single drain.
            frameQueue.reset();
            break;
        }
    }

    @Override
    public void run() {
        // Status 1 is set before encoding starts. A failed setUp sets status -1 and sends the
        // error reports instead.
        if (setUp()) {
            frameQueue.setStatus(1);
            encodeLoop();
            callback.putLongReport(30, encodeTimeMs);
            // An interrupt ends encodeLoop early and is reported as a cancel.
            if (isInterrupted()) {
                callback.sendCancel();
            } else {
                callback.sendAudioDone();
            }
        } else {
            frameQueue.setStatus(-1);
            callback.putStringReport(13, TAG + "-setUp fail, may hardencode startfail or start the soft encode twice");
            callback.putIntReport(14, 2003);
            callback.sendFinishError(TAG + "-setUp fail, may hardencode startfail or start the soft encode twice");
        }
        try {
            // Cleanup runs on both outcomes, and any exception from it is ignored.
            release();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean setUp() {
        // Returns false for a null config or on any exception, reporting the exception's stack
        // trace. On success the encoder is running, the buffers exist and the queue knows which
        // layout to deliver.
        if (config == null) {
            return false;
        }
        try {
            jniContext = SSZEncoderUtils.initJniVideoContext(VideoConfigManager.getInstance().getSwitchValue(SceneType.SCENE_CONVERT));

            Log.d("EncodeParam", "width * height = "
                    + config.alignedWidth + " * "
                    + config.alignedHeight + " ,videoFrameRate:"
                    + config.frameRate + " ,iFrameInterval:"
                    + config.keyFrameInterval);
            colorFormat = chooseColorFormat();
            videoFormat = MediaFormat.createVideoFormat(config.mimeType, config.alignedWidth, config.alignedHeight);
            videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            videoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.keyFrameInterval);

            // A blacklisted device gets only the soft encoder. Otherwise mirror decides which
            // encoder is tried first, and the short-circuit || falls back to the other only if the
            // first fails.
            boolean start = VideoConfigManager.getInstance().isInBlackList(SceneType.SCENE_CONVERT)
                    ? initSoftEncoder()
                    : (config.mirror
                    ? (initSoftEncoder() || startMediaCodec())
                    : (startMediaCodec() || initSoftEncoder()));
            if (!start) {
                return false;
            }
            // The soft encoder and a Planar hardware codec take I420, while any other color format
            // takes NV12. The queue and a report both receive this value.
            int dstType = useSoftEncode || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar ?
                    FOURCC_I420 : FOURCC_NV12;
            frameQueue.setFormat(dstType);
            callback.putIntReport(31, dstType);

            frameBuffer = new byte[config.alignedWidth * config.alignedHeight * 3 / 2];
            allocateBuffers();

            // Only the soft path adds its track here, using videoFormat. The hardware path adds
            // its track when the codec reports a format change.
            if (useSoftEncode) {
                Log.d(TAG, TAG + " - start useSoftEncode");
                sampleSink.addTrack(videoFormat, SampleType.VIDEO);
                callback.putIntReport(26, 1);
            } else {
                Log.d(TAG, TAG + " - start useMediacodecEncode");
                callback.putIntReport(26, 2);
            }
            callback.setVideoDstType(useSoftEncode ? SSZAVProcessType.TYPE_X264 : SSZAVProcessType.TYPE_MEDIACODEC);
            return true;
        } catch (Exception e) {
            callback.putStringReport(13, Log.getStackTraceString(e));
            return false;
        }
    }
}
