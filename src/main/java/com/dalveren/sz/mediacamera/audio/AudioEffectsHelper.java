package com.dalveren.sz.mediacamera.audio;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns on the platform's echo canceller, noise suppressor and gain control for a recording
 * session, where the device has them.
 */
public class AudioEffectsHelper {

    private final List<AudioEffect> effects = new ArrayList<>();

    /**
     * Releases effects of an earlier session first.
     */
    public void attach(int audioSessionId) {
        release();
        if (AcousticEchoCanceler.isAvailable()) {
            enable(AcousticEchoCanceler.create(audioSessionId));
        }
        if (NoiseSuppressor.isAvailable()) {
            enable(NoiseSuppressor.create(audioSessionId));
        }
        if (AutomaticGainControl.isAvailable()) {
            enable(AutomaticGainControl.create(audioSessionId));
        }
    }

    private void enable(AudioEffect effect) {
        if (effect != null) {
            effect.setEnabled(true);
            effects.add(effect);
        }
    }

    public void release() {
        for (AudioEffect effect : effects) {
            effect.release();
        }
        effects.clear();
    }
}
