package com.dalveren.sz.mediasdk.ui.view;

import android.content.Context;

import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMediaToolUsage;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.util.ArrayList;

/**
 * What the editor opens with: the job, the media to edit (one bar entity each), duration limits,
 * where the edit started from and the tools used before it.
 */
public class EditMediaParams {
    private String jobId;
    private final ArrayList<MediaEditBottomBarEntity> mediaArrayList = new ArrayList<>();
    private int minDuration;
    private int maxDuration;
    private int processType;
    private String fromSource;
    private String templateId;
    private boolean shouldDeleteFile;
    private SSZMediaToolUsage mediaToolUsage;

    /**
     * Adds one picture ("image") or video ("video") file to edit.
     */
    public void setMediaData(Context context, String path, String type) {
        MediaEditBottomBarEntity entity = new MediaEditBottomBarEntity();
        entity.setJobId(jobId);
        entity.setPath(path);
        entity.setPosition(mediaArrayList.size());
        if ("video".equals(type)) {
            entity.setPictureType("video/mp4");
            MediaInfoUtils.MediaInfo info = MediaInfoUtils.getMediaInfo(path);
            entity.setDuration(MediaInfoUtils.getDuration(path));
            // Held to the duration limits set before it (the camera's or the album's).
            entity.setVideoMinDuration(minDuration);
            entity.setVideoMaxDuration(maxDuration);
            entity.setVideoWidth(info.width);
            entity.setVideoHeight(info.height);
        } else {
            entity.setPictureType("image/jpeg");
        }
        mediaArrayList.add(entity);
    }

    /**
     * Gives every media the background music and trim; canSetOriginalVolume tells whether the
     * video's own sound can be adjusted beside the music.
     */
    public void setMusicInfo(MusicInfo musicInfo, boolean canSetOriginalVolume, SSZTrimmerEntity trimmerEntity) {
        for (MediaEditBottomBarEntity entity : mediaArrayList) {
            entity.setMusicInfo(musicInfo);
            entity.setCanSetOriginalVolume(canSetOriginalVolume);
            if (trimmerEntity != null) {
                entity.setTrimmerEntity(trimmerEntity);
            }
        }
    }

    public ArrayList<MediaEditBottomBarEntity> getMediaArrayList() {
        return mediaArrayList;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * Also tags the media already added with the job.
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
        for (MediaEditBottomBarEntity entity : mediaArrayList) {
            entity.setJobId(jobId);
        }
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public String getTemplateId() {
        return templateId;
    }

    public boolean isShouldDeleteFile() {
        return shouldDeleteFile;
    }

    public void setShouldDeleteFile(boolean shouldDeleteFile) {
        this.shouldDeleteFile = shouldDeleteFile;
    }

    public SSZMediaToolUsage getMediaToolUsage() {
        return mediaToolUsage;
    }

    public void setMediaToolUsage(SSZMediaToolUsage mediaToolUsage) {
        this.mediaToolUsage = mediaToolUsage;
    }
}
