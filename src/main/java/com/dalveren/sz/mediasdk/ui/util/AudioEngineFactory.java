package com.dalveren.sz.mediasdk.ui.util;

import android.text.TextUtils;

import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.videorecorder.videoengine.VideoEngine;
import com.dalveren.videorecorder.videoengine.audioaction.AudioDecodeAction;

/**
 * Builds the audio action of an edit export: the source's own audio over the trimmed window, or
 * the attached music when the source sound is muted or absent.
 */
public class AudioEngineFactory {

    /**
     * The action spans 0..duration of the output. The source is read from startTime; music is
     * read from its start.
     */
    public static VideoEngine createAudioEngine(MediaEditBottomBarEntity entity, String srcPath,
            long startTime, long duration) {
        MusicInfo music = entity.getMusicInfo();
        boolean useMusic = music != null && !TextUtils.isEmpty(music.musicPath)
                && (entity.isMute() || !MediaMetaUtils.hasAudioTrack(srcPath));
        VideoEngine action = new AudioDecodeAction(0, duration, useMusic ? 0 : startTime, duration);
        action.setSourcePath(useMusic ? music.musicPath : srcPath);
        return action;
    }
}
