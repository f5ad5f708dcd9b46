/*
 * Plays one video in an inflated PlayerView and overlays a play/pause icon, a seek bar with time
 * labels and a sliding control bar. initializeUrlAndPlay stores the URL. prepare then turns it
 * into a player address, creates the player, wires the touch, seek-bar and click listeners and
 * starts a half-second progress loop. All control visibility goes through setState, which cancels
 * any pending two-second auto-hide on mainHandler and may post a new one; the top-bar callback is
 * told whenever the controls show or hide. The icon, position and playing flag round-trip through
 * SavedState, and the video is paused on save.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.ixtefen.videolib.VideoConfig
import com.ixtefen.videolib.player.PlayerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.react_lib.core.mainHandler
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.library.livechat.view.fullscreen.callback.VisibilityCallback
import com.dalveren.sz.library.livechat.view.fullscreen.util.TimeFormatter
import com.dalveren.sz.library.livechat.view.fullscreen.util.UrlHelper
import java.io.File

private const val TAG = "VideoViewerView"

private const val STATE_HIDE = 2
private const val STATE_PLAY = 3
private const val STATE_ENDED = 4
private const val STATE_TOUCH = 5
private const val STATE_SEEK_START = 6
private const val STATE_SEEK_STOP = 7
private const val STATE_HIDDEN = 8
private const val STATE_RELEASE = 9
private const val FLAG_PLAYING = 1

const val STATE_SAVE = 10

/**
 * setState cancels and may repost the hide on every call, so this delay counts from the latest
 * state change.
 */
private const val HIDE_DELAY_MS = 2000

/**
 * just for autoplay
 */
private const val STATE_SHOW = 80

class VideoViewerView : FrameLayout {
    private var playerView: PlayerView? = null
    private var player: SimpleExoPlayer? = null
    /**
     * Set while the user drags the seek bar; ProgressUpdater skips its writes then, so the thumb
     * and time label follow the finger.
     */
    private var seeking = false
    private var controlImage: ImageView? = null
    /**
     * Last id passed to setControlIcon, kept so onSaveInstanceState can store it.
     */
    private var controlIconId = 0
    private var videoUrl: String = ""
    private val progressUpdater = ProgressUpdater()
    private var seekBar: SeekBar? = null
    private var currentTimeView: TextView? = null
    private var controlsLayout: ViewGroup? = null
    private var lengthView: TextView? = null
    private var released = false
    private val hideControlsRunnable = HideControlsRunnable()
    private val slideInAnimation: Animation
    private val slideOutAnimation: Animation
    /**
     * A touch on the video toggles on this flag, and setState only schedules an auto-hide while it
     * is true and playback is requested.
     */
    private var controlsVisible = false
    private var muteCheckBox: CheckBox? = null
    private var topBarListener: VisibilityCallback? = null

    /**
     * Gets the current playback position in milliseconds.
     *
     * @return The current position in milliseconds, or 0 if there is no player.
     */
    val currentPosition: Long
        get() {
            return player?.currentPosition ?: 0
        }

    /**
     * Gets the duration of the current media item in milliseconds.
     *
     * @return The duration in milliseconds, or 0 if there is no player.
     */
    val duration: Long
        get() {
            return player?.duration ?: 0
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // The player does not exist until prepare runs, so until then play and pause only change
        // the icon and the position getters return 0.
        inflate(context, R.layout.view_video_viewer, this)
        playerView = findViewById(R.id.player_view)
        controlImage = findViewById(R.id.control)
        seekBar = findViewById(R.id.video_seekbar)
        currentTimeView = findViewById(R.id.current_time)
        lengthView = findViewById(R.id.length)
        controlsLayout = findViewById(R.id.video_player_controls)
        muteCheckBox = findViewById(R.id.btn_mute)
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom)
        slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom)
    }

    private fun cancelHideControls() {
        mainHandler.removeCallbacks(hideControlsRunnable)
    }

    /**
     * controlsVisible is cleared before the listener is notified, so the listener receives false.
     */
    private fun hideControls() {
        controlsVisible = false
        controlImage?.visibility = GONE
        topBarListener?.onVisibilityChanged(controlsVisible)
        controlsLayout?.startAnimation(slideOutAnimation)
        controlsLayout?.visibility = GONE
    }

    /**
     * videoUrl must already be set. player is read from playerView only after initPlayer has run,
     * so every listener registered below sees that player.
     */
    private fun prepare(autoplay: Boolean, seek: Int) {
        val f = File(videoUrl)
        controlsVisible = true
        controlsLayout?.setOnTouchListener { _, _ ->
            setState(STATE_TOUCH)
            true
        }
        LogProvider.getLogger().info(TAG, "init mVideoURL: $videoUrl")

        // Explicit file URIs are passed through as strings, with the same second argument used for
        // local paths.
        if (videoUrl.startsWith("file://")) {
            playerView?.initPlayer(
                Uri.parse(videoUrl)
                    .toString(), 3, autoplay, seek
            )
        } else if (f.exists()) {
            playerView?.initPlayer(
                Uri.fromFile(f).toString(), 3,
                autoplay, seek
            )
        } else if (URLUtil.isNetworkUrl(videoUrl) && !videoUrl.startsWith(VideoConfig.SERVER_ADDRESS)) {
            // Network URLs outside VideoConfig.SERVER_ADDRESS go straight to the player, with the
            // second argument taken from UrlHelper.getVideoType.
            LogProvider.getLogger().info(TAG, "init play 3rd party domains")
            playerView?.initPlayer(
                videoUrl,
                UrlHelper.getVideoType(videoUrl), autoplay, seek
            )
        } else {
            // Anything else counts as a server video and gets ?type=dash appended. A full server
            // URL is kept, a path starting with /video gets the server address in front, and a
            // bare id such as abc becomes SERVER_ADDRESS/video/abc?type=dash.
            if (videoUrl.startsWith(VideoConfig.SERVER_ADDRESS)) {
                playerView?.initPlayer(
                    "$videoUrl?type=dash", 0, autoplay,
                    seek
                )
            } else if (videoUrl.startsWith("/video")) {
                playerView?.initPlayer(
                    VideoConfig.SERVER_ADDRESS + "$videoUrl?type=dash", 0, autoplay,
                    seek
                )
            } else {
                playerView?.initPlayer(
                    VideoConfig.SERVER_ADDRESS + "/video/" + "$videoUrl?type=dash", 0, autoplay,
                    seek
                )
            }
        }
        // A press toggles the controls: STATE_PLAY hides them when they are shown, and STATE_ENDED
        // shows them when they are hidden. Every event is consumed.
        playerView?.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        setState(if (controlsVisible) STATE_PLAY else STATE_ENDED)
                        return true
                    }
                }
                return true
            }
        })
        player = playerView?.player
        // The length label is refreshed each time the player reports STATE_READY.
        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        lengthView?.text = TimeFormatter.formatMillis(player?.duration ?: 0)
                    }
                }
            }
        })
        initSeekBar()
        initControlListeners()
        // With autoplay, STATE_SHOW schedules the auto-hide regardless of playWhenReady. Otherwise
        // STATE_HIDDEN schedules it only if the player already has playWhenReady set.
        setControlIcon(if (autoplay) ICON_PREVIEW_SUSPENDED else ICON_PROFILE_VIDEO)
        setState(
            if (autoplay) {
                STATE_SHOW
            } else {
                STATE_HIDDEN
            }
        )
    }

    fun setControlIcon(resourceId: Int) {
        controlImage?.setImageResource(resourceId)
        controlIconId = resourceId
    }

    private fun initSeekBar() {
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Captured when a drag starts so onStopTrackingTouch can restore playback and the
            // icon.
            private var wasPlaying = false
            private var wasEnded = false
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // The seek bar is treated as a percentage of duration. For example, progress 25 of
                // a 120000 ms video shows 30000 ms. Without a drag, ProgressUpdater writes this
                // label instead.
                if (fromUser) {
                    currentTimeView?.text = TimeFormatter.formatMillis(
                        (progress / 100f * (player?.duration ?: 0)).toLong()
                    )
                }
                // Reaching 100 ends playback and shows the replay icon, whether the change came
                // from the user or from ProgressUpdater. Neither value passed to setState matches
                // a show or hide branch, and playWhenReady was just cleared. The call therefore
                // only cancels a pending hide, and the controls stay as they are.
                if (progress >= 100) {
                    wasEnded = true
                    setControlIcon(replayIcon)
                    player?.playWhenReady = false
                    setState(
                        if (controlsVisible) 1 else STATE_HIDE
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
                // Playback is suspended for the drag. With playWhenReady false, STATE_SEEK_START
                // cancels the pending hide and schedules none, so the controls stay up during the
                // drag.
                wasPlaying = player?.playWhenReady ?: false
                wasEnded = player?.playbackState == Player.STATE_ENDED
                player?.playWhenReady = false
                setState(STATE_SEEK_START)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                val duration = player?.duration ?: 0
                // Converts the percentage back to milliseconds; for example, progress 25 with a
                // 120000 ms duration seeks to 30000.
                val seekTo =
                    (seekBar.progress / 100f * duration).toLong()
                player?.seekTo(seekTo)
                if (wasPlaying) {
                    player?.playWhenReady = true
                }
                // Leaving the end by seeking earlier swaps the replay icon back to the icon that
                // matches the playback state.
                if (wasEnded && seekTo < duration) {
                    setControlIcon(if (wasPlaying) ICON_PREVIEW_SUSPENDED else ICON_PROFILE_VIDEO)
                }
                // If playback resumed, this reschedules the auto-hide.
                setState(STATE_SEEK_STOP)
            }
        })
        // Starts the repeating progress loop, which keeps reposting itself until release sets
        // released.
        progressUpdater.run()
    }

    private fun scheduleHideControls() {
        mainHandler.postDelayed(hideControlsRunnable, HIDE_DELAY_MS.toLong())
    }

    private fun initControlListeners() {
        LogProvider.getLogger().info(
            TAG, "setControlIconListener playWhenReady: " +
                "" + player?.playWhenReady
        )
        // From the ended state the click rewinds to 0 first, so play starts over instead of
        // staying at the end.
        controlImage?.setOnClickListener { v ->
            if (player?.playWhenReady == true) {
                pause()
            } else {
                val state = player?.playbackState
                if (state == Player.STATE_ENDED) {
                    player?.seekTo(0)
                    play()
                } else {
                    play()
                }
            }
        }
        // Cancels any pending hide and posts a new one only if the controls are visible and
        // playback is requested.
        setState(STATE_TOUCH)
    }

    /**
     * controlsVisible is set before the listener is notified, so the listener receives true.
     */
    private fun showControls() {
        controlsVisible = true
        controlsLayout?.startAnimation(slideInAnimation)
        controlsLayout?.visibility = VISIBLE
        controlImage?.visibility = VISIBLE
        topBarListener?.onVisibilityChanged(controlsVisible)
    }

    /**
     * Only reaches the player once prepare has created it; before that, only the icon is applied.
     */
    private fun restoreState(
        controlIcon: Int,
        position: Long,
        playing: Boolean
    ) {
        setControlIcon(controlIcon)
        player?.seekTo(position)
        player?.playWhenReady = playing
        playerView?.setAutoPlay(playing)
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        // States from other sources go to the parent unchanged. A null state falls through and
        // restores icon 0, position 0 and not playing.
        if (state != null && state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        val savedState = state as SavedState?
        super.onRestoreInstanceState(savedState?.superState)
        restoreState(
            savedState?.controlIcon ?: 0,
            savedState?.position ?: 0,
            savedState?.playing == 1
        )
        // Re-registers the click handler and re-evaluates the auto-hide for the restored
        // playWhenReady.
        initControlListeners()
    }

    public override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // If the parent returns no state, null is returned and nothing of this view is saved, but
        // playback is still paused.
        val state: SavedState? =
            if (superState == null) null else SavedState(superState)
        state?.controlIcon = controlIconId
        // Values are captured before the pause below, so the playing flag records whether the
        // video was playing at save time.
        state?.position = player?.currentPosition ?: 0
        state?.playing = if (player?.isPlaying == true) FLAG_PLAYING else 0

        // stop playing before state is saved
        pause()
        // STATE_SAVE shows the controls, and because pause just cleared playWhenReady, no
        // auto-hide is scheduled.
        setState(STATE_SAVE)
        return state
    }

    fun setTopBarStatusListener(listener: VisibilityCallback) {
        this.topBarListener = listener
    }

    /**
     * start playing video
     */
    fun play() {
        setControlIcon(ICON_PREVIEW_SUSPENDED)
        player?.playWhenReady = true
        player?.playbackState
    }

    fun initializeUrlAndPlay(url: String, autoplay: Boolean, seek: Int = 0) {
        LogProvider.getLogger().info(
            TAG,
            "initializeUrlAndPlay url: $url play: $autoplay, seek: $seek"
        )
        videoUrl = url
        // The seek position is forwarded only with autoplay; otherwise prepare receives -1.
        prepare(autoplay, if (autoplay) seek else -1)
    }

    /**
     * state transfer related operations
     *
     * @param state
     */
    fun setState(state: Int) {
        val isPlaying = player?.playWhenReady ?: false
        // Every call first cancels the pending hide, so repeated interaction keeps pushing it
        // back. Only STATE_ENDED, STATE_SAVE, STATE_PLAY and STATE_SHOW have branches here; other
        // values only cancel the hide and may reschedule it.
        cancelHideControls()
        if (state == STATE_ENDED || state == STATE_SAVE) {
            showControls()
        } else if (state == STATE_PLAY) {
            hideControls()
        }
        // && binds before ||. For example, a touch on the control bar while playing sends
        // STATE_TOUCH, which keeps the controls visible and restarts the 2000 ms timer.
        if (controlsVisible && isPlaying || state == STATE_SHOW) {
            scheduleHideControls()
        }
    }

    /**
     * releases the player and stops the progress updates
     */
    fun release() {
        // Setting released ends the progress loop at its next run. STATE_RELEASE has no branch of
        // its own, so it only cancels the auto-hide and may reschedule it.
        playerView?.release()
        released = true
        setState(STATE_RELEASE)
    }

    /**
     * pause video
     */
    fun pause() {
        setControlIcon(ICON_PROFILE_VIDEO)
        player?.playWhenReady = false
        player?.playbackState
    }

    /**
     * SeekBar progress update
     */
    private inner class ProgressUpdater : Runnable {
        override fun run() {
            // Skipped during a drag. Otherwise the progress is the position as a percentage; for
            // example, 30000 of 120000 ms gives 25.
            if (!seeking) {
                val position = player?.currentPosition ?: 0
                val currentPlayer = player
                if (currentPlayer != null) {
                    seekBar?.progress =
                        (position * 100f / currentPlayer.duration).toInt()
                }
                currentTimeView?.text = TimeFormatter.formatMillis(position)
            }
            // Reposts on this view every 500 ms until release.
            if (!released) {
                postDelayed(this, 500)
            }
        }
    }

    /**
     * scheduleHideControls posts this one instance, which lets cancelHideControls remove it.
     */
    private inner class HideControlsRunnable : Runnable {
        override fun run() {
            hideControls()
        }
    }

    companion object {
        private val ICON_PROFILE_VIDEO = R.drawable.ic_profile_video

        private val ICON_PREVIEW_SUSPENDED = R.drawable.ic_preview_suspended

        /**
         * Shown once the seek bar reaches 100.
         */
        private val replayIcon = R.drawable.ic_preview_replay
    }
}
