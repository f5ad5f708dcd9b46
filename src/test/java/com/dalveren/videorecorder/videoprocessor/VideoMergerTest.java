package com.dalveren.videorecorder.videoprocessor;

import static org.junit.Assert.assertArrayEquals;

import android.media.MediaFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Merging recorded clips: the samples of each clip land in one output, in clip order.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMergerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void clipsAreWrittenEndToEnd() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        String first = folder.newFile("a.mp4").getPath();
        String second = folder.newFile("b.mp4").getPath();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(first), format, new byte[]{1, 2, 3});
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(second), format, new byte[]{4, 5});
        File out = new File(folder.getRoot(), "merged.mp4");

        VideoMerger.merge(RuntimeEnvironment.getApplication(), Arrays.asList(first, second), out.getPath());

        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(out.toPath()));
    }

    @Test(expected = java.io.IOException.class)
    public void noClipsIsAnError() throws Exception {
        VideoMerger.merge(RuntimeEnvironment.getApplication(), Arrays.<String>asList(), folder.getRoot() + "/x.mp4");
    }
}
