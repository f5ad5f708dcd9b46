/*
 * Drives one ExoPlayer instance for a player view. startPlay encodes the URL and has buildPlayer
 * choose a wrapper by playType, then builds the player from the wrapper's factories on the main
 * looper and attaches it to the view. Volume, render mode and rotation are stored in fields, so
 * they survive restarts and startPlay applies them again. Two self-rescheduling runnables on the
 * main-thread handler push periodic stats and progress bundles to the PlayerCallback until
 * cancelTimers or releasePlayer removes them. Call setConfig or setSource and setPlayerView before
 * startPlay, or it returns -2; restartAndSeek and switchSource rebuild playback by releasing the
 * player and starting again with the saved URL and type.
 */
package com.dalveren.sz.mediaplayer.player;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.dalveren.sz.mediaplayer.cache.MediaCache;
import com.dalveren.sz.mediaplayer.contracts.PlayerCallback;
import com.dalveren.sz.mediaplayer.contracts.PlayerConfig;
import com.dalveren.sz.mediaplayer.contracts.LivePlayerConfig;
import com.dalveren.sz.mediaplayer.contracts.SnapshotCallback;
import com.dalveren.sz.mediaplayer.player.errorhandler.SszLoadErrorPolicy;
import com.dalveren.sz.mediaplayer.player.listeners.BandwidthLoadListener;
import com.dalveren.sz.mediaplayer.player.listeners.LoadErrorListener;
import com.dalveren.sz.mediaplayer.player.listeners.MessageListener;
import com.dalveren.sz.mediaplayer.player.listeners.PlaybackStatsListener;
import com.dalveren.sz.mediaplayer.player.listeners.PlayerEventListener;
import com.dalveren.sz.mediaplayer.renders.audio.AudioSegment;
import com.dalveren.sz.mediaplayer.renders.audio.BgmMixProcessor;
import com.dalveren.sz.mediaplayer.utils.StatusMonitor;
import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;

import java.lang.ref.WeakReference;

public class LivePlayerImpl {

    private static final String TAG = "SSZLivePlayerImpl";

    private Context context;

    /**
     * Replaced with a new processor on every buildPlayer; the audio mix methods do nothing until
     * the first build.
     */
    private BgmMixProcessor audioRenderer;
    /**
     * Chosen by playType in buildPlayer and null until a startPlay passes its checks, so sendStats
     * and startTimers depend on startPlay having run.
     */
    private BasePlayerWrapper playerWrapper;

    private boolean hardwareDecode = false;

    private PlayerBuilder builder;

    /**
     * Non-null only between a successful startPlay and releasePlayer; while it is null the getters
     * return 0, -1 or false.
     */
    public ExoPlayer exoPlayer;

    /**
     * Holds the encoded form set by startPlay and is cleared by releasePlayer; startPlay refuses a
     * new URL equal to it, ignoring case.
     */
    private String url;

    private SSZMediaVideoPlayerView playerView;

    private PlayerCallback listener;

    private LivePlayerConfig config;

    /**
     * Bound to the main looper; the ExoPlayer is built on this same looper, so its callbacks and
     * both timer tasks run on the main thread.
     */
    private Handler handler;

    /**
     * Each task is created once per instance and reused, so removeCallbacks finds any pending post
     * of it.
     */
    private StatsTask statsTask = new StatsTask(this);
    private ProgressTask progressTask = new ProgressTask(this);

    private int playType;

    /**
     * Last gain from setVolumePercent, 0.0 to 1.0 for inputs 0 to 100; it is kept while muted so
     * that unmuting restores it.
     */
    private float volume = 1.0f;

    /**
     * Handed to the player in startPlay; buildPlayer resets it to true for playType 0 and 1.
     */
    private boolean playWhenReady = true;

    private int renderRotation;

    private int renderMode;

    /**
     * elapsedRealtime of the last pausePlayback that interrupted playback; 0 means resumeAfterSeek
     * has no catch-up to do.
     */
    private long lastSeekTime;

    public LivePlayerImpl(Context context) {
        this.context = context;
        builder = new PlayerBuilder();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Removing before posting leaves a single pending copy of each task even when called
     * repeatedly. Stats first fire after 2500 ms; progress runs only for the types isLiveType
     * accepts, at the configured interval or at 500 ms when there is no config.
     */
    private void scheduleTimers() {
        if (handler != null) {
            handler.removeCallbacks(statsTask);
            handler.postDelayed(statsTask, 2500);

            if (isLiveType()) {
                handler.removeCallbacks(progressTask);
                handler.postDelayed(progressTask, config != null ? config.getProgressInterval() : 500);
            }
        }
    }

    /**
     * Listeners are created fresh with the current callback and handler on every build, so a
     * callback changed by setListener takes effect at the next startPlay.
     */
    private void buildPlayer() {
        builder.setContext(context).setConfig(config).setPlayer(this).setBandwidthListener(
                        new BandwidthLoadListener(handler, listener))
                .setLoadErrorListener(new LoadErrorListener(listener, this)).setHandler(handler).setStatsListener(
                        new PlaybackStatsListener(handler, listener)).setErrorPolicy(
                        new SszLoadErrorPolicy(config)).setEventListener(
                        new PlayerEventListener(listener, this))
                .setSource(url, playType)
                .setMessageListener(new MessageListener(handler, listener))
                .setAudioProcessor(audioRenderer = new BgmMixProcessor());
        // playType 0 and 1 get LiveStreamPlayerWrapper and always start playing when ready; every
        // other type uses ExoPlayerWrapper.
        if (playType == 0 || playType == 1) {
            playerWrapper = new LiveStreamPlayerWrapper(builder);
            playWhenReady = true;
        } else {
            playerWrapper = new ExoPlayerWrapper(builder);
        }
    }

    /**
     * Matches one manufacturer and model pair, ignoring case; setConfig forces that device to
     * software decode, and enableHardwareDecode refuses to enable hardware decode on it.
     */
    private boolean isHuaweiDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
                && Build.MODEL.equalsIgnoreCase("Che2-TL00");
    }

    public void onPlaybackState(int state) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onSurfaceChanged(Surface surface) {
    }

    /**
     * Bitrates are divided by 1000 and truncated, e.g. 1536000 becomes 1536, and the network speed
     * is truncated to int. Fields with no source here are sent as 0 or as an empty string.
     */
    private void sendStats() {
        Bundle evtBundle = new Bundle();
        evtBundle.putInt("NET_SPEED", (int) StatusMonitor.getNetworkSpeed(context));
        evtBundle.putInt("VIDEO_FPS", playerWrapper.getVideoFps());
        evtBundle.putInt("VIDEO_GOP", playerWrapper.getVideoGop());
        evtBundle.putInt("VIDEO_BITRATE", (int) (playerWrapper.getVideoBitrate() / 1000F));
        evtBundle.putInt("AUDIO_BITRATE", (int) (playerWrapper.getAudioBitrate() / 1000F));
        evtBundle.putInt("VIDEO_DROP", 0);
        evtBundle.putInt("AUDIO_CACHE", 0);
        evtBundle.putCharSequence("SERVER_IP", "");
        evtBundle.putCharSequence("CPU_USAGE", StatusMonitor.getCpuUsage() + "%");
        evtBundle.putInt("VIDEO_WIDTH", playerWrapper.getVideoWidth());
        evtBundle.putInt("VIDEO_HEIGHT", playerWrapper.getVideoHeight());
        evtBundle.putString("AUDIO_PLAY_INFO", playerWrapper.getAudioPlayInfo());
        evtBundle.putString("VIDEO_PLAY_INFO", playerWrapper.getVideoPlayInfo());
        evtBundle.putInt("NET_JITTER", playerWrapper.getNetJitter());
        if (listener != null) {
            listener.onInfo(evtBundle);
        }

        // After the first run the task reposts itself every 2000 ms; only cancelTimers or
        // releasePlayer stops the chain.
        if (handler != null) {
            handler.postDelayed(statsTask, 2000);
        }
    }

    /**
     * Only input starting with "http" is rewritten. Each UTF-8 byte is read as 0 to 255; control
     * bytes, space, bytes of 127 and above and the listed ASCII punctuation become %XX in
     * upper-case hex, e.g. a space becomes %20 and byte 0xC3 becomes %C3, while all other bytes
     * are copied as characters.
     */
    private String encodeUrl(String input) {
        try {
            if (input.startsWith("http")) {
                byte[] urlBytes = input.getBytes("UTF-8");
                StringBuilder urlSbuilder = new StringBuilder(urlBytes.length);

                for (int i = 0; i < urlBytes.length; i++) {
                    int c = (urlBytes[i] < 0) ? (urlBytes[i] + 256) : urlBytes[i];
                    if ((c <= 32 || c >= 127)
                            || (c == 34 || c == 37 || c == 60 || c == 62 || c == 91 || c == 93
                            || c == 94 || c == 96 || c == 123 || c == 124 || c == 125 || c == 92)) {
                        // A '%' (37) is taken to mean the URL is already percent-encoded, so the
                        // original input is returned at once, untrimmed and not encoded a second
                        // time.
                        if (c == 37) {
                            Log.w("SSZLivePlayer", "传入URL已转码");
                            return input;
                        }
                        urlSbuilder.append(String.format("%%%02X", c));
                    } else {
                        urlSbuilder.append((char) c);
                    }
                }

                input = urlSbuilder.toString();
            }
        } catch (Exception e) {
            // On an exception the input keeps its original value and is only trimmed.
            e.printStackTrace();
        }
        return input.trim();
    }

    /**
     * 自定义onProgress计算
     * <p>
     * 进度回调间隔取自配置，默认500ms
     */
    private void postProgress() {
        // Rescheduling stops once exoPlayer is null, so the chain ends after releasePlayer.
        if (exoPlayer != null) {
            long left = exoPlayer.getBufferedPosition();
            long pos = exoPlayer.getCurrentPosition();
            long length = exoPlayer.getDuration();
            // That constant is ExoPlayer's unset-time value, so nothing is sent while the duration
            // is unknown, but the task still reschedules. Seconds are truncated, e.g. a position
            // of 65432 ms gives 65 in the seconds field and 65432 in the MS field.
            if (listener != null && length != -9223372036854775807L) {
                Bundle evtBundle = new Bundle();
                evtBundle.putInt("EVT_PLAY_PROGRESS", (int) (pos / 1000));
                evtBundle.putInt("EVT_PLAY_DURATION", (int) (length / 1000));

                evtBundle.putInt("EVT_PLAY_PROGRESS_MS", (int) pos);
                evtBundle.putInt("EVT_PLAY_DURATION_MS", (int) length);
                evtBundle.putInt("EVT_PLAYABLE_DURATION_MS", (int) left);
                listener.onEvent(2005, evtBundle);
            }

            if (handler != null) {
                handler.postDelayed(progressTask, config != null ? config.getProgressInterval() : 500);
            }
        }
    }

    /**
     * 设置播放器参数
     *
     * @param config 播放器配置
     */
    public void setSource(PlayerConfig config) {
        setConfig(LivePlayerConfig.fromPlayerConfig(config));
    }

    public void setConfig(LivePlayerConfig config) {
        this.config = config;

        // A null config becomes the default LivePlayerConfig, so config is non-null after this call.
        // That non-null config is what startPlay needs to build a player.
        if (this.config == null) {
            this.config = new LivePlayerConfig();
        }
        // The forced software decode comes after the null check, so a default config gets it too.
        if (isHuaweiDevice()) {
            this.config.setSoftwareDecode(true);
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        if (exoPlayer != null) {
            // Both branches pause, but only pausing a playing player records the time, so
            // resumeAfterSeek catches up only after a pause that interrupted playback.
            if (isPlaying()) {
                exoPlayer.setPlayWhenReady(false);
                lastSeekTime = SystemClock.elapsedRealtime();
            } else {
                exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    /**
     * cancel pending stats and progress messages
     */
    public void cancelTimers() {
        if (handler != null) {
            handler.removeCallbacks(statsTask);
            handler.removeCallbacks(progressTask);
        }
    }

    /**
     * @param enable true->硬解码 false->软解码
     */
    public boolean enableHardwareDecode(boolean enable) {
        Log.d("SSZLivePlayer", "video_player enableHardwareDecode " + enable);
        // Only enabling is checked, so disabling always succeeds; hardware decode needs API 18 or
        // later and is refused on the device matched by the device check.
        if (enable && android.os.Build.VERSION.SDK_INT < 18) {
            Log.e("HardwareDecode",
                    "enableHardwareDecode failed, " + "android system build.version = " + Build.VERSION.SDK_INT + ", " + "the minimum build.version should be 18(android 4.3 or later)");
            return false;
        }

        if (enable && isHuaweiDevice()) {
            Log.e("HardwareDecode", "enableHardwareDecode failed, MANUFACTURER = " + Build.MANUFACTURER + ", MODEL" + Build.MODEL);
            return false;
        }

        // The config flag is the inverse of enable; with no config set, the choice is recorded
        // only in hardwareDecode.
        hardwareDecode = enable;
        if (config != null) {
            config.setSoftwareDecode(!enable);
        }
        return true;
    }

    public long getDuration() {
        if (exoPlayer != null) {
            return exoPlayer.getDuration();
        }
        return 0;
    }

    /**
     * exoPlayer is non-null only after startPlay has built playerWrapper, so the wrapper is not
     * null here.
     */
    public int getVideoHeight() {
        if (exoPlayer != null) {
            return playerWrapper.getVideoHeight();
        }

        return 0;
    }

    /**
     * 设置循环播放
     *
     * @param repeat 是否循环。
     */
    public void setRepeatEnabled(boolean repeat) {
        if (exoPlayer != null) {
            // REPEAT_MODE_ONE repeats the current item. Before startPlay this has no effect, and
            // config.isLoop() decides instead.
            exoPlayer.setRepeatMode(repeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    /**
     * 设置播放器静音
     */
    public void setMutedVolume(boolean mutedVolume) {
        if (exoPlayer != null) {
            // Unmuting restores the stored volume rather than full volume.
            exoPlayer.setVolume(mutedVolume ? 0.0f : volume);
        }
    }

    public int getRendererType(int index) {
        if (exoPlayer != null) {
            return exoPlayer.getRendererType(index);
        }
        return -1;
    }

    public int getVideoWidth() {
        if (exoPlayer != null) {
            return playerWrapper.getVideoWidth();
        }
        return 0;
    }

    public boolean isReady() {
        if (playerWrapper != null) {
            return playerWrapper.isReady();
        }
        return false;
    }

    /**
     * 设置视频监听回调
     */
    public void setListener(PlayerCallback listener) {
        // Passing null also clears the listeners held by the builder.
        this.listener = listener;
        if (builder != null && listener == null) {
            builder.clearListeners();
        }
    }

    public void setPlayerView(SSZMediaVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * @return 已经缓冲的时长
     */
    public float getBufferedPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getBufferedPosition();
        }
        return 0;
    }

    /**
     * Get Current Pos.
     *
     * @return Returns the media current pos.
     */
    public float getCurrentPosition() {
        if (exoPlayer != null) {
            return exoPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 判断缓存
     *
     * @param url url
     * @return true 缓存已存在 false 缓存不存在
     */
    public boolean hasCache(String url) {
        // Returns whatever MediaCache.startDownload reports for this url.
        return MediaCache.startDownload(context, url);
    }

    /**
     * clear cached data.
     *
     * @param url url
     */
    public void clearCache(String url) {
        MediaCache.removeDownload(context, url);
    }

    /**
     * Starts playing the given url
     */
    public int startPlay(String playUrl, int playType) {
        Log.d(TAG, "video-mPlayer startPlay " + this);
        if (TextUtils.isEmpty(playUrl)) {
            Log.e(TAG, "start play error when url is empty " + this);
            return -1;
        }

        // Whether the player is playing is read before the same-URL check; it decides below how
        // the old player is torn down.
        boolean shouldReset = isPlaying();
        // The stored url is in encoded form and the comparison ignores case; an equal URL leaves
        // current playback untouched and returns -1.
        if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(playUrl)) {
            Log.e("SSZLivePlayer", "start play error when new url is the same with old url  " + this);
            return -1;
        }

        // A playing player goes through releasePlayer, which also cancels the timers and resets
        // the view; an idle one is only released, and its timers and view are left as they were.
        if (shouldReset) {
            releasePlayer(false);
        } else {
            if (exoPlayer != null) {
                exoPlayer.release();
            }
        }

        Log.d(TAG, "===========================================================================================================================================================");
        Log.d(TAG, "===========================================================================================================================================================");
        Log.d(TAG, "=====  StartPlay url = " + playUrl + " playType = " + playType + " SDKVersion =  ,     ======");
        Log.d(TAG, "===========================================================================================================================================================");
        Log.d(TAG, "===========================================================================================================================================================");

        // The URL is encoded before it is stored, so url holds the escaped form that the wrapper's
        // media source reads.
        url = encodeUrl(playUrl);

        this.playType = playType;

        // Returns -2 without building anything when the view, context or config is missing; once
        // setConfig has been called, config is never null.
        if (playerView != null && context != null && config != null) {
            // buildPlayer must run first because the wrapper supplies the renderers factory, load
            // control, bandwidth meter, analytics listener and media source used below.
            buildPlayer();

            exoPlayer = new ExoPlayer.Builder(context, playerWrapper.createRenderersFactory())
                    .setTrackSelector(new DefaultTrackSelector(context))
                    .setLoadControl(playerWrapper.createLoadControl())
                    .setBandwidthMeter(playerWrapper.getBandwidthMeter())
                    .setLooper(handler.getLooper())
                    .build();
            exoPlayer.addAnalyticsListener(playerWrapper.getAnalyticsCollector());

            // The media source is set before prepare, which starts loading; playWhenReady then
            // decides whether playback begins once enough is buffered.
            exoPlayer.setMediaSource(playerWrapper.createMediaSource());
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(playWhenReady);
            if (config.isLoop()) {
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            }

            // Apply the current volume.
            exoPlayer.setVolume(volume);

            // The view is shown and receives the stored render mode and rotation, so settings made
            // before startPlay take effect now.
            playerView.setVisibility(View.VISIBLE);
            playerView.setPlayer(exoPlayer);

            playerView.setRenderMode(renderMode);
            playerView.setRenderRotation(renderRotation);


            // Timers are not started here; startTimers schedules them and starts the wrapper.
            return 0;
        }
        return -2;
    }

    public boolean isPlayingType() {
        return playType == 3;
    }

    public void resumeStats() {
        if (audioRenderer != null) {
            audioRenderer.sendPumpMessage();
        }
    }

    /**
     * @param speed 播放速度
     */
    public void setSpeed(float speed) {
        if (exoPlayer != null) {
            exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    /**
     * Releases the player, optionally clearing the last received frame.
     *
     * @param clear True if the last received frame should be cleared.
     */
    public int releasePlayer(boolean clear) {
        // Returns -1 and does nothing when no player exists; clearing url lets the same URL be
        // started again afterwards.
        if (exoPlayer != null) {
            exoPlayer.release();
            cancelTimers();
            if (playerView != null) {
                playerView.reset(clear);
            }

            exoPlayer = null;
            url = null;
            return 0;
        }
        return -1;
    }

    /**
     * 设置填充、裁减、适应宽度等模式
     *
     * @param renderMode 填充模式
     */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        if (playerView != null) {
            playerView.setRenderMode(renderMode);
        }
    }

    /**
     * 设置视频渲染顺时针旋转角度
     *
     * @param renderRotation 顺时针角度
     */
    public void setRenderRotation(int renderRotation) {
        this.renderRotation = renderRotation;
        if (playerView != null) {
            playerView.setRenderRotation(renderRotation);
        }
    }

    /**
     * The same playType 0 and 1 that buildPlayer routes to LiveStreamPlayerWrapper.
     */
    public boolean isPlayingLive() {
        return playType == 1 || playType == 0;
    }

    public boolean isPlaying() {
        // The field is read once into a local, so the null check and the call use the same
        // instance.
        ExoPlayer currentPlayer = this.exoPlayer;
        if (currentPlayer != null) {
            return currentPlayer.isPlaying();
        }

        return false;
    }

    public void setAudioMode(int mode) {
        if (audioRenderer != null) {
            audioRenderer.sendBgmVolumeMessage(mode);
        }
    }

    /**
     * url and playType are saved first because releasePlayer clears url. The seek target is pos +
     * 1, e.g. 30000 becomes 30001, and the seek applies to the newly built player.
     */
    public void restartAndSeek(long pos) {
        String url = this.url;
        int playType = this.playType;
        releasePlayer(true);
        startPlay(url, playType);
        seekTo(pos + 1, false);
    }

    /**
     * turnOn asks for software decode, otherwise for decoder fallback; the player is rebuilt only
     * when that flag actually changes. config is read without a null check, so a config must be
     * set first.
     */
    public void switchSource(boolean turnOn, int loadPos) {
        boolean needReStart = false;
        if (turnOn) {
            if (config.isSoftwareDecode()) {
                // already enabled, no restart needed
            } else {
                config.setSoftwareDecode(true);
                needReStart = true;
            }
        } else {
            if (config.isDecoderFallback()) {
                // already enabled, no restart needed
            } else {
                config.setDecoderFallback(true);
                needReStart = true;
            }
        }

        if (needReStart) {
            String url = this.url;
            int playType = this.playType;
            releasePlayer(true);
            startPlay(url, playType);
            // A loadPos of 0 or less keeps the start position; after the rebuild the callback
            // receives event 3901 with a null bundle.
            if (loadPos > 0) {
                seekTo(loadPos, false);
            }
            if (listener != null) {
                listener.onEvent(3901, null);
            }
        }
    }

    public void resumeAfterSeek() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);

            // Applies only to playType 0 and 1 after a recorded pause: the position moves ahead by
            // the time spent paused, e.g. a 4000 ms pause seeks 4000 ms past the current position.
            // The video size is then reported later through the handler.
            if (isPlayingLive() && lastSeekTime > 0) {
                long currentTime = SystemClock.elapsedRealtime();
                exoPlayer.seekTo(exoPlayer.getCurrentPosition() + (currentTime - lastSeekTime));
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (playerWrapper != null && listener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("EVT_PARAM1", playerWrapper.getVideoWidth());
                                bundle.putInt("EVT_PARAM2", playerWrapper.getVideoHeight());
                                listener.onEvent(2009, bundle);
                            }
                        }
                    });
                }

                // Cleared so that a later resume without a new pause does not jump again.
                lastSeekTime = 0;
            }
        }
    }

    /**
     * 设置音量大小
     *
     * @param volumePercent 0-100
     */
    public void setVolumePercent(int volumePercent) {
        // Turns a percent into a gain, e.g. 75 becomes 0.75; it is stored even with no player, so
        // startPlay applies it.
        volume = volumePercent / 100f;
        // Apply the update.
        if (exoPlayer != null) {
            exoPlayer.setVolume(volume);
        }
    }

    /**
     * 拖动到指定时间 播放
     *
     * @param time     拖动到的位置
     * @param needStat 是否需要继续统计
     */
    public void seekTo(long time, boolean needStat) {
        ExoPlayer currentPlayer = exoPlayer;
        if (currentPlayer != null) {
            currentPlayer.seekTo(time);
            // needStat also sends a pump message to the audio processor through resumeStats.
            if (needStat) {
                resumeStats();
            }
        }
    }

    /**
     * Matches playType 2, 3, 5 and 6, the only types that get progress updates from
     * scheduleTimers; isPlayingLive covers 0 and 1.
     */
    public boolean isLiveType() {
        return playType == 2
                || playType == 3
                || playType == 5
                || playType == 6;
    }

    /**
     * Stored for the next startPlay without changing a running player; buildPlayer overrides it to
     * true for playType 0 and 1.
     */
    public void setPlayWhenReady(boolean ready) {
        playWhenReady = ready;
    }

    public void setAudioSink(AudioSegment segment) {
        if (audioRenderer != null) {
            audioRenderer.sendSetBgmMessage(segment);
        }
    }

    public void setAudioLevel(int audioState) {
        if (audioRenderer != null) {
            audioRenderer.sendMixVolumeMessage(audioState);
        }
    }

    /**
     * 获取屏幕截图
     */
    public void setRenderListener(final SnapshotCallback callback) {
        // Without a view the callback still gets an answer, null, at once.
        if (playerView != null) {
            playerView.takeSnapshot(callback);
        } else if (callback != null) {
            callback.onSnapshot(null);
        }
    }

    /**
     * Must follow a successful startPlay, because playerWrapper is used without a null check.
     */
    public void startTimers() {
        scheduleTimers();

        playerWrapper.start();
    }

    public static class StatsTask implements Runnable {
        /**
         * Holds its owner weakly so that a pending post on the main-thread handler does not keep
         * the player alive; once the owner is collected the task does nothing and its chain stops.
         */
        private WeakReference<LivePlayerImpl> owner;

        public StatsTask(LivePlayerImpl owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            if (owner != null) {
                LivePlayerImpl player = owner.get();
                if (player != null) {
                    runStats(player);
                }
            }
        }
    }

    private static void runStats(LivePlayerImpl player) {
        player.sendStats();
    }

    /**
     * Uses the same weak-owner pattern as StatsTask, driving postProgress instead.
     */
    public static class ProgressTask implements Runnable {
        private WeakReference<LivePlayerImpl> owner;

        public ProgressTask(LivePlayerImpl owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            if (owner != null) {
                LivePlayerImpl player = owner.get();
                if (player != null) {
                    runProgress(player);
                }
            }
        }
    }

    private static void runProgress(LivePlayerImpl player) {
        player.postProgress();
    }
}
