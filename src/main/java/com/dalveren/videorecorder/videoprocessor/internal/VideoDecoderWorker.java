/*
 * Decodes the video track of config.outputPath with a MediaCodec whose output surface belongs to a
 * VideoRenderer, and draws selected frames onto the EGL input surface that the pipeline holder
 * shares with the encoder. setUp() must run first: it seeks to startTimeUs, waits until the
 * encoder side has published its EGL surface, builds the renderer on that surface's context, and
 * registers the renderer and decoder in the holder. doDecode() then feeds samples, keeps frames
 * between startTimeUs and endTimeUs that the frame-rate controller lets through, stamps them
 * relative to startTimeUs, and signals end of input to the encoder once the range is finished.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.sz.graphics.GraphicsContext;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.utils.FrameRateController;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.InputSurface;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.VideoRenderer;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.nio.ByteBuffer;

public class VideoDecoderWorker extends BaseCodecWorker{

    private static final String TAG = "VideoDecoderWorker";
    private static final boolean DEBUG = false;

    private final VideoConfig config;
    private final ProcessHandler listener;

    private MediaExtractorWrapper extractor;

    private boolean inputEnded = false;
    /**
     * Decoding stops when outputEnded is set, not when input ends, so frames still held inside the
     * codec are drained first.
     */
    private boolean outputEnded = false;

    private int frameRate = 0;
    private int outputFrameRate = 0;

    private int decoderTrackIndex;
    private MediaFormat decodeFormat;
    private InputSurface inputSurface;
    /**
     * Set only after a release() completes, so the call at the end of run() does nothing once
     * doDecode() has already released.
     */
    private boolean released = false;

    private FrameRateController frameRateController;

    private int inputBufferCount = 0;
    private int outputBufferCount = 0;

    private long callStartMs = 0;
    /**
     * Sum of elapsed time around each codec input and output step, rendering included, reported
     * after decoding.
     */
    private long decodeTimeMs = 0;

    private VideoRenderer renderer;

    private WorkerTypes.CodecHolder pipeline;
    private MediaCodec encoder;
    /**
     * Timestamp of the last frame drawn; starting at -1 lets the end-frame rule in doDecode() fire
     * once.
     */
    private long lastPresentationUs = -1;

    public VideoDecoderWorker(final VideoConfig config, final ProcessHandler listener,final WorkerTypes.CodecHolder pipeline) {
        super("VideoDecoderWorker");
        this.config = config;
        this.listener = listener;
        this.pipeline = pipeline;
    }


    /**
     * The renderer's GL objects are freed while the shared EGL surface is current, and only then
     * is the surface released; the extractor and decoder are freed before that.
     */
    private void release() {
        if (!released) {
            try {
                GraphicsContext.releaseContext();
                if(extractor != null) {
                    extractor.release();
                    extractor = null;
                }
                if(mediaCodec != null) {
                    mediaCodec.release();
                    mediaCodec = null;
                }
                if(inputSurface!=null&&inputSurface.isValid()) {
                    inputSurface.makeCurrent();
                    if(renderer!=null){
                        renderer.release();
                        renderer = null;
                    }
                    inputSurface.releaseCurrent();
                    inputSurface.release();
                    inputSurface = null;
                }
                released = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    private void doDecode() {
        Log.i(TAG, "doDecode start");

        while (!isInterrupted()&& !isStopThread && !outputEnded) {
            if (!inputEnded) {
                // Each dequeue waits at most 10 ms, so feeding input and draining output alternate
                // on this one thread.
                int inputBufIndex = mediaCodec.dequeueInputBuffer(10000L);
                if (inputBufIndex >= 0) {

                    callStartMs = SystemClock.elapsedRealtime();
                    ByteBuffer inputBuf = getInputBuffer(inputBufIndex);
                    int chunkSize = extractor.readSampleData(inputBuf, 0);
                    // A negative size means the extractor has no more samples.
                    if (chunkSize < 0) {
                        // End of stream -- send empty frame with EOS flag set.
                        mediaCodec.queueInputBuffer(inputBufIndex, 0, 0, 0L,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputEnded = true;
                    } else {
                        long sampleTime = extractor.getSampleTime();
                        currentPresentationMs = sampleTime;
                        // A sample past endTimeUs is not decoded; an empty end-of-stream buffer is
                        // queued instead so the decoder flushes what it holds.
                        if(sampleTime > config.endTimeUs){
                            mediaCodec.queueInputBuffer(inputBufIndex, 0, 0, 0L,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputEnded = true;
                        }else {

                            int flags = extractor.getSampleFlags();
                            // When advance() reports no further sample, the end-of-stream flag
                            // rides on this last real sample instead of an extra empty buffer.
                            inputEnded = !extractor.advance();
                            if (inputEnded) {
                                flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            }

                            if(chunkSize>=0) {
                                mediaCodec.queueInputBuffer(inputBufIndex, 0, chunkSize, sampleTime, flags);
                            }
                        }
                    }
                    decodeTimeMs += SystemClock.elapsedRealtime() - callStartMs;
                    inputBufferCount++;
                }
            }

            callStartMs = SystemClock.elapsedRealtime();
            int outputBufIndex = mediaCodec.dequeueOutputBuffer(info, 10000L);
            if (outputBufIndex >= 0) {

                // Codec configuration data is released without rendering and is not counted as a
                // frame.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    mediaCodec.releaseOutputBuffer(outputBufIndex, false);
                    decodeTimeMs += SystemClock.elapsedRealtime() - callStartMs;
                    continue;
                }

                outputBufferCount++;

                // Empty buffers and frames outside the range, such as those before startTimeUs
                // brought in by the sync seek, are released without display.
                boolean doRender = (info.size != 0 && (info.presentationTimeUs >= config.startTimeUs &&
                        info.presentationTimeUs <= config.endTimeUs));

                if (frameRateController != null) {
                    // The controller thins the source rate, capped at 60 in setUp(), toward
                    // config.frameRate.
                    doRender = doRender && frameRateController.allowFrame();
                }

                //最后一帧
                if(lastPresentationUs < config.endTimeUs && info.presentationTimeUs >= config.endTimeUs){
                    doRender = true;
                    info.presentationTimeUs = config.endTimeUs;
                }

                // Rendering sends the decoded frame to the renderer's surface; drawFrame() then
                // draws it onto the encoder's EGL surface.
                mediaCodec.releaseOutputBuffer(outputBufIndex, doRender);

                if (doRender) {
                    try {
                        long pts = info.presentationTimeUs;
                        // Output timestamps restart at zero at startTimeUs.
                        long time = pts - config.startTimeUs;
                        lastPresentationUs = info.presentationTimeUs;
                        inputSurface.makeCurrent();
                        renderer.setTimeMs(time);
                        renderer.drawFrame();

                        inputSurface.setPresentationTime(time * 1000);
                        inputSurface.swapBuffers();
                        inputSurface.releaseCurrent();
                    } catch (Throwable e) {
                        Log.d(TAG, "VideoDecoderWorker - doDecode with Exception: " + e.getMessage());
                        listener.putStringReport(13, "VideoDecoderWorker "+Log.getStackTraceString(e));
                        listener.putIntReport(14, 2005);
                        listener.sendError(e);
                    }

                }

                // Once the stream or range ends, the encoder is told no more input will come and
                // resources are freed inside the loop, before run() returns.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || info.presentationTimeUs > config.endTimeUs) {
                    outputEnded = true;
                    encoder.signalEndOfInputStream();
                    release();
                }
                decodeTimeMs += SystemClock.elapsedRealtime() - callStartMs;
            }
        }

    }

    @Override
    public void run() {

        Log.i(TAG, "start ");
        try {
            if (setUp()){
                doDecode();
                listener.putLongReport(28, decodeTimeMs);
                // A completed decode notifies the listener only on cancellation; a failed setUp()
                // is reported as a cancel when interrupted and otherwise as a switch error.
                if (isInterrupted()) {
                    listener.sendCancel();
                }
            }else if (isInterrupted()) {
                listener.sendCancel();
            }else {
                listener.sendSwitchError("VideoDecoderWorker setup faile, the video has not video or filepath is error");
            }
        } catch (Exception e) {
            String throwMsg = Log.getStackTraceString(e);
            listener.putStringReport(13, "VideoDecoderWorker " + Log.getStackTraceString(e));
            listener.putIntReport(14, 2005);
            Log.e(TAG, throwMsg);
            listener.sendSwitchError("VideoDecoderWorker doDecode faile, the decoder throws exception");
        }
        release();
        Log.i(TAG, "end ");

    }


    @Override
    public boolean setUp() {

        // A missing config fails setup with a report; a file without a video track fails without
        // one.
        if(config == null){
            listener.putStringReport(13, "VideoDecoderWorker setup fail with: config = null");
            listener.putIntReport(14, 2005);
            return false;
        }

        try {
            extractor = new MediaExtractorWrapper(config.dropFrames);
            extractor.setDataSource(config.outputPath);

            decoderTrackIndex = MediaUtils.selectVideoTrack(extractor);

            if (decoderTrackIndex < 0) {
                return false;
            }

            decodeFormat = extractor.getTrackFormat(decoderTrackIndex);
            if (decodeFormat == null) {
                listener.putStringReport(13, "VideoDecoderWorker setup fail with: decodeFormat = null");
                listener.putIntReport(14, 2005);
                return false;
            }
            String mime = decodeFormat.getString(MediaFormat.KEY_MIME);
            listener.putStringReport(11, mime);
            // Without a frame-rate key no controller is built and in-range frames are not thinned.
            if (decodeFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                frameRate = decodeFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                outputFrameRate = config.frameRate;
                if (frameRate > 60) {
                    frameRate = 60;
                }
                frameRateController = new FrameRateController(frameRate, outputFrameRate);
            }

            if (decodeFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                int frameRateNum = decodeFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                // The uncapped source frame rate also goes into the shared report map.
                SSZVideoRecorderReport report = SSZVideoRecorderReport.getInstance(null);
                report.getReportMap().putInteger(8, frameRateNum);
            }

            extractor.selectTrack(decoderTrackIndex);
            extractor.seekTo(config.startTimeUs,MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            // wait until the encoder side has created the EGL surface
            while (pipeline.getEglSurface() == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }

            inputSurface = pipeline.getEglSurface();
            if(inputSurface == null){
                listener.putStringReport(13, "VideoDecoderWorker setup fail with: mInputSurface = null");
                listener.putIntReport(14, 2005);
                return false;
            }

            // The renderer is built while the shared surface's context is current so its GL
            // objects belong to that context; doDecode() makes it current again for each frame.
            inputSurface.makeCurrent();

            renderer = new VideoRenderer.VideoRendererBuilder()
                    .setWidth(config.width)
                    .setHeight(config.height)
                    .setAlignedWidth(config.alignedWidth)
                    .setAlignedHeight(config.alignedHeight)
                    .setRenderEffects(config.renderEffects)
                    .setOverlays(config.overlays)
                    .setFilter(config.filter).build();

            inputSurface.releaseCurrent();

            pipeline.setRenderer(renderer);

            //获取encoder
            encoder = pipeline.getEncoder();

            // The decoder outputs to the renderer's surface rather than to byte buffers, and is
            // registered in the holder only after start().
            mediaCodec = MediaUtils.createDecoder(decodeFormat, renderer.getSurface());
            mediaCodec.start();
            //添加decoder
            pipeline.setDecoder(mediaCodec);

            listener.setVideoSrcType(SSZAVProcessType.TYPE_MEDIACODEC);
        } catch (Exception e) {
            String throwMsg = Log.getStackTraceString(e);
            listener.putStringReport(13, "VideoDecoderWorker setup fail with:" + throwMsg);
            listener.putIntReport(14, 2005);
            Log.e("videoffmpegrender", throwMsg);
            return false;
        }
        return true;
    }

}
