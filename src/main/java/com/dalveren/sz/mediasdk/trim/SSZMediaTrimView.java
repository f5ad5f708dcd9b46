/*
 * Builds the full trim screen by inflating a layout with a top bar, a video player view and a
 * frame strip, then routing events between them. Close and next on the top bar become onCancel and
 * onConfirm on the MediaTrimViewListener. Player events drive the strip's seek bar and progress
 * line, and strip events such as thumb drags, scrolling, range changes and seeks drive the player.
 * The optional MediaTrimViewAction hears about drags, thumb moves, range changes, finished seeks
 * and scrolls, each behind a null check. onSeekCompleted reads the stored params without a null
 * check, so it relies on setTrimVideoParams having run first.
 */
package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

public class SSZMediaTrimView extends LinearLayout {

    private static final String TAG = "SSZMediaTrimView";
    /**
     * Public, and also set through setOnMediaTrimViewListener; while it is null, top bar clicks
     * have no effect.
     */
    public MediaTrimViewListener mediaTrimViewListener;
    private View rootView;
    private MediaTrimTopView mediaTrimTopView;
    private MediaTrimFrameView trimFrameView;
    private TrimVideoView trimVideoView;
    /**
     * Set in setTrimVideoParams and kept by reference; the player listener reads it again on every
     * completed seek.
     */
    private TrimVideoParams trimVideoParams;
    private Uri videoUri;
    /**
     * Play state stored by pauseForScroll and read by resumeAfterScroll, so playback is resumed
     * only if it was running when the latest pause ran.
     */
    private boolean wasPlaying = false;
    private boolean hasPendingState;
    private MediaTrimViewAction mediaTrimViewAction;

    public MediaTrimTopView getMediaTrimTopView() {
        return mediaTrimTopView;
    }

    /**
     * Builds a new snapshot instead of returning the stored object. First it copies the path, the
     * min and max trim times, the ranges, the size and the mute flag from the stored params. Then
     * it overlays the live state of the frame strip: the normalized seek bar values, the chosen
     * left and right times, and the scroll state. If neither source exists, the result is a
     * default TrimVideoParams.
     */
    public TrimVideoParams getTrimVideoEditParam() {
        TrimVideoParams iTrimParams = new TrimVideoParams();
        if (trimVideoParams != null) {
            iTrimParams.setVideoPath(trimVideoParams.getVideoPath());
            iTrimParams.setTrimMinTime(trimVideoParams.getTrimMinTime());
            iTrimParams.setTrimMaxTime(trimVideoParams.getTrimMaxTime());
            iTrimParams.setLeftRange(trimVideoParams.getLeftRange());
            iTrimParams.setRightRange(trimVideoParams.getRightRange());
            iTrimParams.setWidth(trimVideoParams.getWidth());
            iTrimParams.setHeight(trimVideoParams.getHeight());
            iTrimParams.setMute(trimVideoParams.isMute());
        }
        // The strip's values are taken only when both the frame view and its range seek bar exist;
        // otherwise the snapshot keeps just the copied fields.
        if (trimFrameView != null && trimFrameView.getmRangeSeekBarView() != null) {
            RangeSeekBarView rangeSeekBarView = trimFrameView.getmRangeSeekBarView();
            if (rangeSeekBarView != null) {
                iTrimParams.setNormalizedMinValue(rangeSeekBarView.getNormalizedMinValue());
                iTrimParams.setNormalizedMaxValue(rangeSeekBarView.getNormalizedMaxValue());
            } else {
                iTrimParams.setNormalizedMinValue(trimVideoParams.getNormalizedMinValue());
                iTrimParams.setNormalizedMaxValue(trimVideoParams.getNormalizedMaxValue());
            }

            iTrimParams.setChooseLeftTime(trimFrameView.getChooseLeftTime());
            iTrimParams.setChooseRightTime(trimFrameView.getChooseRightTime());
            // The scroll position is cast to int, so any fractional part is dropped.
            iTrimParams.setScrollX((int) trimFrameView.getScrollPos());
            iTrimParams.setScrollPosition(trimFrameView.getScrollPosition());
            iTrimParams.setOffset(trimFrameView.getScrollOffset());
        }
        return iTrimParams;
    }

    public void setMediaTrimViewAction(MediaTrimViewAction mediaTrimViewAction) {
        this.mediaTrimViewAction = mediaTrimViewAction;
    }

    /**
     * Host hooks for trim interaction. onTrimRangeChanged receives the chosen left time, the
     * chosen right time and the play position, each cast to int by the caller.
     */
    public interface MediaTrimViewAction {
        void onDragStarted();

        void onDragEnded();

        void onThumbChanged(RangeSeekBarView.Thumb thumb);

        void onTrimRangeChanged(int startTime, int endTime, int playTime);

        void onSeekFinished();

        void onScrolled(int state);
    }

    public interface MediaTrimViewListener {
        void onCancel();

        void onConfirm();
    }

    public void setOnMediaTrimViewListener(MediaTrimViewListener mediaTrimViewListener) {
        this.mediaTrimViewListener = mediaTrimViewListener;
    }

    /**
     * True when the saved scroll position or the saved offset is non-zero; trimVideoParams must
     * already be set.
     */
    private boolean hasScrollOffset() {
        return trimVideoParams.getScrollPosition() != 0 || trimVideoParams.getOffset() != 0;
    }

    /**
     * The params are stored before anything else and the video source is set last, so
     * onSeekCompleted can read them. The strip's scroll is restored only when a non-zero saved
     * offset exists. The crop is applied only with a rect and a positive width and height, so a
     * width of 0 skips it.
     */
    public void setTrimVideoParams(TrimVideoParams iTrimParams) {
        trimVideoParams = iTrimParams;
        // Uri.parse throws on a null path. The parsed Uri is passed to loadThumbs whenever a seek
        // completes.
        videoUri = Uri.parse(iTrimParams.getVideoPath());
        trimFrameView.setVideoParams(iTrimParams);
        if (hasScrollOffset()){
            trimFrameView.setScrollPos(iTrimParams);
        }
        if (iTrimParams.getVisualCropRect() != null && iTrimParams.getWidth() > 0 && iTrimParams.getHeight() > 0) {
            trimVideoView.setCropRect(iTrimParams.getVisualCropRect(), iTrimParams.getWidth(), iTrimParams.getHeight());
        }
        trimVideoView.setVideoSource(iTrimParams.getVideoPath(), true);
    }

    /**
     * The float is a volume level, despite its name, and is forwarded to the player unchanged.
     */
    public void setVolume(float iTrimParams) {
        trimVideoView.setVolume(iTrimParams);
    }

    /**
     * Each child is released only if it exists, so this also works on a partly built view.
     */
    public void release() {
        if (trimFrameView != null) {
            trimFrameView.release();
        }
        if (trimVideoView != null) {
            trimVideoView.release();
        }
    }

    /**
     * LayoutParams resolves to LinearLayout.LayoutParams here, so the cast holds only if the top
     * view's layout params are of that type.
     */
    public void setTopMargin(int topMargin) {
        LayoutParams topViewParams = (LayoutParams) mediaTrimTopView.getLayoutParams();
        topViewParams.topMargin = topMargin;
        mediaTrimTopView.setLayoutParams(topViewParams);
    }

    /**
     * Static accessors take the instance explicitly; the anonymous listeners in setupListeners
     * call them with SSZMediaTrimView.this.
     */
    public static TrimVideoView getVideoView(SSZMediaTrimView thiz) {
        return thiz.trimVideoView;
    }

    public static TrimVideoParams getParams(SSZMediaTrimView thiz) {
        return thiz.trimVideoParams;
    }

    public static Uri getVideoUri(SSZMediaTrimView thiz) {
        return thiz.videoUri;
    }

    public static MediaTrimFrameView getFrameView(SSZMediaTrimView thiz) {
        return thiz.trimFrameView;
    }

    public static MediaTrimTopView getTopView(SSZMediaTrimView thiz) {
        return thiz.mediaTrimTopView;
    }

    public static MediaTrimViewAction getAction(SSZMediaTrimView thiz) {
        return thiz.mediaTrimViewAction;
    }

    /**
     * Forwards to the private applyDragging.
     */
    public static void setDragging(SSZMediaTrimView thiz, boolean dragging) {
        thiz.applyDragging(dragging);
    }

    /**
     * Returns the frame view's isPlaying state, or false when there is no frame view.
     */
    public boolean isFrameScrolling() {
        return trimFrameView != null && trimFrameView.isPlaying();
    }

    /**
     * The field is overwritten even when the method returns early, so a call made while paused
     * clears any earlier true. When playback was running, the strip's seek bar is told to resume
     * before the player pauses.
     */
    public void pauseForScroll() {
        boolean wasPlaying = trimVideoView.isPlaying();
        this.wasPlaying = wasPlaying;
        if (trimVideoView == null || trimFrameView == null || !wasPlaying) {
            return;
        }
        trimFrameView.resumeSeekBar();
        trimVideoView.pausePlayback();
    }

    /**
     * If nothing was playing before the scroll, the video stays paused. Otherwise playback
     * resumes and the seek bar is refreshed.
     */
    public void resumeAfterScroll() {
        if (trimVideoView == null || trimFrameView == null || !wasPlaying) {
            return;
        }
        trimVideoView.resumePlayback();
        trimFrameView.refreshSeekBar();
    }

    /**
     * Wires the top bar, the player and the strip to each other; initView calls it once, after all
     * three children are found.
     */
    private void setupListeners() {
        mediaTrimTopView.setMediaTopViewCallback(new MediaTrimTopView.MediaTrimTopViewCallback() {
            @Override
            public void close() {
                if (mediaTrimViewListener != null) {
                    mediaTrimViewListener.onCancel();
                }
            }

            @Override
            public void onNextClick() {
                if (mediaTrimViewListener != null) {
                    mediaTrimViewListener.onConfirm();
                }
            }
        });

        trimVideoView.setTrimVideoViewListener(new TrimVideoView.TrimVideoViewListener() {
            @Override
            public void onPlayResumed() {
                getFrameView(SSZMediaTrimView.this).setPlayStateWhenDrag(false);
                getFrameView(SSZMediaTrimView.this).resumeSeekBar();
                if (getAction(SSZMediaTrimView.this) != null) {
                    getAction(SSZMediaTrimView.this).onDragStarted();
                }
            }

            @Override
            public void onSeekCompleted(int position) {
                getTopView(SSZMediaTrimView.this).bindParams(getParams(SSZMediaTrimView.this));
                getVideoView(SSZMediaTrimView.this).applyParams(getParams(SSZMediaTrimView.this));
                getFrameView(SSZMediaTrimView.this).setPlayRange(getParams(SSZMediaTrimView.this).getLeftRange(), getParams(SSZMediaTrimView.this).getRightRange());
                getFrameView(SSZMediaTrimView.this).initRangeSeekBar(getParams(SSZMediaTrimView.this));
                getFrameView(SSZMediaTrimView.this).setChooseTime(getParams(SSZMediaTrimView.this));
                getFrameView(SSZMediaTrimView.this).loadThumbs(getContext(), getVideoUri(SSZMediaTrimView.this),
                        getParams(SSZMediaTrimView.this).getWidth(), getParams(SSZMediaTrimView.this).getHeight(),
                        getParams(SSZMediaTrimView.this).getLeftRange(), getParams(SSZMediaTrimView.this).getRightRange(), true);
            }

            @Override
            public void onPlayProgress(int playPosition) {
                // Loops the selection: once progress reaches the player's right position plus the
                // chosen left time, playback seeks back to the left thumb. For example, with a
                // right position of 5000 and a left time of 2000, a progress of 7000 seeks back
                // and reports onSeekFinished.
                long progress = playPosition;
                getFrameView(SSZMediaTrimView.this).setLineProgress(progress);
                if (progress >= getVideoView(SSZMediaTrimView.this).getmRightPos() + getParams(SSZMediaTrimView.this).getChooseLeftTime()) {
                    getVideoView(SSZMediaTrimView.this).seekTo(getFrameView(SSZMediaTrimView.this).getLeftThumbProgress(), true, true);
                    if (getAction(SSZMediaTrimView.this) != null) {
                        getAction(SSZMediaTrimView.this).onSeekFinished();
                    }
                    Log.i(TAG, "onPlayEvent SEEK video progress update init seek");
                }
            }

            @Override
            public void onPlayStateChanged(boolean playState) {
                // A true state seeks to the left thumb and reports onSeekFinished. A false state
                // only stores the left thumb, cast to int, as the player's temporary position.
                if (playState) {
                    getVideoView(SSZMediaTrimView.this).seekTo(getFrameView(SSZMediaTrimView.this).getLeftThumbProgress(), true, true);
                    if (getAction(SSZMediaTrimView.this) != null) {
                        getAction(SSZMediaTrimView.this).onSeekFinished();
                    }
                } else {
                    getVideoView(SSZMediaTrimView.this).setTempPos((int) getFrameView(SSZMediaTrimView.this).getLeftThumbProgress());
                }
                Log.i(TAG, "onPlayEvent SEEK video restart init seek");
            }

            @Override
            public void onPlayPaused() {
                // Mirrors onPlayResumed: the drag-play flag is set, the seek bar is refreshed and
                // the host gets onDragEnded.
                getFrameView(SSZMediaTrimView.this).setPlayStateWhenDrag(true);
                getFrameView(SSZMediaTrimView.this).refreshSeekBar();
                if (getAction(SSZMediaTrimView.this) != null) {
                    getAction(SSZMediaTrimView.this).onDragEnded();
                }
            }
        });

        trimFrameView.setMediaFrameViewListener(new MediaTrimFrameView.MediaFrameListener() {
            @Override
            public void onThumbPressed(RangeSeekBarView.Thumb whichThumb) {
                if (getVideoView(SSZMediaTrimView.this) != null) {
                    // Remembers whether playback was running, or was waiting to resume after a
                    // scroll, before pausing, so the release handler can restart it.
                    getFrameView(SSZMediaTrimView.this).setPlayStateWhenDrag(getVideoView(SSZMediaTrimView.this).isPlaying() || getVideoView(SSZMediaTrimView.this).isResumeOnScrollIdle());// wasPlaying
                    getVideoView(SSZMediaTrimView.this).pausePlayback();
                }
            }

            @Override
            public void onThumbReleased(RangeSeekBarView.Thumb whichThumb) {
                // A temp position of -1 clears the one stored during the drag. Playback resumes
                // only if the frame view reports playing. Releasing the LINE thumb reports the new
                // range and play position. Releasing MIN or MAX reports onSeekFinished, and any
                // other thumb reports neither.
                if (getVideoView(SSZMediaTrimView.this) != null) {
                    getVideoView(SSZMediaTrimView.this).setTempPos(-1);
                    if (getFrameView(SSZMediaTrimView.this).isPlaying()) {
                        getVideoView(SSZMediaTrimView.this).resumePlayback();
                    }

                    if (getAction(SSZMediaTrimView.this) != null && whichThumb.equals(RangeSeekBarView.Thumb.LINE)) {
                        getAction(SSZMediaTrimView.this).onTrimRangeChanged((int) getFrameView(SSZMediaTrimView.this).getChooseLeftTime(), (int) getFrameView(SSZMediaTrimView.this).getChooseRightTime(), (int) getFrameView(SSZMediaTrimView.this).getPlayPos());
                    }
                    if (getAction(SSZMediaTrimView.this) != null && (whichThumb.equals(RangeSeekBarView.Thumb.MIN) || whichThumb.equals(RangeSeekBarView.Thumb.MAX))) {
                        getAction(SSZMediaTrimView.this).onSeekFinished();
                    }
                }
            }

            @Override
            public void onThumbMoved(RangeSeekBarView.Thumb whichThumb) {
                if (getAction(SSZMediaTrimView.this) != null) {
                    getAction(SSZMediaTrimView.this).onThumbChanged(whichThumb);
                }
            }

            @Override
            public void onFrameScrollStateChanged(int newState, boolean isProgrammatic) {
                if (getVideoView(SSZMediaTrimView.this) != null) {
                    // Any non-zero state counts as scrolling, and each such event runs
                    // setDragging(true), which pauses through pauseForScroll and blocks touches on
                    // the top bar.
                    if (newState != 0) {
                        // 滑动过程中，暂停播放
                        setDragging(SSZMediaTrimView.this, true);
                        if (getVideoView(SSZMediaTrimView.this).isPlaying()) {
                            getVideoView(SSZMediaTrimView.this).setResumeVideoPlayOnceScrollingIsIdle(true);
                        }
                        getVideoView(SSZMediaTrimView.this).pausePlayback();
                        if (getAction(SSZMediaTrimView.this) != null) {
                            getAction(SSZMediaTrimView.this).onScrolled(newState);
                        }
                    } else {
                        // 滑动结束，且在滑动过程中正在播放时，恢复播放
                        if (getVideoView(SSZMediaTrimView.this).isResumeOnScrollIdle()) {// resumeVideoPlayOnceScrollingIsIdle
                            // Playback resumes here only if the seek bar is not already playing,
                            // and the resume-on-idle flag is then cleared either way.
                            if (!getFrameView(SSZMediaTrimView.this).isSeekBarPlaying()) {
                                getVideoView(SSZMediaTrimView.this).resumePlayback();
                                getFrameView(SSZMediaTrimView.this).refreshSeekBar();
                            }
                            getVideoView(SSZMediaTrimView.this).setResumeVideoPlayOnceScrollingIsIdle(false);
                        }
                    }
                    // Runs after the flag handling. Its resumeAfterScroll acts on the wasPlaying
                    // recorded by the latest pauseForScroll, and it lets the top bar take touches
                    // again.
                    if (newState == 0) {
                        setDragging(SSZMediaTrimView.this, false);
                    }
                }
            }

            @Override
            public void onOriginPosChanged(int pos) {
                if (getVideoView(SSZMediaTrimView.this) != null) {
                    // The strip's origin position becomes the player's temporary position.
                    getVideoView(SSZMediaTrimView.this).setTempPos(pos);
                }
            }

            @Override
            public void onRangeChanged(long startPos, long minCut) {
                if (getVideoView(SSZMediaTrimView.this) != null) {
                    // Forwards the start position and the minimum cut to the player's range.
                    getVideoView(SSZMediaTrimView.this).setRange(startPos, minCut);
                }
            }

            @Override
            public void seekTo(long progress, boolean fromUser, boolean onRange) {
                if (getVideoView(SSZMediaTrimView.this) != null) {
                    // The seek is always forwarded. The host hears about a range change only when
                    // onRange is true, with progress cast to int as the play time.
                    getVideoView(SSZMediaTrimView.this).seekTo(progress, fromUser, onRange);
                    if (getAction(SSZMediaTrimView.this) != null && onRange) {
                        getAction(SSZMediaTrimView.this).onTrimRangeChanged((int) getFrameView(SSZMediaTrimView.this).getChooseLeftTime(), (int) getFrameView(SSZMediaTrimView.this).getChooseRightTime(), (int) progress);
                    }
                    Log.i("onPlayEvent", "onPlayEvent onSeekVideoPosition");
                }
            }
        });
    }

    /**
     * Pausing comes before the top bar is locked, and resuming comes before it is unlocked, so the
     * bar is not touchable while playback is changing.
     */
    private void applyDragging(boolean dragging) {
        if (dragging) {
            pauseForScroll();
            mediaTrimTopView.disableTouch();
        } else {
            resumeAfterScroll();
            mediaTrimTopView.enableTouch();
        }
    }

    /**
     * The three views must exist in the inflated layout, because setupListeners calls methods on
     * them without null checks.
     */
    public void initView(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_trimer, this, true);
        mediaTrimTopView = rootView.findViewById(R.id.trim_top_view);
        trimVideoView = rootView.findViewById(R.id.trim_video_view);
        trimFrameView = rootView.findViewById(R.id.trim_frame_view);

        setupListeners();
    }

    public SSZMediaTrimView(@NonNull Context context) {
        this(context, null);
    }

    public SSZMediaTrimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZMediaTrimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Returns the length of the selection: the chosen right time minus the chosen left time. For
     * example, 6500 − 1500 gives 5000. It returns 0 when there is no frame view or seek bar, or
     * when the right time is not yet positive.
     */
    public long getChooseTime() {
        if (trimFrameView == null
                || trimFrameView.getmRangeSeekBarView() == null
                || trimFrameView.getChooseRightTime() <= 0) {
            return 0;
        }

        return trimFrameView.getChooseRightTime() - trimFrameView.getChooseLeftTime();
    }
}
