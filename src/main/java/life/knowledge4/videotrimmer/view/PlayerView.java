/*
 * Plays a video URL with ExoPlayer inside a FrameLayout and draws it on the TextureView inflated
 * from the view's layout. playSource releases any earlier player, builds a new one, picks a media
 * source by content type and starts preparing it. The inner listener calls the ready callback the
 * first time playback reaches the ready state, and applies a deferred seek when autoplaying. The
 * view listens for video size changes and rewrites the TextureView transform so the frame fits
 * centered with its rotation applied.
 */
package life.knowledge4.videotrimmer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import life.knowledge4.videotrimmer.R;

public class PlayerView extends FrameLayout implements Player.Listener {

    private ExoPlayer player;
    private boolean prepared;
    private boolean autoPlay;
    private PlayerListener playerListener;
    private TextureView textureView;
    private String userAgent;
    private DataSource.Factory dataSourceFactory;
    /**
     * -1 means no seek is pending; only positive positions in milliseconds are ever applied.
     */
    private int pendingSeekPosition = -1;

    private ReadyListener initListener;

    public interface ReadyListener {
        void onReady();
    }

    public PlayerView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * All four constructors share this setup, so the HTTP-backed data source factory is built once
     * per view and reused by every later playSource call.
     */
    private void initView(Context context) {
        inflate(context, R.layout.player_layout, this);

        textureView = findViewById(R.id.texture_view);
        userAgent = Util.getUserAgent(getContext(), getContext().getPackageName());
        dataSourceFactory = new DefaultDataSource.Factory(getContext(), httpDataSourceFactory(userAgent));
        playerListener = new PlayerListener();
        prepared = false;
    }

    /**
     * Connect and read each time out after 8000 ms; cross-protocol redirects such as http to https
     * are followed.
     */
    private static DataSource.Factory httpDataSourceFactory(String userAgent) {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(8000)
                .setAllowCrossProtocolRedirects(true);
    }

    public class PlayerListener implements Player.Listener {

        private PlayerListener() {
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            Log.d("TEST2", "ERROR: " + error.getMessage());
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.d("TEST2", "STATE: " + playWhenReady + " | " + playbackState);
            // state 3 is the ready state
            if (autoPlay && pendingSeekPosition > 0) {
                if (playbackState == 3 && playWhenReady) {
                    player.seekTo(pendingSeekPosition);
                    pendingSeekPosition = -1;
                }
            }
            // prepared is set false only in initView, so onReady fires at most once for the life
            // of this view, even across later playSource calls.
            if (playbackState == 3 && !prepared) {
                prepared = true;
                if (initListener != null) {
                    initListener.onReady();
                }
            }
        }
    }

    /**
     * A type of -1 asks ExoPlayer to infer the type from the URI. DASH gets a new HTTP-only
     * factory, while HLS and progressive use the shared DefaultDataSource factory. Any other type
     * throws IllegalStateException.
     */
    private MediaSource createMediaSource(Uri uri, int type, String userAgent) {
        if (type == -1) {
            type = Util.inferContentType(uri);
        }

        // C.CONTENT_TYPE_DASH (0), C.CONTENT_TYPE_HLS (2), C.CONTENT_TYPE_OTHER (4): any other
        // progressive stream
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                return new DashMediaSource.Factory(httpDataSourceFactory(userAgent))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Returns null before the first playSource call and after release.
     */
    public ExoPlayer getPlayer() {
        return player;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setInitListener(ReadyListener initListener) {
        this.initListener = initListener;
    }

    public void play(String url, int contentType, boolean autoPlay) {
        playSource(url, contentType, autoPlay, -1);
    }

    /**
     * Detaches and releases the old player before building its replacement, so only one player
     * holds decoders. The seek is issued before prepare, and play-when-ready is set last.
     */
    public void playSource(String url, int contentType, boolean autoPlay, int seek) {
        if (player != null) {
            player.removeListener(playerListener);
            player.removeListener(this);
            player.release();
        }
        setAutoPlay(autoPlay);
        pendingSeekPosition = seek;
        DefaultRenderersFactory renderer = new DefaultRenderersFactory(getContext());
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), new AdaptiveTrackSelection.Factory());
        player = new ExoPlayer.Builder(getContext(), renderer).setTrackSelector(trackSelector).build();

        player.addListener(playerListener);
        player.addListener(this);

        MediaSource dataSourceMedia = createMediaSource(Uri.parse(url), contentType, userAgent);
        player.setMediaSource(dataSourceMedia);

        // A seek of 0 or -1 starts playback from the beginning.
        if (seek > 0) {
            player.seekTo(seek);
        }
        player.prepare();
        player.setVideoTextureView(textureView);
        player.setPlayWhenReady(autoPlay);
    }

    /**
     * Nulling the field makes the next playSource skip its own release step.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
            System.gc();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        int width = videoSize.width;
        int height = videoSize.height;
        int unappliedRotationDegrees = videoSize.unappliedRotationDegrees;
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        int videoWidth = width;
        int videoHeight = height;
        // A 90 or 270 degree rotation swaps the displayed width and height, so the aspect
        // comparison below uses the rotated frame.
        if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;

        }
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        // The long casts keep the cross-multiplied sizes from overflowing int. Example: a
        // 1920x1080 video in a 1080x1920 view gives 1920*1920 > 1080*1080, so scaleY =
        // 1080/1920*1080/1920 ≈ 0.316. The drawn height becomes about 607, leaving bars above and
        // below at 16:9.
        if ((long) videoWidth * viewHeight > (long) videoHeight * viewWidth) {
            scaleY = videoHeight * 1.0f / videoWidth * viewWidth / viewHeight;
        } else {
            scaleX = videoWidth * 1.0f / videoHeight * viewHeight / viewWidth;
        }

        float px = viewWidth / 2.0f;
        float py = viewHeight / 2.0f;

        Matrix matrix = new Matrix();
        // Rotation is around the view center. For 90/270 the next scale undoes the stretch caused
        // by rotating a non-square view. Example: in a 1080x1920 view the ratio is about 1.778, so
        // x scales by 0.5625 and y by 1.778.
        matrix.postRotate(unappliedRotationDegrees, px, py);
        if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
            float ratio = viewHeight * 1f / viewWidth;
            matrix.postScale(1.0f / ratio, ratio, px, py);
        }
        matrix.postScale(scaleX, scaleY, px, py);
        textureView.setTransform(matrix);
    }

}
