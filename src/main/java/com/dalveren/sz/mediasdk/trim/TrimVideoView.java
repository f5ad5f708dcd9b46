/*
 * A FrameLayout that plays one video on a trim screen, sizes the player surface to fit the video's
 * aspect ratio, and shows a crop overlay. Construction inflates the layout and sets up a player
 * with audio disabled and auto-play on. The player's events reach a TrimVideoViewListener as
 * progress, seek-completion and play-state callbacks. A tap on the view, the surface or the stop
 * icon toggles between paused and playing through one path that also updates the icon and the
 * scroll-resume flag. Callers drive it through setVideoSource, applyParams, setRange and the
 * throttled seekTo; isPlaying reports this view's own flag, not the player's.
 */
package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediaplayer.MediaPlayerImpl;
import com.dalveren.sz.mediaplayer.contracts.PlayerConfig;
import com.dalveren.sz.mediaplayer.contracts.PlayerEventListener;
import com.dalveren.sz.mediaplayer.contracts.VideoPlayer;
import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;
import com.dalveren.sz.mediasdk.trim.data.SerializableRect;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.trim.view.TrimVideoViewCropLayout;

public class TrimVideoView extends FrameLayout {
   private static final String TAG = "TrimVideoView";
   /**
    * Set by the play-begin event; it lets the next seekTo skip the 200 ms throttle once.
    */
   private boolean beginPlay;
   private TrimVideoViewCropLayout cropLayout;
   private View inflatedView;
   /**
    * Wall-clock time of the last seek actually sent to the player. It starts at zero, so the first
    * seekTo is never throttled.
    */
   private long lastSeekMillis;
   /**
    * Set by setRange; in this class they are only returned by the getters and logged by seekTo.
    */
   private long leftPos;
   /**
    * Copied from TrimVideoParams by applyParams; this class only logs them.
    */
   private long leftRangeTime;
   private SSZMediaVideoPlayerView playerView;
   /**
    * Starts true, matching the auto-play setting; togglePlayback branches on it.
    */
   private boolean playing;
   /**
    * Position to seek to on the next resumePlayback; -1 means none is pending.
    */
   private int tempPos;
   private MediaPlayerImpl mediaPlayer;
   /**
    * Player position captured when a tap pauses playback, reset to 0 when a tap resumes it.
    */
   private int pausedPosition;
   private SynthesisCompletedListener synthesisListener;
   private long rightPos;
   private long rightRangeTime;
   /**
    * Blocks a seek completion reported while the listener is still handling an earlier one from
    * being forwarded again.
    */
   private boolean seekPending;
   private long seekTimestamp;
   /**
    * togglePlayback clears this on pause and sets it on resume; callers read it through
    * isResumeOnScrollIdle.
    */
   private boolean resumeOnScrollIdle;
   private ImageView stopIcon;
   /**
    * Duration, width and height come from file metadata in updateVideoSize; width and height are
    * already swapped for rotated video.
    */
   private int videoDuration;
   private int videoHeight;
   private String videoPath;
   private int videoWidth;
   private boolean clickEnabled;
   public TrimVideoViewListener trimListener;

   public interface SynthesisCompletedListener {
      void onSynthesisCompleted();
   }

   public interface TrimVideoViewListener {
      void onPlayPaused();

      void onPlayProgress(int progress);

      void onPlayResumed();

      void onSeekCompleted(int position);

      void onPlayStateChanged(boolean playing);
   }

   public TrimVideoView(@NonNull Context context) {
      this(context, null);
   }

   public TrimVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public TrimVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.playing = true;
      this.clickEnabled = true;
      this.tempPos = -1;
      this.resumeOnScrollIdle = false;
      this.pausedPosition = 0;
      this.initView(context);
   }

   private void togglePlayback() {
      // While clicks are disabled a tap changes no state, icon or listener.
      if (!this.clickEnabled) {
         return;
      }

      if (playing) {
         setResumeVideoPlayOnceScrollingIsIdle(false);
         this.stopIcon.setVisibility(View.VISIBLE);
         this.pausePlayback();
         this.playing = false;
         // Read after pausing, so it is the position where playback stopped.
         this.pausedPosition = this.mediaPlayer.getCurrentPosition();
         if (this.trimListener != null) {
            this.trimListener.onPlayPaused();
         }
      } else {
         setResumeVideoPlayOnceScrollingIsIdle(true);
         this.stopIcon.setVisibility(View.GONE);
         // Resuming clears the saved pause position before the player starts again.
         this.pausedPosition = 0;
         this.resumePlayback();
         this.playing = true;
         if (this.trimListener != null) {
            this.trimListener.onPlayResumed();
         }
      }
   }

   private void initView(Context context) {
      // attachToRoot is true, so the layout's views become children of this FrameLayout and are
      // looked up from the returned root.
      this.inflatedView = LayoutInflater.from(this.getContext()).inflate(R.layout.media_sdk_view_trim_video, this, true);
      this.playerView = (SSZMediaVideoPlayerView) this.inflatedView.findViewById(R.id.video_view);
      this.stopIcon = (ImageView) this.inflatedView.findViewById(R.id.iv_video_stop);
      this.cropLayout = (TrimVideoViewCropLayout) this.inflatedView.findViewById(R.id.visual_crop_view);
      this.mediaPlayer = new MediaPlayerImpl(context);
      // The auto-play setting here is consistent with playing starting as true.
      PlayerConfig config = new PlayerConfig();
      config.setTimeoutMs(10);
      config.setEnableAudio(false);
      config.setLowLatency(false);
      config.setPlaybackSpeed(1.0f);
      config.setMinBufferSec(3.0f);
      config.setAutoPlay(true);
      this.mediaPlayer.setPlayerConfig(config);
      this.mediaPlayer.setRenderView(this.playerView);
      this.mediaPlayer.setRenderMode(1);
      // Events are matched by number; events not handled below are ignored.
      this.mediaPlayer.setPlayerEventListener(new PlayerEventListener() {
         @Override
         public void onPlayerEvent(VideoPlayer player, int event, Bundle param) {
            if (event == 2007) {
               Log.d("TrimVideoView", "in loading");
            } else if (event == 2014) {
               Log.d("TrimVideoView", "loading end!!");
            } else if (event == 2006) {
               Log.d("TrimVideoView", "play ended");
               // The listener gets this view's playing flag, and nothing here clears that flag
               // when playback ends, so it may still be true.
               if (TrimVideoView.this.trimListener != null) {
                  TrimVideoView.this.trimListener.onPlayStateChanged(TrimVideoView.this.isPlaying());
               }
            } else if (event == 2010) {
               if (TrimVideoView.this.trimListener != null && !seekPending) {
                  // Set before the callback and cleared after it, so a completion reported during
                  // the callback is dropped.
                  seekPending = true;
                  TrimVideoView.this.trimListener.onSeekCompleted(mediaPlayer.getCurrentPosition());
                  seekPending = false;
               }
            } else if (event == 2004) {
               Log.i("TrimVideoView", "onPlayEvent play begin");
               beginPlay = true;
            } else if (event == 2005) {
               // Progress is read in milliseconds from the bundle. It is forwarded only while the
               // player itself reports playing, but it is logged either way.
               int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
               if (TrimVideoView.this.trimListener != null && mediaPlayer.isPlaying()) {
                  TrimVideoView.this.trimListener.onPlayProgress(progress);
               }

               Log.i("TrimVideoView", "onPlayEvent play progress: " + progress);
            }
         }

         @Override
         public void onPlayerState(VideoPlayer player, Bundle state) {
         }
      });
      // The view, the player surface and the stop icon each get a listener, so a tap on any of
      // them reaches togglePlayback even when a child consumes the touch.
      this.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            onViewClicked(TrimVideoView.this);
         }
      });
      this.playerView.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            onViewClicked(TrimVideoView.this);
         }
      });
      this.stopIcon.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            onViewClicked(TrimVideoView.this);
         }
      });
   }

   /**
    * Reads rotation, size and duration from the file at videoPath. Once this view is measured, it
    * resizes the player surface to fit inside the view at the video's aspect ratio. Any exception,
    * such as missing metadata or an unreadable file, is swallowed and leaves the layout as it was.
    * The retriever is released in every case.
    */
   private void updateVideoSize() {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
         retriever.setDataSource(videoPath);
         int rotation = 0;

         try {
            // Rotation is read only on API 17 and later; a missing or non-numeric value leaves it
            // at 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
               rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            }
         } catch (Exception ignored) {}

         String widthMeta = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
         String heightMeta = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
         videoDuration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
         // At 90 or 270 degrees the frame is stored sideways, so width and height are swapped to
         // get the displayed size.
         if (rotation == 90 || rotation == 270) {
            videoWidth = Integer.valueOf(heightMeta);
            videoHeight = Integer.valueOf(widthMeta);
         } else {
            videoWidth = Integer.valueOf(widthMeta);
            videoHeight = Integer.valueOf(heightMeta);
         }

         // Before the first measure the sizes are zero; onSizeChanged runs this again once they
         // are known.
         if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            LayoutParams playerParams = (LayoutParams)playerView.getLayoutParams();
            float screenRatio = getMeasuredHeight() * 1.0f / getMeasuredWidth();
            float videoRatio = videoHeight * 1.0f / videoWidth;
            int targetHeight;
            int targetWidth;
            // Both ratios are height over width. If the video is at least as tall for its width as
            // the view, height fills the view; otherwise width does. Example: a 1080x1920 view and
            // a 1920x1080 video give 1.78 > 0.5625, so width is 1080 and height is 1080*1080/1920
            // = 607 after integer division.
            if (screenRatio <= videoRatio) {
               targetHeight = getMeasuredHeight();
               targetWidth = targetHeight * videoWidth / videoHeight;
            } else {
               targetWidth = getMeasuredWidth();
               targetHeight = targetWidth * videoHeight / videoWidth;
            }

            Log.i("TrimVideoView", "finalWidth = " + targetWidth + "  finalHeight = " + targetHeight);
            playerParams.width = targetWidth;
            playerParams.height = targetHeight;
            playerView.setLayoutParams(playerParams);
         }
      } catch (Exception ignored) {
      } finally {
         try {
            retriever.release();
         } catch (Exception ignored) {
         }
      }
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // Skips the metadata read until a source has been set.
      if (!TextUtils.isEmpty(videoPath)) {
         updateVideoSize();
      }
   }

   /**
    * Shared target of all three click listeners.
    */
   private static void onViewClicked(TrimVideoView view) {
      view.togglePlayback();
   }

   public long getmLeftPos() {
      return leftPos;
   }

   public long getmRightPos() {
      return rightPos;
   }

   public void setOnVideoSynthesisCompletedListener(SynthesisCompletedListener listener) {
      this.synthesisListener = listener;
   }

   public void setResumeVideoPlayOnceScrollingIsIdle(boolean resume) {
      this.resumeOnScrollIdle = resume;
   }

   /**
    * The seek happens on the next resumePlayback, not here.
    */
   public void setTempPos(int pos) {
      this.tempPos = pos;
   }

   public void setTrimVideoViewListener(TrimVideoViewListener listener) {
      this.trimListener = listener;
   }

   public void setVolume(float volume) {
      // Multiplies by 100 and truncates, so 0.555 becomes 55.
      mediaPlayer.setVolume((int) (volume * 100.0F));
   }

   public void disableClick() {
      this.clickEnabled = false;
   }

   public void enableClick() {
      this.clickEnabled = true;
   }

   /**
    * Can differ from the player's state: seekTo with resume sets this flag without starting the
    * player.
    */
   public boolean isPlaying() {
      return playing;
   }

   public boolean isResumeOnScrollIdle() {
      return resumeOnScrollIdle;
   }

   /**
    * Unlike a tap, this neither shows the stop icon nor notifies the listener.
    */
   public void pausePlayback() {
      this.playing = false;
      this.mediaPlayer.pause();
      Log.i("TrimVideoView", "Player Event: pause at " + System.currentTimeMillis());
   }

   public void release() {
   }

   public void resetPlayer() {
      if (mediaPlayer != null) {
         mediaPlayer.selectTrack(false);
      }
   }

   /**
    * A pending tempPos is applied once and reset to -1, so later resumes start from wherever the
    * player is.
    */
   public void resumePlayback() {
      if (playerView != null) {
         playing = true;
         if (tempPos >= 0) {
            mediaPlayer.seekTo(tempPos);
            tempPos = -1;
         }
         mediaPlayer.start();
         Log.i("TAG", "Player Event: resume at " + System.currentTimeMillis());
      }
   }

   public void applyParams(TrimVideoParams params) {
      if (params != null) {
         // Seeks only for a positive left time. Mute is only ever switched on here; a false flag
         // leaves the current mute state unchanged.
         if (params.getChooseLeftTime() > 0) {
            mediaPlayer.seekTo(params.getChooseLeftTime());
         }
         if (params.isMute()) {
            mediaPlayer.setMute(true);
         }
         this.leftRangeTime = params.getLeftRange();
         this.rightRangeTime = params.getRightRange();
         Log.i(
                 "TrimVideoView",
                 "videoview : " + "leftRangeTime = " + leftRangeTime + "rightRangeTime = " + rightRangeTime
         );
      }
   }

   /**
    * Sends the seek only if play has just begun, at least 200 ms have passed since the last seek
    * actually sent, or force is set; otherwise the seek is dropped, not queued. Example: with the
    * last seek sent at time t, calls at t+100 and t+250 drop the first and send the second. resume
    * only sets the playing flag, even when the seek is dropped, and does not start the player.
    */
   public void seekTo(long position, boolean resume, boolean force) {
      long now = System.currentTimeMillis();
      long diff = now - lastSeekMillis;
      Log.i(
              "TrimVideoView",
              "left = " + leftPos + "    right = " + rightPos + "    msec = " + position + "   curPos = " + mediaPlayer.getCurrentPosition() + " beginPlay=" + beginPlay
      );
      if (beginPlay || diff >= 200L || force) {
         mediaPlayer.seekTo(position);
         // Clearing beginPlay means only the first seek after a play-begin event skips the
         // throttle.
         beginPlay = false;
         this.lastSeekMillis = System.currentTimeMillis();
         Log.i("TrimVideoView", "seekToPos success");
      }

      if (resume) {
         this.playing = true;
      }
   }

   public void setVideoSource(String path, boolean isLoopTrimming) {
      // An empty or null path is ignored and the previous source is kept.
      if (!TextUtils.isEmpty(path)) {
         videoPath = path;
         // Fits the surface now if the view is already measured; otherwise onSizeChanged does it
         // later.
         updateVideoSize();
         if (isLoopTrimming) {
            this.mediaPlayer.addSubtitle(path, 2);
         }
      }
   }

   public void setCropRect(SerializableRect cropRect, int rotation, int canvasSize) {
      this.cropLayout.setCrop(cropRect, rotation, canvasSize);
   }

   public void setRange(long left, long right) {
      this.leftPos = left;
      this.rightPos = right;
   }
}
