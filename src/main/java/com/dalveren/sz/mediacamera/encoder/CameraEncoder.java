package com.dalveren.sz.mediacamera.encoder;

import android.util.Log;

import com.dalveren.sz.mediacamera.config.AudioConfig;
import com.dalveren.sz.mediacamera.config.VideoConfig;
import com.dalveren.sz.mediacamera.contracts.CodecInput;
import com.dalveren.sz.mediacamera.contracts.encoder.EncoderControl;

/**
 * Owns the audio and video encoders used in the camera recording pipeline.
 */
public class CameraEncoder {
    private static final String TAG = "SSZCameraEncoder";

    private AudioEncoder audioEncoder;
    private VideoEncoder videoEncoder;
    /**
     * True only after both encoders start. While false, every sample is dropped.
     */
    private boolean started = false;
    // Set when a config changes; the encoder is restarted before the next frame.
    private volatile boolean audioConfigChanged = false;
    /**
     * Cleared after the restart attempt, whether or not the restart succeeded.
     */
    private volatile boolean videoConfigChanged = false;

    /**
     * Type codes passed to it are 0 for audio and 1 for video.
     */
    private EncoderControl listener;



    /**
     * Encodes one raw audio frame if audio encoding is active.
     *
     */
    public void encodeAudio(CodecInput sample) {
        if (started && audioEncoder != null) {
            // A pending config restarts the encoder on its current path. The flag is cleared even
            // when the restart fails, so the restart is not retried.
            if (audioConfigChanged) {
                if (audioEncoder.setRealtime(false)) {
                    if (listener != null) {
                        listener.setProfile(0);
                    }
                } else {
                    if (listener != null) {
                        listener.setBitrate(0);
                    }
                }
                audioConfigChanged = false;
            }
            // The failed frame is dropped, and the encoder is restarted on the software path.
            if (!audioEncoder.encode(sample)) {
                audioEncoder.setRealtime(true);
                if (listener != null) {
                    listener.setFrameRate(0);
                }
            }
        }
    }

    /**
     * Encodes one video frame if video encoding is active.
     *
     */
    public void encodeVideo(CodecInput sample) {
        if (started && videoEncoder != null) {
            if (videoConfigChanged) {
                if (videoEncoder.setRealtime(false)) {
                    listener.setProfile(1);
                } else {
                    if (listener != null) {
                        listener.setBitrate(1);
                    }
                }
                videoConfigChanged = false;
            }
            if (!videoEncoder.encode(sample)) {
                videoEncoder.setRealtime(true);
                if (listener != null) {
                    listener.setFrameRate(1);
                }
            }
        }
    }

    /**
     * Updates the audio configuration and asks the audio encoder to restart.
     */
    public void updateAudioConfig(AudioConfig audioConfig) {
        // The encoder must exist. While stopped, samples are ignored, so the flag stays set and
        // the first frame after start triggers one more restart.
        audioEncoder.setConfig(audioConfig);
        audioConfigChanged = true;
    }

    /**
     * Stops both encoders if they are running.
     */
    public void stopEncoders() {
        if (audioEncoder != null) {
            audioEncoder.stop();
        }
        if (videoEncoder != null) {
            videoEncoder.stop();
        }
        started = false;
    }

    /**
     * Sets no change flag, so running encoders keep their derived state until the next start.
     */
    public void updateConfig(AudioConfig audioConfig, VideoConfig videoConfig) {
        if (audioEncoder != null) {
            audioEncoder.setConfig(audioConfig);
        }
        if (videoEncoder != null) {
            videoEncoder.setConfig(videoConfig);
        }
    }

    /**
     * Returns 0 when the type is unknown or the encoder is missing.
     */
    public int getBufferCount(int type) {
        if (type == 0 && audioEncoder != null){
            return audioEncoder.getCodecId();
        } else if (type == 1 && videoEncoder != null) {
            return videoEncoder.getCodecId();
        }
        return 0;
    }

    /**
     * Both encoders must exist. Any type other than 0 or 1 yields "unknown-encoder".
     */
    public String getEncoderName(int type) {
        if (type == 1){
            return videoEncoder.getMimeType();
        } else if (type == 0) {
            return audioEncoder.getMimeType();
        }
        return "unknown-encoder";
    }

    /**
     * Builder for {@link CameraEncoder}.
     *
     * <p>It wires audio/video encoder configs, encoder callback sink, and
     * control listener into the encoder pipeline.
     */
    public static class CameraEncoderBuilder {
        private VideoConfig videoConfig;
        private AudioConfig audioConfig;
        private PacketRouter packetRouter;
        private EncoderControl encoderListener;

        /**
         * Creates a new builder instance.
         */
        public CameraEncoderBuilder() {
        }

        /**
         * Sets the video configuration.
         */
        public CameraEncoderBuilder setVideoConfig(VideoConfig videoConfig) {
            this.videoConfig = videoConfig;
            return this;
        }

        /**
         * Sets the audio configuration.
         */
        public CameraEncoderBuilder setAudioConfig(AudioConfig audioConfig) {
            this.audioConfig = audioConfig;
            return this;
        }

        /**
         * Sets callback used to receive encoded packets.
         */
        public CameraEncoderBuilder setPacketRouter(PacketRouter encoderCallback) {
            this.packetRouter = encoderCallback;
            return this;
        }

        /**
         * Sets control listener for encoder events.
         */
        public CameraEncoderBuilder setEncoderListener(
                EncoderControl encoderControlListener) {
            this.encoderListener = encoderControlListener;
            return this;
        }


        /**
         * Builds {@link CameraEncoder} with the configured parameters.
         */
        public CameraEncoder build() {
            // Nothing is validated. With a null packet router the audio encoder refuses to start.
            CameraEncoder pipeline = new CameraEncoder();
            pipeline.listener = encoderListener;
            pipeline.createEncoders(videoConfig, audioConfig, packetRouter, encoderListener);
            return pipeline;
        }
    }

    /**
     * Instances come only from CameraEncoderBuilder.
     */
    private CameraEncoder() {
    }

    /**
     * Both encoders share one router and event listener. The router tells their packets apart by
     * CodecOutput index.
     */
    public void createEncoders(VideoConfig videoConfig, AudioConfig audioConfig,
                                     PacketRouter packetRouter, EncoderControl eventListener) {
        audioEncoder = new AudioEncoder(audioConfig, packetRouter, eventListener);
        videoEncoder = new VideoEncoder(videoConfig, packetRouter, eventListener);
    }

    public void updateVideoConfig(VideoConfig videoConfig) {
        videoEncoder.setConfig(videoConfig);
        videoConfigChanged = true;
    }

    /**
     * Starts all encoders in the current pipeline order: audio first, then video.
     */
    public boolean startEncoders() {
        // A call while already started returns true without touching the encoders. If audio fails,
        // video is never tried. started is set only if video also starts.
        boolean success = true;
        if (!started) {
            audioEncoder.init();
            success = audioEncoder.start();
            Log.d("ELOWEN", "audio start:" + success);
            if (!success) {
                // Audio failed; do not mark as started.
                return success;
            }
            videoEncoder.init();
            success = videoEncoder.start();
            Log.d("ELOWEN", "video start:" + success);
            if (success) {
                started = true;
            } else {
                audioEncoder.stop();
            }
        }
        return started;
    }

    /**
     * False when no video encoder exists.
     */
    public boolean isVideoReady() {
        return videoEncoder != null && videoEncoder.isSoftEncoding();
    }
}
