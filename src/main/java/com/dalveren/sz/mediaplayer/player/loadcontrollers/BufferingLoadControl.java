/*
 * Implements ExoPlayer's LoadControl, deciding when loading continues and when playback may start
 * from buffered duration and from bytes held by the allocator. The nested BufferState keeps a
 * start threshold that, when adaptive, grows in steps after each rebuffer, and a fixed resume
 * threshold of the minimum buffer less 500 ms. onPrepared and onReleased reset that state and the
 * allocator, and onStopped resets only the state. onTracksSelected sets the byte target that
 * shouldContinueLoading and shouldStartPlayback compare against. bufferSizeMultiplier scales the
 * loading thresholds and the computed byte target.
 */
package com.dalveren.sz.mediaplayer.player.loadcontrollers;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.dalveren.sz.mediaplayer.contracts.LivePlayerConfig;
import com.dalveren.sz.mediaplayer.player.LivePlayerImpl;

public class BufferingLoadControl implements LoadControl {

    public static final boolean PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS = true;

    public static final int TRACK_TYPE_DEFAULT = 0;

    public static final boolean DEFAULT_RETAIN_BACK_BUFFER = false;
    public static final int BUFFER_SIZE_METADATA = 131072;
    public static final int BUFFER_SIZE_CAMERA_MOTION = 131072;
    public static final int BUFFER_SIZE_NONE = 2 * 65536;
    public static final int BUFFER_SIZE_VIDEO = 36438016;
    public static final int MIN_BUFFER_MS = 15000;
    public static final int MAX_BUFFER_MS = 50000;
    /**
     * Static and mutable, so a change affects every instance. It scales both the duration
     * thresholds in shouldContinueLoading and the byte target in calculateTargetBufferSize.
     */
    public static int bufferSizeMultiplier = 1;
    public static final int BUFFER_FOR_PLAYBACK_MS = 2500;
    public static final int BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;
    public static final int BUFFER_SIZE_TEXT = 32768000;
    public static final int BUFFER_SIZE_AUDIO = 3538944;
    public static final int TARGET_BUFFER_BYTES_UNSET = -1;

    private boolean isLoading;
    private boolean isBuffering;

    private final DefaultAllocator allocator;
    private final BufferState bufferState;
    private final int targetBufferBytesOverride;
    private final boolean prioritizeTime;
    private final long backBufferDurationUs;
    private final boolean retainBackBuffer;

    private int targetBufferSize;

    private LivePlayerImpl playerState;

    /**
     * config.isAutoAdjustCache() also becomes BufferState's adaptive flag, so only auto-adjusting
     * configs grow the start threshold. Example: a 2.0 s minimum and a 10.0 s maximum give 2000,
     * 10000, 2000 and 2000 ms, which pass every check.
     */
    public BufferingLoadControl(LivePlayerConfig config, LivePlayerImpl playerState) {
        // When config.isAutoAdjustCache() is true, the minimum and both start thresholds come from
        // getMinCacheTime() and the maximum from getMaxCacheTime(); otherwise all four use
        // getCacheTime(). Values are multiplied by 1000, truncated
        // to int, and must pass the ordering checks in the full constructor.
        this(new DefaultAllocator(true, 65536), config.isAutoAdjustCache(), (int) ((config.isAutoAdjustCache() ? config.getMinCacheTime() : config.getCacheTime()) * 1000.0F), (int) ((config.isAutoAdjustCache() ? config.getMaxCacheTime() : config.getCacheTime()) * 1000.0F), (int) ((config.isAutoAdjustCache() ? config.getMinCacheTime() : config.getCacheTime()) * 1000.0F), (int) ((config.isAutoAdjustCache() ? config.getMinCacheTime() : config.getCacheTime()) * 1000.0F));
        if (bufferState != null) {
            // The step added to the start threshold is getCacheStepMs converted to microseconds,
            // applied at most once per getCacheStepInterval milliseconds; 500 ms gives 500,000 us
            // per step.
            bufferState.setBufferSizes((int) C.msToUs(config.getCacheStepMs()), config.getCacheStepInterval());
        }
        // This is assigned only here. With every other constructor playerState stays null, so
        // shouldContinueLoading ignores the player's ready state.
        this.playerState = playerState;
    }

    /**
     * The allocator trims its memory on reset and hands out 65536-byte allocations.
     */
    public BufferingLoadControl() {
        this(new DefaultAllocator(true, 65536));
    }

    @Deprecated
    public BufferingLoadControl(DefaultAllocator allocator) {
        // Passes MAX_BUFFER_MS as minBufferVideoMs, so BufferState starts its target at the
        // maximum. minBufferAudioMs is MIN_BUFFER_MS.
        this(
                allocator,
                /* prioritizeTimeOverSizeThresholds= */ true,
                MIN_BUFFER_MS,
                MAX_BUFFER_MS,
                MAX_BUFFER_MS,
                BUFFER_FOR_PLAYBACK_MS,
                BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
                TARGET_BUFFER_BYTES_UNSET,
                PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS,
                /* backBufferDurationMs= */ 0,
                DEFAULT_RETAIN_BACK_BUFFER);
    }

    /**
     * minBufferMs serves as both the audio and the video minimum; the byte target is left unset so
     * onTracksSelected computes it, and time takes priority over size.
     */
    public BufferingLoadControl(
            DefaultAllocator allocator,
            boolean prioritizeTimeOverSizeThresholds,
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs) {
        this(
                allocator,
                prioritizeTimeOverSizeThresholds,
                minBufferMs,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
        		TARGET_BUFFER_BYTES_UNSET,
                PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS,
                /* backBufferDurationMs= */ 0,
                DEFAULT_RETAIN_BACK_BUFFER);
    }

    /**
     * Lets callers set targetBufferBytes and prioritizeTime; the video minimum equals minBufferMs
     * and no back buffer is kept.
     */
    @Deprecated
    public BufferingLoadControl(
            DefaultAllocator allocator,
            boolean prioritizeTimeOverSizeThresholds,
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytes,
            boolean prioritizeTime) {
        this(
                allocator,
                prioritizeTimeOverSizeThresholds,
                minBufferMs,
                /* minBufferVideoMs= */ minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
                targetBufferBytes,
                prioritizeTime,
                /* backBufferDurationMs= */ 0,
                DEFAULT_RETAIN_BACK_BUFFER);
    }

    /**
     * Only minBufferVideoMs and maxBufferMs shape BufferState, which starts its target at the
     * video minimum. A failed check throws IllegalArgumentException; minBufferVideoMs 2000 with
     * maxBufferMs 1500 fails with "maxBufferMs cannot be less than minBufferVideoMs".
     */
    public BufferingLoadControl(
            DefaultAllocator allocator,
            boolean prioritizeTimeOverSizeThresholds,
            int minBufferAudioMs,
            int minBufferVideoMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytes,
            boolean prioritizeTime,
            int backBufferDurationMs,
            boolean retainBackBuffer) {
        assertGreaterOrEqual(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
        assertGreaterOrEqual(
                bufferForPlaybackAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        assertGreaterOrEqual(
        		minBufferAudioMs, bufferForPlaybackMs, "minBufferAudioMs", "bufferForPlaybackMs");
        assertGreaterOrEqual(
        		minBufferVideoMs, bufferForPlaybackMs, "minBufferVideoMs", "bufferForPlaybackMs");
        assertGreaterOrEqual(
        		minBufferAudioMs,
                bufferForPlaybackAfterRebufferMs,
                "minBufferAudioMs",
                "bufferForPlaybackAfterRebufferMs");
		assertGreaterOrEqual(
				minBufferVideoMs,
				bufferForPlaybackAfterRebufferMs,
				"minBufferVideoMs",
				"bufferForPlaybackAfterRebufferMs");
		assertGreaterOrEqual(maxBufferMs, minBufferAudioMs, "maxBufferMs", "minBufferAudioMs");
		assertGreaterOrEqual(maxBufferMs, minBufferVideoMs, "maxBufferMs", "minBufferVideoMs");
        assertGreaterOrEqual(backBufferDurationMs, 0, "backBufferDurationMs", "0");
        this.allocator = allocator;
        bufferState = new BufferState(prioritizeTimeOverSizeThresholds, C.msToUs(minBufferVideoMs), C.msToUs(maxBufferMs));
        this.targetBufferBytesOverride = targetBufferBytes;
        this.prioritizeTime = prioritizeTime;
        this.backBufferDurationUs = C.msToUs(backBufferDurationMs);
        this.retainBackBuffer = retainBackBuffer;
    }

    @Override
    public void onPrepared() {
        resetState(true);
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public void onReleased() {
        resetState(true);
    }

    @Override
    public void onTracksSelected(
            Renderer[] renderers,
            TrackGroupArray trackGroups,
            ExoTrackSelection[] trackSelections) {
        // isLoading records whether any renderer reporting track type 2 has a non-null selection;
        // renderers and trackSelections are read as parallel arrays.
        isLoading = hasSelectedVideoTrack(renderers, trackSelections);
        int targetBufferSize = targetBufferBytesOverride;
        // An explicit targetBufferBytes wins, and only TARGET_BUFFER_BYTES_UNSET (-1) triggers the
        // per-track calculation. The result is also given to the allocator, whose total is what
        // the later checks compare with it.
        if (targetBufferSize == TARGET_BUFFER_BYTES_UNSET) {
            targetBufferSize =
            		calculateTargetBufferSize(
                            renderers, trackSelections);
        }
        this.targetBufferSize = targetBufferSize;
        allocator.setTargetBufferSize(targetBufferSize);
    }

    @Override
    public void onStopped() {
        resetState(/* resetAllocator= */ false);
    }

    @Override
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        boolean targetBufferSizeReached = allocator.getTotalBytesAllocated() >= targetBufferSize;
        // Example with a 2000 ms video minimum, a 10000 ms maximum and multiplier 1: the resume
        // threshold is 1,500,000 us and the maximum is 10,000,000 us. At playback speed 2 the
        // resume threshold becomes min(3,000,000, 10,000,000) = 3,000,000 us.
        long multipliedMinBufferUs = BufferState.getPlaybackBufferUs(bufferState) * bufferSizeMultiplier;
        long multipliedMaxBufferUs = BufferState.getMaxBufferUs(bufferState) * bufferSizeMultiplier;

        // Load until the maximum buffer or the allocation target is reached; resume once the
        // buffer falls to the (speed-adjusted) minimum.
        if (bufferedDurationUs <= (playbackSpeed > 1 ? Math.min(Util.getMediaDurationForPlayoutDuration(multipliedMinBufferUs, playbackSpeed), multipliedMaxBufferUs) : multipliedMinBufferUs)) {
            // At or below the minimum buffer, so keep loading unless the size target takes priority.
            isBuffering = prioritizeTime || !targetBufferSizeReached;
        } else if (bufferedDurationUs >= multipliedMaxBufferUs || targetBufferSizeReached) {
            // Buffer full or allocation target reached, so stop loading.
            isBuffering = false;
        }
        // The player state may still require loading.
        isBuffering = isBuffering || (playerState != null && playerState.isReady());

        // Between the resume threshold and the maximum, with the byte target not reached, neither
        // branch runs and isBuffering keeps its last value, so loading that stopped waits until
        // the buffer drains to the resume threshold.
        return isBuffering;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering,
            long targetLiveOffsetUs) {
        // Converts buffered media time to playout time: 4,000,000 us of media at speed 2 is
        // 2,000,000 us.
        bufferedDurationUs = Util.getPlayoutDurationForMediaDuration(bufferedDurationUs, playbackSpeed);
        // The start threshold is targetBufferUs, which can grow after rebuffers, unlike the fixed
        // resume threshold used for loading.
        long minBufferDurationUs = BufferState.getTargetBufferUs(bufferState);
        // Playback may start when there is no threshold (0 or less), once the playout buffer
        // reaches it, or, only when time is not prioritized, once the byte target is allocated.
        boolean allowStart = minBufferDurationUs <= 0
                || bufferedDurationUs >= minBufferDurationUs
                || (prioritizeTime == false && allocator.getTotalBytesAllocated() >= targetBufferSize);
        if (allowStart) {
            Log.d("Caching", "startPlayback: minBufferDurationUs :" + minBufferDurationUs + " ,bufferedDurationUs:" + bufferedDurationUs);
        }
        // The raise happens after allowStart is computed, so it first affects the next call.
        if (rebuffering) {
            // Raise the start threshold after a rebuffer.
            BufferState.updateTarget(bufferState);
        }
        return allowStart;
    }

    /**
     * Sums the per-type size, times bufferSizeMultiplier, for each renderer whose selection is
     * non-null. Example with multiplier 1 and selected renderers of types 1 and 2: 3,538,944 +
     * 32,768,000 = 36,306,944 bytes. A track type outside 0 to 6 throws IllegalArgumentException.
     */
    public int calculateTargetBufferSize(
            Renderer[] renderers, ExoTrackSelection[] trackSelectionArray) {
        int targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelectionArray[i] != null) {
                targetBufferSize += getBufferSizeForTrackType(renderers[i].getTrackType()) * bufferSizeMultiplier;
            }
        }
        return targetBufferSize;
    }

    /**
     * This is 0 for every constructor except the full one, where it comes from
     * backBufferDurationMs.
     */
    @Override
    public long getBackBufferDurationUs() {
        return backBufferDurationUs;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return retainBackBuffer;
    }

    private static int getBufferSizeForTrackType(int trackType) {
        switch (trackType) {
            case 0:
                return BUFFER_SIZE_VIDEO;
            case 1:
                return BUFFER_SIZE_AUDIO;
            case 2:
                return BUFFER_SIZE_TEXT;
            case 3:
            case 4:
            case 5:
                return BUFFER_SIZE_METADATA;
            case 6:
                return 0;
            default:
                throw new IllegalArgumentException();
        }
    }

    private static boolean hasSelectedVideoTrack(
            Renderer[] renderers, ExoTrackSelection[] trackSelectionArray) {
        for (int i = 0; i < renderers.length; i++) {
            if (renderers[i].getTrackType() == 2
                    && trackSelectionArray[i] != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * While targetBufferSize is 0, shouldContinueLoading treats the size target as reached until
     * onTracksSelected sets it again. onPrepared and onReleased also reset the allocator;
     * onStopped keeps it.
     */
    private void resetState(boolean resetAllocator) {
        targetBufferSize = 0;
        isBuffering = false;
        BufferState.resetBuffer(bufferState);
        if (resetAllocator) {
            allocator.reset();
        }
    }

    /**
     * Assertions.checkArgument throws IllegalArgumentException with the built message when value1
     * is less than value2.
     */
    private static void assertGreaterOrEqual(int value1, int value2, String name1, String name2) {
        Assertions.checkArgument(value1 >= value2, name1 + " cannot be less than " + name2);
    }

    /**
     * Holds the start threshold read by shouldStartPlayback and the resume threshold read by
     * shouldContinueLoading.
     */
    public static class BufferState {

        /**
         * Subtracted from the minimum buffer to form the resume threshold.
         */
        private static final long PAUSE_THRESHOLD_US = C.msToUs(500);

        private final boolean adaptive;
        private final long minBufferUs;
        private final long maxBufferUs;
        /**
         * Amount, in microseconds, added to targetBufferUs on each growth step; setBufferSizes may
         * replace the default 500000.
         */
        private int highWatermarkBytes = 500000;
        /**
         * Minimum milliseconds between growth steps, measured with SystemClock.elapsedRealtime.
         */
        private int updateIntervalMs = 2000;
        /**
         * Not cleared by resetTarget, so the spacing between steps carries across resets.
         */
        private long lastUpdateMs = 0;
        private long targetBufferUs;
        private long playbackStartUs;

        /**
         * The start threshold begins at minBufferUs, and the resume threshold is derived at once
         * so the loading checks have it before any reset.
         */
        private BufferState(boolean adaptive, long minBufferUs, long maxBufferUs) {
            this.adaptive = adaptive;
            this.minBufferUs = minBufferUs;
            this.maxBufferUs = maxBufferUs;
            targetBufferUs = minBufferUs;
            updatePlaybackBuffer();
        }

        public void setBufferSizes(int highWatermarkBytes, int updateIntervalMs) {
            this.highWatermarkBytes = highWatermarkBytes;
            this.updateIntervalMs = updateIntervalMs;
        }

        /**
         * Grows targetBufferUs only when adaptive and at least updateIntervalMs have passed since
         * the last step, capped at maxBufferUs; returns true only when a step was taken. Example:
         * 9,800,000 us plus a 500,000 step with a 10,000,000 maximum gives 10,000,000.
         */
        private boolean adjustTargetBuffer() {
            if (adaptive) {
                if (targetBufferUs > maxBufferUs) {
                    targetBufferUs = maxBufferUs;
                    updatePlaybackBuffer();
                    return false;
                }
                long now = SystemClock.elapsedRealtime();
                if ((now - lastUpdateMs) < updateIntervalMs)
                    return false;
                lastUpdateMs = now;
                targetBufferUs = Math.min(maxBufferUs, targetBufferUs + highWatermarkBytes);
                updatePlaybackBuffer();
                return true;
            }
            return false;
        }

        /**
         * Called through resetBuffer on prepare, release and stop, putting the start threshold
         * back at the minimum.
         */
        private void resetTarget() {
            targetBufferUs = minBufferUs;
            updatePlaybackBuffer();
        }

        /**
         * playbackStartUs depends only on minBufferUs: 2,000,000 us gives 1,500,000, while a
         * minimum under 500,000 us, such as 300,000, is used unchanged.
         */
        public void updatePlaybackBuffer() {
            playbackStartUs = minBufferUs;
            if (playbackStartUs >= PAUSE_THRESHOLD_US) {
                playbackStartUs -= PAUSE_THRESHOLD_US;
            }
        }

        public static long getPlaybackBufferUs(BufferState state) {
            return state.playbackStartUs;
        }

        public static long getMaxBufferUs(BufferState state) {
            return state.maxBufferUs;
        }

        public static long getTargetBufferUs(BufferState state) {
            return state.targetBufferUs;
        }

        public static boolean updateTarget(BufferState state) {
            return state.adjustTargetBuffer();
        }

        public static void resetBuffer(BufferState state) {
            state.resetTarget();
        }
    }

}
