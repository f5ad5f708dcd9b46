package com.dalveren.apm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalveren.android.filecache.service.extension.FileExtensionKt;
import com.dalveren.apm.filecache.service.clean.CleanStrategy;
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder;
import com.dalveren.apm.filecache.service.clean.CleanType;
import com.dalveren.apm.filecache.service.clean.TriggerType;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

/**
 * The file cache's clean strategies, run on a temporary folder.
 */
public class ApmCleanStrategyTest {

    private static File folderWith(long... ages) throws Exception {
        File dir = Files.createTempDirectory("apm-cache").toFile();
        long now = System.currentTimeMillis();
        for (int i = 0; i < ages.length; i++) {
            File f = new File(dir, "f" + i + ".txt");
            Files.write(f.toPath(), "xxxxxxxxxx".getBytes(StandardCharsets.UTF_8));
            f.setLastModified(now - ages[i]);
        }
        return dir;
    }

    private static String[] names(File dir) {
        String[] list = dir.list();
        Arrays.sort(list);
        return list;
    }

    private static void clean(CleanStrategy strategy, File dir, boolean compact) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> compact
                ? strategy.compact(dir.getPath(), false, cont)
                : strategy.cleanNow(dir.getPath(), false, cont));
    }

    @Test
    public void countStrategyKeepsTheNewestFiles() throws Exception {
        File dir = folderWith(1_000, 50_000, 20_000, 90_000);
        clean(CleanStrategyBuilder.INSTANCE.buildByCount(TriggerType.FETCH, 2, false, CleanType.FILE), dir, false);
        assertArrayEquals(new String[] {"f0.txt", "f2.txt"}, names(dir));
    }

    @Test
    public void intervalStrategyDeletesOldFilesAndCompactWipesTransientCaches() throws Exception {
        File dir = folderWith(1_000, 600_000);
        CleanStrategy strategy = CleanStrategyBuilder.INSTANCE.buildByInterval(TriggerType.FETCH, 60_000, false, CleanType.FILE);
        clean(strategy, dir, false);
        assertArrayEquals(new String[] {"f0.txt"}, names(dir));
        clean(strategy, dir, true);
        assertEquals(0, dir.list().length);
    }

    @Test
    public void deleteSafelyRemovesACachedFile() throws Exception {
        File dir = folderWith(1_000);
        File file = new File(dir, "f0.txt");
        FileExtensionKt.deleteSafely(file);
        assertFalse(file.exists());
    }
}
