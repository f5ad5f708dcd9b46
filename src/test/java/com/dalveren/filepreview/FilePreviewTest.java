package com.dalveren.filepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * File preview: files of other types get the open-with view (a text file's lines:
 * CommonUiStartTest).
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
}
