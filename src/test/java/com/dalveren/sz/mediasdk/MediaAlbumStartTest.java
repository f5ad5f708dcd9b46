package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sdk.util.GsonHolder;
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity;
import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.trim.SSZMediaTrimView;
import com.dalveren.sz.mediasdk.ui.activity.BaseActivity;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZNewMediaPreviewActivity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickMediaBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickMediaEditView;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ph.seabank.seabank.AppRun;

/**
 * The media SDK's album and picker side from the app's start: the live-chat page's web bridge
 * "mediaSelect" opens the album, whose picks (pictures or videos) go to the editor and back to the
 * page, the preview page, and the host's dialog module as the editor uses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, shadows = VideoCompressStartTest.DeviceRetriever.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaAlbumStartTest {

    private static File[] pictures;

    private static Activity chat;

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /**
     * Starts the app with three pictures in the media store, opens the live-chat page and sends it
     * "mediaSelect" (album only, photos, at most three) as the page's script does; returns the album.
     */
    private static Activity openAlbum() throws Exception {
        emptyMediaStore();
        pictures = new File[] {MediaJobStartTest.picture("red.jpg", Color.RED),
            MediaJobStartTest.picture("green.jpg", Color.GREEN), MediaJobStartTest.picture("blue.jpg", Color.BLUE)};
        return openAlbum(1, 3);
    }

    private static void emptyMediaStore() {
        // A picker opens once at a time; the previous test's picker was never closed.
        com.dalveren.sz.mediasdk.util.MediaOpenFlag.setFlag(true);
        Robolectric.buildContentProvider(MediaJobStartTest.MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        MediaJobStartTest.MediaStoreStandIn.ROWS.clear();
    }

    /** Sends "mediaSelect" for the media type (1 photos, 2 videos), videos of 1 to 60 s and 30 MB. */
    private static Activity openAlbum(int mediaType, int maxCount) throws Exception {
        Activity home = MediaJobStartTest.startWithReact();
        AppRun.call("GALiveChat", "showLiveChatPage", 0, "{\"url\":\"https://chatbot.company.example/?from=help\"}");
        chat = AppRun.show(AppRun.next(home));
        assertEquals(DefaultLiveChatActivity.class, chat.getClass());
        AppRun.bridge(chat, "mediaSelect", "{\"source\":2,\"mediaType\":" + mediaType + ",\"bizIdForMediaSDK\":\"chat\","
                + "\"videoMiniDuration\":1,\"videoMaxDuration\":60,\"videoMaxSize\":30,\"maxSelectCount\":" + maxCount + ","
                + "\"videoCoverMaxWidthOrHeight\":0,\"videoCoverCompressionQuality\":0}");
        Activity picker = AppRun.show(AppRun.next(chat));
        assertEquals(SSZMediaActivity.class, picker.getClass());
        return picker;
    }

    /** The album grid's picture cells, laid out. */
    private static RecyclerView grid(Activity picker) throws InterruptedException {
        MediaJobStartTest.waitFor(() -> MediaJobStartTest.findGrid(picker.getWindow().getDecorView()) != null
                && MediaJobStartTest.findGrid(picker.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        RecyclerView grid = MediaJobStartTest.findGrid(picker.getWindow().getDecorView());
        assertNotNull("the album shows no grid", grid);
        assertEquals(3, grid.getAdapter().getItemCount());
        MediaJobStartTest.layout(grid);
        return grid;
    }

    /** The grid's picture cell at the index (the grid's first child is a blank header). */
    private static View cell(RecyclerView grid, int index) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.ll_check) != null && index-- == 0) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no such cell");
    }

    /** Ticks a cell as a finger does; the grid takes no tap within 350 ms of the last one. */
    private static void tick(RecyclerView grid, int index) throws InterruptedException {
        Thread.sleep(400);
        cell(grid, index).findViewById(R.id.ll_check).performClick();
        AppRun.idle(1000);
    }

    /** The album's next button opens the editor with the ticked pictures. */
    private static Activity next(Activity picker) {
        MediaPickMediaBottomBarView bar = AppRun.find(picker.getWindow().getDecorView(), MediaPickMediaBottomBarView.class);
        bar.nextButton.performClick();
        AppRun.idle(500);
        Activity editor = AppRun.show(AppRun.next(picker));
        assertEquals(SSZMediaEditActivity.class, editor.getClass());
        return editor;
    }

    @Test
    public void webBridgeMediaSelectReturnsTheTwoPicturesTickedInTheAlbum() throws Exception {
        Activity picker = openAlbum();
        RecyclerView grid = grid(picker);
        tick(grid, 0);
        tick(grid, 2);
        MediaPickMediaBottomBarView bar = AppRun.find(picker.getWindow().getDecorView(), MediaPickMediaBottomBarView.class);
        assertTrue(bar.nextButton.getText().toString(), bar.nextButton.getText().toString().endsWith("(2)"));
        Activity editor = next(picker);
        AppRun.find(editor.getWindow().getDecorView(), MediaPickEditBottomBarView.class)
                .findViewById(R.id.tv_pick_next).performClick();
        MediaJobStartTest.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        SSZMediaResult result = GsonHolder.gson.fromJson(
                shadowOf(editor).getResultIntent().getStringExtra("media_select_result_data"), SSZMediaResult.class);
        assertEquals(2, result.getFiles().size());
        // Each picked picture is copied into the job's folder.
        File first = new File(android.net.Uri.parse(result.getFiles().get(0).originalUri).getPath());
        File second = new File(android.net.Uri.parse(result.getFiles().get(1).originalUri).getPath());
        assertTrue(first + " " + second, !first.equals(second) && first.length() > 0 && second.length() > 0);
        // The job ends once its compression has run; no worker is left behind.
        MediaJobStartTest.waitFor(() -> SSZMediaManager.getInstance().getJob(result.getJobId()) == null);
        assertEquals(null, SSZMediaManager.getInstance().getJob(result.getJobId()));
        // The page's script gets both compressed pictures.
        JsonObject answer = answer();
        assertEquals(0, answer.get("error").getAsInt());
        assertEquals(2, answer.getAsJsonArray("data").size());
        assertEquals(2, answer.getAsJsonArray("data").get(1).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void webBridgeMediaSelectOfVideosAnswersThePageWithTheTwoTickedInTheAlbum() throws Exception {
        emptyMediaStore();
        MediaJobStartTest.video("walk.mp4", 7000);
        MediaJobStartTest.video("long.mp4", 90_000);
        MediaJobStartTest.video("run.mp4", 7000);
        Activity picker = openAlbum(2, 2);
        RecyclerView grid = grid(picker);
        // A video longer than the page's 60 s is refused with the duration tip.
        tick(grid, 1);
        TextView tip = picker.findViewById(R.id.toast_message);
        assertEquals(picker.getString(R.string.media_sdk_toast_video_durationlimit), tip.getText().toString());
        tick(grid, 0);
        tick(grid, 2);
        MediaPickMediaBottomBarView bar = AppRun.find(picker.getWindow().getDecorView(), MediaPickMediaBottomBarView.class);
        assertTrue(bar.nextButton.getText().toString(), bar.nextButton.getText().toString().endsWith("(2)"));
        // The editor offers the menu the bridge sets for videos: Sound.
        Activity editor = next(picker);
        View decor = editor.getWindow().getDecorView();
        MediaJobStartTest.layout(decor);
        AppRun.idle(500);
        MediaEditStartTest.menu(editor, 1);
        AppRun.find(decor, MediaPickEditBottomBarView.class).findViewById(R.id.tv_pick_next).performClick();
        MediaJobStartTest.waitFor(() -> answer() != null);
        JsonObject answer = answer();
        assertNotNull("the page got no answer", answer);
        assertEquals(2, answer.getAsJsonArray("data").size());
        assertEquals(2, answer.getAsJsonArray("data").get(1).getAsJsonObject().get("type").getAsInt());
        assertEquals(7000, answer.getAsJsonArray("data").get(1).getAsJsonObject().get("videoDuration").getAsInt());
    }

    /** A page removed before an edited one: the edited video keeps its text sticker under its new place. */
    @Test
    public void removingAPageKeepsTheTextStickerOfTheVideoAfterIt() throws Exception {
        emptyMediaStore();
        for (String name : new String[] {"one.mp4", "two.mp4", "three.mp4"}) {
            MediaJobStartTest.video(name, 7000);
        }
        Activity picker = openAlbum(2, 3);
        SSZMediaManager.getInstance().getJob(((BaseActivity) picker).getActivityId())
                .getGlobalConfig().getEditConfig().setVideoMenus(new int[] {6});
        RecyclerView grid = grid(picker);
        for (int i = 0; i < 3; i++) {
            tick(grid, i);
        }
        Activity editor = next(picker);
        MediaJobStartTest.layout(editor.getWindow().getDecorView());
        MediaPickEditViewManager pages = AppRun.find(editor.getWindow().getDecorView(), MediaPickMediaEditView.class).editor;
        pages.setCurrentPage(2);
        AppRun.idle(500);
        MediaEditStartTest.menu(editor, 6).performClick();
        AppRun.idle(500);
        TextEditView text = pages.getCurrentEditLayer().getTevEdit();
        ((EditText) text.findViewById(R.id.et_add_text)).setText("Hi");
        text.findViewById(R.id.tv_add_done).performClick();
        AppRun.idle(1000);
        // The third page leaves the pager, which parks its layer; then the first page goes.
        pages.setCurrentPage(0);
        AppRun.idle(500);
        pages.removePage(0);
        AppRun.idle(500);
        assertTrue(pages.hasLayerContent(1));
    }

    @Test
    public void aSingleVideoLongerThanTheLimitOpensTheTrimmer() throws Exception {
        emptyMediaStore();
        MediaJobStartTest.video("stroll.mp4", 7000);
        MediaJobStartTest.video("marathon.mp4", 90_000);
        MediaJobStartTest.video("sprint.mp4", 7000);
        Activity picker = openAlbum(2, 1);
        RecyclerView grid = grid(picker);
        // With one video to pick, a tap on the 90 s video opens the trimmer to cut it to 60 s.
        Thread.sleep(400);
        cell(grid, 1).performClick();
        AppRun.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no trimmer shown", dialog);
        SSZMediaTrimView trim = AppRun.find(dialog.getWindow().getDecorView(), SSZMediaTrimView.class);
        assertNotNull("no trimmer shown", trim);
        assertEquals(90_000, trim.getTrimVideoEditParam().getRightRange());
        assertEquals(60_000, trim.getTrimVideoEditParam().getTrimMaxTime());
        dialog.cancel();
        AppRun.awaitNoThread(name -> name.startsWith("RxNewThreadScheduler"));
    }

    /** The answer the page's script got for its "mediaSelect" message, or null before it comes. */
    private static JsonObject answer() {
        String script = shadowOf(AppRun.find(chat.getWindow().getDecorView(), android.webkit.WebView.class))
                .getLastEvaluatedJavascript();
        if (script == null || !script.contains("\"callbackId\":\"cb\"")) {
            return null;
        }
        String message = script.substring(script.indexOf("onNativeMessage({") + 16, script.length() - 1);
        return JsonParser.parseString(message).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void aPictureThatCannotBeCompressedIsAnsweredToThePageAsFailed() throws Exception {
        Activity picker = openAlbum();
        java.nio.file.Files.write(pictures[0].toPath(), "not a picture".getBytes());
        tick(grid(picker), 0);
        Activity editor = next(picker);
        AppRun.find(editor.getWindow().getDecorView(), MediaPickEditBottomBarView.class)
                .findViewById(R.id.tv_pick_next).performClick();
        // The page is answered, with the failure, once the picture's compression fails.
        MediaJobStartTest.waitFor(() -> answer() != null);
        JsonObject answer = answer();
        assertNotNull("the page got no answer", answer);
        assertEquals(1, answer.get("error").getAsInt());
        assertEquals(3, answer.getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aPickedPictureGoneBeforePostShowsTheHostDialogWhoseConfirmClosesTheEditor() throws Exception {
        Activity picker = openAlbum();
        tick(grid(picker), 1);
        Activity editor = next(picker);
        assertTrue(pictures[1].delete());
        AppRun.find(editor.getWindow().getDecorView(), MediaPickEditBottomBarView.class)
                .findViewById(R.id.tv_pick_next).performClick();
        AppRun.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        assertTrue(dialog.isShowing());
        assertTrue(!editor.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void tappingAPictureOpensThePreviewWhoseNextEditsIt() throws Exception {
        Activity picker = openAlbum();
        RecyclerView grid = grid(picker);
        Thread.sleep(400);
        cell(grid, 1).performClick();
        AppRun.idle(100);
        Intent open = AppRun.next(picker);
        Activity preview = AppRun.show(open);
        assertEquals(SSZNewMediaPreviewActivity.class, preview.getClass());
        preview.findViewById(R.id.tv_next).performClick();
        AppRun.idle(100);
        Intent edit = AppRun.next(preview);
        assertEquals(SSZMediaEditActivity.class.getName(), edit.getComponent().getClassName());
    }

    /**
     * The React module's small jobs as JavaScript calls them: whether a video upload needs a
     * signature (never), saving a picture from its address into the device's pictures, and
     * clearing the SDK's cache folder.
     */
    @Test
    public void reactModuleAnswersSignatureSavesAPictureAndClearsTheCache() throws Exception {
        File picture = MediaJobStartTest.picture("saved.jpg", Color.YELLOW);
        Activity home = MediaJobStartTest.startWithReact();
        String signature = (String) AppRun.promised("SSZMediaSDKPick", "needVideoSignature", "{}");
        assertEquals(false, com.google.gson.JsonParser.parseString(signature).getAsJsonObject()
                .getAsJsonObject("data").get("needSignature").getAsBoolean());
        File cached = new File(com.dalveren.sz.mediasdk.file.MediaSDKFileUtils.getCachePath(home, "tmp"), "a.jpg");
        assertTrue(cached.createNewFile());
        AppRun.call("SSZMediaSDKPick", "clear", 0);
        assertTrue(!cached.exists() && !cached.getParentFile().exists());
        Object saved = AppRun.promised("SSZMediaSDKPick", "saveImage", "file://" + picture.getPath());
        assertEquals("{\"error\":0}", saved);
        File[] files = com.dalveren.sz.mediasdk.file.MediaSDKFileUtils.getSaveDir().listFiles();
        assertEquals(1, files.length);
        assertEquals(640, android.graphics.BitmapFactory.decodeFile(files[0].getPath()).getWidth());
    }

    /** Closing the album, once its thumbnails load, stops its image loader without a crash. */
    @Test
    public void closingTheAlbumAfterItsThumbnailsLoadEndsCleanly() throws Exception {
        Activity picker = openAlbum();
        grid(picker);
        AppRun.idle(500);
        picker.finish();
        android.app.Instrumentation instrumentation =
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(picker);
        instrumentation.callActivityOnStop(picker);
        instrumentation.callActivityOnDestroy(picker);
        assertTrue(picker.isDestroyed());
    }
}
