package com.dalveren.bke.lib.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.biz.user.ui.SetPinCodeActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity;
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtefen.android.uikit.image.browser.GImageBrowserView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ph.seabank.seabank.AppRun;

/**
 * The common UI from screens of the app: a PIN typed on the set-PIN page's secure keyboard fills
 * its six-slot input, the page asks before it is left, an image picked for JavaScript comes back
 * cropped, and a text file that the chat page previews shows its lines; images the chat page
 * shows full screen open in the image browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonUiStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void pinTypedOnTheSetPinKeyboardFillsTheInputAndGoesToTheConfirmStep() {
        Activity home = AppRun.start();
        Activity page = AppRun.open(home, "/user/setpincode");
        assertEquals(SetPinCodeActivity.class, page.getClass());
        // The page keeps its window out of screenshots and the recent-apps preview.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        KeyboardDigitalNumView keyboard = AppRun.find(page.getWindow().getDecorView(), KeyboardDigitalNumView.class);
        VerifyCodeEditText pin = AppRun.find(page.getWindow().getDecorView(), VerifyCodeEditText.class);
        for (String digit : new String[]{"2", "5", "8", "0", "4"}) {
            AppRun.key(keyboard, digit).performClick();
        }
        assertEquals("25804", pin.getText());
        // The sixth digit completes the PIN, which goes on (in the keyboard codec's form) to the
        // confirm step.
        AppRun.key(keyboard, "1").performClick();
        AppRun.idle(0);
        Intent confirm = AppRun.next(page);
        assertEquals(SetPinCodeActivity.class.getName(), confirm.getComponent().getClassName());
        String carried = confirm.getStringExtra("pincode");
        assertFalse(carried == null || carried.isEmpty());
    }

    @Test
    public void setPinPageAsksBeforeItIsLeft() {
        Activity home = AppRun.start();
        Activity page = AppRun.open(home, "/user/setpincode");
        page.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
        assertFalse(page.isFinishing());
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void imagePickedForJavaScriptComesBackCropped() throws Exception {
        Activity home = AppRun.start();
        int tag = ((IReactHost) home).getReactTag();
        AppRun.call("GAImagePicker", "pickImage", 0, tag, "{\"allowCrop\":true}");
        AppRun.idle(0);
        Intent gridIntent = AppRun.next(home);
        ImageGridActivity grid = (ImageGridActivity) AppRun.show(gridIntent);
        ImageItem picked = new ImageItem();
        picked.path = image(grid).getPath();
        grid.onImageItemClick(picked);
        Intent cropIntent = AppRun.next(grid);
        Activity crop = AppRun.show(cropIntent);
        assertEquals(ImageCropActivity.class, crop.getClass());
        crop.findViewById(R.id.comfirmBtn).performClick();
        AppRun.await(crop::isFinishing);

        shadowOf(grid).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(grid.isFinishing());
        shadowOf(home).receiveResult(gridIntent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        AppRun.await(() -> AppRun.react().getCallbackResult(1) != null);

        JsonObject result = JsonParser.parseString(AppRun.react().getCallbackResult(1).getString(0)).getAsJsonObject();
        assertEquals(0, result.get("status").getAsInt());
        String path = result.getAsJsonArray("images").get(0).getAsJsonObject().get("path").getAsString();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(800, bounds.outWidth);
        assertEquals(800, bounds.outHeight);
    }

    @Test
    public void textFileThatTheChatPagePreviewsShowsItsLines() throws Exception {
        AppRun.http("PUT", "/admin/files/note.txt", "first\nsecond\nthird");
        Activity chat = chatPage();

        AppRun.bridge(chat, "previewFile",
                "{\"url\":\"" + AppRun.backend().baseUrl() + "/files/note.txt\",\"fileName\":\"note.txt\"}");
        Activity preview = AppRun.show(AppRun.next(chat));
        assertEquals(FilePreviewActivity.class, preview.getClass());
        AppRun.await(() -> {
            RecyclerView list = AppRun.find(preview.getWindow().getDecorView(), RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
    }

    @Test
    public void imagesThatTheChatPageShowsFullScreenAreBrowsedFromTheChosenOne() throws Exception {
        Activity chat = chatPage();
        String files = AppRun.backend().baseUrl() + "/files/";
        AppRun.bridge(chat, "fullScreenImage",
                "{\"imageUrls\":[\"" + files + "a.png\",\"" + files + "b.png\"],\"currentIndex\":1}");
        Activity page = AppRun.show(AppRun.next(chat));
        GImageBrowserView browser = AppRun.find(page.getWindow().getDecorView(), GImageBrowserView.class);
        assertEquals(2, browser.viewPager.getAdapter().getCount());
        assertEquals(1, browser.getSelectedIndex());
    }

    /** The live-chat page, opened as the app's JavaScript opens it once the chat SDK is set up. */
    private static Activity chatPage() throws InterruptedException {
        Activity home = AppRun.start();
        for (int i = 0; i < 100 && Sdk.getConfig() == null; i++) {
            Thread.sleep(50);
        }
        AppRun.idle(0);
        AppRun.call("GALiveChat", "showLiveChatPage", 0, "{\"url\":\"https://chatbot.company.example/?from=help\"}");
        Activity chat = AppRun.show(AppRun.next(home));
        assertEquals(DefaultLiveChatActivity.class, chat.getClass());
        return chat;
    }

    private static File image(Activity page) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(page.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(file);
        return file;
    }
}
