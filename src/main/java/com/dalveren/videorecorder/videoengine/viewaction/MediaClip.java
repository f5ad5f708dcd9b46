package com.dalveren.videorecorder.videoengine.viewaction;

import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.render.BaseRender;
import com.dalveren.videorecorder.videoprocessor.config.VideoConfig;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFileRenderer;

import java.util.List;

/**
 * The video of a clip placed on the timeline: the source from {@code offset} to {@code limit}
 * (microseconds) shown from {@code startTime} on, drawn with the main effect between the front
 * and back effects. The clip's sound is played by the audio actions, so {@code muted} does not
 * concern this renderer.
 */
class MediaClip implements OfflineRenderer {

    private final VideoFileRenderer video;

    MediaClip(String path, long startTime, long offset, long limit, BaseRender mainEffect,
              List<BaseRender> frontEffects, List<BaseRender> backEffects, boolean loop, boolean muted) {
        VideoFileRenderer.Builder builder = new VideoFileRenderer.Builder()
                .setFilePath(path)
                .setStartTime(offset)
                .setEndTime(limit)
                .setTimeOffset(startTime - offset)
                .setLooping(loop)
                .setMainNode(mainEffect);
        if (frontEffects != null) {
            for (BaseRender effect : frontEffects) {
                builder.addHeadNode(effect);
            }
        }
        if (backEffects != null) {
            for (BaseRender effect : backEffects) {
                builder.addTailNode(effect);
            }
        }
        video = builder.build();
    }

    @Override
    public boolean initData() {
        return video.initData();
    }

    @Override
    public boolean initSurface(VideoConfig videoConfig) {
        return video.initSurface(videoConfig);
    }

    @Override
    public boolean initSurface(VideoConfig videoConfig, boolean isBackgroundGL) {
        return video.initSurface(videoConfig, isBackgroundGL);
    }

    @Override
    public void seekTo(long seekTime) {
        video.seekTo(seekTime);
    }

    @Override
    public long render(long seekTime) {
        return video.render(seekTime);
    }

    @Override
    public long renderInAction(long seekTime) {
        return video.renderInAction(seekTime);
    }

    @Override
    public void updateRange(long startTime, long endTime) {
        video.updateRange(startTime, endTime);
    }

    @Override
    public void release() {
        video.release();
    }

    @Override
    public int getRenderType() {
        return video.getRenderType();
    }

    @Override
    public long getDuration() {
        return video.getDuration();
    }

    @Override
    public String getFilePath() {
        return video.getFilePath();
    }
}
