package com.dalveren.bke.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dalveren.bke.biz.user.ui.CustomerServiceBeginActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.net.download.DownloadUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.seabank.seabank.AppRun;

/**
 * File upload and download from the app's start, as JavaScript asks GANet for them: a multipart
 * upload of a file with its form fields reaches the server's store, and a file the server holds is
 * downloaded into the app's storage. A business error code that the app's global handlers claim
 * (ErrorHandlerRegistrar) leads to their reaction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class FileTransferStartTest {

    /** The backend setting must name the stand-in before the app's hosts are set up. */
    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    private static String answer() {
        AppRun.await(() -> AppRun.react().getCallbackResult(1) != null);
        // The promise gets the answer as a JSON string.
        return String.valueOf(AppRun.react().getCallbackResult(1)).replace("\\\"", "\"").replace("\\/", "/");
    }

    @Test
    public void multipartUploadReachesTheServer() throws Exception {
        AppRun.start();
        File receipt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.txt");
        Files.write(receipt.toPath(), "paid 100".getBytes(StandardCharsets.UTF_8));
        AppRun.call("GANet", "upload", 0, "{\"url\":\"/upload\",\"options\":{\"method\":\"POST\",\"body\":{\"purpose\":\"claim\"},"
                + "\"files\":[{\"fileName\":\"file\",\"fileUri\":\"file://" + receipt.getPath() + "\",\"mimeType\":\"text/plain\"}]}}");
        String answer = answer();
        assertTrue(answer, answer.contains("\"code\":200") && answer.contains("receipt.txt"));
        String stored = AppRun.http("GET", "/admin/uploads/upload", null);
        assertTrue(stored, stored.contains("{\"name\":\"receipt.txt\",\"size\":8") && stored.contains("\"purpose\":\"claim\""));
    }

    @Test
    public void serverFileIsDownloaded() throws Exception {
        AppRun.http("PUT", "/admin/files/statement.pdf", "%PDF-1.4 statement");
        AppRun.start();
        AppRun.call("GANet", "download", 0, "{\"url\":\"/files/statement.pdf\",\"options\":{\"method\":\"GET\","
                + "\"body\":{\"fileName\":\"statement.pdf\"}}}");
        String answer = answer();
        File saved = new File(DownloadUtils.getDownloadDir(RuntimeEnvironment.getApplication()), "statement.pdf");
        assertTrue(answer, answer.contains("\"code\":200") && answer.contains("\"filePath\":\"file://" + saved.getPath() + "\""));
        assertEquals("%PDF-1.4 statement", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failedDownloadAnswersItsError() {
        AppRun.start();
        String answer = String.valueOf(AppRun.promised("GANet", "download", "{\"url\":\"/files/missing.pdf\","
                + "\"options\":{\"method\":\"GET\",\"body\":{\"fileName\":\"missing.pdf\"}}}"));
        assertTrue(answer, answer.contains("\"code\":5") && !answer.contains("filePath"));
    }

    @Test
    public void blacklistCodeInAnAnswerShowsTheFacialStartDialog() throws Exception {
        Activity home = AppRun.start();
        AppRun.http("PUT", "/admin/fault/account/summary", "{\"code\":4065000,\"msg\":\"Please verify your face to go on\"}");
        AppRun.promised("GANet", "fetch", "{\"url\":\"/account/summary\",\"options\":{\"method\":\"GET\"}}");
        AppRun.idle(200);
        // The special code goes to the global chain, whose blacklist handler shows its message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("Please verify your face to go on",
                String.valueOf(((TextView) dialog.findViewById(R.id.dialog_desc)).getText()));
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        assertEquals(CustomerServiceBeginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
