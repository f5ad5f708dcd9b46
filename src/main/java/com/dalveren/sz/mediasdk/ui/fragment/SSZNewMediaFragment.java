/*
 * Runs the photo and video picking page: it builds the top bar, the bottom bar and a single album
 * page, and feeds them what the media loader reports (folders, pages, changed paths, loading
 * state). The selection is kept in selectedMedias and copied into the gallery helper, the album
 * page and the bottom bar through refreshSelectedViews. Taps reach MediaGalleryHelper, which calls
 * back into SelectionCallback, and validation runs through isMediaAllowed. With a max count of 1,
 * a tap opens the editor directly, or a duration dialog when the video needs trimming. With a
 * larger count, a tap opens the preview and Next sends the whole selection to the editor. Trim
 * results arrive through TrimCallbackManager slot 1 and music choices through EventBus, and both
 * feed musicInfo into the editor launch.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import java.util.concurrent.Callable;
import com.dalveren.sz.mediasdk.mediautils.utils.SafeRunnableWrapper;
import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import bolts.Task;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.event.MusicTrimEvent;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZNewMediaPreviewActivity;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;
import com.dalveren.sz.mediasdk.ui.util.DurationCheckDialog;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.ui.util.MediaValidator;
import com.dalveren.sz.mediasdk.ui.util.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.util.StringCheckUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickMediaBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.folderwindow.FolderPopupWindow;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaGalleryHelper;
import com.dalveren.sz.mediasdk.ui.view.topbar.MediaPickTopBar;
import com.dalveren.sz.mediasdk.ui.view.trimmer.TrimCallbackManager;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.util.StringUtils;
import com.dalveren.sz.mediasdk.util.ViewLayoutUtils;
import com.dalveren.sz.mediasdk.util.track.TrackUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSZNewMediaFragment extends SSZMediaBaseAlbumFragment implements
        SSZMediaActivity.MediaResultListener {

    /**
     * The only page returned by createPages. It receives loaded media and the current selection,
     * and it is null until createPages runs.
     */
    private SSZMediaAlbumFragment albumFragment;
    /**
     * Last music chosen through a slot-1 MusicTrimEvent. It is passed to every editor and preview
     * launch, and null means no music.
     */
    private MusicInfo musicInfo;
    private MediaPickTopBar topBar;
    /**
     * Host callbacks for closing and for the first selected media. It may be null, so every call
     * is guarded.
     */
    private FragmentListener listener;
    /**
     * Ordered selection, matched by path rather than identity everywhere in this class. It is
     * created in createPages, so any method reading it needs the pages built first.
     */
    private List<SSZLocalMedia> selectedMedias;
    private FolderPopupWindow folderWindow;
    private MediaGalleryHelper<MediaEditBottomBarEntity> gallery;
    private MediaPickMediaBottomBarView bottomBarView;
    /**
     * Longest folder title, in characters, passed to StringUtils.truncate for the top bar title.
     */
    private int titleLength = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // createPages reads gallery.getGalleryType(), so the helper must exist before the base
        // class creates pages.
        initGallery();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration from setupSubviews and the slot-1 trim callback from
        // setupContent. After this, neither can reach a fragment whose views are gone, and the
        // slot number must match the one used when adding.
        EventBus.getDefault().unregister(this);
        TrimCallbackManager.getInstance().removeListener(1, trimListener);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicResultEvent(MusicTrimEvent musicTrimEvent) {
        // Only slot 1 applies here, the same slot the trim listener uses. A null music clears the
        // earlier choice, so the next editor launch carries no music.
        if (musicTrimEvent.position == 1) {
            if (musicTrimEvent.music != null) {
                musicInfo = musicTrimEvent.music;
            } else {
                musicInfo = null;
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // While loading, the album shows its empty state, and Next stays disabled until a new
        // selection refreshes the bottom bar.
        albumFragment.updateEmptyState(loading);
        bottomBarView.disableNextButton();
    }

    @Override
    public void onPreviewSelectionChanged(ArrayList<SSZLocalMedia> ssz_localMedias) {
        // A null list is ignored. Otherwise the preview's selection fully replaces this one, in
        // the order the preview returned it.
        if (ssz_localMedias != null) {
            selectedMedias.clear();
            selectedMedias.addAll(ssz_localMedias);
            refreshSelectedViews();
            // The raw ArrayList cast holds because createPages always creates selectedMedias as an
            // ArrayList.
            bottomBarView.setSelectedMedia((ArrayList) selectedMedias,
                    getConfig());
        }
    }

    @Override
    public void setupContent() {
        FragmentActivity fragmentActivity = getActivity();
        // Only an SSZMediaActivity host delivers media results, so other hosts simply skip the
        // registration.
        if (fragmentActivity instanceof SSZMediaActivity) {
            ((SSZMediaActivity) fragmentActivity).addListener(this);
        }
        TrimCallbackManager.getInstance()
                .addListener(1, trimListener);

        // Integration type 2 records its exposure once at setup, with the same arguments that
        // trackIntegrationExposure uses.
        if (getConfig().getGeneralConfig().getIntegrationType() == 2
                && getTracker() != null) {
            getTracker().trackExposure(getConfig().getJobId(),
                    TrackUtils.normalizeMode(getConfig().getAlbumConfig()
                            .getMediaType()), true, false,
                    TrackUtils.getCreateTag(getConfig().getGeneralConfig()
                            .getIntegrationType())
                    , "");
        }
    }

    @Override
    public void refreshContent() {
        // The background thread walks a copy, so the main thread can keep changing selectedMedias
        // meanwhile. Media added after this copy is not checked on this pass.
        final List<SSZLocalMedia> snapshot = new ArrayList<>(selectedMedias);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<SSZLocalMedia> missing = new ArrayList<>();
                Iterator<SSZLocalMedia> iterator = snapshot.iterator();
                while (iterator.hasNext()) {
                    SSZLocalMedia media = iterator.next();
                    // File.exists touches the disk, which is why this loop runs in the background.
                    if (!new File(media.getPath()).exists()) {
                        missing.add(media);
                    }
                }
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removal happens back on the main thread. For example, with 3 selected
                        // and 1 file deleted, missing holds 1, the selection drops to 2, and the
                        // bottom bar, gallery and album page are refreshed to match.
                        selectedMedias.removeAll(missing);
                        bottomBarView.setSelectedMedia(selectedMedias, getConfig());
                        refreshSelectedViews();
                    }
                });
            }
        });
    }

    @Override
    public void onFoldersProgress(List<SSZLocalMediaFolder> ssz_folderList) {
        updateFolderList(ssz_folderList);
    }

    @Override
    public void onFoldersRefreshed(List<SSZLocalMediaFolder> folders) {
        updateFolderList(folders);
    }

    private void updateFolderList(List<SSZLocalMediaFolder> ssz_folderList) {
        // The cast assumes the loader hands over an ArrayList.
        folderWindow
                .updateFolders((ArrayList<SSZLocalMediaFolder>) ssz_folderList,
                        getConfig().getAlbumConfig().getAlbumFolderName());
        // Only the first folder is inspected. If it holds no media, the title, which toggles the
        // folder list, is disabled, and nothing in this class re-enables it.
        if (ssz_folderList != null && ssz_folderList.size() > 0) {
            SSZLocalMediaFolder folder = ssz_folderList.get(0);
            if (folder.getMediaCount() == 0) {
                topBar.setTitleEnable(false);
            }
        }
    }

    @Override
    public void onMediaPathsChanged(ArrayList<String> ssz_mediaPathsMap) {
        // Iterator.remove allows dropping items during the walk. Each selected media whose path is
        // absent from the new list leaves the bottom bar first and then the selection. For
        // example, selecting a and b against a new list holding only a leaves just a.
        Iterator<SSZLocalMedia> iterator = selectedMedias.iterator();
        while (iterator.hasNext()) {
            SSZLocalMedia ssz_localMedia = iterator.next();
            if (!ssz_mediaPathsMap.contains(ssz_localMedia.getPath())) {
                bottomBarView.onMediaRemoved(ssz_localMedia);
                iterator.remove();
            }
        }
        albumFragment.updateSelectedMediaList(selectedMedias);
        // Mixed photo-and-video albums refresh group selection, while single-type albums refresh
        // gallery selection.
        if (MediaTypeUtils.isMixed(getConfig().getAlbumConfig().getMediaType())) {
            albumFragment.refreshGroupSelection();
        } else {
            albumFragment.refreshGallerySelection();
        }
    }

    @Override
    public void onFilteredMediaLoaded(String folderName, List<SSZLocalMedia> loadedMediaList, int mediaCount) {
        // The folder name is cut to titleLength (10) characters before it is shown.
        topBar.getTitleTv().setText(StringUtils.truncate(folderName, titleLength));
        albumFragment.onMediaListChanged(folderName, loadedMediaList, mediaCount);
    }

    @Override
    public void onMediaPageLoaded(String key, List<SSZLocalMedia> dataList) {
        albumFragment.onAlbumChanged(key, dataList);
    }

    @Override
    public void onLoadEmpty() {
        resetViews();
    }

    @Override
    public void setupSubviews() {
        setupFolderWindow();
        EventBus.getDefault().register(this);
    }

    public void setFragmentListener(FragmentListener listener) {
        this.listener = listener;
    }

    public void trackIntegrationExposure() {
        if (getTracker() != null) {
            getTracker().trackExposure(getConfig().getJobId(),
                    TrackUtils.normalizeMode(getConfig().getAlbumConfig()
                            .getMediaType()), true, false,
                    TrackUtils.getCreateTag(getConfig().getGeneralConfig()
                            .getIntegrationType())
                    , "");
        }
    }

    /**
     * Handles slot-1 trim results: it resets the trim view state and opens the editor with the
     * trimmed media and the current music.
     */
    private TrimCallbackManager.TrimCallback trimListener = new TrimCallbackManager.TrimCallback() {
        @Override
        public boolean handle(FragmentActivity activity, TrimVideoParams data, Object extra) {
            // The editor opens only when extra is an SSZLocalMedia, yet true is returned either
            // way, so the result always counts as handled.
            if (extra != null && extra instanceof SSZLocalMedia) {
                if (data != null) {
                    // The chosen window becomes the new range, and the view state goes back to its
                    // start: line and min at 0.0, max at 1.0, and scroll at 0.
                    data.setLeftRange(data.getChooseLeftTime());
                    data.setRightRange(data.getChooseRightTime());
                    data.setNormalizedLineValue(0.0);
                    data.setNormalizedMinValue(0.0);
                    data.setNormalizedMaxValue(1.0);
                    data.setScrollX(0);
                    data.setScrollPosition(0);
                }

                ArrayList<SSZLocalMedia> selected = new ArrayList<>(1);
                selected.add((SSZLocalMedia) extra);
                SSZMediaEditActivity.launch(activity, selected, getConfig(), data, musicInfo);
            }
            return true;
        }
    };

    /**
     * The exposure is tracked with !visible and visible, so showing and hiding produce opposite
     * flag pairs. The refresh only runs when the tracker and config exist.
     */
    public void onAlbumVisibilityChanged(boolean visible) {
        if (getTracker() != null && getConfig() != null) {
            getTracker().trackExposure(getConfig().getJobId(),
                    TrackUtils.normalizeMode(getConfig().getAlbumConfig().getMediaType()),
                    !visible, visible, TrackUtils.getCreateTag(getConfig().getGeneralConfig().getIntegrationType()), "");

            if (albumFragment != null) {
                albumFragment.refreshGroupGallery();
            }
        }
    }

    public void applyAdaptRegion(AdaptRegion adaptRegion) {
        if (topBar != null) {
            // adaptRegion is dereferenced without a check, so callers must pass a non-null value.
            ViewLayoutUtils.setViewTopMargin(adaptRegion.getMarginTop(), topBar);
        }
    }

    public void refreshAlbum() {
        if (albumFragment != null) {
            albumFragment.loadMediaOnce();
        }
    }

    private void toggleFolderWindow() {
        // Nothing happens until the loader has folders. Opening or closing is tracked with false,
        // while picking a folder in onFolderSelected is tracked with true.
        if (getLoader().hasFolders()) {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                showFolderPopup();
            }
            getTracker().trackFolderWindow(getConfig().getJobId(),
                    false, "");
        }
    }

    private void onFolderSelected(int position, SSZLocalMediaFolder folder) {
        if (!StringCheckUtils.isEmpty(folder.getName())) {
            topBar.getTitleTv().setText(StringUtils.truncate(folder.getName(), titleLength));
        }
        List<SSZLocalMedia> medias = folder.getMedias();
        // The cast assumes the folder keeps its media in an ArrayList.
        ArrayList<SSZLocalMedia> imagesSelected = (ArrayList<SSZLocalMedia>) medias;
        albumFragment.showMediaList(imagesSelected, position);
        getTracker().trackFolderWindow(getConfig().getJobId(),
                true, "");
    }

    private void showFolderPopup() {
        // The content is measured against the window's own size before showing.
        View folderBox = folderWindow.getContentView();
        folderBox.measure(DensityUtils.toMeasureSpec(folderWindow.getWidth()),
                DensityUtils.toMeasureSpec(folderWindow.getHeight()));
        // The popup sits dp24 left of and dp5 above the title text's lower edge, aligned to the
        // start side.
        int anchorY = -LocalizedResourceUtil.getDimensionPixelSize(R.dimen.dp5);
        // Marks the current folder in the list before the popup appears.
        folderWindow.refreshSelection();
        PopupWindowCompat.showAsDropDown(folderWindow,
                topBar.getTitleTv(), -LocalizedResourceUtil.getDimensionPixelSize(R.dimen.dp24), anchorY, Gravity.START);
    }

    private void resetViews() {
        bottomBarView.disableNextButton();
        albumFragment.showEmptyState(true);
    }

    private void handleCloseAction() {
        String type;
        // Integration type 2 finishes the activity and tracks "close". Any other type asks the
        // host listener to close and tracks "back".
        if (getConfig().getGeneralConfig().getIntegrationType() == 2) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            type = "close";
        } else {
            if (listener != null) {
                listener.close();
            }
            type = "back";
        }
        getTracker().trackBack(getConfig().getJobId(), type, "");
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so each rejection produces
     * exactly one message. The existence check comes first so that no later check reads a file
     * that is gone. Every branch that returns false also reports the reason, either directly or
     * through the gallery's limit listener. With trimLonger, a video over the maximum duration
     * passes, because it goes to the trimmer.
     */
    private boolean isMediaAllowed(SSZLocalMedia data, boolean trimLonger) {
        File mediaFile = new File(data.getPath());
        if (!mediaFile.exists()) {
            showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_file_deleted));
            return false;
        }
        int maxSelectNum = getConfig().getAlbumConfig().getMaxCount();
        // The count limit applies only to media not yet selected, so an already selected item
        // passes even at the limit. With maxCount 3 and 3 selected, a new tap calls
        // setColumnCount(3), which the limit listener turns into an upload-limit toast.
        if (!isMediaSelected(data)) {
            if (selectedMedias.size() >= maxSelectNum) {
                gallery.setColumnCount(maxSelectNum);
                return false;
            }
        }
        // Video is decided by the "video" MIME prefix, and only video gets the format and
        // resolution checks.
        boolean isVideo = data.getMimeType().startsWith("video");
        if (isVideo) {
            if (!MediaValidator.isSupportedFormat(data.getPath())) {
                showMediaFormatError(data.getPath());
                return false;
            }
            if (MediaValidator.isHighResolution(data)) {
                showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_highresolution));
                return false;
            }
        }
        // check min/max duration
        long minDuration = getConfig().getAlbumConfig().getMinDuration();
        long maxDuration = getConfig().getAlbumConfig().getMaxDuration();
        int videoMaxSize = getConfig().getAlbumConfig().getVideoMaxSize();
        // The override replaces the configured maximum for both the duration check and the values
        // shown in the toast.
        if (JobUtils.isLongVideoJob(getConfig().getJobId())) {
            // long-video jobs allow up to ten minutes
            maxDuration = 600000L;
        }
        if (isVideo) {
            if (data.getSize() < minDuration
                    || (!trimLonger && data.getSize() > maxDuration)) {
                // The bounds are converted from milliseconds to whole seconds by integer division.
                // For example, 3000 and 60000 become 3 and 60, and 1500 would become 1.
                gallery.setTimeLimit(minDuration / 1000, maxDuration / 1000);
                return false;
            }
        }
        // check max video size
        if (MediaInfoUtils.getMediaType(data.getMimeType()) == 2) {
            // A non-positive videoMaxSize (megabytes) turns the file-size check off.
            if (videoMaxSize > 0) {
                // The limit is in megabytes, so 50 becomes 52,428,800 bytes. The 1024L factors
                // keep the product in long arithmetic.
                if (MediaSDKFileUtils.getFileSize(data.getPath()) > videoMaxSize * 1024L * 1024L) {
                    gallery.setLimitCount(videoMaxSize);
                    return false;
                }
            }
        }
        if (isVideo) {
            // The aspect-ratio check comes last and depends on the job id.
            if (MediaValidator.isAbnormalRatio(data, getConfig().getJobId())) {
                showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_abnormal_ratio));
                return false;
            }
        }
        return true;
    }

    @Override
    public View getBottomBarView() {
        // bottomBarView is created here, and many callbacks dereference it, so this must run
        // before any selection or loader callback.
        bottomBarView = new MediaPickMediaBottomBarView(getContext());
        bottomBarView.setGlobalConfig(getConfig());
        bottomBarView.setOnBottomEventCallBack(new MediaPickMediaBottomBarView.BottomEventCallBack() {
            @Override
            public void onNextClick() {
                startEditActivity();
            }

            @Override
            public void onPreviewClick(MediaEditBottomBarEntity entity, int position) {
                previewSelectedMedia(entity, position);
            }

            @Override
            public void onItemRemoved(MediaEditBottomBarEntity entity, int position) {
                removeFromBottomBar(entity, position);
            }
        });
        // A single-pick album hides the bottom bar, because taps go straight to the editor.
        if (getConfig().getAlbumConfig().getMaxCount() == 1) {
            bottomBarView.setVisibility(View.GONE);
        }
        bottomBarView.setNextText(0);
        bottomBarView.updateBottomVisibility();
        return bottomBarView;
    }

    @Override
    public ArrayList<Fragment> createPages() {
        ArrayList<Fragment> list = new ArrayList<>();

        // Fresh selection list for each page build. albumFragment also gets its gallery type from
        // the helper made in initGallery.
        selectedMedias = new ArrayList<>();
        albumFragment = SSZMediaAlbumFragment.newInstance(gallery.getGalleryType(), getConfig(), getConfig().getAlbumConfig().getMediaType());
        albumFragment.setCallback(new SSZMediaAlbumFragment.AlbumCallback() {
            @Override
            public void onRequestData() {
                loadData();
            }

            @Override
            public void onMediaUnselected(int index, SSZLocalMedia localMedia) {
                gallery.dispatchMediaClick(index, localMedia);
            }

            @Override
            public void onMediaSelectionChanged(int index, SSZLocalMedia localMedia) {
                gallery.toggleMedia(index, localMedia);
            }

            @Override
            public boolean isMediaSelected(String id) {
                return gallery.isMediaIdSelected(id);
            }

            @Override
            public int getSelectedIndex(String id) {
                // The id is matched against media paths by findMediaIndex, so the album page must
                // pass paths here.
                return findMediaIndex(id);
            }

            @Override
            public boolean canSelectMedia(SSZLocalMedia localMedia) {
                return gallery.isMediaSelected(localMedia);
            }

            @Override
            public long getGalleryViewMaxDuration() {
                return getConfig().getAlbumConfig().getMaxDuration();
            }

            @Override
            public long getGalleryViewMinDuration() {
                return getConfig().getAlbumConfig().getMinDuration();
            }

            @Override
            public int getMaxSelectNum() {
                return gallery.getMaxSelectNum();
            }

            @Override
            public int getTotalSelectCount() {
                return gallery.getSelectedCount();
            }

            @Override
            public void onMediaItemClick(List<SSZLocalMedia> mediaList, List<SSZLocalMedia> selectedList, int position, SSZLocalMedia current) {
                // Passes this fragment's selectedMedias rather than selectedList, so the gallery
                // sees the authoritative selection.
                gallery.dispatchSelectionChange(mediaList, selectedMedias, current, position);
            }

            @Override
            public void onFirstMediaSelected(SSZLocalMedia current) {
                if (listener != null) {
                    listener.onMediaChanged(current);
                }
            }

            @Override
            public String getTemplateId() {
                // This page has no template, so it reports an empty id.
                return "";
            }
        });
        list.add(albumFragment);
        return list;
    }

    private void initGallery() {
        gallery = new MediaGalleryHelper<>();
        gallery.setGalleryType(0);
        // Turns each limit reported by the helper into a toast: the count limit, the size in
        // megabytes, or the duration bounds in seconds.
        gallery.setLimitListener(new MediaGalleryHelper.LimitListener<MediaEditBottomBarEntity>() {
            @Override
            public void onColumnCountChanged(int columnCount) {
                showUploadLimitToast(columnCount);
            }

            @Override
            public void onLimitCountChanged(int limitCount) {
                showToast(LocalizedResourceUtil.getFormattedString(R.string.media_sdk_toast_video_maxsize, limitCount));
            }

            @Override
            public void onTimeLimitChanged(long minDuration, long maxDuration) {
                showToast(LocalizedResourceUtil.getFormattedString(R.string.media_sdk_toast_video_durationlimit, minDuration, maxDuration));
            }
        });
        gallery.setSelectionCallback(new MediaGalleryHelper.SelectionCallback<MediaEditBottomBarEntity>() {
            @Override
            public boolean isIdSelected(String id) {
                // Membership is decided by the bottom bar's preview position, where -1 means
                // absent.
                return indexOfId(id) != -1;
            }

            @Override
            public int indexOfId(String id) {
                return bottomBarView.getPreviewPosition(id);
            }

            @Override
            public boolean isSelected(SSZLocalMedia data) {
                // Full validation with trimLonger set to false, so an over-long video is rejected
                // here; only the single-pick path in onMediaItemClick allows it.
                return isMediaAllowed(data, false);
            }

            @Override
            public List<MediaEditBottomBarEntity> getSelectedItems() {
                return bottomBarView.getmMediaDatas();
            }

            @Override
            public void addMedia(SSZLocalMedia data) {
            }

            @Override
            public void updateMedia(int index, SSZLocalMedia data) {
                // The index is ignored, and the media goes through addMediaSelection, which
                // appends in multi-pick or opens the editor in single-pick.
                addMediaSelection(data);
            }

            @Override
            public void syncSelection(List<SSZLocalMedia> items) {
            }

            @Override
            public int getMaxSelectNum() {
                return getConfig().getAlbumConfig().getMaxCount();
            }

            @Override
            public int getSelectedCount() {
                // The count comes from the album page's list, not from selectedMedias.
                return albumFragment.getSelectedMedia().size();
            }

            @Override
            public void onSelectionChanged(List<SSZLocalMedia> mediaList, List<SSZLocalMedia> selectedList, SSZLocalMedia current, int position) {
                // Forwards to the private onMediaItemClick, whose parameter order puts current
                // before position.
                onMediaItemClick(mediaList, selectedList, current, position);
            }

            @Override
            public void onMediaClicked(int index, SSZLocalMedia item) {
                removeMediaSelection(item);
            }
        });
    }

    /**
     * Linear scan that compares paths, so two objects for the same file count as one selection.
     */
    private boolean isMediaSelected(SSZLocalMedia media) {
        for (SSZLocalMedia selected : selectedMedias) {
            if (media.getPath().equals(selected.getPath())) {
                return true;
            }
        }
        return false;
    }

    private void onMediaItemClick(List<SSZLocalMedia> mediaList, List<SSZLocalMedia> selectedList, SSZLocalMedia current, int position) {
        // A count above 1 opens the preview and exactly 1 validates and then edits or trims. A
        // count of 0 or below does nothing.
        if (getConfig().getAlbumConfig().getMaxCount() > 1) {
            trackMediaPreview(current);
            SSZNewMediaPreviewActivity.launch(getActivity(),
                    mediaList,
                    selectedMedias,
                    position,
                    getConfig(),
                    musicInfo);
        } else if (getConfig().getAlbumConfig().getMaxCount() == 1) {
            // needTrim is passed as trimLonger, so a long video skips the max-duration rejection
            // and reaches the trim dialog. With a max of 60000 and a clip of 90000, needTrim is
            // true.
            boolean needTrim = needTrim(current);
            if (isMediaAllowed(current, needTrim)) {
                handleSingleMediaSelect(current, needTrim);
            }
        }
    }

    /**
     * True for a video longer than the album's longest allowed clip, which must be trimmed first.
     */
    private boolean needTrim(SSZLocalMedia media) {
        long maxDuration = getConfig().getAlbumConfig().getMaxDuration();
        // A maximum of 0 or less turns trimming off. The duration is read from the file itself,
        // not from the media record.
        return media.isVideo() && maxDuration > 0 && MediaInfoUtils.getDuration(media.getPath()) > maxDuration;
    }

    private void handleSingleMediaSelect(SSZLocalMedia data, boolean needTrim) {
        if (needTrim) {
            // The dialog receives the album's configured bounds, not the ten-minute value
            // isMediaAllowed applies to long-video jobs.
            DurationCheckDialog.show(getActivity(),
                    data,
                    1,
                    getConfig().getAlbumConfig().getMinDuration(),
                    getConfig().getAlbumConfig().getMaxDuration(), getConfig().getJobId());
        } else {
            editSingleMedia(data);
        }
    }

    private void addMediaSelection(SSZLocalMedia data) {
        if (data != null) {
            // Multi-pick appends to both the bottom bar and the list and then refreshes.
            // Single-pick opens the editor at once.
            if (getConfig().getAlbumConfig().getMaxCount() > 1) {
                bottomBarView.addMedia(data, getConfig());
                selectedMedias.add(data);
                refreshSelectedViews();
            } else {
                editSingleMedia(data);
            }
        }
    }

    private void removeMediaSelection(SSZLocalMedia data) {
        // The bottom bar is updated first, and then only the first path match leaves the list.
        bottomBarView.onMediaRemoved(data);
        Iterator<SSZLocalMedia> iterator = selectedMedias.iterator();
        while (iterator.hasNext()) {
            SSZLocalMedia selected = iterator.next();
            if (selected.getPath().equals(data.getPath())) {
                iterator.remove();
                break;
            }
        }
        refreshSelectedViews();
    }

    private void editSingleMedia(SSZLocalMedia data) {
        // Tracks the edit by type name, then opens the editor with one media and no trim
        // parameters.
        String type = toMediaTypeName(data.getMimeType());
        getTracker().trackEdit(getConfig().getJobId(), type, "true", "");
        ArrayList<SSZLocalMedia> selected = new ArrayList<>(1);
        selected.add(data);
        SSZMediaEditActivity.launch(getActivity(), selected, getConfig(), null, musicInfo);
    }

    private void refreshSelectedViews() {
        // Call this after every change to selectedMedias. It pushes the list to the gallery
        // helper, then the album page's list, and then redraws the album selection.
        gallery.setMediaList(selectedMedias);
        albumFragment.updateSelectedMediaList(selectedMedias);
        albumFragment.refreshSelection();
    }

    private void removeFromBottomBar(MediaEditBottomBarEntity entity, int position) {
        String type;
        // The "image" prefix counts as photo, and anything else counts as video.
        if (entity.getPictureType().startsWith("image")) {
            type = "photo";
        } else {
            type = "video";
        }

        getTracker().trackRemove(getConfig().getJobId(), type, "");

        removeMediaByPath(entity.getPath());
        refreshSelectedViews();
        // The bottom bar is rebuilt from the updated list so its positions match selectedMedias
        // again.
        bottomBarView.setSelectedMedia(selectedMedias, getConfig());
    }

    private void removeMediaByPath(String path) {
        Iterator<SSZLocalMedia> iterator = selectedMedias.iterator();
        while (iterator.hasNext()) {
            SSZLocalMedia selected = iterator.next();
            if (selected.getPath().equals(path)) {
                iterator.remove();
                break;
            }
        }
    }

    private void startEditActivity() {
        trackSelectedMedia();
        // The editor receives the album page's selected list, while tracking reads selectedMedias.
        SSZMediaEditActivity.launch(getActivity(), albumFragment.getSelectedMedia(), getConfig(), null, musicInfo);
    }

    private void trackSelectedMedia() {
        // Builds one JSON object per selected media, holding its type, the size value under
        // video_duration, and a scale, then sends the array in one tracking call.
        JsonArray jsonArray = new JsonArray();
        for (SSZLocalMedia entity : selectedMedias) {
            JsonObject jsonObject = new JsonObject();
            String mediaType = "image";
            if (!entity.getMimeType().startsWith("image")) {
                mediaType = "video";
            }
            jsonObject.addProperty("media_type", mediaType);
            jsonObject.addProperty("video_duration", entity.getSize());
            if (entity.getMimeType().startsWith("video")) {
                if (entity.getHeight() < 0) {
                    entity.setIndex(MediaInfoUtils.getMediaInfo(entity.getPath()).rotation);
                }
            }
            // The scale comes from the MIME type, the two crop offsets and the height.
            float scale = PictureFileUtils.getMediaScale(
                    entity.getMimeType(),
                    entity.getCropOffsetX(),
                    entity.getCropOffsetY(),
                    entity.getHeight());
            jsonObject.addProperty("media_scale", scale);
            jsonArray.add(jsonObject);
        }
        getTracker().trackSelectedList(getConfig().getJobId(), jsonArray, "");
    }

    private void trackMediaPreview(SSZLocalMedia data) {
        String photoOrVideo;
        if (data.getMimeType().startsWith("image")) {
            photoOrVideo = "photo";
        } else {
            photoOrVideo = "video";
        }
        // Preview is only tracked in multi-pick mode.
        if (getConfig().getAlbumConfig().getMaxCount() > 1) {
            getTracker()
                    .trackPreview(getConfig().getJobId(),
                            photoOrVideo, "");
        }
    }

    private void openPreviewActivity(List<SSZLocalMedia> mediaList, int position) {
        SSZNewMediaPreviewActivity.launch(
                getActivity(),
                mediaList,
                albumFragment.getSelectedMedia(),
                position,
                getConfig(),
                musicInfo);
    }

    /**
     * Returns -1 for a null or empty path or when nothing matches. Otherwise it returns the first
     * matching position. For example, "b" in [a, b, c] gives 1.
     */
    private int findMediaIndex(String path) {
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        int index = -1;
        int count = selectedMedias.size();
        for (int i = 0; i < count; i++) {
            if (selectedMedias.get(i)
                    .getPath()
                    .equals(path)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void previewSelectedMedia(MediaEditBottomBarEntity entity, int position) {
        String photoOrVideo;
        if (entity.getPictureType().startsWith("image")) {
            photoOrVideo = "photo";
        } else {
            photoOrVideo = "video";
        }
        getTracker().trackPreviewClick(getConfig().getJobId(), photoOrVideo, "", true);
        // Opens the preview on the album page's selection, starting at the tapped bottom bar
        // position.
        openPreviewActivity(albumFragment.getSelectedMedia(), position);
    }

    private void showUploadLimitToast(int columnCount) {
        // Starts from the mixed-media message and switches to the photo or video wording when the
        // album holds only one kind.
        int toastResId = R.string.media_sdk_toast_upload_medialimit;
        if (MediaTypeUtils.isPhoto(getConfig().getAlbumConfig().getMediaType())) {
            toastResId = R.string.media_sdk_toast_upload_photoslimit;
        } else if (MediaTypeUtils.isVideo(getConfig().getAlbumConfig().getMediaType())) {
            toastResId = R.string.media_sdk_toast_upload_videoslimit;
        }
        showToast(LocalizedResourceUtil.getFormattedString(toastResId, columnCount));
    }

    private void setupFolderWindow() {
        folderWindow = new FolderPopupWindow(getContext());
        folderWindow.setListener(new FolderPopupWindow.FolderSelectListener() {
            @Override
            public void onFolderSelected(int position, SSZLocalMediaFolder folder) {
                // The loader records the folder name before the title and media list change.
                getLoader().setSelectedFolder(folder.getName());
                SSZNewMediaFragment.this.onFolderSelected(position, folder);
            }
        });
    }

    /**
     * Maps media type 1 to 1 and 2 to 2, and any other value to 3.
     */
    private int getMediaTypeCode() {
        int mediaType = getConfig().getAlbumConfig().getMediaType();
        if (mediaType == 1) {
            return 1;
        } else if (mediaType == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public View getTopBarView() {
        // topBar is created here. The title text, the folder toggle and the close action all
        // depend on it.
        topBar = new MediaPickTopBar(getContext());
        topBar.setGlobalConfig(getConfig());
        topBar.setMediaPickTopBarCallback(new MediaPickTopBar.TopBarCallback() {
            @Override
            public void onFolderToggleClick() {
                toggleFolderWindow();
            }

            @Override
            public void onCloseClick() {
                handleCloseAction();
            }
        });
        return topBar;
    }

    /**
     * Shows or hides the empty state, and Next is disabled in both cases.
     */
    private void updateAlbumState(boolean showEmptyView) {
        albumFragment.showEmptyState(showEmptyView);
        bottomBarView.disableNextButton();
    }

    @Override
    public void onLoadStarted() {
        // A new load starts by showing the empty state.
        updateAlbumState(true);
    }

    @Override
    public void onMediaItemsUpdated(String key, List<SSZLocalMedia> dataList) {
        albumFragment.onAlbumChanged(key, dataList);
    }

    /**
     * Implemented by the host to learn of the first selected media and to close the page outside
     * integration type 2.
     */
    public interface FragmentListener {

        void onMediaChanged(SSZLocalMedia media);

        void close();
    }

    private void runOnMainThread(Runnable runnable) {
        // Wraps the runnable and posts it to the main thread executor, so UI work from background
        // tasks happens there.
        MainThreadExecutor.getInstance().post(new SafeRunnableWrapper(runnable));
    }

    private void runInBackground(Runnable runnable) {
        // Runs the wrapped runnable on a Bolts background executor. The returned Task is not kept,
        // so its result is never observed.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnableWrapper(runnable).run();
                return null;
            }
        });
    }
}
