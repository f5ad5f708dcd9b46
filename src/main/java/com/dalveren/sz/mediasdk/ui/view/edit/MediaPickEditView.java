/*
 * Hosts a photo editor view for one picked image or video and puts an edit layer for stickers and
 * overlays above it. After the constructor inflates the layout, callers set the entity, trimmer,
 * UI size and sticker manager, then call initEditor to build the PhotoEditor, attach the edit
 * layer and wire the editor and video listeners. setMediaSource uses the mime type to decide
 * whether the source is an image or a video. For video, a 20 ms timer rewinds playback and
 * background music to the trimmed start once the end is reached. savePhotoAsync snapshots the
 * canvas, writes and compresses it off the main thread, and reports the resulting path on the UI
 * thread.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.BgmPlayer2;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.editor.ItemInfo;
import com.dalveren.sz.mediasdk.editor.ItemInfoStore;
import com.dalveren.sz.mediasdk.editor.SSZItemView;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.photoedit.editor.BackGroundView;
import com.dalveren.sz.mediasdk.photoedit.editor.BrushDrawingView;
import com.dalveren.sz.mediasdk.photoedit.editor.EditorListener;
import com.dalveren.sz.mediasdk.photoedit.editor.FilterMediaSourceView;
import com.dalveren.sz.mediasdk.photoedit.editor.PhotoEditor;
import com.dalveren.sz.mediasdk.photoedit.editor.PhotoEditorView;
import com.dalveren.sz.mediasdk.photoedit.editor.VideoEventListener;
import com.dalveren.sz.mediasdk.photoedit.editor.ViewType;
import com.dalveren.sz.mediasdk.util.ColorUtils;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressCallback;
import com.dalveren.sz.mediasdk.ui.uti.compress.img.ImageCompressor;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressManager;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Callable;

public class MediaPickEditView extends FrameLayout {

    private String TAG = "MediaPickEditView";
    public RelativeLayout editContainer;

    public EditLayer editLayer;
    public View inflatedView;
    public ArrayList<SSZItemView> itemViews;
    public PhotoEditorView photoEditorView;
    /**
     * Set true only by the editor's onReady callback, and read by isPlayable.
     */
    private boolean ready;
    private ItemInfoStore itemInfoStore;
    private PhotoEditor photoEditor;
    private BgmPlayer2 audioPlayer;
    private MediaEditBottomBarEntity entity;
    private SSZTrimmerEntity trimmerEntity;
    private String videoPath;
    private String imagePath;
    private String pictureType;
    /**
     * Picks the job directory that savePhotoAsync writes its files into; it starts as the empty
     * string until setJobId is called.
     */
    private String jobId;
    /**
     * Compared directly with the trimmer's end time, so it is in the same units. A value of zero
     * or less means the duration is not known yet and makes loadVideoDuration fetch it.
     */
    private long duration;
    /**
     * Nulled after cancel so that scheduleProgressTimer builds a fresh Timer, because a cancelled
     * java.util.Timer refuses new tasks.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Last playback position seen while the source was playing; it is written only from the timer
     * task.
     */
    private int currentPosition;
    /**
     * Set after the timer task rewinds the video, so the end check does not fire again on every 20
     * ms tick. It is cleared as soon as the source reports that it is playing again.
     */
    private boolean seeking;
    /**
     * When uiHeight is above zero, uiWidth and uiHeight give a fixed size for photoEditorView;
     * they are also passed to the edit layer whenever the video size changes.
     */
    private int uiWidth;
    private int uiHeight;
    private boolean mute;
    private StickerCompressManager stickerCompressManager;

    public MediaPickEditView(Context context) {
        this(context, null);
    }

    public MediaPickEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The Timer is created here, but it is only used once scheduleProgressTimer runs with a
     * trimmer set. initViews comes last and fills photoEditorView, which nearly every other method
     * dereferences.
     */
    public MediaPickEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemViews = new ArrayList<>();
        ready = false;
        jobId = "";
        timer = new Timer();
        currentPosition = 0;
        seeking = false;
        initViews(context);
    }

    /**
     * Posts to the main thread so the background save continuation and other worker code can call
     * it; a null or empty message shows nothing.
     */
    private void showErrorToast(final String errorToast) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(errorToast)) {
                    ToastUtil.showShortToast(getContext(), errorToast);
                }
            }
        });
    }

    /**
     * Collects the distinct hex colour strings of the drawn paths in drawing order. For example,
     * paths drawn red, blue, red give two entries, red then blue. It returns an empty list when
     * nothing has been drawn, and needs initEditor to have created photoEditor.
     */
    private ArrayList<String> getDrawingBrushColorList() {
        ArrayList<String> colorList = new ArrayList<>();
        Stack<BrushDrawingView.DrawnPath> drawnPaths = photoEditor.getDrawnPaths();
        if (drawnPaths != null && drawnPaths.size() > 0) {
            for (BrushDrawingView.DrawnPath drawnPath : drawnPaths) {
                String cacheStr = ColorUtils.intToHexString(drawnPath.getPaint().getColor());
                if (!TextUtils.isEmpty(cacheStr) && !colorList.contains(cacheStr)) {
                    colorList.add(cacheStr);
                }
            }
        }
        return colorList;
    }

    public BgmPlayer2 getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * Delegates to photoEditor, which exists only after initEditor has run.
     */
    public boolean getBrushMode() {
        return photoEditor.isBrushMode();
    }

    public int getDrawingPathSize() {
        return photoEditor.getDrawingPathCount();
    }

    public EditLayer getEditLayer() {
        return editLayer;
    }

    public MediaEditBottomBarEntity getEntity() {
        return entity;
    }

    public String getImagePath() {
        // A null path is returned as the empty string so callers can test it with isEmpty.
        return imagePath == null ? "" : imagePath;
    }

    public String getPictureType() {
        return pictureType == null ? "" : pictureType;
    }

    public SSZTrimmerEntity getTrimmerEntity() {
        return trimmerEntity;
    }

    public String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }

    public void setAudioPlayer(BgmPlayer2 audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setBrushColor(int color) {
        photoEditor.setBrushColor(color, true);
    }

    public void setBrushSize(int size) {
        photoEditor.setBrushSize(size, true);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEntity(MediaEditBottomBarEntity entity) {
        this.entity = entity;
    }

    /**
     * Only forwards a non-empty path to the editor source and does not store the field;
     * setMediaSource records imagePath itself before calling this.
     */
    public void setImagePath(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            photoEditorView.getSource().setImagePath(imagePath);
        }
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Muting restarts the source, while unmuting prepares it again; resetEditorState follows the
     * same split, using applyVolume for the unmuted case.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        if (mute) {
            photoEditorView.getSource().restart();
        } else {
            photoEditorView.getSource().prepare();
        }
    }

    public void setStickerCompressManager(StickerCompressManager stickerCompressManager) {
        this.stickerCompressManager = stickerCompressManager;
    }

    public void setTrimmerEntity(SSZTrimmerEntity trimmerEntity) {
        this.trimmerEntity = trimmerEntity;
    }

    public void setUiHeight(int uiHeight) {
        this.uiHeight = uiHeight;
    }

    public void setUiWidth(int uiWidth) {
        this.uiWidth = uiWidth;
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        photoEditorView.setVideoEventListener(videoEventListener);
    }

    public void pauseVideo() {
        // pictureType is dereferenced directly, so setMediaSource must have run first; for images
        // this does nothing.
        if (pictureType.equals("video")) {
            photoEditorView.getSource().pause();
        }
    }

    /**
     * Both references are nulled so that a later scheduleProgressTimer creates a new Timer and
     * TimerTask rather than reusing cancelled ones.
     */
    public void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Scans only the direct children of photoEditorView and hides the first SSZItemView whose tag
     * matches. Any later item with the same tag keeps its visibility.
     */
    public void hideItemByTag(String tag) {
        final int childCount = photoEditorView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View childView = photoEditorView.getChildAt(i);
                if (childView instanceof SSZItemView) {
                    SSZItemView itemView = (SSZItemView) childView;
                    if (itemView.getViewTag().equals(tag)) {
                        childView.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Stops the source and parks it at the trimmed start, or at 0 when there is no trimmer.
     * audioPlayer is used without a null check, so it must be set before this is called.
     */
    public void resetPlayback() {
        photoEditorView.getSource().stop();
        if (trimmerEntity != null) {
            photoEditorView.getSource().seekTo((int) trimmerEntity.getStartTime());
        } else {
            photoEditorView.getSource().seekTo(0);
        }
        audioPlayer.pause();
    }

    /**
     * Arms a seek-when-prepared and resumes the video, then seeks it to the trim start or to 0.
     * The music is reloaded, seeked to its own trim start and resumed only when the pause argument
     * is true, an audio player is set and the music path is not empty.
     */
    public void startPlayback(boolean pause) {
        prepareVideoSeek();
        if (trimmerEntity != null) {
            photoEditorView.getSource().seekTo((int) trimmerEntity.getStartTime());
        } else {
            photoEditorView.getSource().seekTo(0);
        }
        if (audioPlayer != null && entity != null && entity.getMusicInfo() != null && !TextUtils.isEmpty(entity.getMusicInfo().musicPath) && pause) {
            audioPlayer.setSource(entity.getMusicInfo().musicPath);
            audioPlayer.seekTo((int) entity.getMusicInfo().getTrimStartTime());
            audioPlayer.resume();
        }
    }

    public void enableEditing() {
        photoEditor.setEditingEnabled(true);
    }

    /**
     * Only acts with a trimmer: autoplay is turned off so the video waits on the trimmed first
     * frame. The effect path is null when the entity has no magic effect.
     */
    public void prepareStartFrame() {
        if (trimmerEntity != null) {
            photoEditorView.getSource().setAutoPlay(false);
            photoEditorView.getSource().seekTo((int) trimmerEntity.getStartTime());
            if (entity != null) {
                String path = null;
                if (entity.getMagicEffectEntity() != null) {
                    path = entity.getMagicEffectEntity().getMagicPath();
                }
                photoEditorView.getSource().getVideoView().setEffectPath(path, true);
            }
        }
    }

    /**
     * Only items that were added to itemViews get their touch re-enabled; the constructor leaves
     * that list empty.
     */
    public void enableItemTouch() {
        photoEditor.enableTouch();
        if (itemViews != null && itemViews.size() > 0) {
            for (int i = 0; i < itemViews.size(); i++) {
                itemViews.get(i).setmTouchDisable(false);
            }
        }
    }

    /**
     * A caller-supplied layer is added as given, without an id; otherwise a new EditLayer gets the
     * fixed layout id. Either way it fills editContainer, and each call adds another layer to it.
     */
    public void attachEditLayer(EditLayer extrasLayer) {
        RelativeLayout.LayoutParams relative;
        if (extrasLayer != null) {
            editLayer = extrasLayer;
            relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            editContainer.addView(extrasLayer, relative);
            return;
        }
        editLayer = new EditLayer(getContext());
        editLayer.setId(R.id.media_sdk_edit_layer);
        relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        editContainer.addView(editLayer, relative);
    }

    public void showItemByTag(String tag) {
        final int childCount = photoEditorView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View childView = photoEditorView.getChildAt(i);
                if (childView instanceof SSZItemView) {
                    SSZItemView itemView = (SSZItemView) childView;
                    if (itemView.getViewTag().equals(tag)) {
                        childView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Reuses an existing task and creates the Timer again if cancelTimers or releasePlayer cleared
     * it. The task is scheduled every 20 ms only when a trimmer is set, while loadVideoDuration
     * runs either way.
     */
    public void scheduleProgressTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            // Loops playback back to the trimmed start once the end is reached
            timerTask = new TimerTask() {

                public void run() {
                    // Runs on the Timer's background thread, not the UI thread.
                    int currentPosi = photoEditorView.getSource().getCurrentPosition();
                    // Without a trimmer, endTime stays 0, and the first part of the rewind check
                    // can never be true.
                    long endTime = 0;
                    if (getTrimmerEntity() != null) {
                        endTime = getTrimmerEntity().getEndTime();
                    }
                    // Clamps the trim end to the known duration. For example, a trim end of 15000
                    // with a duration of 12000 gives an endTime of 12000, so the rewind still
                    // fires at the real end of the clip.
                    if (duration > 0 && endTime > duration) {
                        endTime = duration;
                    }
                    if (photoEditorView.getSource().isPlaying()) {
                        currentPosition = currentPosi;
                        seeking = false;
                    }
                    // Rewinds when the position has reached endTime or the source reports state 5,
                    // but not while seeking is set. For example, with endTime 12000 and a position
                    // of 12020, the video seeks to the trim start and seeking becomes true. It
                    // stays true until a later tick sees the source playing again.
                    if (((currentPosi > 0 && endTime > 0 && currentPosi >= endTime)
                            || photoEditorView.getSource().getCurrentState() == 5) && !seeking) {
                        MediaLogger.log(TAG, "===seek===,currentPosi" + currentPosi);
                        // The task is scheduled only when trimmerEntity was set, which is what
                        // this unchecked getter relies on.
                        photoEditorView.getSource().seekTo((int) getTrimmerEntity().getStartTime());
                        if (getAudioPlayer() != null && getEntity() != null && getEntity().getMusicInfo() != null && !TextUtils.isEmpty(getEntity().getMusicInfo().musicPath)) {
                            getAudioPlayer().seekTo((int) getEntity().getMusicInfo().getTrimStartTime());
                        }
                        if (editLayer != null) {
                            // Posted to the edit layer because sticker views may only be changed
                            // on the UI thread, and this code runs on the timer thread.
                            editLayer.post(new Runnable() {
                                @Override
                                public void run() {
                                    editLayer.pauseGifStickers(getEntity(), true);
                                }
                            });
                            editLayer.stopVoiceCutIfShown();
                        }
                        seeking = true;
                    }
                }
            };
        }

        if (trimmerEntity != null) {
            try {
                // Scheduling the same TimerTask twice throws, so the exception is caught and
                // logged instead of being passed on.
                timer.schedule(timerTask, 0, 20);
            } catch (Exception e) {
                Log.e(TAG, "checkAndScheduleTimerTask error");
            }
        }
        loadVideoDuration();
    }

    /**
     * Nothing happens when photoEditorView is null. The edit layer is attached first so that the
     * listeners below find editLayer set. uiWidth and uiHeight must already be set, because
     * updateLayoutSize reads them. entity must be set as well, since its job id and volume are
     * read without a null check.
     */
    public void initEditor(EditLayer extrasLayer) {
        if (photoEditorView != null) {
            attachEditLayer(extrasLayer);
            photoEditor = new PhotoEditor.Builder(getContext(), photoEditorView).withBrushSupport(true).build();
            photoEditor.setEditorListener(new EditorListener() {
                @Override
                public void onReady(int curTabIndex) {
                    ready = true;
                }

                @Override
                public void onItemTap(ViewType viewType, int curTabIndex) {
                }

                @Override
                public void onCanvasClick() {

                }

                @Override
                public void onViewAction(ViewType viewType, int curTabIndex, String viewTag) {
                    MediaPickEditView.this.onViewAction(viewType, curTabIndex, viewTag);
                }

                @Override
                public void onTypeChanged(ViewType viewType) {

                }

                @Override
                public void onTypeSelected(ViewType viewType) {

                }

                @Override
                public void onLayerChanged(int curTabIndex) {

                }

                @Override
                public void onTransformChanged(int index, int tabIndex, float deltaX, float deltaY, String text, ViewType type, int count) {
                    // Passes this view's measured size along with the change, so the store records
                    // transforms against the current on-screen size.
                    itemInfoStore.updateTransform(getContext(), index, tabIndex, deltaX, deltaY, text, type, count, getMeasuredWidth(), getMeasuredHeight());
                }

                @Override
                public void onItemMoved(int curTabIndex) {

                }

                @Override
                public void onItemRemoved(ViewType viewType, String viewTag, int curTabIndex) {
                    // Drops the stored info for the removed item so the store matches the views
                    // that remain.
                    itemInfoStore.removeItemByTag(viewTag);
                }

                @Override
                public void onItemLongPress(View view, String itemTag, int pageIndex) {

                }

            });
            updateLayoutSize();
            setVideoEventListener(new VideoEventListener() {
                @Override
                public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                    // Passes the video size together with the fixed UI size so the edit layer can
                    // fit its container to the video.
                    if (editLayer != null) {
                        editLayer.updateContainerSize(videoWidth, videoHeight, uiWidth, uiHeight);
                    }
                }

                @Override
                public void onVideoPrepared() {
                    // Resumes GIF stickers by passing false. The voice cut is stopped only when
                    // the entity has no trimmer or no trim parameters.
                    if (editLayer != null) {
                        editLayer.pauseGifStickers(getEntity(), false);
                        if (getEntity().getTrimmerEntity() == null || getEntity().getTrimmerEntity().getTrimVideoParams() == null) {
                            editLayer.stopVoiceCutIfShown();
                        }
                    }

                    // The music is rewound to its trim start only while the edit layer reports
                    // that the voice cut is idle.
                    if (getAudioPlayer() != null && getEntity() != null && getEntity().getMusicInfo() != null && !TextUtils.isEmpty(getEntity().getMusicInfo().musicPath) && editLayer.isVoiceCutIdle()) {
                        getAudioPlayer().seekTo((int) getEntity().getMusicInfo().getTrimStartTime());
                    }
                }

            });
            editLayer.setJobId(entity.getJobId());
            editLayer.setEntity(entity);
            editLayer.setStickerCompressManager(this.stickerCompressManager);
            editLayer.setPhotoEditorView(photoEditorView);
            editLayer.setPickEditView(this);
            // The entity's volume goes to the edit layer as the original volume only when no music
            // is chosen and that volume is positive.
            if (entity.getMusicInfo() == null && entity.getVolume() > 0) {
                editLayer.setOriginalVolume(entity.getVolume());
            }
        }
    }

    /**
     * Shows and plays the source, then either restarts it when muted or applies the entity volume.
     * Finally startVideoPlayback runs, which also starts the loop timer.
     */
    public void resetEditorState(boolean resetPosition) {
        photoEditorView.getSource().showAndPlay();
        if (mute) {
            photoEditorView.getSource().restart();
        } else {
            applyVolume();
        }
        startVideoPlayback(resetPosition);
    }

    /**
     * Applies the info to the first child item whose tag matches and makes it visible; if no tag
     * matches, nothing changes.
     */
    public void updateItemInfo(String tag, ItemInfo info) {
        final int childCount = photoEditorView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View childView = photoEditorView.getChildAt(i);
                if (childView instanceof SSZItemView) {
                    SSZItemView itemView = (SSZItemView) childView;
                    if (itemView.getViewTag().equals(tag)) {
                        itemView.setInfo(info);
                        childView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }
    }

    /**
     * With a trimmer, autoplay is off and the video always seeks to the trim start, whatever the
     * argument. Without one, autoplay is on and the video seeks to 0 only when the argument is
     * true.
     */
    public void startVideoPlayback(boolean autoPlay) {
        if (trimmerEntity != null) {
            photoEditorView.getSource().setAutoPlay(false);
            MediaLogger.log(TAG, "===StartTime===:" + trimmerEntity.getStartTime());
            photoEditorView.getSource().seekTo((int) trimmerEntity.getStartTime());
        } else {
            photoEditorView.getSource().setAutoPlay(true);
            if (autoPlay) {
                photoEditorView.getSource().seekTo(0);
            }
        }
        if (entity != null) {
            String path = null;
            if (entity.getMagicEffectEntity() != null) {
                path = entity.getMagicEffectEntity().getMagicPath();
            }
            photoEditorView.getSource().getVideoView().setEffectPath(path, true);
        }
        scheduleProgressTimer();
    }

    public void clearDrawingPath() {
        photoEditor.clearPath();
    }

    /**
     * A positive uiHeight alone selects the fixed size, so uiWidth is used exactly as it was set.
     */
    public void updateLayoutSize() {
        if (uiHeight > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(uiWidth, uiHeight);
            photoEditorView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            photoEditorView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fetches the duration only for video and only while it is unknown. The background thread
     * writes both this field and the entity's duration, and the timer task reads the field from
     * its own thread.
     */
    public void loadVideoDuration() {
        if (duration <= 0 && "video".equals(pictureType)) {
            bolts.Task.callInBackground(new Callable<Object>(){
                @Override
                public Object call() throws Exception {
                    duration = MediaInfoUtils.getVideoDuration(videoPath);
                    entity.setDuration(duration);
                    return null;
                }
            });
        }
    }

    public void disableEditing() {
        photoEditor.setEditingEnabled(false);
    }

    public void reloadEditor() {
        resetEditorState(true);
    }

    /**
     * A seek-when-prepared is registered only for a start time above zero, because 0 is already
     * where playback begins. The source is resumed in both cases.
     */
    public void prepareVideoSeek() {
        if (pictureType.equals("video")) {
            if (trimmerEntity != null && trimmerEntity.getStartTime() > 0) {
                photoEditorView.getSource().setSeekWhenPrepared((int) trimmerEntity.getStartTime());
            }
            photoEditorView.getSource().resume();
        }
    }

    public void applyVolume() {
        if (entity != null) {
            photoEditorView.getSource().setVolume(entity.getVolume());
        }
    }

    /**
     * Any mime type that does not start with "image" is treated as video. For video, reload
     * becomes the autoPlay flag passed to loadVideo. The background colour is applied only when it
     * is not empty.
     */
    public void setMediaSource(String mediaPath, String bgColor, String mimeType, boolean reload) {
        if (mimeType.startsWith("image")) {
            pictureType = "image";
            imagePath = mediaPath;
            setImagePath(mediaPath);
        } else {
            pictureType = "video";
            videoPath = mediaPath;
            loadVideo(mediaPath, reload);
        }
        if (!TextUtils.isEmpty(bgColor)) {
            photoEditorView.setBgColor(bgColor);
        }
    }

    /**
     * The layout is inflated into this view itself; the context argument is used only to create
     * the ItemInfoStore.
     */
    public void initViews(Context context) {
        inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_edit_view, this, true);
        editContainer = inflatedView.findViewById(R.id.rl_edit_container);
        photoEditorView = inflatedView.findViewById(R.id.photo_edit_view);
        itemInfoStore = new ItemInfoStore(context);
        photoEditorView.initEditor();
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isVideoPlaying() {
        if (photoEditorView.getSource().isPlaying()) {
            return true;
        }
        return false;
    }

    /**
     * An empty path is ignored; otherwise the path and flag go to setVideo together with four zero
     * arguments.
     */
    public void loadVideo(String mediaPath, boolean autoPlay) {
        if (!TextUtils.isEmpty(mediaPath)) {
            photoEditorView.getSource().setVideo(mediaPath, autoPlay, 0, 0, 0, 0);
        }
    }

    /**
     * Every direct SSZItemView child that is hidden or gone is made visible; other child types are
     * left as they are.
     */
    public void showAllItems() {
        final int childCount = photoEditorView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View childView = photoEditorView.getChildAt(i);
                if (childView instanceof SSZItemView && childView.getVisibility() != View.VISIBLE) {
                    childView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Mirrors enableItemTouch: turns off editor touch and flags each item listed in itemViews as
     * touch-disabled.
     */
    public void disableItemTouch() {
        photoEditor.disableTouch();
        if (itemViews != null && itemViews.size() > 0) {
            for (int i = 0; i < itemViews.size(); i++) {
                itemViews.get(i).setmTouchDisable(true);
            }
        }
    }

    /**
     * Playable once the editor has signalled that it is ready, or once the source reports itself
     * as moved.
     */
    public boolean isPlayable() {
        if (photoEditorView != null && photoEditorView.getSource() != null && (ready || photoEditorView.getSource().isMoved())) {
            return true;
        }
        return false;
    }

    /**
     * Releases the editor view, then clears the timer the same way cancelTimers does, so the loop
     * check cannot run on a released source.
     */
    public void releasePlayer() {
        if (photoEditorView != null) {
            photoEditorView.release();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Pauses rather than stops the source, exactly as pauseVideo does.
     */
    public void stopVideo() {
        if (pictureType.equals("video")) {
            photoEditorView.getSource().pause();
        }
    }

    private void onViewAction(ViewType viewType, int curTabIndex, String viewTag) {
    }

    private boolean isStickerView(View childView) {
        return false;
    }

    private boolean isOverlayView(View childView) {
        return false;
    }

    /**
     * A keep flag that is true leaves that kind of child alone; otherwise the child is set to GONE
     * when shouldHide is true and to VISIBLE when it is false. Each child matches at most one
     * branch, checked in the order shown. Restoring sets VISIBLE whatever the child's visibility
     * was before.
     */
    private void updateChildVisibility(boolean shouldHide,
                                       boolean keepBackground, boolean keepFilter,
                                       boolean keepBrush, boolean keepOverlays,
                                       boolean keepStickers) {
        for (int i = 0; i < photoEditorView.getChildCount(); i++) {
            View childView = photoEditorView.getChildAt(i);
            if ((childView instanceof BackGroundView) && !keepBackground) {
                childView.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
            } else if (childView instanceof FilterMediaSourceView && !keepFilter) {
                childView.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
            } else if (childView instanceof BrushDrawingView && !keepBrush) {
                childView.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
            } else if (!keepOverlays && isOverlayView(childView)) {
                childView.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
            } else if (!keepStickers && isStickerView(childView)) {
                childView.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * The save flags are passed as keep flags, so the parts marked for saving stay visible during
     * the snapshot while the rest are hidden. The bitmap is taken on the calling thread, written
     * and compressed in the background, and the callback gets the compressed path on the UI
     * thread.
     */
    public void savePhotoAsync(final int requestCode,
                               final boolean saveBackground, final boolean saveFilter,
                               final boolean saveBrush, final boolean saveOverlays, final boolean saveStickers,
                               final boolean savePngAlpha, final int targetWidth, final long maxFileSizeKB,
                               final CompressCallback callback) {
        try {
            if (photoEditorView != null) {
                // Children are hidden before the drawing cache is rebuilt so the snapshot leaves
                // them out.
                updateChildVisibility(true, saveBackground, saveFilter, saveBrush, saveOverlays, saveStickers);

                final View editCanvasView = photoEditorView;
                // Destroying and rebuilding the cache keeps a stale bitmap from before the
                // visibility change from being reused.
                editCanvasView.setDrawingCacheEnabled(false);
                editCanvasView.destroyDrawingCache();
                editCanvasView.setDrawingCacheEnabled(true);
                editCanvasView.buildDrawingCache();
                final Bitmap editCanvasBitmap = editCanvasView.getDrawingCache();

                bolts.Task.callInBackground(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        String photoPath;
                        File mViewFile = MediaSDKFileUtils.createFile(getContext(),
                                UUID.randomUUID().toString().replace("-", "") + ".jpg", JobUtils.getJobDir(jobId));
                        FileOutputStream outputStream = new FileOutputStream(mViewFile, false);
                        try {
                            // PNG is used when alpha must be kept, and JPEG otherwise; Android's
                            // PNG encoding is lossless and ignores the quality value.
                            editCanvasBitmap.compress(savePngAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, savePngAlpha ? 80 : 100, outputStream);
                            outputStream.flush();
                        } finally {
                            outputStream.close();
                        }
                        String fileName = UUID.randomUUID().toString().replace("-", "") + "_compress";
                        float canvasWidth = editCanvasBitmap.getWidth();
                        float canvasHeight = editCanvasBitmap.getHeight();
                        // The canvas size is used as the maximum width and height, so the
                        // compressor keeps the snapshot's size and works within the given
                        // file-size limit.
                        File photoFile = new ImageCompressor.Builder(getContext())
                                .setMaxWidth(canvasWidth).setMaxHeight(canvasHeight)
                                .setQuality(targetWidth).setFileName(fileName)
                                .setCompressFormat(savePngAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG)
                                .setCacheDir(MediaSDKFileUtils.getCacheDir(getContext(), JobUtils.getJobDir(jobId)))
                                .setMaxFileSize(maxFileSizeKB)
                                .build().compressToFile(mViewFile);
                        // The media scan covers the uncompressed file, while the compressed file's
                        // path is what gets returned.
                        MediaSDKFileUtils.scanFile(getContext(), mViewFile);
                        photoPath = photoFile.getAbsolutePath();
                        return photoPath;
                    }
                }).continueWith(new bolts.Continuation<String, Void>() {
                    @Override
                    public Void then(bolts.Task<String> task) throws Exception {
                        // A faulted task returns a null result, so the callback then receives a
                        // null path after the error toast.
                        String newSavePath = task.getResult();
                        if (task.isFaulted()) {
                            showErrorToast("save photo failed");
                            task.getError().printStackTrace();
                        }
                        // Visibility is restored before the callback, whether or not the save
                        // succeeded.
                        updateChildVisibility(false, saveBackground, saveFilter, saveBrush, saveOverlays, saveStickers);
                        callback.onResult(requestCode, newSavePath, null);
                        return null;
                    }
                }, bolts.Task.UI_THREAD_EXECUTOR);
            }
        } catch (Exception e) {
            showErrorToast("save photo failed");
            callback.onResult(requestCode, null, null);
            e.printStackTrace();
        }
    }
}
