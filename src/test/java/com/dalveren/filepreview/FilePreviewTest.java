package com.dalveren.filepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.dalveren.filepreview.unsupported.UnsupportedPreviewView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * File preview: files of other types get the open-with view, and a text file that can't be read
 * stops the progress bar (a text file's lines: CommonUiStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewTest {

    @Test
    public void otherFileGetsOpenWithView() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "statement.docx");
        Files.write(file.toPath(), new byte[]{1, 2, 3});

        View preview = new FilePreviewFactory("ph.seabank.seabank.fileprovider")
                .createPreview(activity, activity.getLifecycle(), file.getPath());

        assertTrue(preview instanceof UnsupportedPreviewView);
        assertEquals("statement.docx",
                ((android.widget.TextView) preview.findViewById(R.id.file_name)).getText().toString());
    }

    @Test
    public void unreadableTextFileStopsTheProgressBar() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "removed.txt");

        View preview = new FilePreviewFactory("ph.seabank.seabank.fileprovider")
                .createPreview(activity, activity.getLifecycle(), file.getPath());
        View progressBar = preview.findViewById(R.id.progress_bar);

        for (int i = 0; i < 50 && progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progressBar.getVisibility());
    }
}
