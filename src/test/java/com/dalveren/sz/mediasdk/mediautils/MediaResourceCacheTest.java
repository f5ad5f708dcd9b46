package com.dalveren.sz.mediasdk.mediautils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCallback;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadClient;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The media resource cache: music and magic resources downloaded from the server into their
 * cache folder (checked against their md5), cached lists read back, and a job's files cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaResourceCacheTest {

    private static final byte[] SONG = "ID3 not really a song".getBytes();

    private BackendServer server;
    private final OkHttpClient http = new OkHttpClient();
    private Context context;
    private SSZMediaCacheManager.Controller cache;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each test has its own application, and the manager keeps the one it was made with.
        ReflectionHelpers.setStaticField(SSZMediaCacheManager.class, "instance", null);
        cache = SSZMediaCacheManager.getInstance(context).getController();
        server = BackendServer.start();
        http.newCall(new Request.Builder().url(server.baseUrl() + "/admin/files/song.mp3")
                .put(RequestBody.create(SONG, MediaType.get("application/octet-stream"))).build()).execute().close();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String download(String uuid, String md5) throws Exception {
        return download(uuid, md5, 0);
    }

    private String download(String uuid, String md5, long startPosition) throws Exception {
        final String[] outcome = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        DownloadClient client = new DownloadClient(http, 2);
        DownloadRequest request = new DownloadRequest.Builder().url(server.baseUrl() + "/files/song.mp3")
                .downloadDir(cache.resourceDirtyPath(104, uuid)).fileName(uuid).uuid(uuid).md5(md5)
                .resourceType(104).startPosition(startPosition).build();
        client.enqueueCall(client.newDownloadCall(request), new DownloadCallback() {
            @Override
            public void onStart(String id) {
            }

            @Override
            public void onProgress(String id, long current, long total) {
            }

            @Override
            public void onCompleted(String id, long total) {
                outcome[0] = "completed " + total;
                done.countDown();
            }

            @Override
            public void onError(String id, long current, long total, Exception e) {
                outcome[0] = "error";
                done.countDown();
            }

            @Override
            public void onPause(String id, long current, long total) {
            }

            @Override
            public void onCancel(String id, long current, long total) {
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return outcome[0];
    }

    @Test
    public void downloadsResourceIntoItsCacheFolder() throws Exception {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(SONG)));

        assertEquals("completed " + SONG.length, download("song-1", md5));

        File file = new File(cache.resourcePath(104, "song-1"), "song-1");
        assertArrayEquals(SONG, Files.readAllBytes(file.toPath()));
        assertTrue(cache.isExistResource(104, "song-1", md5));
    }

    @Test
    public void resumedDownloadServedWholeReplacesThePart() throws Exception {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(SONG)));
        File file = new File(cache.resourceDirtyPath(104, "song-3"), "song-3");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.copyOf(SONG, 5));

        // The server sends the whole file (200), not the range asked for.
        assertEquals("completed " + SONG.length, download("song-3", md5, 5));
        assertArrayEquals(SONG, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void dropsDownloadWhoseMd5DiffersAndCachesNothing() throws Exception {
        assertEquals("error", download("song-2", "0123456789abcdef0123456789abcdef"));

        assertFalse(new File(cache.resourcePath(104, "song-2"), "song-2").exists());
        assertFalse(cache.isExistResource(104, "song-2", ""));
    }

    @Test
    public void readsBackCachedListsAndClearsJobFiles() throws Exception {
        cache.addResource(new ArrayList<>(Arrays.asList("tab-a", "tab-b")), "", "magic_tabs", null);
        final Object[] read = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        cache.getResource(1002, "", "magic_tabs", result -> {
            read[0] = result;
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("tab-a", "tab-b"), read[0]);

        File jobDir = new File(MediaSDKFileUtils.getJobDir(context, "job-1"));
        File kept = new File(jobDir, "photo.jpg");
        File tmp = new File(new File(jobDir, "tmp"), "part.mp4");
        tmp.getParentFile().mkdirs();
        assertTrue(kept.createNewFile() && tmp.createNewFile());

        cache.clearJobTmpResource("biz", "job-1");
        assertFalse(tmp.exists());
        assertTrue(kept.exists());

        cache.clearJobAllResource("biz", "job-1");
        assertFalse(jobDir.exists());
    }
}
