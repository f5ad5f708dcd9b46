package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sz.mediasdk.config.SSZMediaEditConfig;
import com.dalveren.sz.mediasdk.ui.activity.BaseActivity;
import com.dalveren.sz.mediasdk.trim.SSZMediaTrimView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickMediaBottomBarView;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditView;
import com.dalveren.sz.mediasdk.widget.highlight.AutoSizeEditText;
import com.dalveren.sz.mediasdk.widget.highlight.EmojiAwareLengthFilter;
import com.dalveren.sz.mediasdk.widget.highlight.HighlightEditTextView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickMediaEditView;
import com.dalveren.sz.mediasdk.ui.view.edit.menu.BaseEditMenu;

import com.dalveren.sz.mediasdk.bgm.panel.MusicLibPanelView;
import com.dalveren.sz.mediasdk.bgm.panel.MusicPanelAdapter;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditView;
import com.dalveren.sz.mediasdk.magic.SSZMagicEffectEditActivity;
import com.dalveren.sz.mediasdk.manager.ServerUrls;
import com.dalveren.sz.mediasdk.util.MediaOpenFlag;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ph.seabank.seabank.AppRun;

/**
 * The media SDK's editing jobs from the app's start: a video picked through the React module's
 * select and the album reaches the editor, whose menus add a text sticker, apply a magic effect
 * chosen on the page that lists the CDN stand-in's effects, set background music from the music
 * library's API and trim the video in the trimmer dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaEditStartTest {

    /** The test's editor, closed and destroyed after the test as the system does with a closed page. */
    private static Activity editor;

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @After
    public void closeEditor() {
        if (editor != null) {
            editor.finish();
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(editor);
            editor = null;
        }
    }

    /** Each test's app starts with no picker open (the open flag is static and outlives the last test's app). */
    @Before
    public void noPickerOpen() {
        MediaOpenFlag.setFlag(true);
    }

    /**
     * Starts the app, picks a five-second video through the React module's select and the album,
     * and returns the editor. The job's host configures the editor's menus (all of them, as the
     * SDK's host does through SSZMediaEditConfig) and the sticker config on the backend.
     */
    static Activity openEditor() throws Exception {
        Robolectric.buildContentProvider(MediaJobStartTest.MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        MediaJobStartTest.MediaStoreStandIn.ROWS.clear();
        MediaJobStartTest.video("walk.mp4", 5000);
        Activity home = MediaJobStartTest.startWithReact();
        AppRun.call("SSZMediaSDKPick", "select", 0, "{\"businessId\":1,\"limit\":3,\"type\":\"video\",\"maxDuration\":60}");
        AppRun.idle(100);
        Activity picker = AppRun.show(AppRun.next(home));
        SSZMediaEditConfig edit = SSZMediaManager.getInstance().getJob(((BaseActivity) picker).getActivityId())
                .getGlobalConfig().getEditConfig();
        edit.setMenuArrays(new int[] {1, 2, 3, 5, 6, 7});
        edit.setVideoMenus(new int[] {1, 2, 3, 5, 6, 7});
        edit.setStickerConfigUrl(AppRun.backend().baseUrl() + "/media/sticker/config.json");
        edit.setStickerIconUrl(AppRun.backend().baseUrl() + "/media/sticker/icons");
        picker.findViewById(R.id.ll_album).performClick();
        AppRun.await(() -> MediaJobStartTest.findGrid(picker.getWindow().getDecorView()) != null
                && MediaJobStartTest.findGrid(picker.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        RecyclerView grid = MediaJobStartTest.findGrid(picker.getWindow().getDecorView());
        MediaJobStartTest.tickFirst(grid);
        AppRun.find(picker.getWindow().getDecorView(), MediaPickMediaBottomBarView.class).nextButton.performClick();
        AppRun.idle(500);
        editor = AppRun.show(AppRun.next(picker));
        View decor = editor.getWindow().getDecorView();
        MediaJobStartTest.layout(decor);
        AppRun.idle(500);
        return editor;
    }

    @Test
    public void textStickerIsDrawnIntoTheEditLayer() throws Exception {
        Activity editor = openEditor();
        menu(editor, 6).performClick();
        AppRun.idle(500);
        EditLayer layer = AppRun.find(editor.getWindow().getDecorView(), EditLayer.class);
        TextEditView text = layer.getTevEdit();
        assertEquals(View.VISIBLE, text.getVisibility());
        EditText field = text.findViewById(R.id.et_add_text);
        field.setText("Hello");
        text.findViewById(R.id.tv_add_done).performClick();
        AppRun.idle(1000);
        // The text is a sticker on the layer, drawn into the picture that export lays over the video.
        assertEquals(1, layer.getStickerInstance().getStickerCountByType(StickerType.Text.code));
        TextEditInfo sticker = (TextEditInfo) layer.getStickerInstance().getAllStickers().get(0);
        assertEquals("Hello", sticker.getText());
        assertEquals("Hello", ((TextView) AppRun.find(sticker.getStickerView(), HighlightEditTextView.class)).getText().toString());
        assertTrue(sticker.getStickerView().getParent() == layer.getItemContainer());
        Bitmap drawn = BitmapFactory.decodeFile(layer.getStickerCompressEntitys().get(sticker).getPath());
        assertEquals(sticker.getStickerView().getWidth(), drawn.getWidth());
    }

    /** The text sticker's field: text typed over a selection or after emoji is measured as shown. */
    @Test
    public void textStickerFieldKeepsTextThatFitsItsLimit() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[] {new EmojiAwareLengthFilter(5)});
        field.setText("abcde");
        field.getText().replace(0, 5, "xyz");
        assertEquals("xyz", field.getText().toString());
        field.setText("\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00");
        field.getText().append("abcd");
        assertEquals("\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00ab", field.getText().toString());
    }

    /** A text sticker too tall for its box shrinks to the smallest size and no further. */
    @Test
    public void textStickerTooTallForItsBoxStopsAtTheSmallestSize() {
        AutoSizeEditText field = new AutoSizeEditText(RuntimeEnvironment.getApplication());
        field.setAutoSizeMaxWidth(200);
        field.setAutoSizeMaxHeight(1);
        field.setText("Hello");
        assertEquals(AutoSizeEditText.MIN_TEXT_SIZE, field.getIntTextSize());
    }

    @Test
    public void magicEffectChosenFromTheCdnListIsAppliedInTheEditor() throws Exception {
        Activity editor = openEditor();
        // The CDN's effect config for the edit page: its tabs, and each tab's effects.
        String magic = URI.create(ServerUrls.getMagicUrl()).getPath() + "edit/";
        AppRun.http("PUT", magic + "magic_tab.json", "{\"magicTabs\":[{\"id\":\"fun\",\"name\":\"Fun\"}]}");
        AppRun.http("PUT", magic + "fun/magic.json", "{\"magic\":[{\"uuid\":\"m1\",\"name\":\"Sparkle\",\"tabId\":\"fun\","
                + "\"zipUrl\":\"sparkle.mp4\",\"fileName\":\"maskvideo.mp4\"},{\"uuid\":\"m2\",\"name\":\"Snow\",\"tabId\":\"fun\"}]}");
        AppRun.http("PUT", URI.create(ServerUrls.getMagicUrl()).getPath() + "resources/sparkle.mp4", "sparkle-mask");
        menu(editor, 3).performClick();
        Intent open = AppRun.next(editor);
        Activity page = AppRun.show(open);
        assertEquals(SSZMagicEffectEditActivity.class, page.getClass());
        // The page shows the CDN's tab and the tab's two effects.
        AppRun.await(() -> AppRun.find(page.getWindow().getDecorView(), RecyclerView.class) != null
                && AppRun.find(page.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount() == 2);
        TabLayout tabs = AppRun.find(page.getWindow().getDecorView(), TabLayout.class);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Fun", tabs.getTabAt(0).getText().toString());
        // The page waits for the user's choice; the tapped effect is downloaded and sent back.
        assertFalse(page.isFinishing());
        RecyclerView effects = AppRun.find(page.getWindow().getDecorView(), RecyclerView.class);
        MediaJobStartTest.layout(effects);
        effects.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.await(page::isFinishing);
        shadowOf(editor).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // The editor applies it to the video.
        MediaEditBottomBarEntity entity = AppRun.find(editor.getWindow().getDecorView(), MediaPickMediaEditView.class)
                .editor.getCurrentEntity();
        assertEquals("m1", entity.getMagicEffectEntity().getUuid());
        assertEquals("sparkle-mask", new String(Files.readAllBytes(new File(entity.getMagicEffectEntity().getMagicPath()).toPath())));
    }

    @Test
    public void backgroundMusicFromTheLibraryReachesThePlayer() throws Exception {
        Activity editor = openEditor();
        // The music library: its "hot" tab of two songs on the CDN, listed by the music API.
        AppRun.http("PUT", "/media/music/hot/sunny.mp3?title=Sunny&duration=30", "ID3-sunny");
        AppRun.http("PUT", "/media/music/hot/rain.mp3?title=Rain&duration=20", "ID3-rain");
        menu(editor, 7).performClick();
        AppRun.idle(500);
        EditLayer layer = AppRun.find(editor.getWindow().getDecorView(), EditLayer.class);
        MusicLibPanelView panel = AppRun.find(layer, MusicLibPanelView.class);
        RecyclerView songs = panel.findViewById(R.id.rv_music);
        // The list: the "all music" entry, then the tab's songs.
        AppRun.await(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 3);
        songs.scrollToPosition(2);
        MediaJobStartTest.layout(songs);
        ((MusicPanelAdapter.MusicViewHolder) songs.findViewHolderForAdapterPosition(2)).clContent.performClick();
        // The song is downloaded, set on the video and handed to the background music player.
        MediaPickEditView page = AppRun.find(editor.getWindow().getDecorView(), MediaPickEditView.class);
        AppRun.await(() -> layer.getEntity().getMusicInfo() != null && page.getAudioPlayer().getPath() != null);
        MusicInfo music = layer.getEntity().getMusicInfo();
        assertEquals("Sunny", music.title);
        assertEquals(music.musicPath, page.getAudioPlayer().getPath());
        assertEquals("ID3-sunny", new String(Files.readAllBytes(new File(music.musicPath).toPath())));
        page.getAudioPlayer().release();
    }

    @Test
    public void trimmerReturnsItsRangeToTheEditor() throws Exception {
        Activity editor = openEditor();
        menu(editor, 2).performClick();
        AppRun.await(() -> trimmer() != null);
        Dialog dialog = trimmer();
        SSZMediaTrimView trim = AppRun.find(dialog.getWindow().getDecorView(), SSZMediaTrimView.class);
        // The trimmer offers the whole five-second video.
        assertEquals(5000, trim.getTrimVideoEditParam().getRightRange());
        trim.findViewById(R.id.iv_done).performClick();
        // The thumbnails' worker ends before the test does.
        AppRun.awaitNoThread(name -> name.startsWith("RxNewThreadScheduler"));
        // The range goes back to the editor, which stays open with its video trimmed.
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        MediaEditBottomBarEntity entity = AppRun.find(editor.getWindow().getDecorView(), MediaPickMediaEditView.class)
                .editor.getCurrentEntity();
        assertTrue(entity.getTrimmerEntity().isHasTrimmered());
        assertEquals(entity.getPath(), entity.getTrimmerEntity().getTrimVideoParams().getVideoPath());
        assertEquals(5000, entity.getTrimmerEntity().getTrimVideoParams().getRightRange());
    }

    /** The dialog showing the trimmer, or null. */
    private static Dialog trimmer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (AppRun.find(dialog.getWindow().getDecorView(), SSZMediaTrimView.class) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The editor's bottom-bar menu of the type. */
    static View menu(Activity editor, int type) {
        for (MediaPickEditBottomBarView.BottomMenuItem item
                : AppRun.find(editor.getWindow().getDecorView(), MediaPickMediaEditView.class).mediaBottomBar.getMenuList()) {
            if (((BaseEditMenu) item).getType() == type) {
                assertEquals(View.VISIBLE, item.menuView.getVisibility());
                return item.menuView;
            }
        }
        throw new AssertionError("no menu " + type);
    }
}
