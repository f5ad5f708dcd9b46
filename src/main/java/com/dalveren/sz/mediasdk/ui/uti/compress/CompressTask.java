/*
 * Holds an optional audio path and, when one is set, appends a muted media action for it to a
 * group action, spanning from 0 to the given duration.
 */
package com.dalveren.sz.mediasdk.ui.uti.compress;

import android.os.Build;
import android.text.TextUtils;

import com.dalveren.videorecorder.videoengine.render.BlendedTextureRenderer;
import com.dalveren.videorecorder.videoengine.viewaction.GroupAction;
import com.dalveren.videorecorder.videoengine.viewaction.MediaAction;

public class CompressTask {

    private String audioPath;

    /**
     * True for one specific model from one maker, or for any device from a second maker; every
     * comparison ignores case.
     */
    private static boolean isSpecialDevice() {
        return ("SM-G6100".equalsIgnoreCase(Build.MODEL) && "samsung".equalsIgnoreCase(Build.MANUFACTURER))
               || "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * A null group or an empty audio path leaves the group untouched.
     */
    public void addAudioAction(GroupAction groupAction, long duration) {
        if (groupAction == null) {
            return;
        }
        if (!TextUtils.isEmpty(audioPath)) {
            MediaAction.MediaActionBuilder actionBuilder = new MediaAction.MediaActionBuilder()
                                                                   .setPath(audioPath)
                                                                   .setStartTime(0L)
                                                                   .setEndTime(duration)
                                                                   .setMainEffect(new BlendedTextureRenderer(0L, duration, true, 2))
                                                                   .setMuted(true);
            // Looping is turned on for durations of 60000 or more: 60000 loops, but 59999 loops
            // only when the device check matches.
            if (duration >= 60000L || isSpecialDevice()) {
                actionBuilder.setLoop(true);
            }
            groupAction.addChild(actionBuilder.build());
        }
    }

    public String getAudioPath() {
        return audioPath;
    }

    public boolean hasAudioPath() {
        return !TextUtils.isEmpty(audioPath);
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }
}
