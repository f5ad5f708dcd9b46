/*
 * A page with two seek bars, original sound and music, whose progress is turned into a 0–1 rate
 * and reported to a VolumeCallback. The listeners ignore fromUser, so progress set by code reports
 * exactly like a user drag. The host enables, disables and positions the bars through the public
 * setters, each scaling a rate by MAX_PROGRESS.
 */
package com.dalveren.sz.mediasdk.bgm.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.widget.IndicatorSeekBar;

public class MusicVolumePanelView extends RelativeLayout {

    private static final String TAG = "MusicVolumePanelView";
    /**
     * Scale between rates and progress values: a rate of 0.5 becomes progress 50, and the int cast
     * truncates, so 0.759 becomes 75.
     */
    private static final int MAX_PROGRESS = 100;
    private TextView originalText;
    private TextView musicText;
    private IndicatorSeekBar originalSeekBar;
    private IndicatorSeekBar musicSeekBar;
    private String jobId;
    private VolumeCallback callback;
    private int pageIndexNumber;

    public MusicVolumePanelView(Context context) {
        this(context, null);
    }

    public MusicVolumePanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicVolumePanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_music_panel_volume, this, true);
        originalText = view.findViewById(R.id.tv_original);
        musicText = view.findViewById(R.id.tv_music);
        originalSeekBar = view.findViewById(R.id.seek_original_sound);
        musicSeekBar = view.findViewById(R.id.seek_music_sound);
        originalText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_volume_originalsound));
        musicText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_volume_musicsound));
        // Both bars start full, then the music bar is zeroed and disabled, leaving original sound
        // at 100 and enabled; the listeners are attached afterwards so these initial values are
        // never reported.
        originalSeekBar.setProgress(MAX_PROGRESS);
        musicSeekBar.setProgress(MAX_PROGRESS);
        setSeekDisable(true);
        setupSeekListeners();
    }

    private void setupSeekListeners() {
        originalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rate is progress over the bar's own max: progress 40 on a max of 100 gives 0.4.
                // Fires for programmatic setProgress too, since fromUser is not checked.
                float rate = (float) progress / seekBar.getMax();
                if (callback != null) {
                    callback.onOriginalVolumeChanged(rate);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float rate = (float) progress / seekBar.getMax();
                if (callback != null) {
                    callback.onMusicVolumeChanged(rate);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * musicInfo is not read; selecting music only resets the music bar to full, which reports a
     * rate of 1.0 if the progress changed.
     */
    public void setMusicSelect(MusicInfo musicInfo) {
        musicSeekBar.setProgress(MAX_PROGRESS);
    }

    public void setMusicVolumePanelCallback(VolumeCallback callback) {
        this.callback = callback;
    }

    public void setOriginalVolume(float rate) {
        Log.d(TAG, "setOriginalVolume: rate = " + rate);
        // Enables the original-sound bar (false selects it) before setting its progress, so a rate
        // of 0.8 leaves it enabled at 80 and reports 0.8 through the listener.
        setSeekEnable(false);
        originalSeekBar.setProgress((int) (rate * MAX_PROGRESS));
    }

    public void setPageIndexNumber(int slotIndex) {
        pageIndexNumber = slotIndex;
    }

    public void setSeekDisable(boolean isMusic) {
        SeekBar seekBar = isMusic ? musicSeekBar : originalSeekBar;
        // Zeroing before disabling makes the listener report a rate of 0 for that bar; the thumb
        // and track drawables are then swapped for the disabled style.
        seekBar.setProgress(0);
        seekBar.setEnabled(false);
        seekBar.setThumb(getContext().getResources().getDrawable(R.drawable.media_sdk_seek_thumb_disable));
        seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.media_sdk_bg_seek_bar_progress_disable));
    }

    public void setSeekEnable(boolean isMusic) {
        SeekBar seekBar = isMusic ? musicSeekBar : originalSeekBar;
        // Unlike setSeekDisable, progress is left unchanged; only the enabled state and drawables
        // are restored.
        seekBar.setEnabled(true);
        seekBar.setThumb(getContext().getResources().getDrawable(R.drawable.media_sdk_seek_bar_thumb));
        seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.media_sdk_bg_seek_bar_progress));
    }

    public void setMusicVolumeProgress(boolean isMusic, float rate) {
        SeekBar seekBar = isMusic ? musicSeekBar : originalSeekBar;
        seekBar.setProgress((int) (rate * MAX_PROGRESS));
    }

    /**
     * After this, progress changes, whether from code or the user, are no longer reported.
     */
    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Same effect as setMusicVolumeProgress with the arguments in the opposite order.
     */
    public void setVolumeProgressAt(float rate, boolean isMusic) {
        if (isMusic) {
            musicSeekBar.setProgress((int) (rate * MAX_PROGRESS));
        } else {
            originalSeekBar.setProgress((int) (rate * MAX_PROGRESS));
        }
    }

    public interface VolumeCallback {

        void onOriginalVolumeChanged(float rate);

        void onMusicVolumeChanged(float rate);
    }
}
