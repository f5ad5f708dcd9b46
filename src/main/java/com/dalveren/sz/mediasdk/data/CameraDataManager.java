package com.dalveren.sz.mediasdk.data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The segments of a segmented recording, in order, with their total durations and where the
 * background music starts.
 */
public class CameraDataManager {
    private final List<CameraData> videos = new ArrayList<>();
    private long audioStartDuration;

    public void addData(CameraData data) {
        videos.add(data);
    }

    public List<CameraData> getVideos() {
        return videos;
    }

    /**
     * The last segment, or null when there is none.
     */
    public CameraData getCurrent() {
        return videos.isEmpty() ? null : videos.get(videos.size() - 1);
    }

    public int getSize() {
        return videos.size();
    }

    public boolean isEmpty() {
        return videos.isEmpty();
    }

    /**
     * Sum of the segments' video durations.
     */
    public int getTotalDuration() {
        long total = 0;
        for (CameraData data : videos) {
            total += data.getDuration();
        }
        return (int) total;
    }

    /**
     * Sum of the segments' audio durations.
     */
    public long getAudioTotalDuration() {
        long total = 0;
        for (CameraData data : videos) {
            total += data.getAudioDuration();
        }
        return total;
    }

    public long getAudioStartDuration() {
        return audioStartDuration;
    }

    public void setAudioStartDuration(long audioStartDuration) {
        this.audioStartDuration = audioStartDuration;
    }

    /**
     * Removes the last segment and deletes its file.
     */
    public void deleteLastData() {
        CameraData last = getCurrent();
        if (last != null) {
            videos.remove(videos.size() - 1);
            deleteFile(last);
        }
    }

    /**
     * Removes the last segment from the list only; its file stays.
     */
    public void deleteLastDataOnlyMemory() {
        if (!videos.isEmpty()) {
            videos.remove(videos.size() - 1);
        }
    }

    /**
     * Removes every segment, deleting their files when asked.
     */
    public void clear(boolean deleteFiles) {
        if (deleteFiles) {
            for (CameraData data : videos) {
                deleteFile(data);
            }
        }
        videos.clear();
    }

    private static void deleteFile(CameraData data) {
        if (data.getFilePath() != null) {
            new File(data.getFilePath()).delete();
        }
    }
}
