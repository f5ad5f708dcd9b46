package com.dalveren.sz.mediasdk.bgm.trim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.dalveren.sz.mediasdk.data.MusicInfo;

/**
 * Chooses where the background music starts: a slider over the music's length, with cancel and
 * confirm. While it is open the chosen part plays through the controller; confirming stores the
 * choice in the music's trimAudioParams.
 */
public class BGMVoiceCutView extends FrameLayout {

    private final SeekBar seekBar;
    private AudioPlayController playController;
    private TrimListener trimListener;
    private MusicInfo musicInfo;
    private long musicDuration;
    private long trimDuration;
    private long selectionStart;
    private boolean playing;

    public BGMVoiceCutView(Context context) {
        this(context, null);
    }

    public BGMVoiceCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    selectionStart = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (playController != null) {
                    playController.onAudioSought(selectionStart, true);
                }
                if (trimListener != null && musicInfo != null) {
                    musicInfo.trimAudioParams = buildParams();
                    trimListener.onTrimChanged(musicInfo);
                }
            }
        });
        column.addView(seekBar);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish(false));
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> finish(true));
        buttons.addView(cancel);
        buttons.addView(confirm);
        column.addView(buttons);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setAudioPlayController(AudioPlayController controller) {
        this.playController = controller;
    }

    public void setTrimAction(TrimListener listener) {
        this.trimListener = listener;
    }

    /**
     * Opens the cutter on the music. The part is as long as the video (at least minDuration, at
     * most the music); it starts at startOffset, or at 0 for newly chosen music.
     */
    public void startTrim(MusicInfo info, long duration, long startOffset, boolean isNew, long videoDuration, long minDuration) {
        musicInfo = info;
        musicDuration = duration;
        trimDuration = Math.min(duration, Math.max(videoDuration, minDuration));
        selectionStart = isNew ? 0 : Math.max(0, Math.min(startOffset, duration - trimDuration));
        seekBar.setMax((int) Math.max(0, duration - trimDuration));
        seekBar.setProgress((int) selectionStart);
        if (playController != null && info != null) {
            playController.playPath(info.musicPath);
            playController.onAudioSought(selectionStart, false);
            playing = true;
        }
    }

    private TrimAudioParams buildParams() {
        return new TrimAudioParams.TrimAudioParamsBuilder()
                .setPath(musicInfo.musicPath)
                .setMusicId(musicInfo.musicId)
                .setTotalDuration(musicDuration)
                .setTrimDuration(trimDuration)
                .setSelectionStart(selectionStart)
                .build();
    }

    private void finish(boolean confirm) {
        stopPlaying();
        hideView();
        if (trimListener == null || musicInfo == null) {
            return;
        }
        if (confirm) {
            musicInfo.trimAudioParams = buildParams();
            trimListener.onTrimConfirm(musicInfo);
        } else {
            trimListener.onTrimCancel(musicInfo);
        }
    }

    public void stopPlaying() {
        if (playing && playController != null) {
            playController.pausePlayer();
        }
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** True while the cutter is not open. */
    public boolean isIdle() {
        return getVisibility() != VISIBLE;
    }

    public void hideView() {
        setVisibility(GONE);
    }

    /**
     * Plays the music for the cutter.
     */
    public interface AudioPlayController {
        void pausePlayer();

        void playPath(String musicPath);

        long getPlayerPosition();

        void stopPlayer();

        void onAudioSought(long milliseconds, boolean byUser);
    }

    /**
     * Told of the chosen part.
     */
    public interface TrimListener {
        void onTrimChanged(MusicInfo musicInfo);

        void onTrimCancel(MusicInfo info);

        void onTrimConfirm(MusicInfo info);
    }
}
