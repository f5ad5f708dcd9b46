/*
 * React Native PDF view manager that gives each created view its own e-statement storage root and
 * a clearFiles command that deletes that view's folder. createViewInstance builds the root from
 * the app files directory and the current user id and records it per view in a weak map.
 * receiveCommand looks the view's folder up from that map and removes it.
 */
package com.dalveren.bke.digitalbank.rn.pdf;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.ui.pdf.DBPdfViewManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.pdf.PdfFrameLayout;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class DBExtendPdfViewManager extends DBPdfViewManager {

    private static final String TAG = "DBPdfViewManager";
    private String pdfRootDir;
    /**
     * Weak keys let an entry disappear once its view is garbage collected, so the map does not
     * keep views alive.
     */
    private final Map<Object, String> pdfRootDirs = new WeakHashMap<>();
    private static final int COMMAND_CLEAR_FILES = 0;

    public DBExtendPdfViewManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // JavaScript dispatches commands by these names; clearFiles maps to id 0, which
        // receiveCommand switches on.
        return MapBuilder.of(
                "clearFiles", COMMAND_CLEAR_FILES
        );
    }

    @NonNull
    @Override
    public PdfFrameLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        String uid = AdapterCore.getUserHandler().getUserId();
        // The field is recomputed on every view creation; each view keeps the root it was
        // created with.
        pdfRootDir = AppProxy.getInstance().getApplication().getFilesDir().toString();
        // With files dir /data/app/files and user id 42, the root becomes
        // /data/app/files/42/e-statement/; with an empty id it is /data/app/files/e-statement/.
        if (!TextUtils.isEmpty(uid)) {
            pdfRootDir += "/"+ uid;
        }
        pdfRootDir += "/e-statement/";
        new File(pdfRootDir).deleteOnExit();
        PdfFrameLayout view = super.createViewInstance(reactContext);
        // The root can only be recorded after super creates the view, because the view is the map
        // key.
        pdfRootDirs.put(view, pdfRootDir);
        return view;
    }

    @Override
    public void receiveCommand(@NonNull PdfFrameLayout root, int commandId, @Nullable ReadableArray args) {
        SLog.verbose(TAG, "commandId: " + commandId + ", args: " + args);
        switch (commandId) {
            case COMMAND_CLEAR_FILES:
                deleteEStatement(getPathForPdfView(root));
                break;
            default:
                SLog.warn(TAG, "unknown commandId: " + commandId);
                break;
        }
    }

    /**
     * path/to/your/e-statement/123456/
     */
    private String getPathForPdfView(Object view) {
        // The folder name is the view's hashCode, so a given view instance always maps to the same
        // folder under the root it was created with.
        String rootDir = pdfRootDirs.get(view);
        if (rootDir == null) {
            // A view missing from the map falls back to the root computed for the most recently
            // created view.
            rootDir = pdfRootDir;
        }
        // File joins parent and child with a single separator even though the root ends in a
        // slash, so .../e-statement/ plus 123456 gives .../e-statement/123456.
        return new File(rootDir, String.valueOf(view.hashCode())).getAbsolutePath();
    }

    private static void deleteEStatement(String pdfDirStr) {
        File pdfDir = new File(pdfDirStr);
        FileUtils2.deleteAllFilesAndDirectory(pdfDir);
        // Contents are removed first because File.delete fails on a non-empty directory. It also
        // returns false when the path does not exist, and that result is only logged.
        boolean deleted = pdfDir.delete();
        SLog.verbose(TAG, "--deleteEStatement-- pdfDirStr:" + pdfDirStr + ", isDeleted:" + deleted);
    }

}
