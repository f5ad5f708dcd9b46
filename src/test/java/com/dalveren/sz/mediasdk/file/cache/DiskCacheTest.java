package com.dalveren.sz.mediasdk.file.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The media disk cache: objects and bytes kept under keys in one folder, read back and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    private DiskCache newCache(String name) {
        Context context = RuntimeEnvironment.getApplication();
        String dir = new File(context.getCacheDir(), name).getAbsolutePath();
        return CacheManager.getInstance(context).getDiskCache(dir, 1 << 20);
    }

    @Test
    public void storesReadsAndRemovesEntries() {
        DiskCache cache = newCache("media-cache");
        assertSame(cache, newCache("media-cache"));

        cache.putObject("list", new ArrayList<>(Arrays.asList("a", "b")));
        cache.putBytesForKey("raw", new byte[]{1, 2, 3});

        assertEquals(Arrays.asList("a", "b"), cache.getObject("list"));
        assertArrayEquals(new byte[]{1, 2, 3}, cache.getBytes("raw"));

        cache.remove("list");
        assertNull(cache.getObject("list"));
        assertArrayEquals(new byte[]{1, 2, 3}, cache.getBytes("raw"));
    }

    @Test
    public void cachesWorkAgainAfterRelease() {
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).release();

        DiskCache cache = newCache("media-cache-released");
        cache.putBytesForKey("raw", new byte[]{4});
        assertArrayEquals(new byte[]{4}, cache.getBytes("raw"));
    }

    @Test
    public void asyncReadOfMissingKeyReportsError() throws Exception {
        DiskCache cache = newCache("media-cache-missing");
        final String[] error = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        cache.getObjectAsync("absent", new TypeCallback<String>() {
            @Override
            public void onError(String message) {
                error[0] = message;
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
        assertEquals("no cache data", error[0]);
    }
}
