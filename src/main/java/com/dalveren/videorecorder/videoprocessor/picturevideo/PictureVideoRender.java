/*
 * Produces a fixed number of frames with no decoded source, drawing the before, current and after
 * render chains in that order for each requested time. The builder copies its lists, current
 * render and start offset into a new instance. initSurface then sets every render's viewport,
 * takes the frame rate from the config and derives the frame count from it and the duration.
 * render advances a frame index that seekTo and hasMoreFrames also use. release frees the renders
 * and clears initialized, so renderInAction sets the surface up again on its next call.
 */
package com.dalveren.videorecorder.videoprocessor.picturevideo;

import com.dalveren.videorecorder.offlinerender.OfflineRenderHelper;
import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.render.BaseRender;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;

import java.util.ArrayList;
import java.util.List;

public class PictureVideoRender implements OfflineRenderer {

    /**
     * Holds the builder's millisecond value converted to microseconds; seekTo subtracts it so seek
     * times are measured from the clip start.
     */
    private long startTimeMicros;
    public int duration;
    /**
     * Zero until initSurface copies config.frameRate; frameToMicros divides by it, so render
     * relies on initSurface having run first.
     */
    public int frameRate;

    /**
     * Number of frames render will draw before returning -1, fixed by initSurface.
     */
    private int frameCount;
    /**
     * Index of the next frame to draw; render returns its time and then increments it, and seekTo
     * overwrites it.
     */
    private int frameIndex;

    public List<BaseRender> beforeRenderList;
    public List<BaseRender> afterRenderList;
    public BaseRender currentRender;

    private boolean initialized = false;
    private VideoConfig config;
    /**
     * Copied from config.debugOverlay; when set, release frees the renders but keeps the
     * references so a later initSurface can set their viewports again.
     */
    private boolean isForPreview = false;

    private PictureVideoRender() {

    }

    public static class PictureVideoBuilder {

        private List<BaseRender> beforeRenderList;
        private List<BaseRender> afterRenderList;

        private BaseRender currentRender;
        private int frameRate;
        private long startTimeMicros = 0;

        /**
         * The list object is kept as given, not copied: addBeforeRender appends to it and release
         * may clear it, and calling this after addBeforeRender discards the renders added so far.
         */
        public PictureVideoBuilder withBeforeRenderList(List<BaseRender> beforeRenderList) {
            this.beforeRenderList = beforeRenderList;
            return this;
        }

        public PictureVideoBuilder withAfterRenderList(List<BaseRender> afterRenderList) {
            this.afterRenderList = afterRenderList;
            return this;
        }

        public PictureVideoBuilder withCurrentRender(BaseRender currentRender) {
            this.currentRender = currentRender;
            return this;
        }

        /**
         * The argument is in milliseconds and is stored in microseconds, so 1500 becomes
         * 1,500,000.
         */
        public PictureVideoBuilder withStartTimeMicros(long startTimeMillis) {
            this.startTimeMicros = TimeUnit.MILLISECONDS.toMicros(startTimeMillis);
            return this;
        }

        public PictureVideoBuilder withFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public PictureVideoRender build() throws Exception {

            PictureVideoRender pictureVideoRender = new PictureVideoRender();
            // The builder's frame rate carries the clip length in microseconds (MediaAction passes
            // endTime - startTime); initSurface takes the frame rate from the config.
            pictureVideoRender.duration = this.frameRate;
            pictureVideoRender.afterRenderList = this.afterRenderList;
            pictureVideoRender.beforeRenderList = this.beforeRenderList;
            pictureVideoRender.currentRender = this.currentRender;
            pictureVideoRender.startTimeMicros = this.startTimeMicros;
            return pictureVideoRender;

        }

        /**
         * Creates the list on first use, so renders can be added when no list was given; they are
         * drawn after currentRender in insertion order.
         */
        public PictureVideoBuilder addAfterRender(BaseRender render) {

            if (afterRenderList == null)
                afterRenderList = new ArrayList<>();

            afterRenderList.add(render);
            return this;
        }

        public PictureVideoBuilder addBeforeRender(BaseRender render) {

            if (beforeRenderList == null)
                beforeRenderList = new ArrayList<>();

            beforeRenderList.add(render);
            return this;
        }

    }

    @Override
    public boolean initData() {
        return true;
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getFilePath() {
        return null;
    }

    @Override
    public boolean initSurface(VideoConfig config, boolean initOnGLThread) {
        if (initOnGLThread) {
            this.config = config;
            return true;
        } else {
            return initSurface(config);
        }
    }

    @Override
    public boolean initSurface(VideoConfig config) {

        this.config = config;
        initData();

        isForPreview = config.debugOverlay;

        if (beforeRenderList != null) {
            for (int i = 0; i < beforeRenderList.size(); i++)
                beforeRenderList.get(i).setViewport(config.width, config.height, config.alignedWidth, config.alignedHeight);
        }

        if (currentRender != null) {
            currentRender.setViewport(config.width, config.height, config.alignedWidth, config.alignedHeight);
        }

        if (afterRenderList != null) {
            for (int i = 0; i < afterRenderList.size(); i++)
                afterRenderList.get(i).setViewport(config.width, config.height, config.alignedWidth, config.alignedHeight);
        }

        frameRate = config.frameRate;
        frameIndex = 0;
        // The long cast keeps frameRate * duration from overflowing int, and the +1 counts the
        // frame at time zero: 30 fps and a duration of 2,000,000 give 30 * 2,000,000 / 1,000,000 +
        // 1 = 61 frames.
        frameCount = (int) ((long) frameRate * duration / TimeUnit.MILLISECONDS.toMicros(1000)) + 1;

        initialized = true;
        return true;
    }

    @Override
    public long render(long targetTimeMicros) {

        // no more frames for render
        if (!hasMoreFrames())
            return -1;

        // Every render receives a null SurfaceTexture because no decoded frame exists here, and
        // they are drawn in a fixed order: before list, current render, after list.
        if (beforeRenderList != null) {
            for (int i = 0; i < beforeRenderList.size(); i++)
                beforeRenderList.get(i).draw(null, targetTimeMicros);
        }

        if (currentRender != null) {
            currentRender.draw(null, targetTimeMicros);
        }

        if (afterRenderList != null) {
            for (int i = 0; i < afterRenderList.size(); i++)
                afterRenderList.get(i).draw(null, targetTimeMicros);
        }

        // Returns the time of the frame just drawn, derived from the index rather than from
        // targetTimeMicros: index 45 at 30 fps gives 1,500,000.
        return frameToMicros(frameIndex++);
    }

    private long frameToMicros(int frameIndex) {
        // The microseconds per second are multiplied by the index before dividing by the frame
        // rate, so integer division does not drop whole frames.
        return TimeUnit.MILLISECONDS.toMicros(1000) * frameIndex / frameRate;
    }

    @Override
    public void seekTo(long timeMicros) {
        if (initialized) {
            // Maps a time back to a frame index, truncating toward zero: start 1,000,000, seek to
            // 3,000,000 at 30 fps gives index 60. Before initSurface the call is ignored.
            frameIndex = (int) ((timeMicros - startTimeMicros) * frameRate / TimeUnit.MILLISECONDS.toMicros(1000));
        }
    }

    @Override
    public void updateRange(long startTimeUs, long endTimeUs) {
        OfflineRenderHelper.updateRange(this, startTimeUs, endTimeUs);
    }

    @Override
    public long renderInAction(long targetTimeMicros) {
        // The frame index advances on each call, but the returned value is always the requested
        // time, even once render has returned -1.
        if (!initialized) {
            initSurface(config);
        }
        render(targetTimeMicros);
        return targetTimeMicros;
    }

    @Override
    public void release() {

        // After a release, initialized stays false until initSurface runs again, so a second
        // release does nothing.
        if (!initialized) {
            return;
        }

        if (beforeRenderList != null) {
            for (int i = 0; i < beforeRenderList.size(); i++)
                beforeRenderList.get(i).release();
            // Outside preview the lists are emptied and dropped; since build stored the caller's
            // lists, this empties those lists too.
            if (!isForPreview) {
                beforeRenderList.clear();
                beforeRenderList = null;
            }
        }

        if (currentRender != null) {
            currentRender.release();
            if (!isForPreview)
                currentRender = null;
        }

        if (afterRenderList != null) {
            for (int i = 0; i < afterRenderList.size(); i++)
                afterRenderList.get(i).release();
            if (!isForPreview) {
                afterRenderList.clear();
                afterRenderList = null;
            }
        }

        initialized = false;
    }

    public boolean hasMoreFrames() {
        // True while fewer than frameCount frames have been drawn since initSurface or the last
        // seekTo.
        return frameIndex < frameCount;
    }

}
