package com.dalveren.sz.mediacamera.video;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.mediacamera.contracts.VideoFrame;
import com.dalveren.sz.mediacamera.contracts.camera.RecordListener;
import com.dalveren.sz.mediacamera.contracts.render.FrameReceiver;
import com.dalveren.sz.mediacamera.contracts.render.LifecycleListener;
import com.dalveren.sz.mediacamera.contracts.render.Renderer;
import com.dalveren.sz.mediacamera.contracts.source.SourceStateListener;
import com.dalveren.sz.mediacamera.graphics.GraphicsSurface;

/**
 * Joins the camera to the view and the recording pipeline: camera frames go to the view's frame
 * receiver, and the view's GL thread draws each through the pipeline. Camera state codes go to the
 * state listener: successes through setOrientation, failures through setWidth, the end through
 * setFrameRate(0). Frames are dropped while paused.
 */
public class VideoRenderer implements Renderer, LifecycleListener, RecordListener {

    private final SourceStateListener stateListener;
    private final GraphicsSurface surface;
    private final FrameReceiver receiver;
    private final Renderer pipeline;
    private volatile boolean paused;

    public VideoRenderer(SourceStateListener stateListener, GraphicsSurface surface, FrameReceiver receiver, Renderer pipeline) {
        this.stateListener = stateListener;
        this.surface = surface;
        this.receiver = receiver;
        this.pipeline = pipeline;
    }

    @Override
    public void onRecordFrame(byte[] data, int width, int height, int format, float[] matrix, int rotation, long timestamp) {
        if (!paused && receiver != null) {
            receiver.submitFrame(new VideoFrame(format, data, width, height, new SSZMatrix4().set(matrix), rotation,
                    timestamp / 1000));
        }
    }

    @Override
    public void onRecordTextureFrame(int index, int textureId, int width, int height, SSZMatrix4 matrix, int rotation, long timestamp) {
        if (!paused && receiver != null) {
            receiver.submitFrame(new VideoFrame(index, textureId, width, height, matrix, rotation, timestamp / 1000));
        }
    }

    @Override
    public void onRecordingChanged(boolean recording, int code) {
        if (stateListener != null) {
            if (recording) {
                stateListener.setOrientation(code);
            } else {
                stateListener.setWidth(code);
            }
        }
    }

    @Override
    public void onRecordingFinished() {
        if (stateListener != null) {
            stateListener.setFrameRate(0);
        }
    }

    @Override
    public int drawFrame(VideoFrame frame, int width, int height) {
        return pipeline.drawFrame(frame, width, height);
    }

    @Override
    public void flush() {
        pipeline.flush();
    }

    @Override
    public void release() {
        pipeline.release();
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }
}
