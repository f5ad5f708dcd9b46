/*
 * Forwards the MuxerSink lifecycle, track registration and frame writes to an EncoderCore created
 * in the constructor. setOutputPath only stores the path, and start hands it to the encoder just
 * before starting it, so the path must be set first. The forwarding methods other than setListener
 * skip the call when the encoder is null. In that case start returns false and addTrack returns
 * -1.
 */
package com.dalveren.sz.mediacamera.channel;

import android.media.MediaFormat;
import com.dalveren.sz.mediacamera.contracts.channel.MuxerListener;
import com.dalveren.sz.mediacamera.contracts.channel.MuxerSink;

public class EncoderChannel implements MuxerSink {
    private EncoderCore encoder;
    private String mimeType;

    /**
     * Delegates with a null listener, so an encoder is still created, just without a listener.
     */
    public EncoderChannel() {
        this(null);
    }


    @Override
    public void pause() {
        if (encoder != null) {
            encoder.pause();
        }
    }

    @Override
    public boolean start() {
        if (encoder != null) {
            encoder.setOutputPath(mimeType);
            return encoder.start();
        }
        return false;
    }

    @Override
    public void stop() {
        if (encoder != null) {
            encoder.stop();
        }
    }

    public void setListener(MuxerListener listener) {
        encoder.setListener(listener);
    }

    @Override
    public void release() {
        if (encoder != null) {
            encoder.release();
        }
    }

    @Override
    public void setOutputPath(String path) {
        mimeType = path;
    }

    @Override
    public void writeFrame(OutputFrame frame) {
        if (encoder != null) {
            // Unpacks the frame's index, buffer and info into separate writeSample arguments.
            encoder.writeSample(frame.index, frame.buffer, frame.info);
        }
    }

    @Override
    public int addTrack(MediaFormat format) {
        if (encoder != null) {
            return encoder.addTrack(format);
        }
        return -1;
    }

    public void prepare() {
        if (encoder != null) {
            encoder.prepare();
        }
    }

    public EncoderChannel(MuxerListener listener) {
        encoder = new EncoderCore(listener);
    }
}
