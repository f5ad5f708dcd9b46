package life.knowledge4.videotrimmer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.ExoPlayer;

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
    public void refusesAStreamTypeItCannotBuild() {
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        // 3 is RTSP, which the view does not support.
        assertThrows(IllegalStateException.class, () -> view.play("rtsp://media.example/cam", 3, false));
        view.release();
    }
}
