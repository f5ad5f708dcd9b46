package life.knowledge4.videotrimmer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import life.knowledge4.videotrimmer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The trimmer's TextureView player on ExoPlayer 2.19.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {

    @Test
    public void playsAProgressiveUrlAndReplacesThePlayerOnTheNextOne() {
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        view.play("https://media.example/clip.mp4", -1, true);
        ExoPlayer first = view.getPlayer();
        assertEquals("https://media.example/clip.mp4",
                first.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(first.getPlayWhenReady());

        view.play("https://media.example/live.m3u8", -1, false);
        ExoPlayer second = view.getPlayer();
        assertTrue(second != first);
        assertEquals("https://media.example/live.m3u8",
                second.getCurrentMediaItem().localConfiguration.uri.toString());

        view.release();
        assertNull(view.getPlayer());
    }

    @Test
    public void startsAtTheGivenPositionWithoutAutoPlay() {
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        view.playSource("https://media.example/clip.mp4", -1, false, 5000);
        assertEquals(5000, view.getPlayer().getCurrentPosition());
        view.release();
    }

    @Test
    public void fitsALandscapeVideoInAWiderViewWithoutCropping() {
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 2000, 1000);
        view.onVideoSizeChanged(new VideoSize(1920, 1080));
        float[] values = new float[9];
        ((TextureView) view.findViewById(R.id.texture_view)).getTransform(null).getValues(values);
        // 16:9 in 2:1: the full height, and 1000 * 16 / 9 = 1778 of the 2000 px width.
        assertEquals(1f, values[Matrix.MSCALE_Y], 0.001f);
        assertEquals(0.889f, values[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void refusesAStreamTypeItCannotBuild() {
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        // 3 is RTSP, which the view does not support.
        assertThrows(IllegalStateException.class, () -> view.play("rtsp://media.example/cam", 3, false));
        view.release();
    }
}
