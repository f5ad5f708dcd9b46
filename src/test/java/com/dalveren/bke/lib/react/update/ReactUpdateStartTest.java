package com.dalveren.bke.lib.react.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.util.FileUtils;
import com.liulishuo.filedownloader.services.FileDownloadService;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ph.seabank.seabank.AppRun;

/**
 * The React Native bundle hot update from the app's start: the high config names a new bundle,
 * the app downloads it from the backend stand-in, unzips it, checks its md5 and unpacks it, then
 * checks its signature against the publisher's key fixed in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class ReactUpdateStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void aBundleNotSignedWithThePublishersKeyIsRefusedAndNothingKept() throws Exception {
        byte[] script = "__d(function(){},0);".getBytes(StandardCharsets.UTF_8);
        byte[] tar = tar(ReactSDKConstant.MAIN_BUNDLE, script);
        put("/admin/files/core-2.0.0.zip", zip("bundle.tar", tar));
        // Signed, as the publisher signs, over the sha256 of the script's md5, but with another key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(generator.generateKeyPair().getPrivate());
        signer.update(hex(MessageDigest.getInstance("SHA-256").digest(hex(md5(script)).getBytes(StandardCharsets.UTF_8)))
                .getBytes(StandardCharsets.UTF_8));
        String zipInfo = "{\"url\":\"" + AppRun.backend().baseUrl() + "/files/core-2.0.0.zip\",\"md5\":\"" + hex(md5(tar))
                + "\",\"signature\":\"" + hex(signer.sign()) + "\",\"allFilesMd5\":\"" + hex(md5(script)) + "\"}";
        AppRun.http("PUT", "/admin/config/high/rn_multi_hot_update", "{\"config\":{\"release_id\":\"r2\"},\"multi_bundle\":"
                + "[{\"bundle_name\":\"core\",\"bundle_hot_update\":{\"version\":\"2.0.0\",\"bundle_zip\":" + zipInfo + "}}]}");

        // The device runs the download library's service when the app binds it.
        Application app = RuntimeEnvironment.getApplication();
        IBinder downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloads);
        AppRun.start();
        AppRun.await(() -> logged("MULTI_BUNDLE_SIGNATURE_FAILED"));
        AppRun.await(() -> logged("MULTI_HOT_UPDATE_FAILED"));
        assertFalse(new File(app.getFilesDir(), "multi_hot_update/2.0.0").exists());
        ReactUpdateManager.get().clearHotUpdateVersionInfo();
        assertEquals("", ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));
    }

    @Test
    public void aPictureInAFolderOfTheBundleIsUnpackedUnderTheImageFolder() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "detar");
        assertTrue(dir.mkdirs());
        File archive = new File(dir, "bundle.tar");
        java.nio.file.Files.write(archive.toPath(), tar("assets/icons/home.png", new byte[] {1, 2, 3}));
        assertTrue(FileUtils.deTarFile(archive.getPath(), "drawable-mdpi"));
        assertEquals(3, new File(dir, "drawable-mdpi/assets/icons/home.png").length());
    }

    /** Whether the app logged the update event (its analytics log on the device). */
    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.contains(event)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] md5(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("MD5").digest(bytes);
    }

    private static String hex(byte[] bytes) {
        return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));
    }

    private static byte[] tar(String name, byte[] content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(bytes)) {
            TarArchiveEntry entry = new TarArchiveEntry(name);
            entry.setSize(content.length);
            out.putArchiveEntry(entry);
            out.write(content);
            out.closeArchiveEntry();
        }
        return bytes.toByteArray();
    }

    private static byte[] zip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(content);
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void put(String path, byte[] bytes) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(AppRun.backend().baseUrl() + path)
                .put(RequestBody.create(bytes, MediaType.get("application/octet-stream"))).build()).execute().close();
    }
}
