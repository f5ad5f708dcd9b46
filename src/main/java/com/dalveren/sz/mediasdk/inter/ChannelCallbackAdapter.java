/*
 * Gives eight MuxerListener callbacks empty bodies, so a subclass overrides only the muxer events
 * it cares about.
 */
package com.dalveren.sz.mediasdk.inter;

import com.dalveren.sz.mediacamera.contracts.channel.MuxerListener;

import java.io.IOException;

public abstract class ChannelCallbackAdapter implements MuxerListener {
    @Override
    public void onFileSaved(String mediaUrl, long firstSlicePts, long lastSlicePts, long mixedAVDuration) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onTimeUpdated(long pts) {
    }

    /**
     * By default this and onArgumentError discard the exception, so a subclass must override them
     * to notice failures.
     */
    @Override
    public void onIoError(IOException e) {
    }

    @Override
    public void onArgumentError(IllegalArgumentException e) {
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFileCreated(String mediaUrl) {
    }

    @Override
    public void onSampleWritten(long pts, int type) {

    }

}
