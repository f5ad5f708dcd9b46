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

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.j0;
import com.google.android.exoplayer2.m0;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.h0;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.l0;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.g;
import com.google.android.exoplayer2.trackselection.s;
import com.google.android.exoplayer2.u0;
import com.google.android.exoplayer2.upstream.n;
import com.google.android.exoplayer2.upstream.t;
import com.google.android.exoplayer2.upstream.v;
import com.google.android.exoplayer2.util.n0;
import com.google.android.exoplayer2.v0;
import com.google.android.exoplayer2.w;
import com.google.android.exoplayer2.y;

import life.knowledge4.videotrimmer.R;

/**
 * Hosts one player at a time on the inflated TextureView; every playSource call replaces the
 * previous player, so only the latest URL plays.
 */
public class PlayerView extends FrameLayout implements u0.c {

    private u0 player;
    private boolean prepared;
    private boolean autoPlay;
    private PlayerListener playerListener;
    private TextureView textureView;
    private String userAgent;
    private n.a_2 dataSourceFactory;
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

    private void initView(Context context) {
        inflate(context, R.layout.player_layout, this);

        textureView = findViewById(R.id.texture_view);
        userAgent = n0.ᵀ(getContext(), getContext().getPackageName());
        dataSourceFactory = new t(getContext(),
                null,
                new v(userAgent, null, 8000,
                        8000, true)
        );
        // Created once and reused by every player this view creates, so its state checks read the
        // view's current fields.
        playerListener = new PlayerListener();
        prepared = false;
    }

    public class PlayerListener implements com.google.android.exoplayer2.l0.d {

        private PlayerListener() {
        }

        @Override
        public void ᵢ(ExoPlaybackException error) {
            Log.d("TEST2", "ERROR: " + error.getMessage());
        }

        @Override
        public void ˋ(j0 playbackParameters) {
        }

        @Override
        public void ﹳ(TrackGroupArray trackGroups, s trackSelections) {
        }

        @Override
        public void ˇ(boolean playWhenReady, int playbackState) {
            Log.d("TEST2", "STATE: " + playWhenReady + " | " + playbackState);
            // state 3 is the ready state
            if (autoPlay && pendingSeekPosition > 0) {
                if (playbackState == 3 && playWhenReady) {
                    player.seekTo(pendingSeekPosition);
                    pendingSeekPosition = -1;
                }
            }
            // prepared is never reset, so onReady fires on the first ready state only, even after
            // later playSource calls.
            if (playbackState == 3 && !prepared) {
                prepared = true;
                if (initListener != null) {
                    initListener.onReady();
                }
            }
        }

        @Override
        public void ﹶ() {
            m0.ͺ(this);
        }

        @Override
        public void ˈ(boolean value) {
            m0.ι(this, value);
        }

        @Override
        public void ᐝ(boolean value) {

        }

        @Override
        public void ᴵ(int value) {

        }

        @Override
        public void ᕀ(boolean value) {
            m0.ˊ(this, value);
        }

        @Override
        public void ᵎ(int value) {
            m0.ʼ(this, value);
        }

        @Override
        public void ˏ(int value) {
            m0.ˏ(this, value);
        }

        @Override
        public void ۥ(v0 timeline, Object manifest, int reason) {
            m0.ʾ(this, timeline, manifest, reason);
        }
    }

    private h0 createMediaSource(Uri uri, int type, String userAgent) {
        // -1 means the caller doesn't know the type, so it is inferred from the URI.
        if (type == -1) {
            type = n0.ᵗ(uri);
        }

        // 0: DASH, 2: HLS, 3: any other progressive stream
        switch (type) {
            // DASH builds its own data source from the same arguments used in initView instead of
            // dataSourceFactory.
            case 0:
                return new DashMediaSource.Factory(new v(userAgent, null, 8000,
                        8000, true)).ˋ(uri);
            case 2:
                return new HlsMediaSource.Factory(dataSourceFactory).ˋ(uri);
            case 3:
                return new l0.a_2(dataSourceFactory).ˋ(uri);
            default:
                // Any other value, including one inferred from the URI, throws rather than falling
                // back.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    public u0 getPlayer() {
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

    public void playSource(String url, int contentType, boolean autoPlay, int seek) {
        // The old player must be handled here, before the field is reassigned below and this view
        // loses its reference.
        if (player != null) {
            player.ﹳ(playerListener);
            player.ˮ(this);
            player.ı();
        }
        setAutoPlay(autoPlay);
        // -1 means no seek; play() always passes it.
        pendingSeekPosition = seek;
        w renderer = new w(getContext());
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new g.d());
        player = y.ʼ(getContext(), renderer, trackSelector);

        player.ᵋ(playerListener);
        player.ʲ(this);

        // The seek is applied now and also kept pending, so with autoPlay it is applied again once
        // ready.
        if (seek > 0) {
            player.seekTo(seek);
        }

        h0 dataSourceMedia = createMediaSource(Uri.parse(url), contentType, userAgent);
        player.ⁱ(dataSourceMedia);
        player.ˆ(textureView);
        player.ՙ(autoPlay);
    }

    public void release() {
        // Nulling the field makes a second release a no-op and lets playSource skip its cleanup.
        if (player != null) {
            player.release();
            player = null;
            System.gc();
        }
    }

    @Override
    public void ˎ(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        int videoWidth = width;
        int videoHeight = height;
        // For quarter-turn rotation the frame's sides swap before the aspect ratio is fitted.
        if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;

        }
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        // Shrinks the shorter axis to keep the frame's aspect ratio. Example: a 1920x1080 video in
        // a 1080x1920 view gives scaleY = 0.5625 * 0.5625 = 0.316, so the 1920 px texture height
        // becomes about 607 px, matching 1080 * 1080 / 1920.
        if (videoWidth > videoHeight) {
            scaleY = videoHeight * 1.0f / videoWidth * viewWidth / viewHeight;
        } else {
            scaleX = videoWidth * 1.0f / videoHeight * viewHeight / viewWidth;
        }

        float px = viewWidth / 2.0f;
        float py = viewHeight / 2.0f;

        Matrix matrix = new Matrix();
        matrix.postRotate(unappliedRotationDegrees, px, py);
        // After rotating about the centre, the stretched texture is rescaled by the view's own
        // ratio. Example: for a 1080x1920 view the ratio is 1.778, so x scales by 0.5625 and y by
        // 1.778.
        if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
            float ratio = viewHeight * 1f / viewWidth;
            matrix.postScale(1.0f / ratio, ratio, px, py);
        }
        matrix.postScale(scaleX, scaleY, px, py);
        textureView.setTransform(matrix);
    }

    @Override
    public void ՙ(int width, int height) {
        com.google.android.exoplayer2.video.n.ˋ(this, width, height);
    }

    @Override
    public void ˑ() {

    }
}
