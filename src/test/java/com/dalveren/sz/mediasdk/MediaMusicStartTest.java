package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaFormat;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.mediasdk.bgm.panel.MusicLibPanelView;
import com.dalveren.sz.mediasdk.bgm.panel.MusicPanelAdapter;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.music.SSZMusicChooseActivity;
import com.dalveren.sz.mediasdk.network.NetworkRequest;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditView;
import com.dalveren.sz.mediasdk.util.MediaOpenFlag;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import ph.seabank.seabank.AppRun;

/**
 * The editor's background music from the app's start: the music library screen that the music
 * panel's "all music" opens, whose tabs and songs come from the music API, hands the song taken
 * back to the editor's player; and a song set on the video plays through the audio player's
 * extractor, decoder and AudioTrack (the device's stand-ins) until the editor closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, shadows = VideoCompressStartTest.DeviceExtractor.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaMusicStartTest {

    private Activity editor;

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /**
     * Each test's app starts with no picker open, its own cache folders and device files
     * (singletons outlive the last test's app).
     */
    @Before
    public void newProcess() {
        MediaOpenFlag.setFlag(true);
        VideoCompressStartTest.DEVICE_FILES.clear();
        ReflectionHelpers.setStaticField(SSZMediaCacheManager.class, "instance", null);
    }

    /** The editor closes as the user leaves it (back, then confirm), which ends its music thread. */
    @After
    public void closeEditor() {
        if (editor != null) {
            editor.onBackPressed();
            AppRun.idle(100);
            // An edited video asks first.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(editor);
            AppRun.awaitNoThread("ShopeeAudioMediaPlayer"::equals);
            editor = null;
        }
    }

    @Test
    public void allMusicOpensTheLibraryWhoseSongGoesToTheEditorsPlayer() throws Exception {
        editor = MediaEditStartTest.openEditor();
        // The library: a "calm" and a "hot" tab of one song each.
        AppRun.http("PUT", "/media/music/calm/rain.mp3?title=Rain&duration=20", "ID3-rain");
        AppRun.http("PUT", "/media/music/hot/sunny.mp3?title=Sunny&duration=27", "ID3-sunny");
        menu(7).performClick();
        AppRun.idle(500);
        RecyclerView strip = AppRun.find(editor.getWindow().getDecorView(), MusicLibPanelView.class).findViewById(R.id.rv_music);
        AppRun.await(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 2);
        MediaJobStartTest.layout(strip);
        ((MusicPanelAdapter.AllMusicViewHolder) strip.findViewHolderForAdapterPosition(0)).clContent.performClick();
        Activity library = AppRun.show(AppRun.next(editor));
        // The library covers the editor, which the device pauses.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(editor);
        assertEquals(SSZMusicChooseActivity.class, library.getClass());
        TabLayout tabs = AppRun.find(library.getWindow().getDecorView(), TabLayout.class);
        AppRun.await(() -> tabs.getTabCount() == 2);
        assertEquals("calm", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(1).select();
        ViewPager pager = AppRun.find(library.getWindow().getDecorView(), ViewPager.class);
        AppRun.idle(100);
        RecyclerView songs = (RecyclerView) ((Fragment) pager.getAdapter()
                .instantiateItem(pager, 1)).getView();
        AppRun.await(() -> songs.getAdapter().getItemCount() == 1);
        MediaJobStartTest.layout(songs);
        // The song's row reads its length.
        assertEquals("0:27", ((TextView) songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_duration)).getText().toString());
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_use).performClick();
        // The song is downloaded, the library closes and the editor, back in front, plays it.
        AppRun.await(library::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(library);
        ReflectionHelpers.callInstanceMethod(Activity.class, editor, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test"));
        AppRun.idle(100);
        MusicInfo music = AppRun.find(editor.getWindow().getDecorView(), EditLayer.class).getEntity().getMusicInfo();
        assertEquals("Sunny", music.title);
        assertEquals("ID3-sunny", new String(Files.readAllBytes(new File(music.musicPath).toPath())));
        assertEquals(music.musicPath, AppRun.find(editor.getWindow().getDecorView(), MediaPickEditView.class)
                .getAudioPlayer().getPath());
    }

    @Test
    public void backgroundMusicPlaysThroughTheCodecToTheAudioTrack() throws Exception {
        // The song's file holds one stereo MP3 track; the device's decoder turns its samples into PCM.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "sunny.mp3");
        Files.write(file.toPath(), "ID3-sunny".getBytes());
        VideoCompressStartTest.DEVICE_FILES.add(file);
        MediaFormat format = MediaFormat.createAudioFormat("audio/mpeg", 44100, 2);
        format.setLong(MediaFormat.KEY_DURATION, 30_000_000L);
        byte[] samples = {5, 6, 7, 8};
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, samples);
        List<byte[]> decoded = VideoCompressStartTest.deviceDecoder("audio/mpeg");
        List<byte[]> played = Collections.synchronizedList(new ArrayList<>());
        ShadowAudioTrack.addAudioDataListener((track, pcm, pcmFormat) -> played.add(pcm));
        editor = MediaEditStartTest.openEditor();
        AppRun.http("PUT", "/media/music/hot/sunny.mp3?title=Sunny&duration=30", "ID3-sunny");
        menu(7).performClick();
        AppRun.idle(500);
        RecyclerView strip = AppRun.find(editor.getWindow().getDecorView(), MusicLibPanelView.class).findViewById(R.id.rv_music);
        AppRun.await(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 2);
        strip.scrollToPosition(1);
        MediaJobStartTest.layout(strip);
        ((MusicPanelAdapter.MusicViewHolder) strip.findViewHolderForAdapterPosition(1)).clContent.performClick();
        // The player's codec takes the file's audio samples and the AudioTrack plays their PCM.
        AppRun.await(() -> !played.isEmpty());
        assertArrayEquals(samples, decoded.get(0));
        assertArrayEquals(samples, played.get(0));
    }

    @Test
    public void aUrlBuiltFromTwoPathsKeepsBoth() {
        AppRun.start();
        AppRun.await(() -> Sdk.getConfig() != null);
        NetworkRequest request = new NetworkRequest.RequestBuilder(RuntimeEnvironment.getApplication())
                .buildUrl("https://media.example/", "api/v1/resource/music/tabs").build();
        assertEquals("https://media.example/api/v1/resource/music/tabs", request.buildGetRequest().url().toString());
    }

    private View menu(int type) {
        return MediaEditStartTest.menu(editor, type);
    }
}
