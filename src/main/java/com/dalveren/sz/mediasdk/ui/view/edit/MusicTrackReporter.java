/*
 * Builds and sends one tracking event that describes the music attached to an edit entity. It
 * returns early when the reporter is null, the action is empty, the entity is null, or no music is
 * present. It then derives the media type, volume percentages and trim bounds and passes them,
 * with the job id and sticker count, to the reporter.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;

public class MusicTrackReporter {

    /**
     * Static helper with no state, so callers pass the reporter, action and counts on every call.
     */
    public static void reportMusicTrack(TrackReporter trackReporter,
                                        String action, MediaEditBottomBarEntity entity, String jobId, int totalStickerCount) {
        if (trackReporter == null) {
            return;
        }
        if (TextUtils.isEmpty(action) || entity == null) {
            return;
        }
        MusicInfo musicInfo = entity.getMusicInfo();
        if (musicInfo == null) {
            return;
        }
        String mediaType = null;
        // Any picture type starting with "video" is reported as video, and anything else as photo.
        if (entity.getPictureType().startsWith("video")) {
            mediaType = "video";
        } else {
            mediaType = "photo";
        }
        // param
        String trackId_music = musicInfo.musicId;
        String musicTitle = musicInfo.title;
        int dolphinDuration = musicInfo.duration;
        String dolphinPath = MediaSDKFileUtils.getFileName(musicInfo.musicPath);
        JsonObject extra = new JsonObject();
        // is_trimmed
        extra.addProperty("is_trimmed", musicInfo.trimAudioParams != null);
        // is_original_sound_volume_changed
        extra.addProperty("is_original_sound_volume_changed", entity.isVolumeChanged());
        // original_sound_volume
        extra.addProperty("original_sound_volume", entity.getVolume() * 100);
        // is_music_volume_changed
        extra.addProperty("is_music_volume_changed", musicInfo.volumeChanged);
        // music_volume
        extra.addProperty("music_volume", musicInfo.volume * 100);
        // trim_start
        int trimStart = (int) (musicInfo.getTrimStartTime() / 1000);
        // trim_end
        int trimEnd = dolphinDuration;
        if (musicInfo.trimAudioParams != null) {
            // The cast applies to the sum and the integer division comes after it, so a start of
            // 1500 plus a duration of 10000 gives 11500 / 1000 = 11.
            trimEnd = (int) (musicInfo.getTrimStartTime() + musicInfo.trimAudioParams.getTrimDuration()) / 1000;
        }
        extra.addProperty("trim_start", trimStart);
        extra.addProperty("trim_end", trimEnd);
        // has_music
        extra.addProperty("has_music", true);

        trackReporter.trackObjectLong(action,
                mediaType,
                trackId_music,
                musicTitle,
                dolphinDuration,
                jobId,
                extra,
                dolphinPath,
                totalStickerCount);
    }




}
