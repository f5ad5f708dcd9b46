/*
 * Shows a horizontally scrolling strip of video thumbnails under a RangeSeekBarView and turns the
 * thumb positions plus the strip's scroll offset into millisecond times in the video, using time =
 * videoStartOffset + (pixel position + scrollPos) * msPerPixel. setPlayRange and setVideoParams
 * set up the scale and the frame count and ask the adapter for frames, loadThumbs fetches bitmaps
 * that ThumbLoadCallback hands to the adapter on the main thread, and initRangeSeekBar creates the
 * seek bar and wires its callbacks. Thumb drags go through rangeSeekBarListener and strip scrolls
 * go through scrollListener; both recompute times from the shared scrollPos, msPerPixel,
 * videoStartOffset and videoEndLimit and report them to the MediaFrameListener. setPlayRange and
 * setVideoParams must run before initRangeSeekBar, and setChooseTime must run before a full-range
 * time-text update.
 */
package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.trim.utils.DecodeHelper;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;
import com.dalveren.sz.mediasdk.trim.utils.ThumbCallback;
import com.dalveren.sz.mediasdk.trim.utils.VideoThumbnailLoader;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class MediaTrimFrameView extends RelativeLayout {

    private static final String TAG = "MediaTrimFrameView";

    public static final int FRAME_COUNT = 9;

    public static long MAX_DURATION = 60000L;

    private VideoThumbnailLoader thumbExtractor;
    private VideoFrameAdapter frameAdapter;
    private View rootView;
    private FrameLayout framesLayout;
    private LinearLayout seekBarLayout;
    private TextView timeText;
    private RecyclerView recyclerView;
    private View leftMaskView;
    private View rightMaskView;
    private RangeSeekBarView rangeSeekBar;

    /**
     * Minimum change in pixels between lastScrollX and the new offset before a scroll recomputes
     * the range and seeks; it is never assigned here, so it stays 0.
     */
    private int scrollThreshold;
    // control frame x pos float value
    private float lastScrollX;
    private int frameGap;
    private int frameWidth;
    private int frameCount;
    /**
     * Lower and upper bounds, in ms, that every seek time is clamped to; both are 0 until
     * setPlayRange is called, so before that call every clamped seek time becomes 0.
     */
    private long videoStartOffset;
    private long videoEndLimit;
    /**
     * Set by seeks to the left or right thumb and cleared by seeks to the playback line and by
     * resumeSeekBar; refreshSeekBar passes it to resumeAnim.
     */
    private boolean shouldSeek;

    private long rangeStart;

    private long maxRange;

    private long duration;

    private int visibleFrameCount;

    // divide full duration into 9 part
    private float msPerPixel;
    // control edge boarder width
    private int horizontalPadding;
    // frames recycler view horizontal scroll offset value
    private float scrollPos = 0;
    private int thumbMargin;

    // last width smaller than frame width, will show on right edge
    private int lessWidth;
    /**
     * How far past the first nine frames the strip can scroll, in pixels; 0 when the whole video
     * fits in nine frames, and used to cap scrollPos.
     */
    private float extraScrollWidth;

    private long minShootTime = 3 * 1000;
    private long maxTrimTime = 60 * 1000;
    private TrimVideoParams trimParams;
    //超过最大设置时间
    private boolean exceedsMaxTime = false;
    public MediaFrameListener listener;


    // range seek bar value change callback.
    private final RangeSeekBarView.OnRangeSeekBarChangeListener rangeSeekBarListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {

        // on thumb left/right bar moved
        @Override
        public void onProgressChanged(long minValue, long maxValue, long currentThumb, RangeSeekBarView.Thumb thumb,
                boolean fromUser) {

            // A null thumb means the values changed without a thumb to follow, so only the time
            // label is refreshed; the min and max thumbs seek to their own edge, and the line
            // thumb seeks to the playback line without refreshing the label.
            if (null != thumb) {
                if (thumb.equals(RangeSeekBarView.Thumb.MIN)) {
                    seekToMinPosition(false, fromUser);
                    updateTimeText();
                } else if (thumb.equals(RangeSeekBarView.Thumb.MAX)) {
                    seekToMaxPosition(fromUser);
                    updateTimeText();
                } else if (thumb.equals(RangeSeekBarView.Thumb.LINE)) {
                    seekToVideoPosition(fromUser);
                }

                if (null != listener) {
                    listener.onThumbMoved(thumb);
                }

            } else {
                updateTimeText();
            }

        }

        // thumb and bar selectable range changed
        @Override
        public void onRangeChanged(RangeSeekBarView rangeSeekBarView, long minValue, long maxValue,
                int minFlag, boolean isMin, boolean isMax, RangeSeekBarView.Thumb last) {
            // isMin shows the minimum-length toast on its own; the maximum-length toast only
            // appears when setVideoParams found the video longer than maxTrimTime. Either way, the
            // new range is reported afterwards.
            if (isMin) {
                int second = (int) (minShootTime / 1000);
                Toast.makeText(getContext(),
                        LocalizedResourceUtil.getFormattedString(R.string.media_sdk_trim_selected_min, second),
                        Toast.LENGTH_SHORT).show();
            } else if (exceedsMaxTime && isMax) {
                int second = (int) (maxTrimTime / 1000);
                Toast.makeText(getContext(),
                        LocalizedResourceUtil.getFormattedString(R.string.media_sdk_trim_selected_max, second),
                        Toast.LENGTH_SHORT).show();
            }
            notifySelectedRange();
        }

        @Override
        public void onLoop() {
            // seek to selected min pos value
            seekToMinPosition(true, false);
        }

        @Override
        public void onLinePlaybackStopped() {
            callBackOriginPos();
        }

        @Override
        public void onPlayRestart(boolean play) {
            seekToMinPosition(play, false);
        }

        @Override
        public void onStartTrackingThumb(RangeSeekBarView.Thumb thumb) {
            if (listener != null) {
                listener.onThumbPressed(thumb);
            }
        }

        @Override
        public void onStopTrackingThumb(RangeSeekBarView.Thumb thumb) {
            if (listener != null) {
                listener.onThumbReleased(thumb);
            }
        }
    };

    /**
     * Keeps scrollPos in step with the thumbnail strip, seeks to the left thumb when scrolling
     * stops, and reports the scroll state together with the seek bar's play-while-drag flag.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            Log.d(TAG, "newState = " + newState);

            if (rangeSeekBar != null) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the strip comes to rest, this seek passes true as the listener's
                    // seekAnyway argument so the player jumps to the new left edge. Seeks made
                    // while the strip is still moving pass false.
                    seekToMinPosition(false, true);
                }

                rangeSeekBar.onPlayStateChanged(newState);

                if (null != listener) {
                    listener.onFrameScrollStateChanged(newState, rangeSeekBar.isPlayStateWhenDrag());
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (rangeSeekBar == null) {
                return;
            }
            int offset = computeScrollOffset();
            // scrollPos is updated before the threshold check, so time conversions see the latest
            // offset even when the rest of this handler is skipped.
            scrollPos = offset;

            if (Math.abs(lastScrollX - offset) < scrollThreshold) {
                return;
            }

            Log.i(TAG, "scrollPos = " + scrollPos);
            // The offset is clamped to 0 and, for videos longer than nine frames, to
            // extraScrollWidth before the new range is reported, so rubber-band over-scroll cannot
            // push the times past either end.
            if (scrollPos >= 0) {

                scrollPos = Math.max(0f, scrollPos);

                if (extraScrollWidth > 0f) { // more than 9 frames
                    scrollPos = Math.min(scrollPos, extraScrollWidth);
                }

                //Update Selected Start And EndPositions
                notifySelectedRange();

                seekToMinPosition(false, false);

            }

            // lastScrollX only moves when the threshold is passed, so many small scrolls add up
            // until together they cross it.
            lastScrollX = offset;
        }
    };

    /**
     * Holds the view through a WeakReference, so a pending thumbnail load does not keep a closed
     * view alive; a view that has already been collected drops the result.
     */
    public static class ThumbLoadCallback implements ThumbCallback<Bitmap, Integer> {

        private WeakReference<MediaTrimFrameView> viewRef;

        public ThumbLoadCallback(MediaTrimFrameView MediaTrimFrameView) {
            viewRef = new WeakReference<>(MediaTrimFrameView);
        }

        @Override
        public void onThumbnail(Bitmap thumbnail, Integer position) {
            if (viewRef.get() == null) {
                return;
            }
            final MediaTrimFrameView view = viewRef.get();

            if (thumbnail != null) {
                // Posting with a 0 delay moves the adapter update onto the main thread, whatever
                // thread the loader calls back on; null bitmaps are ignored.
                MainThreadExecutor.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "startShootVideoThumbs : position = " + String.valueOf(position));
                        view.frameAdapter.setFrameBitmap(1, position, thumbnail);

                        // When the strip ends in a partial-width item (the adapter's add-button
                        // width is greater than 0) and the last full frame has arrived, the edge
                        // bitmap is copied and the whole list is redrawn so that item shows an
                        // image too.
                        if (view.frameAdapter.getAddButtonWidth() > 0 && position == view.frameCount - 1) {
                            view.frameAdapter.copyEdgeBitmap();
                            view.recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.frameAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                    }
                }, 0);
            }
        }

    }

    /**
     * Compute RecyclerView scroll offset between position and margin
     */
    private int computeScrollOffset() {
        // Rebuilds the horizontal scroll distance from the first visible item. Item 0 is taken to
        // span horizontalPadding pixels, and every later item is taken to have the first visible
        // item's width. The first visible item must have a view, or getWidth throws.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Get first visible Item value
        final int position = linearLayoutManager.findFirstVisibleItemPosition();
        // Get first visible Item view
        final View firstVisibleChildView = linearLayoutManager.findViewByPosition(position);

        int itemWidth = firstVisibleChildView.getWidth();
        int offset = 0;

        Log.i(TAG, "position = " + position + "    left = " + firstVisibleChildView.getLeft());

        if (position == 0) {
            offset = Math.abs(firstVisibleChildView.getLeft());
        } else {
            // Example: with horizontalPadding 94, itemWidth 99, first visible position 3 and left
            // -20, offset = 94 + 2*99 + 20 = 312 pixels.
            offset = (horizontalPadding + (position - 1) * itemWidth
                    - (firstVisibleChildView.getLeft()));
        }

        return offset;
    }

    /**
     * Returns 0 before initRangeSeekBar. The right-time, left-progress and play-position getters
     * below have no such check and need the seek bar to exist.
     */
    public long getChooseLeftTime() {
        if (null != rangeSeekBar) {
            float thumbMinPos = rangeSeekBar.getMinPosValue();
            return (long) ((thumbMinPos + scrollPos) * msPerPixel) + videoStartOffset;
        }
        return 0;
    }

    public long getChooseRightTime() {
        float thumbMaxPos = rangeSeekBar.getMaxPosValue();
        return (long) ((thumbMaxPos + scrollPos) * msPerPixel) + videoStartOffset;
    }

    public long getLeftThumbProgress() {
        float thumbMinPos = rangeSeekBar.getMinPosValue();
        return (long) ((thumbMinPos + scrollPos) * msPerPixel) + videoStartOffset;
    }

    /**
     * Same mapping as the left time, but for the playback line, and clamped into
     * [videoStartOffset, videoEndLimit].
     */
    public long getPlayPos() {
        float linePos = rangeSeekBar.getLinePosValue();

        return Math.min(Math.max(videoStartOffset, (long) ((linePos + scrollPos) * msPerPixel) + videoStartOffset),
                videoEndLimit);
    }

    /**
     * Receives every time the view computes, in ms: seek requests, selected range changes, thumb
     * press/move/release, strip scroll states and the left-edge position when line playback stops.
     */
    public interface MediaFrameListener {

        void seekTo(long position, boolean updateProgress, boolean seekAnyway);

        void onRangeChanged(long startRangePos, long endRangePos);

        void onThumbPressed(RangeSeekBarView.Thumb thumb);

        void onThumbReleased(RangeSeekBarView.Thumb thumb);

        void onThumbMoved(RangeSeekBarView.Thumb thumb);

        void onFrameScrollStateChanged(int state, boolean isPlayStateWhenDrag);

        void onOriginPosChanged(int pos);
    }

    public MediaTrimFrameView(@NonNull Context context) {
        this(context, null);
    }

    public MediaTrimFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTrimFrameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Sizes the strip so nine frames fill the screen width minus 31 dp on each side. It must run
     * after leftMaskView and rightMaskView are looked up, because it may resize them.
     */
    private void initSizes(Context context) {
        horizontalPadding = DensityUtils.dpToPx(getContext(), 31);
        int itemPadding = DensityUtils.dpToPx(getContext(), 31);
        thumbMargin = DensityUtils.dpToPx(getContext(), 11);
        frameGap = DensityUtils.dpToPx(getContext(), 4);

        frameWidth = ((ScreenUtils.getScreenWidth(getContext()) - itemPadding * 2) / FRAME_COUNT);

        // spread the pixels left over when the width is not a multiple of 9 to both sides
        int leftWidth = (ScreenUtils.getScreenWidth(getContext()) - itemPadding * 2) % FRAME_COUNT / 2;

        if (leftWidth != 0) {
            horizontalPadding += leftWidth;

            int addButtonWidth = DensityUtils.dpToPx(getContext(), 20) + leftWidth;
            LinearLayout.LayoutParams linearLP = (LinearLayout.LayoutParams) leftMaskView.getLayoutParams();
            linearLP.width = addButtonWidth;
            leftMaskView.setLayoutParams(linearLP);

            linearLP = (LinearLayout.LayoutParams) rightMaskView.getLayoutParams();
            linearLP.width = addButtonWidth;
            rightMaskView.setLayoutParams(linearLP);
        }

        thumbExtractor = new VideoThumbnailLoader();
    }

    public void initViews(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_trimer_frame, this, true);
        framesLayout = rootView.findViewById(R.id.video_frames_layout);
        seekBarLayout = rootView.findViewById(R.id.seekBarLayout);
        timeText = rootView.findViewById(R.id.tv_time);
        leftMaskView = rootView.findViewById(R.id.view_one);
        rightMaskView = rootView.findViewById(R.id.view_two);
        // initSizes must finish before initRecyclerView, because the adapter is built with the
        // final horizontalPadding.
        initSizes(context);
        initRecyclerView();
    }

    /**
     * used for seek adjust
     */
    private void seekToVideoPosition(boolean play) {
        // Clears shouldSeek, unlike the thumb seeks, and passes play as the listener's seekAnyway
        // argument with updateProgress false.
        shouldSeek = false;
        float linePos = rangeSeekBar.getLinePosValue(); // start from 0
        long linePosInVideo = Math
                .min(Math.max(videoStartOffset, (long) ((linePos + scrollPos) * msPerPixel) + videoStartOffset),
                        videoEndLimit); // start seek time
        // from trim
        if (linePosInVideo >= 0 && listener != null) {
            Log.i(TAG, "seekToVideoPosition = " + linePosInVideo + "   lineValue = " + linePos + "   scrollPos = "
                    + scrollPos);
            listener.seekTo(linePosInVideo, false, play);
        }
    }

    private void seekToMinPosition(boolean player, boolean play) {
        // left drag
        shouldSeek = true;
        // Left thumb pixel plus scroll offset, times msPerPixel, then clamped. The caller's first
        // flag becomes the listener's updateProgress argument and the second becomes seekAnyway.
        float minPos = rangeSeekBar.getMinPosValue(); // start from 0
        long minPosInVideo = Math
                .min(Math.max(videoStartOffset, (long) ((minPos + scrollPos) * msPerPixel) + videoStartOffset),
                        videoEndLimit); // start seek
        // time from trim

        if (minPosInVideo >= 0 && listener != null) {
            Log.i(TAG, "seekToVideoOriginPos = " + minPosInVideo + "   minValue = " + minPos + "   scrollPos = "
                    + scrollPos);
            listener.seekTo(minPosInVideo, player, play);
        }
    }

    /**
     * 回调原始位置行
     */
    private void callBackOriginPos() {
        // left drag
        shouldSeek = true;
        // Computes the same clamped left-edge time as seekToMinPosition, but reports it through
        // onOriginPosChanged as an int instead of seeking.
        float minPos = rangeSeekBar.getMinPosValue(); // start from 0
        long minPosInVideo = Math
                .min(Math.max(videoStartOffset, (long) ((minPos + scrollPos) * msPerPixel) + videoStartOffset),
                        videoEndLimit); // start seek
        // time from trim
        if (minPosInVideo >= 0 && listener != null) {
            Log.i(TAG, "callBackOriginPos = " + minPosInVideo + "   minValue = " + minPos + "   scrollPos = "
                    + scrollPos);
            listener.onOriginPosChanged((int) minPosInVideo);
        }
    }

    private void seekToMaxPosition(boolean play) {
        // right drag
        shouldSeek = true;
        // The right thumb's time is clamped the same way as the left thumb's and is never sent
        // with updateProgress set.
        float maxPos = rangeSeekBar.getMaxPosValue();
        long maxPosInVideo = Math
                .min(Math.max(videoStartOffset, (long) ((maxPos + scrollPos) * msPerPixel) + videoStartOffset),
                        videoEndLimit);
        if (maxPosInVideo >= 0 && listener != null) {
            Log.i(TAG, "seekToVideoLastPos = " + maxPosInVideo + "   maxValue = " + maxPos + "   scrollPos = "
                    + scrollPos);
            listener.seekTo(maxPosInVideo, false, play);
        }
    }

    private void setTimeText(String timeStr, long milliSeconds) {
        Log.i(TAG, "setTimeText" + milliSeconds);
        DecimalFormat df = new DecimalFormat("#0.0");
        // milliSeconds / 10 is integer division, so Math.ceil gets a whole number; 15678 ms
        // becomes 1567, then 15.67, and is shown as "15.7".
        String decimalFormatText = df.format(Math.ceil(milliSeconds / 10) / 100d);

        // At 61000 ms or more the minute-format string is used, with the same seconds figure. A
        // selection shorter than minShootTime shows minShootTime instead of its real length.
        if (milliSeconds >= 61000L) {
            timeText.setText(LocalizedResourceUtil.getFormattedString(R.string.media_sdk_trim_selected_minute,
                    decimalFormatText));
        } else if (milliSeconds < minShootTime) {
            String minTime = VideoThumbnailLoader.formatDuration(0, minShootTime);
            timeText.setText(
                    LocalizedResourceUtil.getFormattedString(R.string.media_sdk_trim_selected_second, minTime));
        } else {
            timeText.setText(LocalizedResourceUtil.getFormattedString(R.string.media_sdk_trim_selected_second,
                    decimalFormatText));
        }

    }

    private void updateTimeText() {

        // When both thumbs sit at the ends, the label shows the whole span from trimParams, capped
        // at trimMaxTime. trimParams must already be set by setChooseTime, or this branch throws.
        if (null != rangeSeekBar && rangeSeekBar.getNormalizedMinValue() <= 0
                && rangeSeekBar.getNormalizedMaxValue() >= 1) {
            String timeStr;
            long milliSeconds;
            if (trimParams.getRightRange() - trimParams.getLeftRange() < trimParams.getTrimMaxTime()) {
                timeStr = VideoThumbnailLoader
                        .formatDuration(trimParams.getLeftRange(), (trimParams.getRightRange()));
                milliSeconds = trimParams.getRightRange() - trimParams.getLeftRange();
            } else {
                timeStr = VideoThumbnailLoader.formatDuration(0, trimParams.getTrimMaxTime());
                milliSeconds = trimParams.getTrimMaxTime();
            }
            setTimeText(timeStr, milliSeconds);

        } else {
            float leftPos = rangeSeekBar.getMinPosValue();
            float rightPos = rangeSeekBar.getMaxPosValue();

            // The thumb-based branch leaves out videoStartOffset: both times are counted from the
            // start of the strip, and their difference gives the selection length.
            long leftItemTime = (long) ((leftPos + scrollPos) * msPerPixel); // from 0
            long rightItemTime = (long) ((rightPos + scrollPos) * msPerPixel);

            String timeStr = VideoThumbnailLoader.formatDuration(leftItemTime, rightItemTime);
            long milliSeconds = rightItemTime - leftItemTime;
            setTimeText(timeStr, milliSeconds);
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.video_frames_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        // The adapter gets horizontalPadding, which is the padding item width that
        // computeScrollOffset relies on.
        frameAdapter = new VideoFrameAdapter(getContext(), horizontalPadding);
        recyclerView.setAdapter(frameAdapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void notifySelectedRange() {
        // calculate the value with position self.scrollPos

        if (rangeSeekBar == null) {
            return;
        }
        float currentMin = rangeSeekBar.getMinPosValue();
        float currentMax = rangeSeekBar.getMaxPosValue();

        // Example: with msPerPixel 34.13, left thumb at 10 px, scrollPos 0 and videoStartOffset 0,
        // rangeStart = (long)(10 * 34.13) = 341 ms.
        long rangeStart = videoStartOffset + (long) ((currentMin + scrollPos) * msPerPixel);
        long rangeEnd = videoStartOffset + (long) ((currentMax + scrollPos) * msPerPixel);

        if (listener != null) {
            listener.onRangeChanged(rangeStart, rangeEnd);
        }

    }

    public boolean isPlaying() {
        if (null != rangeSeekBar) {
            return rangeSeekBar.isPlayStateWhenDrag();
        }
        return false;
    }

    public void notifyFramesChanged() {
        if (null != frameAdapter) {
            frameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The loader reports tracking for the current trimParams before being released; the seek bar's
     * animation is stopped first.
     */
    public void release() {
        if (null != rangeSeekBar) {
            rangeSeekBar.stopAnim();
        }
        if (null != thumbExtractor) {
            if (null != trimParams) {
                thumbExtractor.reportTracking(trimParams.getVideoPath(), trimParams.getWidth(),
                        trimParams.getHeight());
            }
            thumbExtractor.release();
        }

    }

    /**
     * Returns the left edge of the first visible item, negative when it is scrolled partly off
     * screen; together with getScrollPosition it is the pair that setScrollPos later restores
     * from.
     */
    public int getScrollOffset() {
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = mLinearLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = mLinearLayoutManager.findViewByPosition(position);
        int left = firstVisibleChildView.getLeft();

        return left;
    }

    public int getScrollPosition() {
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        return firstVisibleItemPosition;
    }

    public float getScrollPos() {
        return scrollPos;
    }

    public RangeSeekBarView getmRangeSeekBarView() {
        return rangeSeekBar;
    }

    public void initRangeSeekBar(TrimVideoParams trimParams) {
        // Runs only once per view; later calls are ignored. It reads rangeStart and maxRange, so
        // setVideoParams must come first, and the listener is told the initial range before the
        // bar exists.
        if (null != rangeSeekBar) {
            return;
        }
        if (null != listener) {
            listener.onRangeChanged(rangeStart, maxRange);
        }

        // When the minimum and maximum trim times are equal, the bar is built through the
        // constructor with the extra true argument.
        if (maxTrimTime == minShootTime) {
            rangeSeekBar = new RangeSeekBarView(getContext(), rangeStart, maxRange, true);
        } else {
            rangeSeekBar = new RangeSeekBarView(getContext(), rangeStart, maxRange);
        }
        // The selected values are set only after the constructor has set the bar's bounds.
        rangeSeekBar.setSelectedMinValue(rangeStart); // must set range first.
        rangeSeekBar.setSelectedMaxValue(maxRange);
        rangeSeekBar.setStartEndSeconds(rangeStart, maxRange);
        rangeSeekBar.setMinShootTime(minShootTime);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeSeekBarListener);

        seekBarLayout.addView(rangeSeekBar);

        // A saved normalized selection is applied only if it differs from the full 0..1 range.
        if (trimParams.getNormalizedMinValue() > 0 || trimParams.getNormalizedMaxValue() < 1) {
            rangeSeekBar.setNormalizedRange(trimParams.getNormalizedMinValue(),
                    trimParams.getNormalizedMaxValue());
        }
        OnTouchListener maskTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Touches on the side masks are shifted into the seek bar's coordinates and
                // forwarded to it: left-mask touches move left by the mask width, right-mask
                // touches move right by the bar width. Returning true consumes every mask touch.
                if (leftMaskView.equals(v)) {
                    ev.offsetLocation(-leftMaskView.getWidth(), 0);
                    rangeSeekBar.onTouchEvent(ev);
                } else if (rightMaskView.equals(v)) {
                    ev.offsetLocation(rangeSeekBar.getWidth(), 0);
                    rangeSeekBar.onTouchEvent(ev);
                }
                return true;
            }
        };
        leftMaskView.setOnTouchListener(maskTouchListener);
        rightMaskView.setOnTouchListener(maskTouchListener);
    }

    public void loadThumbs(Context context, Uri videoUri, int videoWidth, int videoHeight, long scrollX, long scrollY,
            boolean isVideo) {
        int thumbWidth = (ScreenUtils.getScreenWidth(context) - horizontalPadding * 2) / FRAME_COUNT;
        int itemHeight = DensityUtils.dpToPx(context, 45);
        // Keeps the video aspect ratio at the 45 dp strip height, for example 1920x1080 at 135 px
        // gives 240 px. videoHeight must be non-zero, or the integer division throws.
        int calculateVideoThumbWidth = videoWidth * itemHeight / videoHeight;
        LinkedHashMap<Integer, Long> frameTimeMap = new LinkedHashMap<>();
        ThumbCallback<Bitmap, Integer> cb = new ThumbLoadCallback(MediaTrimFrameView.this);
        Log.i(TAG, "softDecode " + DecodeHelper.getInstance().getDecodeMode());
        // A decode type of 1 sends loading to loadThumbnails; any other type uses
        // loadThumbnailsRx. Both request frameCount thumbnails, so setVideoParams must run first.
        if (com.dalveren.videorecorder.videoprocessor.VideoDecodeUtils.getDecodeType(videoUri.getPath()) == 1) {
            Log.i(TAG, "softDecode shootVideoThumbInBackgroundFFmpeg");
            thumbExtractor.loadThumbnails(context.getApplicationContext(), calculateVideoThumbWidth,
                    itemHeight, videoUri, frameCount, scrollX, scrollY, frameTimeMap, cb);

        } else {
            Log.i(TAG, "softDecode shootVideoThumbInBackground");
            thumbExtractor.loadThumbnailsRx(context.getApplicationContext(), calculateVideoThumbWidth,
                    itemHeight, videoUri, frameCount, scrollX, scrollY, frameTimeMap, cb);
        }

    }

    public void resumeSeekBar() {
        if (rangeSeekBar != null) {
            // Clears shouldSeek and pauses the seek bar animation; refreshSeekBar later passes the
            // cleared flag to resumeAnim.
            shouldSeek = false;
            rangeSeekBar.pauseAnim();
        }
    }

    /**
     * all things need from <b>videoParams</b>
     *
     * @param videoParams trim params
     */
    public void setVideoParams(final TrimVideoParams videoParams) {
        rangeStart = 0;
        // The duration is the length of the chosen source range. It decides whether nine frames
        // cover the whole video or the strip must scroll.
        duration = videoParams.getRightRange() - videoParams.getLeftRange();
        minShootTime = videoParams.getTrimMinTime();
        maxTrimTime = videoParams.getTrimMaxTime();

        //处理视频个数不能填满一屏宽度
        if (duration <= maxTrimTime) {
            frameCount = FRAME_COUNT;
            maxRange = duration;
            visibleFrameCount = FRAME_COUNT;
            // Short video: the full duration is spread over the nine frames minus one gap, for
            // example 30000 ms / (99*9 - 12) = 30000 / 879, about 34.13 ms per pixel.
            msPerPixel = duration * 1.f / (frameWidth * FRAME_COUNT - frameGap);
        } else {
            exceedsMaxTime = true;
            frameCount = (int) ((duration * 1.f / (maxTrimTime * 1.f)) * FRAME_COUNT);
            maxRange = maxTrimTime;
            // Long video: the nine visible frames cover exactly maxTrimTime, and the remaining
            // time adds further frames that are reached by scrolling.
            msPerPixel = maxTrimTime * 1.f / (frameWidth * FRAME_COUNT - frameGap);
            // Example: 150000 ms with maxTrimTime 60000 gives msPerPixel about 68.26, so 150000 /
            // 68.26 is about 2197.5 px; (2197.5 + 12) / 99 truncates to 22 frames.
            int totalFrameCount = (int) ((duration / msPerPixel + frameGap) / frameWidth);
            frameCount = totalFrameCount;
            // The leftover width covers time after the last full frame: 2197.5 - 22*99 = 19.5 px,
            // truncated to 19, plus the 12 px gap gives 31. Any value of 1 or more adds one extra,
            // narrower item.
            lessWidth = (int) ((duration - (frameWidth * totalFrameCount) * msPerPixel) / msPerPixel) + frameGap;
            if (lessWidth >= 1) {
                visibleFrameCount = totalFrameCount + 1;
                Log.i(TAG, "lessWidth = " + lessWidth);
                if (frameAdapter != null) {
                    frameAdapter.setAddButtonWidth(lessWidth);
                }
            }
        }

        if (frameCount > FRAME_COUNT) {
            // Continuing the example: (22 - 9) * 99 + 31 = 1318 px of extra scroll.
            extraScrollWidth = (frameCount - FRAME_COUNT) * frameWidth + lessWidth;
        } else {
            extraScrollWidth = 0;
        }

        // The adapter loads visibleFrameCount frames starting from the chosen left time.
        // frameAdapter must already exist, which initViews ensures.
        frameAdapter.loadFrames(getContext(), videoParams.getVideoPath(), visibleFrameCount,
                videoParams.getWidth(), videoParams.getHeight(), videoParams.getChooseLeftTime());

        Log.i(TAG, "frame mDuration : " + duration);
    }

    public void setChooseTime(TrimVideoParams trimParams) {

        // Update timetext
        this.trimParams = trimParams;
        String timeStr;
        long milliSeconds;
        // A valid saved selection, where right is greater than left, is shown as is; otherwise the
        // label falls back to the source range, capped at trimMaxTime.
        if (trimParams.getChooseRightTime() > trimParams.getChooseLeftTime()) {
            milliSeconds = trimParams.getChooseRightTime() - trimParams.getChooseLeftTime();
            timeStr = VideoThumbnailLoader
                    .formatDuration(trimParams.getChooseLeftTime(), trimParams.getChooseRightTime());
        } else {
            //超过最大允许选区间
            if (trimParams.getRightRange() - trimParams.getLeftRange() > trimParams.getTrimMaxTime()) {
                milliSeconds = trimParams.getTrimMaxTime();
                timeStr = VideoThumbnailLoader.formatDuration(0, milliSeconds);
            }
            // 低于最大允许选区间
            else {
                milliSeconds = trimParams.getRightRange() - trimParams.getLeftRange();
                timeStr = VideoThumbnailLoader.formatDuration(trimParams.getLeftRange(), trimParams.getRightRange());
            }
        }
        setTimeText(timeStr, milliSeconds);
    }

    public void setLineProgress(long lineProgress) {
        if (null != rangeSeekBar) {
            float leftPos = rangeSeekBar.getMinPosValue();
            float rightPos = rangeSeekBar.getMaxPosValue();

            // Both thumb times are passed to the seek bar with the playback position so it can
            // place the line between them.
            long leftThumbProgress = videoStartOffset + (long) ((leftPos + scrollPos) * msPerPixel);
            long rightThumbProgress = videoStartOffset + (long) ((rightPos + scrollPos) * msPerPixel);
            rangeSeekBar.updatePlayProgress(lineProgress, leftThumbProgress, rightThumbProgress);
            Log.i(TAG,
                    "onPlayEvent leftThumbProgress: " + leftThumbProgress + " rightThumbProgress: " + rightThumbProgress
                            + " currentProgress: " + lineProgress);
            // Looping: once playback reaches the right thumb, this seeks back to the left thumb
            // with both flags set.
            if (lineProgress >= rightThumbProgress) {
                seekToMinPosition(true, true);
            }
        }
    }

    public void setMediaFrameViewListener(MediaFrameListener listener) {
        this.listener = listener;
    }

    public void setPlayStateWhenDrag(boolean isPlayStateWhenDrag) {
        if (rangeSeekBar != null) {
            rangeSeekBar.setPlayStateWhenDrag(isPlayStateWhenDrag);
        }
    }

    //恢复滑动位置
    public void setScrollPos(TrimVideoParams params) {
        // lastScrollX is restored with scrollPos, so the next onScrolled measures its threshold
        // from the restored offset rather than from 0.
        lastScrollX = params.getScrollX();
        scrollPos = params.getScrollX();
        if (recyclerView != null) {
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mLinearLayoutManager.scrollToPositionWithOffset(params.getScrollPosition(), params.getOffset());
        }
    }

    public void setPlayRange(long left, long right) {
        // These bounds take part in every seek clamp. Call this before any seek, or the upper
        // bound of 0 forces every seek time to 0.
        videoStartOffset = left;
        videoEndLimit = right;
    }

    public boolean isSeekBarPlaying() {
        // Reports whether the seek bar is currently being touched; it needs initRangeSeekBar to
        // have run first.
        return rangeSeekBar.isTouching();
    }

    public void refreshSeekBar() {
        if (null != rangeSeekBar) {
            // Resumes the seek bar animation, passing whether the last seek targeted a thumb edge.
            rangeSeekBar.resumeAnim(shouldSeek);
        }
    }
}
