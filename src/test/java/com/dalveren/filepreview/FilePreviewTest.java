package com.dalveren.filepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.filepreview.text.TextPreviewView;
import com.dalveren.filepreview.unsupported.UnsupportedPreviewView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File preview: a text file shows one row per line; other files get the open-with view.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewTest {

    @Test
    public void textFilePreviewsItsLines() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "note.txt");
        Files.write(file.toPath(), "first\nsecond\nthird".getBytes(StandardCharsets.UTF_8));

        View preview = new FilePreviewFactory("ph.seabank.seabank.fileprovider")
                .createPreview(activity, activity.getLifecycle(), file.getPath());
        assertTrue(preview instanceof TextPreviewView);
        activity.setContentView(preview);

        RecyclerView list = preview.findViewById(R.id.text_list);
        // The file is read on a worker thread, and the rows are posted to the main thread.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, preview.findViewById(R.id.progress_bar).getVisibility());
    }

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
}
