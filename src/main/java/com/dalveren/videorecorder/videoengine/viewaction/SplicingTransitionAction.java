/*
 * Draws a transition between two actions. Inside its window it renders the left node into one
 * offscreen frame buffer and the right node into another, then hands both texture ids to the
 * effect to combine. initSurface creates both buffers at the config's aligned size. release frees
 * the buffers, both nodes and the effect, and the saved config lets the next in-range render
 * rebuild them. The return value of renderInAction also tells a splicing group whether the
 * transition handled a frame.
 */
package com.dalveren.videorecorder.videoengine.viewaction;

import androidx.annotation.NonNull;

import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.render.FrameBuffer;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.Action;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

/**
 * 转场 Action：在转场时间段内，将左右子节点分别渲染到
 * {@link SplicingTransitionAction#leftFrameBuffer}，{@link SplicingTransitionAction#rightFrameBuffer}，
 * 再由 {@link SplicingTransitionAction#effect} 合成转场效果，如P1->@->P2
 */
public class SplicingTransitionAction extends Action {

    /**
     * left and right child nodes
     */
    private Action leftNode;
    private Action rightNode;

    /**
     * Texture buffer for rending
     */
    private FrameBuffer leftFrameBuffer;
    private FrameBuffer rightFrameBuffer;

    /**
     * source effect
     */
    private BaseRender effect;

    /**
     * Saved by initSurface and reused when renderInAction re-initialises after a release, so
     * initSurface must run once before the first in-range render.
     */
    private VideoConfig surfaceConfig;
    private boolean initialized = false;

    public SplicingTransitionAction(long startTime, long endTime) {
        timeRange = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime), TimeUnit.MILLISECONDS.toMicros(endTime));
    }


    @Override
    public boolean initSurface(VideoConfig configSurface) {
        surfaceConfig = configSurface;
        // Each call allocates new buffers. Both buffers and the effect viewport use the aligned
        // width and height.
        leftFrameBuffer = new FrameBuffer();
        rightFrameBuffer = new FrameBuffer();
        leftFrameBuffer.setSize(configSurface.alignedWidth, configSurface.alignedHeight);
        rightFrameBuffer.setSize(configSurface.alignedWidth, configSurface.alignedHeight);

        effect.setViewport(configSurface.alignedWidth, configSurface.alignedHeight, configSurface.alignedWidth, configSurface.alignedHeight);
        initialized = true;
        return true;
    }

    @Override
    public void release() {
        // Release does nothing unless initSurface has run since the last release, so repeated
        // calls from a group past its end free things only once.
        if (initialized) {
            if (leftFrameBuffer != null) {
                leftFrameBuffer.release();
                leftFrameBuffer = null;
            }

            if (rightFrameBuffer != null) {
                rightFrameBuffer.release();
                rightFrameBuffer = null;
            }

            if (leftNode != null) {
                leftNode.release();
            }

            if (rightNode != null) {
                rightNode.release();
            }

            if (effect != null) {
                effect.release();
            }

            initialized = false;
        }
    }

    @Override
    public long render(long start) {
        return 0;
    }

    @Override
    public long renderInAction(long time) {

        // 超出时间范围
        if (time > getEndTime() || time < getStartTime()) {
            return -1;
        }

        // effect 没有初始化，或被释放了，需要再初始化一次
        if (!initialized) {
            initSurface(surfaceConfig);
        }

        // not support config
        if (leftFrameBuffer == null || leftNode == null) {
            return -1;
        }
        // The left node draws while the left buffer is bound. Unbinding before the right pass
        // keeps the two outputs separate.
        leftFrameBuffer.bind();
        leftNode.renderInAction(time);
        leftFrameBuffer.unbind();

        if (rightFrameBuffer == null || rightNode == null) {
            // A missing right node returns -1 after the left buffer was already drawn, so a
            // splicing group treats the transition as inactive and renders its children as well.
            return -1;
        }
        rightFrameBuffer.bind();
        rightNode.renderInAction(time);
        rightFrameBuffer.unbind();

        // effect render
        if (effect != null) {
            // 2：leftFrameBufferKey, rightFrameBufferKey
            effect.onFrameData(new int[]{leftFrameBuffer.getTextureId(), rightFrameBuffer.getTextureId()}, 2, time);
        }

        // The time is returned even when no effect is set, so a splicing group still skips its
        // children for this frame.
        return time;
    }

    @Override
    public void seekTo(long offset) {
        // Both nodes must be set before seeking.
        leftNode.seekTo(offset);
        rightNode.seekTo(offset);
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SSZSplicingTransitionAction");
        stringBuilder.append(":").append("[");
        stringBuilder.append(timeRange.getStart());
        stringBuilder.append(":");
        stringBuilder.append(timeRange.getEnd());
        stringBuilder.append("]");

        if (leftNode != null) {
            stringBuilder.append("leftNode").append(":");
            stringBuilder.append(leftNode.toString());
        }

        if (rightNode != null) {
            stringBuilder.append("rightNode").append(":");
            stringBuilder.append(rightNode.toString());
        }


        stringBuilder.append("SSZSplicingTransitionAction End").append("\n");


        return stringBuilder.toString();

    }

    @Override
    public String getFilePath() {
        return null;
    }

    public void setLeftNode(Action leftNode) {
        this.leftNode = leftNode;
    }

    public void setRightNode(Action rightNode) {
        this.rightNode = rightNode;
    }

    /**
     * Must be set before initSurface, which sets its viewport there; nodes, in contrast, are read
     * on each render.
     */
    public void setEffect(BaseRender effect) {
        this.effect = effect;
    }

    @Override
    public boolean initData() {
        // No data to load; the left and right nodes are not initialised through this action.
        return true;
    }

}
