/*
 * Manages the multi-item media edit screen: a ViewPager with one edit fragment per picked image or
 * video, plus the actions that edit, track and export those items. The pager adapter keeps live
 * fragments by position and parks each destroyed page's edit layer as a snapshot, so later steps
 * read a page's stickers from the live fragment or, failing that, from the cache. Export starts in
 * compressAll, which compresses every item asynchronously and gathers each result in resultFiles
 * by source index. When all items have reported, onCompressResult either hands the items to the
 * job's page callback or returns the results to the calling activity and finishes it. The context
 * must be a FragmentActivity, and init must run before the page-dependent methods, because
 * viewPager is created there.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bolts.Task;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ui.dialog.DialogInfo;
import com.dalveren.sdk.util.ResultCallback;
import com.dalveren.sdk.util.GsonHolder;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.MediaEditPageCallBack;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.SSZMediaComposeModel;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.bgm.BgmPlayer2;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMediaPageToolUsage;
import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.data.SSZMediaToolUsage;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.external.event.SSZMediaPageToolUsageEvent;
import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.photoedit.editor.ViewType;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.adapter.BaseFragmentPagerAdapter;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.ui.util.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.ui.util.ViewScaleUtil;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressCallback;
import com.dalveren.sz.mediasdk.ui.uti.compress.MediaJobCompressor;
import com.dalveren.sz.mediasdk.ui.uti.compress.img.OriginalImageCompressor;
import com.dalveren.sz.mediasdk.ui.uti.compress.video.VideoCompressor;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressManager;
import com.dalveren.sz.mediasdk.upload.MediaPostTask;
import com.dalveren.sz.mediasdk.util.BgmManager;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaLogger;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaPickEditViewManager {
    private static String logTag = "MediaPickEditViewManager";
    private Context context;

    private MediaPickEditToolView toolView;
    private MediaPickMediaEditView mediaEditView;
    private ViewPager viewPager;
    private MediaPickEditPagerAdapter pagerAdapter;
    public MediaPickEditCallback callback;
    /**
     * Results of the current export, keyed by source index. compressAll clears it before each run,
     * and onCompressResult treats the export as complete once it holds as many entries as the
     * adapter has items.
     */
    private SparseArray<SSZMediaResultFile> resultFiles = new SparseArray<>(8);
    private FrameLayout container;
    private TrackReporter trackHelper;
    private StickerCompressManager stickerHelper;
    /**
     * Read from the edit params in the constructor. It keys every JobUtils lookup, the tracking
     * calls and the sticker manager, so all of them refer to the same job.
     */
    private String jobId = "";
    /**
     * Held here so it can be handed to the adapter in init when setAdaptRegion was called first.
     */
    private AdaptRegion adaptRegion;

    public MediaPickEditViewManager(Context context, FrameLayout container, MediaPickEditToolView toolView, MediaPickMediaEditView mediaEditView) {
        this.context = context;
        this.container = container;
        this.toolView = toolView;
        this.mediaEditView = mediaEditView;
        this.jobId = mediaEditView.editParams.getJobId();
        // One sticker manager is shared by every fragment the adapter creates, through
        // setEditCallback.
        stickerHelper = new StickerCompressManager(jobId);
        // The cast fails with a ClassCastException unless the context is a FragmentActivity, which
        // the adapter needs for its fragment manager.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        pagerAdapter = new MediaPickEditPagerAdapter(fm);
        pagerAdapter.setEditCallback(stickerHelper);
        trackHelper = TrackReporterFactory.create(context);
        // Registers the player under the fragment's TAG. stopBgm later looks the player up by that
        // same tag.
        BgmManager.getInstance().init(context, MediaPickEditFragment.TAG);
    }

    public boolean isSaveRequired() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Fragment adapter that outlives its fragments' edit layers. When ViewPager destroys a page,
     * the page's layer is kept as a snapshot under its position. When a page is rebuilt,
     * createFragment hands the snapshot's layer back, so stickers survive paging away and back.
     */
    public static class MediaPickEditPagerAdapter extends BaseFragmentPagerAdapter<MediaEditBottomBarEntity> {
        /**
         * Snapshots of the edit layers of destroyed pages, keyed by page position. The keys have
         * to follow the items when a page is removed, which finishUpdate handles.
         */
        private SparseArray<EditLayerSnapshot> layerCache = new SparseArray<>();
        /**
         * Live fragments keyed by position. Entries are added in createFragment and removed in
         * destroyItem, so a lookup returns null for pages that are not currently built.
         */
        private Map<Integer, MediaPickEditFragment> fragmentMap = new HashMap<>();
        private StickerCompressManager editCallback;
        private AdaptRegion adaptRegion;
        /**
         * The page being removed, until the pages destroyed under their old positions have
         * parked their layers.
         */
        private int removedPosition = -1;

        public MediaPickEditPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public void removeItem(int selectedIndex) {
            // Records the index before the base class removes it, because the pages destroyed
            // during that update still report their old positions and must be parked under them
            // first.
            removedPosition = selectedIndex;
            super.removeItem(selectedIndex);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            super.finishUpdate(container);
            // After a removal the removed page's layer goes and each later layer moves down one,
            // before the pages are built again under their new positions.
            if (removedPosition >= 0) {
                // Example: with cached keys 0, 1 and 2 and removedPosition 1, key 0 stays, key 1
                // is dropped and key 2 becomes key 1, matching the item list after removal.
                SparseArray<EditLayerSnapshot> shifted = new SparseArray<>();
                for (int i = 0; i < layerCache.size(); i++) {
                    int key = layerCache.keyAt(i);
                    if (key != removedPosition) {
                        shifted.put(key > removedPosition ? key - 1 : key, layerCache.valueAt(i));
                    }
                }
                layerCache = shifted;
                // Reset so that later updates without a removal leave the keys alone.
                removedPosition = -1;
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            MediaPickEditFragment fragment = fragmentMap.get(position);
            // Any older snapshot for this position is dropped first, so a page whose fragment
            // yields no snapshot leaves no stale layer behind.
            layerCache.delete(position);
            if (fragment != null) {
                EditLayerSnapshot snapshot = fragment.createSnapshot();
                if (snapshot != null) {
                    // SparseArray.append also works when the key is not the largest, so the order
                    // of destruction does not matter.
                    layerCache.append(position, snapshot);
                }
            }
            fragmentMap.remove(position);
        }

        @Override
        public Fragment createFragment(MediaEditBottomBarEntity entity, int position) {
            MediaPickEditFragment fragment = new MediaPickEditFragment();
            // The entity records its current page position. Manager methods use that position to
            // find the fragment through getFragment.
            entity.setPosition(position);
            fragment.setStickerCompressManager(editCallback);
            Bundle bundle = new Bundle();
            bundle.putParcelable("EditBottomBarEntity", entity);
            // The UI size is only passed when a region was set before this page was created. Pages
            // built earlier keep their arguments without it.
            if (adaptRegion != null) {
                bundle.putInt("key_uiWidth", adaptRegion.getUiWidth());
                bundle.putInt("key_uiHeight", adaptRegion.getUiHeight());
            }
            fragment.setArguments(bundle);
            // Reuses the layer parked when this page was last destroyed, so its stickers and text
            // come back with the page.
            EditLayerSnapshot snapshot = layerCache.get(position);
            if (snapshot != null) {
                fragment.setEditLayer(snapshot.getLayer());
            }
            fragmentMap.put(position, fragment);
            return fragment;
        }

        public SparseArray<EditLayerSnapshot> getLayerCache() {
            return layerCache;
        }

        public MediaPickEditFragment getFragment(int position) {
            return fragmentMap.get(position);
        }

        public void setEditCallback(StickerCompressManager editCallback) {
            this.editCallback = editCallback;
        }

        public void setAdaptRegion(AdaptRegion adaptRegion) {
            this.adaptRegion = adaptRegion;
        }
    }

    public interface MediaPickEditCallback {
        void onStart();
        void onFinish();
        void onDismiss();
        void onPageChanged(int pos);
        void onViewTypeAdded(ViewType viewType);
        void onViewTypeRemoved(ViewType viewType);
        void onAllCleared();
    }

    /**
     * Creates the pager, binds the picked items to the adapter and wires page changes to the
     * callback. The callback must be non-null, since page changes call it without a check.
     */
    public void init(EditMediaParams mediaParams, MediaPickEditCallback callback) {
        this.callback = callback;
        viewPager = new ViewPager(context);
        // The pager needs an id for the fragment manager to attach its pages.
        viewPager.setId(R.id.view_pager_id);
        container.addView(viewPager);
        pagerAdapter.setItems(mediaParams.getMediaArrayList());
        // Forwards a region set before init, because setAdaptRegion only reaches the adapter while
        // it already exists.
        if (adaptRegion != null) {
            pagerAdapter.setAdaptRegion(adaptRegion);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MediaPickEditFragment fragment = pagerAdapter.getFragment(position);
                if (fragment != null) {
                    // Flags the newly shown page so it refreshes its edit view. Pages that are not
                    // built yet have no fragment here and are skipped.
                    fragment.markNeedsRefresh();
                }
                callback.onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener does not fire for the first page shown, so the callback is told about page
        // 0 directly.
        callback.onPageChanged(0);
    }

    /**
     * Refreshes the current page's edit view, doing nothing when there is no current entity or its
     * fragment is not built.
     */
    public void refreshCurrentLayer() {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(entity.getPosition());
            if (fragment != null) {
                fragment.refreshEditView();
            }
        }
    }

    /**
     * Returns true when the back press was used to close a panel on the current page. The trim
     * view is checked before the music panel: a shown trim view is hidden and the music panel is
     * prepared again, otherwise a shown music panel is hidden. In all other cases it returns
     * false, so the caller can handle the press itself.
     */
    public boolean handleBackPress() {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(entity.getPosition());
            if (fragment != null) {
                EditLayer editLayer = fragment.getEditLayer();
                if (null != editLayer) {
                    if (editLayer.isVoiceCutShown()) {
                        editLayer.hideTrimView(true);
                        editLayer.prepareMusicPanel(null, true);
                        return true;
                    } else if (editLayer.isMusicPanelShown()) {
                        editLayer.hideMusicPanel(false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when a non-empty path names a file that no longer exists. In that case it also
     * shows a dialog whose success callback finishes the activity. An empty or null path returns
     * false.
     */
    public boolean checkFileDeleted(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                Activity currentActivity = (Activity) context;
                DialogInfo info = new DialogInfo.Builder()
                        .positiveText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_confirm))
                        .cancelable(true)
                        .message(LocalizedResourceUtil.getString(R.string.media_sdk_toast_file_deleted)).build();
                Sdk.getConfig().getDialog().showDialog(currentActivity, info, new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        Activity currentActivity = (Activity) context;
                        currentActivity.finish();
                    }

                    @Override
                    public void onFailure(int i, @Nullable String s) {
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Checks every item before export and returns true when the flow has to stop: as soon as one
     * file is missing (its dialog is then already shown), or when one or more untrimmed videos are
     * longer than their maximum. Over-long videos get a default range from 0 to their maximum and
     * are counted, and the count goes into the trim dialog.
     */
    public boolean checkOverDurationEntities() {
        List<MediaEditBottomBarEntity> entityList = pagerAdapter.getItems();
        int overDurationCount = 0;
        int size = entityList.size();
        if (size > 0) {
            MediaEditBottomBarEntity entity;
            for (int i = 0; i < size; i++) {
                entity = entityList.get(i);
                if (entity != null) {
                    if (checkFileDeleted(entity.getPath())) {
                        return true;
                    }
                    // Items that already have a trimmer entity are skipped, since the user has
                    // chosen their range.
                    if (null == entity.getTrimmerEntity()) {
                        if (entity.getPictureType().startsWith("video")) {
                            // A duration of zero or less is read from the file once and stored on
                            // the entity, so later checks and duration calculations use it.
                            if (entity.getDuration() <= 0) {
                                entity.setDuration(MediaInfoUtils.getDuration(entity.getPath()));
                            }
                            if (entity.getDuration() > entity.getVideoMaxDuration()) {
                                entity.setDefaultStartTime(0);
                                entity.setDefaultEndTime(entity.getVideoMaxDuration());
                                overDurationCount++;
                            }
                        }
                    }
                }
            }
        }
        if (overDurationCount > 0) {
            showTrimDialog(overDurationCount);
            return true;
        }
        return false;
    }

    /**
     * Shows the automatic trim dialog with the job's maximum duration in seconds; for example, a
     * max of 60000 ms is shown as 60. The item-count track is sent as soon as the dialog is shown,
     * and the other tracks depend on the result.
     */
    public void showTrimDialog(final int finalCount) {
        String message = LocalizedResourceUtil.getFormattedString(R.string.media_sdk_trim_multivideo_automatic_toast,
                mediaEditView.editParams.getMaxDuration() / 1000);
        String confirm = LocalizedResourceUtil.getString(R.string.media_sdk_btn_confirm);
        String cancel = LocalizedResourceUtil.getString(R.string.media_sdk_btn_cancel);
        Activity currentActivity = (Activity) context;
        DialogInfo info = new DialogInfo.Builder()
                .message(message)
                .negativeText(cancel)
                .positiveText(confirm)
                .cancelable(true)
                .build();
        Sdk.getConfig().getDialog().showDialog(currentActivity, info, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                switch (integer) {
                    // Results 0 and 2 only record a retry, and the items stay as they are.
                    case 0:
                    case 2:
                        trackHelper.trackRetryCount(jobId, getCurrentPosition() + 1);
                        break;
                    // Result 1 shows progress, sends the save tracks and starts the export with
                    // the default ranges set in checkOverDurationEntities.
                    case 1:
                        mediaEditView.showProgress(true);
                        saveLocalAndTrack();
                        compressAll();
                        trackHelper.trackRangeFinal(jobId, finalCount, getCurrentPosition() + 1);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailure(int i, @Nullable String s) {
            }
        });
        trackHelper.trackItemCount(jobId, getCurrentPosition() + 1);
    }

    /**
     * Starts the asynchronous compression of every item. Each item reports through
     * onCompressResult with its index, so results can arrive in any order. Image and video items
     * are both handled. Any other type is only logged and reports nothing, so that export never
     * reaches the completion count in onCompressResult.
     */
    public void compressAll() {
        // Drops results from any earlier run so that only this run's items count toward
        // completion.
        resultFiles.clear();
        List<MediaEditBottomBarEntity> entityList = pagerAdapter.getItems();
        int size = entityList.size();
        if (size > 0) {
            int invalidMusicCount = 0;
            for (int i = 0; i < size; i++) {
                final int index = i;
                MediaEditBottomBarEntity entity = entityList.get(i);
                // Renumbers each item to its list index, so positions stay matched to result
                // indices after pages were removed.
                entity.setPosition(i);
                entity.setJobId(jobId);
                // A source of "media_create" gives type 3, and any other source gives 4.
                int sourceType = "media_create".equals(mediaEditView.editParams.getFromSource()) ? 3 : 4;
                entity.setSourceFromType(sourceType);
                entity.beforeCompress();
                if (entity.getPictureType().startsWith("image")) {
                    OriginalImageCompressor.getInstance().compressOriginal(context, index, entity, new CompressCallback() {
                        @Override
                        public void onResult(int index, String compressPath, String videoCoverOriginalUri) {
                            SSZMediaResultFile resultFile = null;
                            if (!TextUtils.isEmpty(compressPath)) {
                                resultFile = new SSZMediaResultFile();
                                resultFile.sourceIndex = index;
                                resultFile.isVideo = false;
                                resultFile.originalUri = compressPath;
                                entity.setCompressPath(compressPath);
                            }
                            onCompressResult(index, resultFile);
                        }
                    });
                } else if (entity.getPictureType().startsWith("video")) {
                    // A music entry whose path is set but whose file is gone is removed, so the
                    // video is compressed without it. The items affected are counted and reported
                    // in a single toast after the loop.
                    if (entity.getMusicInfo() != null && !TextUtils.isEmpty(entity.getMusicInfo().musicPath) && !entity.getMusicInfo().isMusicFileExists()) {
                        entity.setMusicInfo(null);
                        invalidMusicCount++;
                    }
                    VideoCompressor.getInstance().compressVideo(context, index, entity, jobId, new CompressCallback() {
                        @Override
                        public void onResult(int index, String compressPath, String videoCoverOriginalUri) {
                            if (TextUtils.isEmpty(compressPath)) {
                                MediaLogger.logError("media_sdk", "copy file fail,path:" + entity.getPath());
                            }
                            if (TextUtils.isEmpty(videoCoverOriginalUri)) {
                                MediaLogger.logError("media_sdk", "video generate cover fail,path:" + entity.getPath());
                            }
                            SSZMediaResultFile resultFile = null;
                            // A video only counts as a success when both the compressed file and
                            // its cover were produced. If either is missing, a null result goes to
                            // onCompressResult, which fails the whole export.
                            if (!TextUtils.isEmpty(compressPath) && !TextUtils.isEmpty(videoCoverOriginalUri)) {
                                resultFile = new SSZMediaResultFile();
                                resultFile.sourceIndex = index;
                                resultFile.isVideo = true;
                                resultFile.originalUri = MediaSDKFileUtils.toUri(compressPath);
                                entity.setCompressPath(resultFile.originalUri);
                                entity.setCompressCoverPath(videoCoverOriginalUri);
                                entity.setVideoBitrate(JobUtils.getVideoBitrate(jobId, entity.getDuration()));
                                entity.setVideoFps(JobUtils.getVideoFps(jobId));
                                resultFile.videoCoverOriginalUri = videoCoverOriginalUri;
                                // For a trimmed video the reported length is the trimmed range.
                                // When the end runs past a known duration, the duration is used as
                                // the end instead. Example: duration 20000, end 21000 and start
                                // 3000 give 17000.
                                if (null != entity.getTrimmerEntity() && null != entity.getTrimmerEntity().getTrimVideoParams()) {
                                    long startTime = entity.getTrimmerEntity().getSeekErrorStartTime();
                                    long endTime = entity.getTrimmerEntity().getEndTime();
                                    long timeDuration;
                                    if (entity.getDuration() > 0 && endTime > entity.getDuration()) {
                                        timeDuration = entity.getDuration() - startTime;
                                    } else {
                                        timeDuration = endTime - startTime;
                                    }
                                    resultFile.videoDuration = timeDuration;
                                } else {
                                    // For an untrimmed video the length is capped at the maximum;
                                    // for example, 90000 with a max of 60000 reports 60000.
                                    if (entity.getDuration() > entity.getVideoMaxDuration()) {
                                        resultFile.videoDuration = entity.getVideoMaxDuration();
                                    } else {
                                        resultFile.videoDuration = entity.getDuration();
                                    }
                                }
                                // The output size is taken from the source size and the job's
                                // maximum resolution, and element 0 is the width and element 1 the
                                // height.
                                int[] sizes = PictureFileUtils.calculateOutputSize(entity.getVideoWidth(), entity.getVideoHeight(), JobUtils.getMaxResolution(jobId));
                                entity.setOutputVideoWidth(sizes[0]);
                                entity.setOutputVideoHeight(sizes[1]);
                                // Must run before hasCompressEdit is read, since it fills or
                                // clears the entity's render data from the page's edit layer.
                                handleEditLayer(index, entity);
                                resultFile.hasEdit = entity.hasCompressEdit();
                            }
                            onCompressResult(index, resultFile);
                        }
                    });

                } else {
                    MediaLogger.logError("media_sdk", "压缩资源格式不支持：" + entity.getPath());
                }
                // Positions sent to tracking are 1-based.
                MusicTrackReporter.reportMusicTrack(trackHelper, jobId, entity, "upload_click", i + 1);
            }
            if (invalidMusicCount > 0) {
                ToastUtil.showShortToast(context.getApplicationContext(), LocalizedResourceUtil.getString(R.string.media_sdk_music_doc_invalid));
            }
        }
    }

    /**
     * Deletes the file named by the entity's existing render data, so a fresh export does not
     * leave the previous edit-layer file behind.
     */
    public void deleteEditLayerFile(MediaEditBottomBarEntity entity) {
        if (entity != null) {
            if (entity.getMediaRenderEntity() != null && !TextUtils.isEmpty(entity.getMediaRenderEntity().getEditLayerPath())) {
                File lastLayerFile = new File(entity.getMediaRenderEntity().getEditLayerPath());
                if (lastLayerFile.exists()) {
                    lastLayerFile.delete();
                }
            }
        }
    }

    /**
     * Moves the stickers of the page at this position into the entity's render data. The old layer
     * file is deleted first. The layer comes from the live fragment if the page is built, and
     * otherwise from the adapter's cached snapshot. A missing or empty layer clears the render
     * data, so no earlier stickers are exported.
     */
    public void handleEditLayer(int position, MediaEditBottomBarEntity entity) {
        if (pagerAdapter != null) {
            long startTime = System.currentTimeMillis();
            deleteEditLayerFile(entity);
            EditLayer editLayer = null;
            MediaPickEditFragment fragment = pagerAdapter.getFragment(position);
            if (fragment != null) {
                editLayer = fragment.getEditLayer();
            } else {
                EditLayerSnapshot snapshot = pagerAdapter.getLayerCache().get(position);
                if (snapshot != null) {
                    editLayer = snapshot.getLayer();
                }
            }
            if (null != editLayer && editLayer.getChildCount() > 0) {
                editLayer.fillRenderEntity(entity);
                long endTime = System.currentTimeMillis();
                Log.d(logTag, "==handleEditLayer==,time=" + String.valueOf(endTime - startTime));
            } else {
                entity.setMediaRenderEntity(null);
            }
        }

    }

    /**
     * A null result fails the whole export: progress is hidden, the gathered results are dropped
     * and a failure toast is shown. Non-null results are stored by index, so a repeated index
     * overwrites instead of adding, and completion is reached only when every item index has
     * reported.
     */
    private void onCompressResult(int index, SSZMediaResultFile resultFile) {
        if (resultFile == null) {
            mediaEditView.showProgress(false);
            resultFiles.clear();
            ToastUtil.showShortToast(context, LocalizedResourceUtil.getString(R.string.media_sdk_toast_compress_fail));
        } else {
            resultFiles.put(index, resultFile);
            if (resultFiles.size() == pagerAdapter.getItems().size()) {
                // Building the event also sends it to the job's media callback with code 2001,
                // before either completion path runs.
                SSZMediaPageToolUsageEvent usageEvent = buildPageToolUsageEvent();
                // For process type 3 the activity stays open and the items go to the page
                // callback. Otherwise the result is returned and the activity finishes, and
                // MediaJobCompressor then runs on the same items.
                if (JobUtils.getExportConfig(jobId).getProcessType() == 3) {
                    mediaEditView.showProgress(false);
                    MediaEditPageCallBack pageCallBack = JobUtils.getPageCallback(jobId);
                    if (null != pageCallBack) {
                        pageCallBack.onToolUsed((Activity) context, jobId, pagerAdapter.getItems(), usageEvent);
                    }
                } else {
                    finishWithResult();
                    MediaJobCompressor mediaCompressor = new MediaJobCompressor(jobId, pagerAdapter.getItems());
                    mediaCompressor.start();
                }

            }
        }
    }

    public void setCallback(MediaPickEditCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds one usage entry per item, in item order. Images get media type 1 and everything else
     * gets 2. An entry holds the magic effect id if one is set, sets text to 1 when any sticker
     * carries text, and lists the ids of the stickers without text. The tool usage is only
     * attached and sent when there is at least one item. With no items, a bare event is returned.
     */
    private SSZMediaPageToolUsageEvent buildPageToolUsageEvent() {
        SSZMediaPageToolUsageEvent event = new SSZMediaPageToolUsageEvent(jobId);
        SSZMediaToolUsage toolUsage = mediaEditView.editParams.getMediaToolUsage();
        if (null == toolUsage) {
            toolUsage = new SSZMediaToolUsage();
        }
        List<MediaEditBottomBarEntity> editBottomBarEntityList = pagerAdapter.getItems();
        if (editBottomBarEntityList.size() > 0) {
            List<SSZMediaPageToolUsage> usageList = new ArrayList<>();
            for (MediaEditBottomBarEntity entity : editBottomBarEntityList) {
                SSZMediaPageToolUsage pageToolUsage = new SSZMediaPageToolUsage();
                if (entity.getPictureType().startsWith("image")) {
                    pageToolUsage.setMediaType(1);
                } else {
                    pageToolUsage.setMediaType(2);
                }
                if (null != entity.getMagicEffectEntity()) {
                    List<String> magicIds = new ArrayList<>();
                    magicIds.add(entity.getMagicEffectEntity().getUuid());
                    pageToolUsage.setMagic(magicIds);
                }
                if (null != entity.getMediaRenderEntity() && entity.getMediaRenderEntity().getStickerCompressEntityList().size() > 0) {
                    List<StickerCompressEntity> stickerList = entity.getMediaRenderEntity().getStickerCompressEntityList();
                    List<String> stickerIds = new ArrayList<>();
                    for (StickerCompressEntity stickerEntity : stickerList) {
                        if (null != stickerEntity) {
                            if (!TextUtils.isEmpty(stickerEntity.getText())) {
                                pageToolUsage.setText(1);
                            } else if (!TextUtils.isEmpty(stickerEntity.getStickerId())) {
                                stickerIds.add(stickerEntity.getStickerId());
                            }
                        }
                    }
                    pageToolUsage.setSticker(stickerIds);
                }
                usageList.add(pageToolUsage);
            }
            toolUsage.setEdit(usageList);
            SSZMediaCallBack callBack = JobUtils.getMediaCallback(jobId);
            event.setMediaToolUsage(toolUsage);
            if (callBack != null) {
                callBack.mediaDidReceivePageTrackEvent(2001, jobId, event);
            }
        }
        return event;
    }

    /**
     * Returns the results to the calling activity as JSON under "media_select_result_data". The
     * loop reads keys 0 through len-1, which holds because compressAll indexed the items from 0
     * and completion required every index. The activity result is set before finish, and the job's
     * media callback is told afterwards.
     */
    private void finishWithResult() {
        mediaEditView.showProgress(false);
        Activity act = (Activity) context;
        Intent data = new Intent();
        int len = resultFiles.size();
        ArrayList<SSZMediaResultFile> fileList = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            fileList.add(resultFiles.get(i));
        }
        SSZMediaResult result = new SSZMediaResult(fileList);
        result.setJobId(jobId);
        data.putExtra("media_select_result_data", GsonHolder.gson.toJson(result));
        act.setResult(Activity.RESULT_OK, data);
        act.finish();
        SSZMediaCallBack callBack = JobUtils.getMediaCallback(jobId);
        if (callBack != null) {
            callBack.mediaDidCompleteFromPage(jobId, result);
        }
    }

    private void finishWithUploadResult(SSZMediaComposeModel result) {
        mediaEditView.showProgress(false);
        Activity act = (Activity) context;
        Intent data = new Intent();
        if (null != result) {
            data.putExtra("media_upload_result_data", GsonHolder.gson.toJson(result));
        }
        act.setResult(Activity.RESULT_OK, data);
        act.finish();
    }

    private void startUpload(boolean fromNotify) {
        int len = resultFiles.size();
        ArrayList<SSZMediaResultFile> fileList = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            fileList.add(resultFiles.get(i));
        }
        MediaPostTask task = new MediaPostTask(fileList, jobId);
        if (!fromNotify) {
            task.setUseJobCallback(false);
            task.setCallback(new VideoUploadCallback() {
                @Override
                public void onSuccess(Object data, String userId) {
                    if (null != data && data instanceof SSZMediaComposeModel) {
                        finishWithUploadResult((SSZMediaComposeModel) data);
                        SSZMediaManager.getInstance().removeJob(jobId);
                    }

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    SzLog.logNotice("SSZMediaUploadTask post error: code=" + errorCode + ",message=" + errorMsg);
                    Task.UI_THREAD_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            mediaEditView.showProgress(false);
                            ToastUtil.showShortToast(context, LocalizedResourceUtil.getString(R.string.media_sdk_toast_compress_fail));
                        }
                    });
                }
            });
        }
        task.start();
    }

    private void centerView(MediaPickEditView ev) {
        if (ViewScaleUtil.shouldCenter(context)) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ev.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            ev.setLayoutParams(lp);
        }
    }


    /**
     * 是否正在静音
     *
     * @return
     */
    public boolean isCurrentMute() {
        // Assumes the item list is not empty and the pager's current index is within it. Otherwise
        // the get throws.
        return pagerAdapter.getItems().get(viewPager.getCurrentItem()).isMute();
    }

    /**
     * 当前页进入/退出静音模式
     *
     * @param add
     */
    public void setCurrentMute(boolean add) {
        pagerAdapter.getItems().get(viewPager.getCurrentItem()).setMute(add);
        // The mute state is stored on the entity first, then broadcast on the EventBus so
        // listeners can update.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MuteChangeEvent(add));
    }

    public int getEntityCount() {
        return pagerAdapter.getItems().size();
    }

    /**
     * Returns null when there are no items, or when the pager's current index is past the end of
     * the list.
     */
    public MediaEditBottomBarEntity getCurrentEntity() {
        if (pagerAdapter.getItems().size() > 0) {
            if (pagerAdapter.getItems().size() > viewPager.getCurrentItem()) {
                return pagerAdapter.getItems().get(viewPager.getCurrentItem());
            }
        }
        return null;
    }

    public int getCurrentPosition() {
        // Returns 0 until init has created the pager.
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * 当前页暂停音乐
     */
    public void pauseMusic() {
        stopBgm();
    }

    /**
     * 更新音乐
     *
     * @param newInfo
     */
    public void updateMusic(MusicInfo newInfo) {
        // Stores the new music, sets bit 0 of the edit flag (for example, flag 4 becomes 5) and
        // asks the page's fragment to refresh. Nothing happens when there is no current entity.
        MediaEditBottomBarEntity filterEntity = getCurrentEntity();
        if (filterEntity != null) {
            if (pagerAdapter != null) {
                filterEntity.setMusicInfo(newInfo);
                final int flags = filterEntity.getEditFlag() | 1;
                filterEntity.setEditFlag(flags);
                MediaPickEditFragment fragment = pagerAdapter.getFragment(filterEntity.getPosition());
                if (fragment != null) {
                    fragment.markNeedsRefresh();
                }
            }
        }
    }

    public void applyTrim(TrimVideoParams params) {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (null != entity) {
            // The new trimmer entity is only used when the item has none. Otherwise the existing
            // one is updated in place, so its other fields are kept.
            SSZTrimmerEntity trimmerEntity = new SSZTrimmerEntity();
            if (null != entity.getTrimmerEntity()) {
                trimmerEntity = entity.getTrimmerEntity();
            } else {
                entity.setTrimmerEntity(trimmerEntity);
            }
            trimmerEntity.setHasTrimmered(true);
            trimmerEntity.setTrimVideoParams(params);
            TrimmerEvent event = new TrimmerEvent();
            event.trimmerEntity = trimmerEntity;
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getFragment(entity.getPosition());
                if (fragment != null) {
                    // Only a built fragment is told about the change. The trim itself is already
                    // stored on the entity.
                    fragment.onTrimmerChanged(event);
                }
            }
        }
    }

    public void setMagicEffect(SSZMediaMagicEffectEntity effectEntity) {
        MediaEditBottomBarEntity currentEntity = getCurrentEntity();
        if (currentEntity != null) {
            currentEntity.setMagicEffectEntity(effectEntity);
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getFragment(currentEntity.getPosition());
                if (fragment != null) {
                    fragment.setMagicEffect(effectEntity);
                }
            }
        }
    }

    /**
     * Stores the music on the current entity. Clearing the music sets the original volume back to
     * 1, and the fragment is told either way when it is built.
     */
    public void setMusic(MusicInfo musicInfo) {
        MediaEditBottomBarEntity currentEntity = getCurrentEntity();
        if (currentEntity != null) {
            currentEntity.setMusicInfo(musicInfo);
            if (musicInfo != null) {
                currentEntity.setVolume(0); //当编辑页设置背景音乐时，需要去掉原声
                // Music is set to full volume, so the added track replaces the muted original
                // sound.
                musicInfo.volume = 1f;
            } else {
                currentEntity.setVolume(1);
            }
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getFragment(currentEntity.getPosition());
                if (fragment != null) {
                    fragment.onMusicChanged(musicInfo);
                }
            }
        }
    }


    /**
     * Sends a magic-effect track for the item at this position when its effect has a non-empty id.
     * Out-of-range positions are ignored.
     */
    public void trackMagicEffect(@NonNull String visitType, int position) {
        if (pagerAdapter != null && pagerAdapter.getItems().size() > 0 && position < pagerAdapter.getItems().size()) {
            MediaEditBottomBarEntity entity = pagerAdapter.getItems().get(position);
            if (entity != null) {
                if (null != entity.getMagicEffectEntity()) {
                    SSZMediaMagicEffectEntity magicEffectEntity = entity.getMagicEffectEntity();
                    if (!TextUtils.isEmpty(magicEffectEntity.getUuid())) {
                        // Uses the entity's own job id and 1-based position, not this manager's
                        // fields.
                        trackHelper.trackQuadCount(entity.getJobId(), "video", magicEffectEntity.getUuid(), visitType, entity.getPosition() + 1);
                    }
                }
            }
        }
    }

    /**
     * Tracks timing only for items that have a trimmer entity. The trimmed length is end minus
     * start, cast to int, and goes out with the total page count.
     */
    public void trackUpload(String visitType, int position) {
        if (pagerAdapter != null && pagerAdapter.getItems().size() > 0) {
            if (position < pagerAdapter.getItems().size()) {
                MediaEditBottomBarEntity entity = pagerAdapter.getItems().get(position);
                if (entity != null) {
                    if (null != entity.getTrimmerEntity()) {
                        int duration = (int) (entity.getTrimmerEntity().getEndTime() - entity.getTrimmerEntity().getStartTime());
                        trackHelper.trackTimings(jobId, visitType, pagerAdapter.getCount(), duration, entity.getPosition() + 1);
                    }
                }
            }
        }
    }

    public void trackAllUploads(String visitType) {
        if (pagerAdapter != null && pagerAdapter.getItems().size() > 0) {
            for (int i = 0; i < pagerAdapter.getItems().size(); i++) {
                trackUpload(visitType, i);
            }
        }
    }

    /**
     * Clears the current item's stickers in both places: the entity's render data, which export
     * reads, and the live layer, when the page is built.
     */
    public void clearStickers() {
        MediaEditBottomBarEntity currentEntity = getCurrentEntity();
        if (currentEntity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(currentEntity.getPosition());
            MediaRenderEntity renderEntity = currentEntity.getMediaRenderEntity();
            if (null != renderEntity && renderEntity.getStickerCompressEntityList().size() > 0) {
                renderEntity.getStickerCompressEntityList().clear();
            }
            if (fragment != null) {
                EditLayer editLayer = fragment.getEditLayer();
                if (null != editLayer) {
                    editLayer.removeAllStickers();
                }
            }

        }
    }

    /**
     * Empties the adapter and removes the pager from the container. The pager is not rebuilt here,
     * so init would have to run again to reuse this manager.
     */
    public void release() {
        pagerAdapter.clearItems();
        container.removeAllViews();
    }

    /**
     * Releases the player registered under the fragment's TAG in the constructor, and only when
     * there is a current entity.
     */
    public void stopBgm() {
        MediaEditBottomBarEntity filterEntity = getCurrentEntity();
        if (filterEntity != null && pagerAdapter != null) {
            BgmPlayer2 bgmPlayer = BgmManager.getInstance().getPlayer(MediaPickEditFragment.TAG);
            if (bgmPlayer != null) {
                bgmPlayer.release();
            }
        }
    }

    /**
     * Returns null when there is no current entity or its page is not built. Cached snapshots are
     * not consulted here.
     */
    public EditLayer getCurrentEditLayer() {
        MediaEditBottomBarEntity currentEntity = getCurrentEntity();
        if (currentEntity != null) {
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getFragment(currentEntity.getPosition());
                if (fragment != null) {
                    return fragment.getEditLayer();
                }
            }
        }
        return null;
    }

    /**
     * Builds one JSON object per item with its media type, its tracked duration and the item's own
     * tools-used array. keepOriginal is passed on to getVideoDuration.
     */
    public JsonArray buildToolsJson(boolean keepOriginal) {
        List<MediaEditBottomBarEntity> list = pagerAdapter.getItems();
        int count = list.size();
        JsonArray array = new JsonArray();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                MediaEditBottomBarEntity entity = list.get(i);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("media_type", entity.getPictureType().startsWith("image") ? "photo" : "video");
                jsonObject.addProperty("video_duration", getVideoDuration(entity, keepOriginal, i));
                JsonArray usageArray = entity.getToolsUsed();
                jsonObject.add("tools_used", usageArray);
                array.add(jsonObject);
            }
        }
        return array;
    }

    /**
     * Jumps without animation.
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Sends the action to the sticker tracking of every item's layer, whether live or cached.
     */
    public void notifyAllLayers(@NonNull String action) {
        if (null != pagerAdapter) {
            for (int i = 0; i < pagerAdapter.getItems().size(); i++) {
                notifyLayer(action, i);
            }
        }
    }

    /**
     * Uses the live fragment's layer if the page is built, and the cached snapshot otherwise.
     * Layers with no children are skipped.
     */
    public void notifyLayer(@NonNull String action, int position) {
        if (null != pagerAdapter) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(position);
            EditLayer editLayer = null;
            if (fragment != null) {
                editLayer = fragment.getEditLayer();
            } else {
                EditLayerSnapshot snapshot = pagerAdapter.getLayerCache().get(position);
                if (snapshot != null) {
                    editLayer = snapshot.getLayer();
                }
            }
            if (null != editLayer && editLayer.getChildCount() > 0) {
                editLayer.trackStickers(action, null);
            }
        }
    }

    /**
     * Checks only the live fragment of the current page, using the layer's item container rather
     * than the layer itself.
     */
    public boolean hasCurrentLayerContent() {
        MediaEditBottomBarEntity currentEntity = getCurrentEntity();
        if (currentEntity != null) {
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getFragment(currentEntity.getPosition());
                if (fragment != null) {
                    EditLayer editLayer = fragment.getEditLayer();
                    if (null != editLayer && editLayer.getItemContainer().getChildCount() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks the live fragment first and falls back to the cached snapshot, so pages that were
     * paged away from still count their content.
     */
    public boolean hasLayerContent(int position) {
        if (pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(position);
            if (fragment != null) {
                if (null != fragment.getEditLayer() && fragment.getEditLayer().getItemContainer().getChildCount() > 0) {
                    return true;
                }
            }
            SparseArray<EditLayerSnapshot> layerCache = pagerAdapter.getLayerCache();
            EditLayerSnapshot snapshot = layerCache.get(position);
            if (snapshot != null) {
                if (null != snapshot.getLayer() && snapshot.getLayer().getItemContainer().getChildCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the current page's visible text editor, posts the event and returns true. It returns
     * false when no editor is visible, so the caller can handle the action itself.
     */
    public boolean hideTextEdit() {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null) {
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getFragment(entity.getPosition());
                if (fragment != null) {
                    EditLayer editLayer = fragment.getEditLayer();
                    if (null != editLayer && editLayer.getTevEdit().getVisibility() == View.VISIBLE) {
                        editLayer.getTevEdit().setVisibility(View.GONE);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(2));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sends the save-local batch track, then the sticker, magic-effect and timing tracks for every
     * item, all with the "upload_click" action. It runs just before compressAll in the trim
     * dialog, so the tracks describe the state before export.
     */
    public void saveLocalAndTrack() {
        String fromSource = "media_library";
        if ("media_create".equals(mediaEditView.editParams.getFromSource())) {
            fromSource = "media_create";
        }
        // buildPageToolsJson(false) caps untrimmed durations at each item's maximum.
        trackHelper.trackBatchPayload(mediaEditView.editParams.getJobId(), "save_local", buildPageToolsJson(false), mediaEditView.editParams.getTemplateId(), getCurrentPosition() + 1, fromSource);
        notifyAllLayers("upload_click");
        trackAllMagicEffects("upload_click");
        trackAllUploads("upload_click");
    }

    /**
     * Same as buildToolsJson but without the tools_used array.
     */
    public JsonArray buildPageToolsJson(boolean keepOriginal) {
        List<MediaEditBottomBarEntity> list = pagerAdapter.getItems();
        int count = list.size();
        JsonArray array = new JsonArray();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                MediaEditBottomBarEntity entity = list.get(i);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("media_type", entity.getPictureType().startsWith("image") ? "photo" : "video");
                jsonObject.addProperty("video_duration", getVideoDuration(entity, keepOriginal, i));
                array.add(jsonObject);
            }
        }
        return array;
    }

    public void trackAllMagicEffects(@NonNull String visitType) {
        if (pagerAdapter != null && pagerAdapter.getItems().size() > 0) {
            for (int i = 0; i < pagerAdapter.getItems().size(); i++) {
                trackMagicEffect(visitType, i);
            }
        }
    }

    /**
     * Picks the page to show after removing one. If the current page is removed, it moves back one
     * only when it was the last page and not the first. If an earlier page is removed, it moves
     * back one to stay on the same item. Examples with 3 pages: removing current page 2 shows page
     * 1; removing current page 0 shows the new page 0; with page 2 current, removing page 0 shows
     * page 1.
     */
    public void removePage(int position) {
        int pos = viewPager.getCurrentItem();
        boolean last = false;
        if (pos == position) {
            last = position != 0 && position == pagerAdapter.getCount() - 1;
        } else {
            last = pos > position;
        }
        int newPos = 0;
        if (last) {
            newPos = pos - 1;
        } else {
            newPos = pos;
        }
        // The new page is computed before removal, since getCount changes afterwards.
        pagerAdapter.removeItem(position);
        setCurrentPage(newPos);
    }

    /**
     * Without trim params the item's duration is used, capped at its maximum unless keepOriginal
     * is set; for example, 90000 with a max of 60000 gives 60000. With trim params it is right
     * time minus left time; for example, 15000 minus 5000 gives 10000. The index is not used.
     */
    private long getVideoDuration(MediaEditBottomBarEntity entity, boolean keepOriginal, int index) {
        long duration = 0;
        if (entity.getTrimmerEntity() == null || entity.getTrimmerEntity().getTrimVideoParams() == null) {
            if (entity.getDuration() > entity.getVideoMaxDuration() && !keepOriginal) {
                duration = entity.getVideoMaxDuration();
            } else {
                duration = entity.getDuration();
            }
        } else {
            TrimVideoParams trimVideoParams = entity.getTrimmerEntity().getTrimVideoParams();
            duration = trimVideoParams.getChooseRightTime() - trimVideoParams.getChooseLeftTime();
        }
        return duration;
    }

    /**
     * Stores the region and forwards it to the adapter. Only pages created after this call receive
     * it in their arguments.
     */
    public void setAdaptRegion(AdaptRegion adaptRegion) {
        this.adaptRegion = adaptRegion;
        if (null != pagerAdapter) {
            pagerAdapter.setAdaptRegion(adaptRegion);
        }
    }
}
