/*
 * Encodes camera frames into compressed video packets, using either an Android MediaCodec hardware
 * encoder or a native software encoder reached through SSZEncoderUtils, and picks between them at
 * start time. init records the time base. start runs tryStart to build the MediaFormat and open
 * one backend, then allocates the direct buffers and reports the format. encode sends each frame
 * to the hardware path when config.crf is 1 and to the software path for any other value, and both
 * paths hand packets to the callback through dispatchOutput. The config object is shared state:
 * tryStart rewrites config.crf to record which backend actually opened, and stop closes the
 * backend that value names.
 */
package com.dalveren.sz.mediacamera.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.dalveren.sz.mediacamera.config.VideoConfig;
import com.dalveren.sz.mediacamera.contracts.CodecInput;
import com.dalveren.sz.mediacamera.contracts.CodecOutput;
import com.dalveren.sz.mediacamera.contracts.encoder.EncoderControl;
import com.dalveren.sz.mediacamera.contracts.encoder.MediaEncoder;
import com.dalveren.sz.mediacamera.contracts.encoder.MediaEncoder.EncoderCallback;
import com.dalveren.sz.mediasdk.medianative.SSZMediaNativeUtils;
import com.dalveren.sz.videoutils.SSZEncoderUtils;

import java.nio.ByteBuffer;

public class VideoEncoder implements MediaEncoder {
    private final static String TAG = "SSZMediaVideoEncoder";

    private VideoConfig config;

    private MediaCodec mediaCodec;
    private MediaCodecInfo codecInfo;
    private MediaFormat mediaFormat;

    /**
     * Microsecond time base set by init; encode subtracts it from the current time to get each
     * frame's presentation timestamp, so init must run before the first encode.
     */
    private long startTimeUs;

    /**
     * Color format picked for the hardware codec by chooseColorFormat; it is -1 when no encoder
     * for the MIME type was found.
     */
    private int colorFormat;
    private final int yuvColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
    private EncoderCallback callback;

    private EncoderControl statusListener;
    /**
     * Reused for every frame: the hardware path fills it from dequeueOutputBuffer and the software
     * path passes it to the native encoder, so a listener must read it during onPacket rather than
     * keep it.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public VideoEncoder(VideoConfig config,
                        EncoderCallback callback,
                        EncoderControl statusListener) {
        this.config = config;
        this.callback = callback;
        this.statusListener = statusListener;
    }

    @Override
    public void init() {
        startTimeUs = System.nanoTime() / 1000;
    }

    @Override
    public boolean start() {
        boolean ok = tryStart();
        if (ok) {
            config.currentBitrate = getCodecId();

            // Must follow tryStart, because allocateBuffers reads the config.crf value that
            // tryStart wrote to decide which buffers the chosen backend needs.
            allocateBuffers();

            callback.onFormatReady(mediaFormat);

            if (statusListener != null) {
                statusListener.setIFrameInterval(1);
            }
        } else {
            // On failure, releases any native context left by a soft-encoder attempt so a later
            // start begins without one.
            if (jniContext > 0) {
                SSZEncoderUtils.closeJniVideoContext(jniContext);
                jniContext = 0;
            }

            if (callback != null && config != null) {

                if (statusListener != null) {
                    statusListener.setRotation(1);
                }
            }
        }

        return ok;
    }

    @Override
    public void stop() {
        // Only the software path owns a native context; when config.crf is 1 the hardware codec is
        // the only backend to release.
        if (config.crf != 1) {
            if (jniContext > 0) {
                SSZEncoderUtils.closeSoftEncoder(jniContext);
                SSZEncoderUtils.closeJniVideoContext(jniContext);
                jniContext = 0;
            }
        }

        if (mediaCodec != null) {
            // If stop or release throws, the failure is only logged and the field stays set, so a
            // later stop tries again.
            try {
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
            } catch (Exception e) {
                Log.e(TAG, "VideoEncoder stop failed." + e.getMessage());
            }
        }
    }

    @Override
    public boolean encode(CodecInput input) {
        // Timestamps are wall-clock time since init, not a frame count; for example, a frame
        // arriving 40,000 µs after init gets pts 40000.
        long endTimeUs = System.nanoTime() / 1000;
        long pts = endTimeUs - startTimeUs;
        return config.crf != 1 ? encodeSoftware(input, pts)
                : encodeHardware(input, pts);
    }

    @Override
    public int getCodecId() {
        // The software path always takes planar YUV420, so only the hardware path reports the
        // format its codec negotiated.
        return config.crf != 1 ? yuvColorFormat : colorFormat;
    }

    @Override
    public boolean setRealtime(boolean isRealtime) {

        // Restarting is how the mode change takes effect: stop closes the current backend, and
        // when tryStart reopens one it reads config.crf == 2 as realtime.
        stop(); // Stop first
        if (isRealtime && config != null) {
            config.crf = 2;
        }
        return start(); // Start again

    }

    @Override
    public String getMimeType() {
        return config.height + " | " + config.width + " | " + (config.bitrate / 1024) + "kbps";
    }

    public boolean isSoftEncoding() {
        return config.crf != 1;
    }

    public void setConfig(VideoConfig config) {
        this.config = config;
    }

    /**
     * Scans the registered codecs and returns the first encoder that lists config.mimeType; with a
     * non-null specCodec the name must also contain that text, and null means no match.
     * chooseColorFormat calls it with null, so the first matching encoder wins.
     */
    private MediaCodecInfo findCodec(String specCodec) {
        int nbCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < nbCodecs; i++) {
            MediaCodecInfo mci = MediaCodecList.getCodecInfoAt(i);
            if (!mci.isEncoder()) {
                continue;
            }

            String[] types = mci.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (!types[j].equalsIgnoreCase(config.mimeType)) {
                    continue;
                }

                Log.i(TAG, String.format("vencoder %s types: %s", mci.getName(), types[j]));

                if (specCodec == null) {
                    return mci;
                }
                if (mci.getName().contains(specCodec)) {
                    return mci;
                }
            }
        }

        return null;
    }

    /**
     * Opens one backend and rewrites config.crf to record it: 1 after the hardware codec opens, 2
     * or 0 after the software one opens in realtime or non-realtime mode. When crf is 1 or 3 on
     * API 21 or higher, hardware is tried first with software as fallback; otherwise software goes
     * first. Example: crf 3, createMediaCodec fails and a non-realtime soft encoder opens, so crf
     * ends as 0.
     */
    private boolean tryStart() {
        if (callback == null || config == null) {
            return false;
        }

        configureFormat();

        // Read before any branch, because the branches overwrite config.crf.
        boolean isRealtime = config.crf == 2;

        // modes 1 and 3 try the hardware encoder first
        if ((config.crf == 1 || config.crf == 3)
                && Build.VERSION.SDK_INT >= 21) {
            if (colorFormat >= 0 && createMediaCodec()) {
                config.crf = 1;
                statusListener.setResolution(1, 1);
                return true;
            }

            statusListener.setCropRegion(1, 1);
            if (initSoftEncoder(isRealtime)) {
                config.crf = isRealtime ? 2 : 0;
                statusListener.setResolution(1, config.crf);
                statusListener.setQuality(config.crf);
                return true;
            } else {
                return false;
            }
        } else {
            if (initSoftEncoder(isRealtime)) {
                config.crf = isRealtime ? 2 : 0;
                statusListener.setResolution(1, config.crf);
                return true;
            }

            // Drops the native context of the failed soft attempt before falling back to hardware,
            // so no context is left behind when the hardware codec takes over.
            if (jniContext > 0) {
                SSZEncoderUtils.closeJniVideoContext(jniContext);
                jniContext = 0;
            }
            statusListener.setCropRegion(1, isRealtime ? 2 : 0);
            if (createMediaCodec()) {
                config.crf = 1;
                statusListener.setResolution(1, 1);
                statusListener.requestSyncFrame();
                return true;
            } else {
                return false;
            }
        }
    }

    private long jniContext;

    /**
     * Chooses the color format and codec, then creates, configures and starts the codec. On any
     * exception, including when no encoder matched and codecInfo is null, the partly built codec
     * is released and the field cleared so stop does not touch it.
     */
    private boolean createMediaCodec() {
        setColorFormat();

        try {
            mediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();

            Log.w(TAG, "create MediaCodec win.");
        } catch (Exception e) {
            Log.e(TAG, "create vencoder failed.");
            e.printStackTrace();
            if (mediaCodec != null) {
                mediaCodec.release();
                mediaCodec = null;
            }
            return false;
        }
        return true;
    }

    private ByteBuffer i420Buffer;
    private ByteBuffer encodedBuffer;

    /**
     * Sizes buffers from config: the software output buffer holds height × width bytes and the
     * I420 staging buffer holds height × width × 3/2 bytes; for example, 720 × 1280 gives 921,600
     * and 1,382,400 bytes. The staging buffer exists only when the active format is planar YUV420.
     */
    private void allocateBuffers() {
        if (config.crf != 1) {
            encodedBuffer = ByteBuffer.allocateDirect(config.height * config.width);
        }

        if (getCodecId() == yuvColorFormat) {
            i420Buffer = ByteBuffer.allocateDirect(config.height * config.width * 3 / 2);
        }
    }

    private boolean encodeHardware(CodecInput yuvData, long pts) {
        try {
            ByteBuffer yuv = yuvData.buffer;

            // Inputs with this flag value are first converted into the I420 staging buffer, and
            // that converted copy is what gets queued.
            if (yuvData.flags == 17) {
                SSZMediaNativeUtils.directByteBufferToI420(yuv, i420Buffer, config.height, config.width);
                yuv = i420Buffer;
                yuv.position(0);
                yuv.limit(yuvData.size);
            } else {
                yuv.position(yuvData.offset);
                yuv.limit(yuvData.offset + yuvData.size);
            }

            ByteBuffer[] inBuffers = mediaCodec.getInputBuffers();
            ByteBuffer[] outBuffers = mediaCodec.getOutputBuffers();

            // A timeout of -1 blocks until an input buffer frees up, so encode can stall on a busy
            // codec.
            int inBufferIndex = mediaCodec.dequeueInputBuffer(-1);
            if (inBufferIndex >= 0) {
                ByteBuffer bb = inBuffers[inBufferIndex];
                bb.clear();
                bb.put(yuv);
                mediaCodec.queueInputBuffer(inBufferIndex, 0, yuvData.size, pts, 0);
            }
            for (;;) {
                // A zero timeout drains only output that is already ready; any negative result,
                // including format or buffer change notices, ends the loop, so packets may come
                // out on a later encode call.
                int outBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                if (outBufferIndex < 0) {
                    break;
                }
                ByteBuffer outBuffer = outBuffers[outBufferIndex];
                dispatchOutput(outBuffer, bufferInfo);
                // The buffer returns to the codec here, so onPacket must finish with it or copy it
                // before returning.
                mediaCodec.releaseOutputBuffer(outBufferIndex, false);
            }

            // Reports the consumed input only after all ready output has been dispatched.
            callback.onEncoderFrame(this, yuvData);

            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    private boolean encodeSoftware(CodecInput yuvData, long pts) {
        ByteBuffer yuv = yuvData.buffer;

        if (yuvData.flags == 17) {
            SSZMediaNativeUtils.directByteBufferToI420(yuv, i420Buffer, config.height, config.width);
            yuv = i420Buffer;
            yuv.position(0);
            yuv.limit(yuvData.size);
        } else {
            yuv.position(yuvData.offset);
            yuv.limit(yuvData.offset + yuvData.size);
        }

        // 808596553 is the FourCC "I420"
        int encodedLen = SSZEncoderUtils.softEncodeDirectBuffer(jniContext, bufferInfo, encodedBuffer,
                yuv, yuvData.offset, pts, 808596553, 808596553, config.height,
                config.width, false, 0);

        // A zero or negative length means the native encoder produced no packet for this frame, so
        // nothing is dispatched, yet encode still returns true.
        if (encodedLen > 0) {
            encodedBuffer.position(0);
            encodedBuffer.limit(encodedLen);

            // The slice runs from 0 to encodedLen and shares encodedBuffer's memory, so the next
            // encode overwrites what the listener was given.
            dispatchOutput(encodedBuffer.slice(), bufferInfo);
        }

        return true;
    }

    private void dispatchOutput(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        CodecOutput output = new CodecOutput(2, buffer, bufferInfo);
        callback.onPacket(this, output);
    }

    /**
     * Pushes the dimensions, frame rate, key frame interval, bitrate and preset into the native
     * context, with audioChannels passed through mapCode and audioFrameSize passed unchanged; it
     * also records planar YUV420 as the color format on mediaFormat.
     */
    private void configureNative() {
        final int channel = mapCode(config.audioChannels);
        final int compatibility = config.audioFrameSize;

        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, yuvColorFormat);

        SSZEncoderUtils.setEncoderConfig(jniContext, channel, compatibility,
                config.height, config.width, config.frameRate, config.keyFrameInterval, config.bitrate,
                config.preset);
    }

    /**
     * Maps 1 to 1, 2 to 2 and 8 to 3; every other input falls back to 1.
     */
    private int mapCode(int origin) {
        switch (origin) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 8:
                return 3;
        }

        return 1;
    }

    /**
     * Runs in a fixed order: create the context with realtime as 1 or 0, configure it, then open
     * the encoder. The context stays in jniContext even when opening fails, which is why tryStart
     * and start close it on failure.
     */
    private boolean initSoftEncoder(boolean isRealtime) {
        jniContext = SSZEncoderUtils.initJniVideoContext(isRealtime ? 1 : 0);
        configureNative();

        return SSZEncoderUtils.openSoftEncoder(jniContext);
    }

    /**
     * Rebuilt on every start, so changes to config apply after a restart. The I-frame interval is
     * keyFrameInterval divided by frameRate in integer math: 60 and 30 give 2, while 20 and 30
     * give 0; a frameRate of 0 throws ArithmeticException.
     */
    private void configureFormat() {
        mediaFormat = MediaFormat.createVideoFormat(config.mimeType, config.height,
                config.width);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL,
                config.keyFrameInterval / config.frameRate);

        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT >= 23) {
                mediaFormat.setInteger(MediaFormat.KEY_LEVEL, config.audioFrameSize);
            }
            mediaFormat.setInteger(MediaFormat.KEY_PROFILE, config.audioChannels);
        }
    }

    private void setColorFormat() {
        colorFormat = chooseColorFormat();
        Log.d("VENC_DEBUG", "the hard coder colorformat is :" + colorFormat);

        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
    }

    /**
     * Returns -1 when no encoder supports config.mimeType; otherwise it returns the largest
     * supported value in the YUV420Planar to YUV420SemiPlanar constant range, or 0 if none falls
     * in it. It also stores the chosen codec in codecInfo, which createMediaCodec then creates by
     * name.
     */
    private int chooseColorFormat() {
        int matchedFormat = 0;

        codecInfo = findCodec(null);
        if (codecInfo == null) {
            return -1;
        }

        MediaCodecInfo.CodecCapabilities cap = codecInfo.getCapabilitiesForType(config.mimeType);
        for (int i = 0; i < cap.colorFormats.length; i++) {
            int cf = cap.colorFormats[i];
            Log.i(TAG, String.format("vencoder %s supports color fomart 0x%x(%d)", codecInfo.getName(),
                    cf, cf));

            // choose a YUV420 format, prefer the bigger one.
            if (cf >= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                    && cf <= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                if (cf > matchedFormat) {
                    matchedFormat = cf;
                }
            }
        }

        // This loop only logs the supported profiles and levels; it does not affect the returned
        // format.
        for (int i = 0; i < cap.profileLevels.length; i++) {
            MediaCodecInfo.CodecProfileLevel pl = cap.profileLevels[i];
            Log.i(TAG, String.format("vencoder %s support profile %d, level %d", codecInfo.getName(),
                    pl.profile, pl.level));
        }

        Log.i(TAG, String.format("vencoder %s choose color format 0x%x(%d)",
                codecInfo.getName(), matchedFormat, matchedFormat));

        return matchedFormat;
    }
}
