/*
 * Drives local media loading for a picker: it picks a loader by media type, asks for read
 * permission, runs the load and passes folders and the selected folder's media to a
 * LocalMediaListener. A click on the optional trigger view starts the permission request, and the
 * load itself begins from the request's cancel handler. Each loader callback replaces the
 * manager's folder list, and pause and stop flags set by the host suppress later deliveries.
 */
package com.dalveren.sz.mediasdk.media.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.autotracker.AutoTracker;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionUtils;
import com.dalveren.sz.mediasdk.permission.PermissionManager;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LocalMediaManager {

    /**
     * Cast to FragmentActivity when the loader is created and to Activity for permission requests,
     * so it must be an activity of that kind.
     */
    private Context context;
    private String tag = "SSZLoadMediaManager";
    /**
     * Set by markStopped and never cleared here; once set, both progressive and final folder
     * results are ignored.
     */
    private boolean stopped = false;

    public TextView triggerView;
    private LocalMediaLoader loader;
    public LocalMediaListener listener;

    /**
     * Cleared and refilled on every callback, and the listener receives this same list instance,
     * so a listener that keeps it sees it change.
     */
    private ArrayList<SSZLocalMediaFolder> folders = new ArrayList<>();
    /**
     * Holds the selected folder's media list from the last onLoadComplete delivery.
     */
    private List<SSZLocalMedia> localMedia = new ArrayList<>();

    /**
     * Compared with SSZLocalMediaFolder.getName(); an empty value means the first folder is used.
     */
    private String selectedFolder = "";
    private boolean showPermissionTip = true;
    private String initialFolder = "";
    private int mediaType;
    /**
     * Only progressive updates are skipped while paused; final results are still delivered.
     */
    private boolean paused;

    private void createLoader() {
        // Type 1 gives the image-only loader, 2 the video loader, 4 the music loader, and any
        // other value the combined image and video loader; each is built with GIFs excluded and
        // both duration limits set to 0.
        if (mediaType == 1) {
            loader = new LimitedMediaLoader((FragmentActivity) context,
                    mediaType,
                    false,
                    0,
                    0);
        } else if (mediaType == 2) {
            loader = new LocalVideoLoader((FragmentActivity) context,
                    mediaType,
                    false,
                    0,
                    0);
        } else if (mediaType == 4) {
            loader = new LocalMusicLoader((FragmentActivity) context,
                    mediaType,
                    false,
                    0,
                    0);
        } else {
            loader = new AllMediaLoader((FragmentActivity) context,
                    mediaType,
                    false,
                    0,
                    0);
        }
    }

    public LocalMediaManager(Context context, TextView triggerView, int mediaType) {
        this(context, triggerView, mediaType, "");
    }

    public LocalMediaManager(Context context, TextView triggerView, int mediaType, String name) {
        this.initialFolder = name;
        this.context = context;
        this.triggerView = triggerView;
        this.mediaType = mediaType;
        createLoader();
        // The config key comes from the folder name passed to the constructor; setInitialFolder
        // later changes only the field, not this key.
        loader.setConfigKey(initialFolder);
        if (this.triggerView != null) {
            this.triggerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissionAndLoad(true);
                }
            });
        }
    }

    /**
     * 获取选中专辑的索引
     */
    private int indexOfSelectedFolder(List<SSZLocalMediaFolder> folders) {
        // Falls back to index 0 both when no folder is selected and when no name matches: the
        // selection "Camera" against [All, Camera] gives 1, and against [All] gives 0.
        if (TextUtils.isEmpty(selectedFolder)) {
            return 0;
        }
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).getName().equals(selectedFolder)) {
                return i;
            }
        }
        return 0;
    }

    public void setSelectedFolder(String name) {
        selectedFolder = name;
    }

    public String getSelectedFolder() {
        return selectedFolder;
    }

    public boolean hasFolders() {
        return folders != null && folders.size() > 0;
    }

    public void setInitialFolder(String initialFolder) {
        this.initialFolder = initialFolder;
    }

    public void setListener(LocalMediaListener listener) {
        this.listener = listener;
    }

    // region Permission Handling.
    public void requestPermissionAndLoad(final boolean showTip) {
        // Type 4 requests the audio read permissions and every other type the storage ones;
        // showTip controls whether a rationale is shown.
        PermissionManager.createRequest((Activity) context)
                .setPermissions(mediaType == 4 ? PermissionUtils.getReadAudioPermissions() : PermissionUtils.getReadStoragePermissions())
                .setShowRationale(showTip)
                .setCancelHandler(new PermissionManager.CancelHandler() {
                    @Override
                    public void onCancel() {
                        // The only place in this class that starts a load: the listener first gets
                        // onLoadStart and onLoadingChanged(showTip), then readLocalMedia runs.
                        if (listener != null) {
                            listener.onLoadStart();
                            listener.onLoadingChanged(showTip);
                        }
                        readLocalMedia();
                    }
                })
                .setSettingsHandler(new PermissionManager.SettingsHandler() {
                    @Override
                    public void onSettingsResult(boolean isSettingAction) {
                        // Denial is always reported to the listener; the toast appears only while
                        // showPermissionTip is true, which is the default.
                        if (listener != null) {
                            listener.onPermissionDenied(isSettingAction);
                        }
                        if (showPermissionTip) {
                            ToastUtil.showShortToast(context, "Permission Denied!");
                        }
                    }
                })
                .setResultListener(new PermissionManager.PermissionResultListener() {
                    @Override
                    public void onPermissionsReady(
                            LinkedHashMap<String, Boolean> showRequestPermissions) {
                        // A tracking event with an empty result code is sent only when the map of
                        // permissions to request is non-empty.
                        if (showRequestPermissions != null && showRequestPermissions.size() > 0) {
                            TrackReporterFactory.create(context)
                                    .trackPermission("gallery", AutoTracker.getTrackingId(LocalMediaManager.this),
                                            "");
                        }
                    }

                    @Override
                    public void onPermissionsResult(int result,
                                                    LinkedHashMap<String, Boolean> permissions, List<String> newPermissions) {
                        String resultCode = "";
                        // Result 1 maps to "10", 2 to "11" and 3 to "2"; any other value leaves
                        // the code empty, and that empty code is still tracked.
                        switch (result) {
                            case 1:
                                resultCode = "10";
                                break;
                            case 2:
                                resultCode = "11";
                                break;
                            case 3:
                                resultCode = "2";
                                break;
                            default:
                        }
                        TrackReporterFactory.create(context)
                                .trackPermission("gallery", AutoTracker.getTrackingId(LocalMediaManager.this), resultCode);
                    }
                })
                .request();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void markStopped() {
        this.stopped = true;
    }

    // endregion

    /**
     * 开始加载本地媒体并分发结果
     */
    public void readLocalMedia() {
        Log.i(tag, "readLocalMedia | begin");
        loader.loadFolders(new LocalMediaLoader.FolderListCallback() {
            @Override
            public void onFoldersUpdated(List<SSZLocalMediaFolder> folders) {
                // Progressive updates are dropped while paused or after markStopped.
                if (paused || stopped) {
                    return;
                }
                Log.i(tag, "loadProgressive | folders.size=" + folders.size());
                // The previous folders are dropped even when the new list is empty, so an empty
                // update leaves hasFolders returning false.
                clearFolders();
                if (folders.size() > 0) {
                    LocalMediaManager.this.folders.addAll(folders);
                    if (listener != null) {
                        listener.onProgressiveFolders(LocalMediaManager.this.folders);
                    }
                    // Looks the index up in the incoming list, which has the same order as the
                    // copy just made.
                    int nFolderIndex = indexOfSelectedFolder(folders);
                    SSZLocalMediaFolder folder = folders.get(nFolderIndex);
                    String selectedFolder = folder.getName();
                    List<SSZLocalMedia> localImg = folder.getMedias();
                    // Progressive media is sent only for a non-empty folder; an empty one produces
                    // no callback here.
                    if (localImg.size() > 0) {
                        Log.i(tag, "loadProgressive | localImg.size=" + localImg.size());
                        if (listener != null) {
                            listener.onProgressiveMedia(selectedFolder, localImg);
                        }
                    }

                }
            }

            @Override
            public void onFoldersLoaded(List<SSZLocalMediaFolder> folders, boolean flag) {
                // Final results ignore the pause flag and are dropped only after markStopped.
                if (stopped) {
                    return;
                }
                clearFolders();
                Log.i(tag, "loadComplete | folders.size=" + folders.size() + " ,flag=" + flag);
                if (folders.size() > 0) {
                    LocalMediaManager.this.folders.addAll(folders);
                    if (listener != null) {
                        listener.onFoldersUpdated(LocalMediaManager.this.folders);
                    }
                    // For music the load ends after onFoldersUpdated, with no onLoadComplete call
                    // and no empty notice.
                    if (mediaType == 4) {
                        return;
                    }
                    int nFolderIndex = indexOfSelectedFolder(folders);
                    SSZLocalMediaFolder folder = folders.get(nFolderIndex);
                    String selectedFolder = folder.getName();
                    List<SSZLocalMedia> localImg = folder.getMedias();
                    if (localImg.size() > 0) {
                        // Keeps the selected folder's list itself and reports it together with the
                        // folder's name and index.
                        localMedia = localImg;
                        if (listener != null) {
                            listener.onLoadComplete(selectedFolder, localMedia, nFolderIndex);
                        }
                        if (localImg.size() > localMedia.size()) {
                            Log.i(tag, "loadComplete | localImg.size=" + localImg.size()
                                    + " ,flag="
                                    + flag);
                            localMedia = localImg;
                            if (listener != null) {
                                listener.onLoadComplete(selectedFolder, localMedia, nFolderIndex);
                            }
                        }
                    } else {
                        // An empty selected folder counts as an empty load even when other folders
                        // hold media.
                        notifyListenerEmpty();
                    }
                } else {
                    notifyListenerEmpty();
                }
            }
        });
    }

    public void setShowPermissionTip(boolean showPermissionTip) {
        this.showPermissionTip = showPermissionTip;
    }

    private void removeEmptyFolders(List<SSZLocalMediaFolder> folders) {
        for (int i = 0; i < folders.size(); i++) {
            SSZLocalMediaFolder folder = folders.get(i);
            List<SSZLocalMedia> localMedias = folder.getMedias();
            if (localMedias == null || localMedias.size() <= 0) {
                folders.remove(i);
            }
        }
    }

    /**
     * Progressive updates drive onProgressiveFolders and onProgressiveMedia, and every
     * onFoldersLoaded delivery, final or not, drives onFoldersUpdated followed by onLoadComplete
     * or onLoadEmpty, so onLoadComplete may fire more than once per load; onPermissionDenied comes
     * from the permission path.
     */
    public interface LocalMediaListener {

        void onProgressiveFolders(List<SSZLocalMediaFolder> folders);

        void onFoldersUpdated(List<SSZLocalMediaFolder> folders);

        void onProgressiveMedia(String folder, List<SSZLocalMedia> medias);

        void onPermissionDenied(boolean isSettingClicked);

        void onLoadEmpty();

        void onLoadStart();

        void onLoadingChanged(boolean isCancelable);

        void onLoadComplete(String selectedFolder, List<SSZLocalMedia> localMedia,
                            int nFolderIndex);
    }

    private void clearFolders() {
        if (folders != null) {
            folders.clear();
        }
    }

    private void notifyListenerEmpty() {
        if (listener != null) {
            listener.onLoadEmpty();
        }
    }
}
