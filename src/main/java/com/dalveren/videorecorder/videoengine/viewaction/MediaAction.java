/*
 * Wraps one media clip or picture as an action with its own time window. File path, render type,
 * initialisation, rendering, seeking and range updates are delegated to a single OfflineRenderer.
 * The nested builder collects times in milliseconds and converts them to microseconds. In build()
 * it creates either a picture renderer or a MediaClip, depending on the picture flag. When no
 * renderer exists, initData and initSurface report false, renderInAction returns -1 and the other
 * calls do nothing.
 */
package com.dalveren.videorecorder.videoengine.viewaction;

import androidx.annotation.NonNull;

import com.dalveren.videorecorder.render.BaseRender;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.Action;
import com.dalveren.videorecorder.videoengine.TimeRange;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;
import com.dalveren.videorecorder.videoprocessor.picturevideo.PictureVideoRender;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频（图片）NodeAction
 */
public class MediaAction extends Action {

    /**
     * 文件路径
     */
    private String path;

    /**
     * 具体渲染类
     */
    public OfflineRenderer renderer;

    @Override
    public String getFilePath() {
        // The builder's path is returned only when no renderer exists; otherwise the renderer
        // supplies its own path.
        return renderer != null ? renderer.getFilePath() : path;
    }

    @Override
    public int getRenderType() {
        return renderer != null ? renderer.getRenderType() : 0;
    }

    @Override
    public boolean initData() {
        // With no renderer, including a picture renderer whose build threw, this reports false.
        return renderer != null && renderer.initData();
    }

    @Override
    public long render(long start) {
        return 0;
    }

    @Override
    public long renderInAction(long time) {
        // Once the time passes the end, the renderer is released on every such call before the
        // range check returns -1.
        if (time > getEndTime()) {
            release();
        }
        if (time > getEndTime() || time < getStartTime()) {
            return -1;
        }

        if (renderer != null) {
            // Inside the window the renderer's own result is returned, so the caller can still
            // receive -1 from it.
            return renderer.renderInAction(time);
        }
        return -1;
    }

    @Override
    public boolean initSurface(VideoConfig configSurface) {
        // Uses the renderer's two-argument initSurface with needRelease set to true, not the
        // one-argument form.
        return renderer != null && renderer.initSurface(configSurface, true);
    }

    @Override
    public void release() {
        if (renderer != null) {
            renderer.release();
        }
    }

    @Override
    public void seekTo(long offset) {
        // Seeking outside the window releases the renderer instead of seeking it.
        if (offset < getStartTime() || offset > getEndTime()) {
            release();
            return;
        }
        if (renderer != null) {
            renderer.seekTo(offset);
        }
    }

    @Override
    @NonNull
    public String toString() {
        return "SSZMediaAction" +
                ":" + "[" +
                timeRange.getStart() +
                ":" +
                timeRange.getEnd() +
                "]" +
                ",path=" + path + "\n";
    }

    public static class MediaActionBuilder {

        /**
         * 文件路径
         */
        private String path;

        /**
         * 开始渲染时间
         */
        private long startTime;

        /**
         * 结束渲染时间
         */
        private long endTime;

        /**
         * 视频offset
         */
        private long offset = 0;

        /**
         * 视频limit
         */
        private long limit = Long.MAX_VALUE;

        /**
         * 主要渲染效果
         */
        private BaseRender mainEffect;

        /**
         * 前置渲染链
         */

        private List<BaseRender> frontEffects;

        /**
         * 后置渲染链
         */
        private List<BaseRender> backEffects;

        /**
         * 是否循环播放
         */
        private boolean loop = false;

        /**
         * 是否是图片
         */

        private boolean pictureMode = false;

        /**
         * Handed only to MediaClip; the picture branch of build() does not use it.
         */
        private boolean muted = false;

        public MediaActionBuilder() {
        }

        public MediaActionBuilder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        /**
         * 是否是图片模式
         *
         * @param pictureMode true 表示图片模式
         */
        public MediaActionBuilder setPictureMode(boolean pictureMode) {
            this.pictureMode = pictureMode;
            return this;
        }

        /**
         * 播放是否循环
         *
         * @param loop true 表示循环播放
         */
        public MediaActionBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public MediaActionBuilder setFrontEffects(List<BaseRender> frontEffects) {
            this.frontEffects = frontEffects;
            return this;
        }

        /**
         * 开始渲染时间
         *
         * @param startTime 单位：毫秒
         */
        public MediaActionBuilder setStartTime(long startTime) {
            // Example: 1500 ms is stored as 1,500,000 µs. setEndTime converts the same way, so
            // build() works in one unit.
            this.startTime = TimeUnit.MILLISECONDS.toMicros(startTime);
            return this;
        }

        /**
         * 视频offset
         * @param offset 单位：毫秒
         */
        public MediaActionBuilder setOffset(long offset) {
            // Converted to microseconds like the start and end times, so it can be added to the
            // window length in build().
            this.offset = TimeUnit.MILLISECONDS.toMicros(offset);
            return this;
        }


        /**
         * 构建
         *
         * @return {@link MediaAction}
         */
        public MediaAction build() {
            MediaAction action = new MediaAction();
            action.path = path;

            OfflineRenderer render = null;

            // The picture branch uses the start time, the main effect and both effect lists. Path,
            // offset, limit, loop and muted are not passed to the picture renderer.
            if (pictureMode) {

                PictureVideoRender.PictureVideoBuilder pictureVideoBuilder = new PictureVideoRender.PictureVideoBuilder();
                try {
                    render = pictureVideoBuilder
                            .withCurrentRender(mainEffect)
                            .withFrameRate((int) (endTime - startTime))
                            .withStartTimeMicros(startTime)
                            .withBeforeRenderList(frontEffects)
                            .withAfterRenderList(backEffects)
                            .build();
                } catch (Exception e) {
                    // A build failure is printed and the renderer stays null. The action is still
                    // returned, but initData then reports false.
                    e.printStackTrace();
                }

                action.renderer = render;
                action.timeRange = new TimeRange(startTime, endTime);

            } else {
                // limit
                if ((endTime - startTime) + offset < limit) {
                    limit = (endTime - startTime) + offset;
                }

                action.timeRange = new TimeRange(startTime, endTime);
                render = new MediaClip(
                        path,
                        startTime,
                        offset,
                        limit,
                        mainEffect,
                        frontEffects,
                        backEffects,
                        loop,
                        muted);

                action.renderer = render;

            }

            return action;
        }

        public MediaActionBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * 句柄复制给 {@link MediaActionBuilder#endTime}
         * @param endTime 单位：毫秒
         */
        public MediaActionBuilder setEndTime(long endTime) {
            this.endTime = TimeUnit.MILLISECONDS.toMicros(endTime);
            return this;
        }

        public MediaActionBuilder setMainEffect(BaseRender mainEffect) {
            this.mainEffect = mainEffect;
            return this;
        }

        public MediaActionBuilder setBackEffects(List<BaseRender> backEffects) {
            this.backEffects = backEffects;
            return this;
        }

        /**
         * Creates the list on first use. If setFrontEffects supplied a list, the effect is
         * appended to that same list object.
         */
        public MediaActionBuilder addFrontEffect(BaseRender frontEffect) {
            if (frontEffects == null) {
                frontEffects = new ArrayList<>();
            }

            frontEffects.add(frontEffect);
            return this;
        }

        /**
         * Same lazy creation as addFrontEffect, for the list applied after the main effect.
         */
        public MediaActionBuilder addBackEffect(BaseRender backEffect) {
            if (backEffects == null) {
                backEffects = new ArrayList<>();
            }

            backEffects.add(backEffect);
            return this;
        }
    }

    @Override
    public void updateRange(long startTime, long endTime) {
        // Only the renderer's range changes. This action's own time range, which renderInAction
        // and seekTo check, stays as built.
        if (renderer != null) {
            renderer.updateRange(startTime, endTime);
        }
    }
}
