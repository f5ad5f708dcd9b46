/*
 * Shows either a still image or a video in a full-screen frame, switching visibility between an
 * ImageView and a wrapped video view according to whether setImagePath or setVideo was called
 * last. Images load through Picasso, downscaled when large, and the loaded drawable's size then
 * sets and vertically centres the image. Video calls mostly forward to the wrapped player, while a
 * background task reads the file's duration and rotation-corrected dimensions into fields that the
 * getters expose. Touches feed a gesture handler, which records pivot, scale and angle, and a
 * velocity tracker, which reports vertical fling speed to the scroll listener. release frees the
 * player, tracker and gesture handler.
 */
package com.dalveren.sz.mediasdk.photoedit.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bolts.Task;

import com.dalveren.sz.mediaplayer.MediaPlayerImpl;
import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.photoedit.R;
import com.dalveren.sz.mediasdk.photoedit.util.FileUriUtils;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.concurrent.Callable;

public class FilterMediaSourceView extends FrameLayout {

    /**
     * Values for mediaType; because the field defaults to 0 (image), resume and showAndPlay do
     * nothing until setVideo has run.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_IMAGE = 0;

    private SSZWrapVideoView videoView;

    private View rootView;
    private int mediaType;
    private ImageView imageView;
    private FrameLayout contentLayout;
    private String videoPath;
    private int videoWidth;
    private int videoHeight;
    /**
     * Pivot as a fraction of this view's measured size, so 0.5 is the centre; onMove overwrites
     * it.
     */
    private float pivotX = 0.5f;
    private float pivotY = 0.5f;
    private int duration;
    private float scale = 1f;
    private float angle = 0;
    public ScrollListener scrollListener;
    private GestureHandler gestureHandler;
    /**
     * Must be set before setImagePath or setVideo, because those attach the gesture handler only
     * when this is true at call time.
     */
    private boolean mediaMove;
    private int viewWidth;
    private int viewHeight;
    /**
     * Set by the first gesture move and never cleared here, so isMoved stays true after any drag.
     */
    private boolean moved = false;
    /**
     * Obtained lazily on the first touch and recycled and nulled in release.
     */
    private VelocityTracker velocityTracker;
    /**
     * When true, the image is given the full screen height instead of a height proportional to its
     * width.
     */
    private boolean scaleImageInside;

    public interface ScrollListener {
        void onScroll(int dy);
    }

    public FilterMediaSourceView(Context context) {
        this(context, null);
    }

    public FilterMediaSourceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterMediaSourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_photo_editor_source, this, true);

        imageView = rootView.findViewById(R.id.imgPhotoEditorImage);
        videoView = rootView.findViewById(R.id.video_view);
        contentLayout = rootView.findViewById(R.id.fl_content);
        // Lets children draw past this frame's bounds, so media that is moved, scaled or rotated
        // is not cut off.
        setClipChildren(false);
        setClipToPadding(false);
        gestureHandler = new GestureHandler(true);
        gestureHandler.setCallback(new GestureHandler.GestureCallback() {
            @Override
            public void onScroll(int dy) {
                if (scrollListener != null) {
                    scrollListener.onScroll(dy);
                }
            }

            @Override
            public void onViewClick(View view) {

            }

            @Override
            public void onMove(int x, int y, float scale, float angle) {
                // Converts the handler's pixel position to a fraction, for example x = 540 in a
                // 1080 px wide view gives 0.5.
                FilterMediaSourceView.this.pivotX = (float) x / getMeasuredWidth();
                FilterMediaSourceView.this.pivotY = (float) y / getMeasuredHeight();
                FilterMediaSourceView.this.scale = scale;
                FilterMediaSourceView.this.angle = angle;
                moved = true;
                Log.i("test", "mPivotx = " + FilterMediaSourceView.this.pivotX + "     mPivoty = " + FilterMediaSourceView.this.pivotY);
            }
        });

        // Every event goes to the velocity tracker, and returning true keeps this view receiving
        // the rest of the gesture through ACTION_UP.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);

                // On release, report the vertical fling velocity in pixels per second
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only pointer id 0's velocity is read, so with several fingers the first
                    // pointer decides the reported value.
                    velocityTracker.computeCurrentVelocity(1000);

                    if (scrollListener != null) {
                        scrollListener.onScroll((int) velocityTracker.getYVelocity(0));
                    }
                }
                return true;
            }
        });

    }

    /**
     * Width is always the screen width; height keeps the drawable's aspect ratio. For example, a
     * 1875x2500 drawable on a 1080x2340 screen gets height 1080*2500/1875 = 1440 and is shifted
     * down (2340-1440)/2 = 450 px to centre it.
     */
    private void updateImageLayout(int width, int height) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();

        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        int newHeight = ScreenUtils.getScreenHeight(getContext());
        // Integer arithmetic multiplies before dividing, so precision is lost only in the final
        // division; a width of 0 would throw.
        layoutParams.height = scaleImageInside ? newHeight : layoutParams.width * height / width;

        imageView.setLayoutParams(layoutParams);
        float transY = (newHeight - layoutParams.height) / 2f;
        imageView.setY(transY);
    }

    private void updateVideoLayout(float pitvotX, float pivotY, float scale, float angle) {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());

        if (pitvotX <= 0 || pivotY <= 0) {
            return;
        }

        if (screenWidth <= 0 || screenHeight <= 0) {
            return;
        }

        int x = (int) ((screenWidth * pitvotX) - (viewWidth / 2f));
        int y = (int) ((screenHeight * pivotY) - (viewHeight / 2f));

        videoView.setX(x);
        videoView.setY(y);

        if (scale != 0) {
            this.scale = scale;
            videoView.setScaleX(scale);
            videoView.setScaleY(scale);
        }

        if (angle != 0) {
            this.angle = angle;
            videoView.setRotation(angle);
        }

    }

    /**
     * Runs on a bolts background thread and writes duration, videoWidth and videoHeight from that
     * thread. A missing value makes Integer.valueOf throw, which ends the task; if that happens
     * after duration is read, the dimensions keep their previous values.
     */
    private void loadVideoMetadata(final float pitvotX, final float pivotY, final float scale, final float rotate) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                retriever.setDataSource(videoPath);
                int rotation = 0;
                try {
                    // The rotation key exists only from API 17; older devices, and missing or
                    // unparseable values, are treated as unrotated.
                    if (Build.VERSION.SDK_INT >= 17) {
                        rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    }
                } catch (Exception e) {
                    rotation = 0;
                }

                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                duration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                int nvideoWidth;
                int nvideoHeight;
                // Portrait-rotated videos report swapped dimensions
                if (rotation == 90 || rotation == 270) {
                    // For example, a 1920x1080 stream tagged 90 degrees is stored as 1080x1920.
                    nvideoWidth = Integer.valueOf(height);
                    nvideoHeight = Integer.valueOf(width);
                } else {
                    nvideoWidth = Integer.valueOf(width);
                    nvideoHeight = Integer.valueOf(height);
                }

                videoWidth = nvideoWidth;
                videoHeight = nvideoHeight;

                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                return null;
                } finally {
                    // Runs on every path, including failed parsing, so the native retriever is
                    // always released.
                    retriever.release();
                }
            }
        });
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getCurrentState() {
        return videoView.getCurrentState();
    }

    public float getmAngle() {
        return angle;
    }

    public int getmDuration() {
        return duration;
    }

    public float getmPivotx() {
        return pivotX;
    }

    public float getmPivoty() {
        return pivotY;
    }


    public float getmScale() {
        return scale;
    }

    public int getmVideoHeight() {
        return videoHeight;
    }

    public int getmVideoWidth() {
        return videoWidth;
    }


    public MediaPlayerImpl getPlayer() {
        return videoView.getPlayer();
    }

    /**
     * Measured height times the last gesture scale; before layout the measured height is 0, so
     * this returns 0.
     */
    public int getScaleVideoheight() {
        if (videoView != null) {
            return (int) (videoView.getMeasuredHeight() * scale);
        }
        return 0;
    }

    public int getScaleVideoWidth() {
        if (videoView != null) {
            return (int) (videoView.getMeasuredWidth() * scale);
        }
        return 0;
    }

    public SSZMediaVideoPlayerView getVideoView() {
        return videoView.getVideoView();
    }


    public void setAutoPlay(boolean isAutoPlay) {
        videoView.setAutoReplay(isAutoPlay);
    }

    /**
     * Switches to image mode and hides the video. An empty path only changes visibility and leaves
     * the previous image in place.
     */
    public void setImagePath(String path) {
        mediaType = TYPE_IMAGE;
        imageView.setVisibility(VISIBLE);
        videoView.setVisibility(GONE);
        if (mediaMove) {
            imageView.setOnTouchListener(gestureHandler);
        }
        if (!StringUtils.isEmpty(path)) {
            int rotation = MediaInfoUtils.getImageRotation(path);
            boolean rotated = false;
            // For images rotated a quarter turn, width and height are swapped below so the size
            // limit applies to the orientation in which the image is shown.
            if (rotation == 90 || rotation == 270) {
                rotated = true;
            }

            // Larger images are downscaled so their longer side is at most this many pixels
            int maxSize = 2500;
            int newWidth = 0;
            int newHeight = 0;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Reads only the stored dimensions into opts, without allocating pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);

            int sourceWidth;
            int sourceHeight;

            if (rotated) {
                sourceHeight = opts.outWidth;
                sourceWidth = opts.outHeight;
            } else {
                sourceHeight = opts.outHeight;
                sourceWidth = opts.outWidth;
            }
            // For example, 3000x4000 becomes 1875x2500. Square images take the first branch.
            // Failed decodes report -1 bounds and are not resized.
            if (sourceHeight >= sourceWidth && sourceHeight > maxSize) {
                newHeight = 2500;
                newWidth = sourceWidth * 2500 / sourceHeight;
            } else if (sourceHeight < sourceWidth && sourceWidth > maxSize) {
                newWidth = 2500;
                newHeight = sourceHeight * 2500 / sourceWidth;
            }

            // On success the layout is sized from the loaded drawable; on error it keeps its
            // previous size.
            com.squareup.picasso.Callback callback = new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    int width = imageView.getDrawable().getIntrinsicWidth();
                    int height = imageView.getDrawable().getIntrinsicHeight();
                    updateImageLayout(width, height);
                }

                @Override
                public void onError() {
                }
            };

            // Zero means the image is within 2500 px or its bounds could not be read, so it loads
            // at its natural size; otherwise onlyScaleDown makes Picasso shrink but never enlarge
            // it.
            if (newWidth == 0 || newHeight == 0) {
                SSZMediaPicasso.with(getContext())
                        .load(FileUriUtils.getFileUri(path))
                        .priority(Picasso.Priority.HIGH)
                        .into(imageView, callback);

            } else {
                SSZMediaPicasso.with(getContext())
                        .load(FileUriUtils.getFileUri(path))
                        .priority(Picasso.Priority.HIGH)
                        .resize(newWidth, newHeight)
                        .onlyScaleDown()
                        .into(imageView, callback);
            }
        }
    }

    public void setMediaMove(boolean mediaMove) {
        this.mediaMove = mediaMove;
    }

    public void setScaleImageInside(boolean scaleImageInside) {
        this.scaleImageInside = scaleImageInside;
    }

    public void setSeekWhenPrepared(int position) {
        videoView.setSeekWhenPrepared(position);
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        videoView.setVideoEventListener(videoEventListener);
    }

    public void setVolume(float v) {
        if (videoView != null) {
            videoView.setVolume(v);
        }
    }

    public void setiScrollListener(ScrollListener iScrollListener) {
        this.scrollListener = iScrollListener;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * For images this does nothing; for video it shows the view and restarts playback.
     */
    public void showAndPlay() {
        if (mediaType == TYPE_VIDEO) {
            videoView.setVisibility(VISIBLE);
            videoView.restart();
        }
    }

    public boolean isMoved() {
        return moved;
    }

    /**
     * After this the tracker is recreated on the next touch, but the video view and gesture
     * handler are not reinitialised here.
     */
    public void release() {
        videoView.release();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (gestureHandler != null) {
            gestureHandler.release();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Unlike start, this plays only when the current media is a video.
     */
    public void resume() {
        if (mediaType == TYPE_VIDEO) {
            videoView.play();
        }
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public void stopVideo() {
        if (videoView != null) {
            // Shows the cover frame instead of pausing, unlike stop below, which pauses playback.
            videoView.showCover();
        }
    }

    public void reset() {
        if (videoView != null) {
            videoView.showVideo();
        }
    }

    /**
     * The pivot, scale and angle arguments are passed to loadVideoMetadata. Because the metadata
     * loads asynchronously, getmDuration and the size getters return old values until that task
     * finishes. An empty path only switches visibility.
     */
    public void setVideo(String path, boolean isLooping, final float pitvotX, final float pivotY, final float scale, final float angle) {
        mediaType = TYPE_VIDEO;
        imageView.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
        if (mediaMove) {
            videoView.setOnTouchListener(gestureHandler);
        }
        if (!StringUtils.isEmpty(path)) {
            // Stored so the background metadata task reads the same file that the player is given.
            videoPath = path;
            videoView.setVideoUrl(path, isLooping);
            videoView.loadCoverFrame();
            loadVideoMetadata(pitvotX, pivotY, scale, angle);
        }
    }

    public void start() {
        if (videoView != null) {
            videoView.play();
        }
    }

    public void restart() {
        if (videoView != null) {
            videoView.mute();
        }
    }

    public void prepare() {
        if (videoView != null) {
            videoView.unmute();
        }
    }

    public void clearCache() {
        videoView.load();
    }

    public void stop() {
        videoView.pause();
    }
}
