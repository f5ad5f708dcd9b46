package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickSelectorPictureAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ph.seabank.seabank.AppRun;

/**
 * The media SDK's jobs from the app's start: the picker opened by a React Native call as
 * JavaScript makes it, showing its camera and album pages over the device's media store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /** The device's media store: the files that the test put in it. */
    public static class MediaStoreStandIn extends ContentProvider {
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreStandIn.ROWS.add(new Object[] {MediaStoreStandIn.ROWS.size() + 1, file.getPath(), "image/jpeg", 640, 480, 0});
        return file;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppRun.idle(100);
            Thread.sleep(100);
        }
    }

    @Test
    public void reactSelectOpensThePickerWithItsAlbum() throws Exception {
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        File red = picture("red.jpg", Color.RED);
        File blue = picture("blue.jpg", Color.BLUE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        Activity home = AppRun.start();
        waitFor(() -> Sdk.getConfig() != null);
        AppRun.react();
        ReactSDK.get().getReactInstanceManager().onHostResume(home);
        AppRun.call("SSZMediaSDKPick", "select", 0, "{\"businessId\":1,\"limit\":3,\"type\":\"photo\"}");
        AppRun.idle(100);
        Intent next = AppRun.next(home);
        Activity picker = AppRun.show(next);
        waitFor(() -> findGrid(picker.getWindow().getDecorView()) != null);
        assertEquals(SSZMediaActivity.class, picker.getClass());
        assertFalse(picker.isFinishing());
        RecyclerView grid = findGrid(picker.getWindow().getDecorView());
        assertNotNull("the picker shows no album grid", grid);
    }

    private static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MediaPickSelectorPictureAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
