/*
 * Finds an encoder on the device for a requested video MIME type, size and bitrate mode, and
 * returns it already configured for encoding. A single shared instance holds the device's codec
 * list, which initCodecs fills once. createEncoder then walks that list and skips non-encoders and
 * other MIME types. For each match it checks the size, builds a MediaFormat from the codec's
 * capabilities with buildFormat, and tries to create and configure the codec by name. The request
 * arrives as a CodecConfig made through its Builder, and initCodecs must run before createEncoder,
 * which reads the stored codec array directly.
 */
package com.dalveren.sz.mediasdk.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.RequiresApi;

import java.io.IOException;

public class MediaCodecFactory {
    private static final String TAG = "MediaCodecFactory";
    private static final String VIDEO_MIME_PREFIX = "video/";
    private MediaCodecList codecList;
    /**
     * Snapshot of every codec on the device, taken by initCodecs and read by each createEncoder
     * call; it stays null until initCodecs has run.
     */
    private MediaCodecInfo[] codecInfos;
    /**
     * Guards initCodecs so the codec list is queried only on the first call.
     */
    private boolean initialized = false;

    private boolean isVideoMime(String mime) {
        // Compared in lower case, so a type written as "Video/AVC" still counts; any MIME type
        // beginning with "video/" passes.
        return mime.toLowerCase().startsWith(VIDEO_MIME_PREFIX);
    }

    /**
     * 根据编码器能力生成目标视频格式，不支持所需码率模式时返回 null
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private MediaFormat buildFormat(
            CodecConfig config,
            MediaCodecInfo.CodecCapabilities codecCapabilities
    ) {
        MediaCodecInfo.VideoCapabilities videoCaps = codecCapabilities.getVideoCapabilities();
        MediaCodecInfo.EncoderCapabilities encoderCaps =
                codecCapabilities.getEncoderCapabilities();
        MediaFormat targetFormat = MediaFormat.createVideoFormat(
                config.getMimeType(),
                config.getWidth(),
                config.getHeight()
        );
        // maxHeight is the tallest height allowed at the requested width, not at maxWidth; both
        // values feed the bitrate scaling below.
        int maxWidth = videoCaps.getSupportedWidths().getUpper();
        int maxHeight = videoCaps.getSupportedHeightsFor(config.getWidth()).getUpper();

        // A frame rate of -1 takes the highest rate the codec reports for this width and height,
        // truncated to int, so an upper bound of 60.0 gives 60; with the CodecConfig shown, every
        // call takes this path.
        int frameRate = config.getFrameRate() == -1 ?
                videoCaps.getSupportedFrameRatesFor(config.getWidth(),
                        config.getHeight()
                ).getUpper().intValue() :
                config.getFrameRate();
        // The config's modes act as a preference list: the first one the encoder supports wins,
        // and its index selects the value written into the format.
        int bitrateModeIndex = findBitrateModeIndex(config.getBitrateModes(), encoderCaps);
        if (bitrateModeIndex == -1) {
            Log.d(
                    TAG,
                    " unSupport bitrate mode, next info"
            );
            // Returning null makes createEncoder stop scanning this codec's types and move on to
            // the next codec.
            return null;
        }
        targetFormat.setInteger(
                MediaFormat.KEY_BITRATE_MODE,
                config.getBitrateModes()[bitrateModeIndex]
        );
        // Constant-quality mode sets KEY_QUALITY instead of a bitrate, and only on Android P and
        // later, where getQualityRange exists; on older versions a CQ choice falls through to the
        // bitrate branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                config.getBitrateModes()[bitrateModeIndex] == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ) {

            // The lowest value of the codec's quality range is used.
            int quality = encoderCaps.getQualityRange().getLower();
            Log.i(TAG, "reasonable quality for " +
                    config.getWidth() + "x" + config.getHeight() + "@" + frameRate +
                    " " + config.getMimeType() + " = " + quality);
            targetFormat.setInteger(MediaFormat.KEY_QUALITY, quality);
        } else {
            // With a bitrate of -1, the codec's top bitrate is divided by the square root of how
            // many times the requested frame fits into the largest supported area, then clamped to
            // the codec's range. For example, a top rate of 40,000,000 bps, a maximum of 3840x2160
            // and a request of 1920x1080 give sqrt(4) = 2, so 20,000,000 bps.
            int bitrate = config.getBitrate() == -1 ? videoCaps.getBitrateRange().clamp(
                    (int) (videoCaps.getBitrateRange().getUpper() /
                            Math.sqrt((double) maxWidth * maxHeight /
                                    config.getWidth() /
                                    config.getHeight()))
            ) : config.getBitrate();

            Log.i(TAG, "reasonable bitrate for " +
                    config.getWidth() + "x" + config.getHeight() + "@" + frameRate +
                    " " + config.getMimeType() + " = " + bitrate + " mode " + config.getBitrateModes());
            targetFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        }
        targetFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        targetFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.getIFrameInterval());
        // The flexible YUV 4:2:0 color format is set on every format this method returns.
        targetFormat.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
        );
        return targetFormat;
    }

    /**
     * The instance is created when InstanceHolder is first loaded, which happens on the first call
     * here.
     */
    public static MediaCodecFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private int findBitrateModeIndex(
            int[] modes,
            MediaCodecInfo.EncoderCapabilities encoderCaps
    ) {
        // Returns the index into modes, not the mode itself. For example, modes {CQ, VBR} on an
        // encoder without CQ give 1. An empty array gives -1, and modes must not be null.
        for (int i = 0, modesLength = modes.length; i < modesLength; i++) {
            int mode = modes[i];
            if (encoderCaps.isBitrateModeSupported(mode)) {
                return i;
            }
        }
        // not found
        return -1;
    }


    /**
     * 创建对应mime类型的编码器
     */
    public MediaCodec createEncoder(CodecConfig config) {
        // Returns null below Lollipop, because the capability and Size calls used here need API
        // 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null;
        // This is the array stored by initCodecs, so it must already be set.
        MediaCodecInfo[] codecInfos = this.codecInfos;
        int length = codecInfos.length;
        MediaCodec encoder = null;
        for (int i = 0; i < length; i++) {
            MediaCodecInfo mediaCodec = codecInfos[i];
            if (!mediaCodec.isEncoder()) continue;
            String[] types = mediaCodec.getSupportedTypes();
            for (String type : types) {
                // Only types that are video and equal the requested MIME type, ignoring case, go
                // on; every other type this codec lists is skipped.
                if (!isVideoMime(type)) continue;
                if (!type.equalsIgnoreCase(config.getMimeType())) continue;
                MediaCodecInfo.CodecCapabilities codecCapabilities =
                        mediaCodec.getCapabilitiesForType(config.getMimeType());
                MediaCodecInfo.VideoCapabilities videoCaps =
                        codecCapabilities.getVideoCapabilities();
                MediaCodecInfo.EncoderCapabilities encoderCaps =
                        codecCapabilities.getEncoderCapabilities();
                Size size = new Size(config.getWidth(), config.getHeight());
                // An unsupported size ends the scan of this codec's types with break, so the outer
                // loop tries the next codec.
                if (!videoCaps.isSizeSupported(size.getWidth(), size.getHeight())) {
                    Log.d(
                            TAG,
                            " unSupport size, next info"
                    );
                    break;
                }
                MediaFormat targetFormat = buildFormat(config, codecCapabilities);
                if (targetFormat == null) {
                    Log.d(
                            TAG,
                            " targetFormat = null break, next info"
                    );
                    break;
                }
                try {
                    // If creation or configuration fails on one codec, the error is printed and
                    // the search moves on to the next codec. A codec whose configure call throws
                    // is released first.
                    encoder = MediaCodec.createByCodecName(mediaCodec.getName());
                    encoder.configure(
                            targetFormat,
                            null,
                            null,
                            MediaCodec.CONFIGURE_FLAG_ENCODE
                    );
                    // The first codec that configures without an exception is returned, and the
                    // caller becomes responsible for releasing it.
                    return encoder;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                } catch (IllegalStateException | IllegalArgumentException e) {
                    e.printStackTrace();
                    if (encoder != null) {
                        encoder.release();
                        encoder = null;
                    }
                    break;
                }
            }
        }
        // Reached only when no codec was configured; encoder is null here, because any codec that
        // was assigned has either been returned or been released and cleared.
        return encoder;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initCodecs() {
        // Later calls return at once, so the list reflects the codecs as first queried.
        if (initialized) {
            return;
        }
        initialized = true;
        // ALL_CODECS lists every codec, including those that REGULAR_CODECS would leave out.
        codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        codecInfos = codecList.getCodecInfos();
    }

    /**
     * Holds the single instance so that the JVM's class initialization creates it lazily and only
     * once.
     */
    public static class InstanceHolder {
        public static MediaCodecFactory INSTANCE = new MediaCodecFactory();

        private InstanceHolder() {
        }
    }

    /**
     * Private, so getInstance is the only way to reach the factory.
     */
    private MediaCodecFactory() {
    }

    /**
     * An encoder request that has only getters; its values come from a Builder and are read by
     * buildFormat and createEncoder.
     */
    public static class CodecConfig {
        private int width;
        private int height;
        /**
         * -1 tells buildFormat to derive a bitrate from the codec's capabilities.
         */
        private int bitrate = -1;
        private int frameRate = -1; //构造时不赋值，始终为 -1
        private int iFrameInterval = 10;
        /**
         * Bitrate modes in order of preference, as EncoderCapabilities constants; they must be
         * set, because buildFormat iterates over them.
         */
        private int[] bitrateModes;
        private String mimeType;

        public String getMimeType() {
            return mimeType;
        }

        public int getWidth() {
            return width;
        }

        public int getBitrate() {
            return bitrate;
        }

        public int[] getBitrateModes() {
            return bitrateModes;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getHeight() {
            return height;
        }

        public int getIFrameInterval() {
            return iFrameInterval;
        }

        public static class Builder {

            /**
             * Keeps the last CodecConfig produced; each build call creates a new one, so one
             * Builder can produce several configs.
             */
            private CodecConfig built;
            private int width;
            private int height;
            private int frameRate; //不会传入 CodecConfig
            private int iFrameInterval;
            private int bitrate;
            private int[] bitrateModes;
            private String mimeType;

            public CodecConfig build() {
                built = new CodecConfig(this);
                return built;
            }

            public Builder setFrameRate(int frameRate) {
                this.frameRate = frameRate;
                return this;
            }

            public Builder setHeight(int height) {
                this.height = height;
                return this;
            }

            public Builder setIFrameInterval(int interval) {
                this.iFrameInterval = interval;
                return this;
            }

            public Builder setWidth(int width) {
                this.width = width;
                return this;
            }

            public Builder setBitrateModes(int[] modes) {
                this.bitrateModes = modes;
                return this;
            }

            public Builder setMimeType(String mimeType) {
                this.mimeType = mimeType;
                return this;
            }

            public Builder setBitrate(int bitrate) {
                this.bitrate = bitrate;
                return this;
            }
        }

        public CodecConfig(Builder builder) {
            this.width = builder.width;
            this.height = builder.height;
            // Values are copied as the Builder holds them, so an unset Builder bitrate arrives as
            // 0; only an explicit setBitrate(-1) makes buildFormat derive a bitrate.
            this.bitrate = builder.bitrate;
            this.bitrateModes = builder.bitrateModes;
            this.mimeType = builder.mimeType;
            this.iFrameInterval = builder.iFrameInterval;
        }
    }
}
