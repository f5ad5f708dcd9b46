/*
 * Hosts the overlay layers of one media edit page: a sticker container, a delete area, guide
 * lines, a text editor, a music panel, a music trim view and a tap-catching cover. Music panel
 * callbacks open the trim view, trim confirm or cancel reopens the panel with trim parameters, and
 * tapping the cover or choosing new music slides the panel away. The bottom-bar entity holds the
 * music info and volumes, and the pick edit view's audio player plays the track. Edit-mode changes
 * go out on the default EventBus as BooleanHolder and IntValueHolder. The photo editor view, pick
 * edit view, entity and job id arrive through setters and are read without null checks, so they
 * must be set before the music, trim or sticker paths run.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.bgm.panel.MusicPanelView;
import com.dalveren.sz.mediasdk.bgm.trim.BGMVoiceCutView;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.SafeRunnableWrapper;
import com.dalveren.sz.mediasdk.music.SSZMusicChooseActivity;
import com.dalveren.sz.mediasdk.photoedit.editor.PhotoEditorView;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditView;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.gif.GifStickerPlugin;
import com.dalveren.sz.mediasdk.ui.view.edit.gif.GifStickerVm;
import com.dalveren.sz.mediasdk.ui.view.edit.gif.SSZMediaGifImageView;
import com.dalveren.sz.mediasdk.ui.view.edit.line.MediaPickEditLineView;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.MediaStickerInstance;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressManager;
import com.dalveren.sz.mediasdk.ui.view.edit.text.TextStickerPlugin;
import com.dalveren.sz.mediasdk.util.AudioDurationUtil;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;
import com.dalveren.sz.mediasdk.widget.SSZDisableMultiFingerView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every constructor reaches initViews, so each instance inflates its layout and wires its
 * listeners while it is being constructed.
 */
public class EditLayer extends FrameLayout {

    private static final String TAG = "EditLayer";

    public TextEditView tevEdit;
    public MediaPickEditLineView editLineView;
    public Context context;
    /**
     * Replaced through setJobId, which also passes it to the text editor and music panel. It keys
     * job lookups in SSZMediaManager and is sent with every tracking event.
     */
    private String jobId = "";
    public View baseLayerView;

    private MediaEditBottomBarEntity entity;

    public RelativeLayout deleteView;
    public RelativeLayout sourceView;
    private PhotoEditorView photoEditorView;
    private MediaPickEditView pickEditView;
    public RelativeLayout itemContainer;
    private MusicPanelView musicPanelView;
    private BGMVoiceCutView voiceCutView;
    private SSZDisableMultiFingerView coverView;

    /**
     * Geometry recorded by updateContainerSize and copied onto a sticker in selectSticker.
     * halfUiWidth and halfUiHeight hold the container's left and top margins, not half sizes.
     */
    private int uiWidth, uiHeight, containerWidth, containerHeight, halfUiHeight, halfUiWidth;
    /**
     * Stays 0 until prepareMusicPanel measures the panel after layout. After that it is the start
     * offset of the panel's slide-in animation.
     */
    private int panelHeight;
    public MediaStickerInstance stickerInstance;
    public TextStickerPlugin textStickerPlugin;
    public GifStickerPlugin gifStickerPlugin;
    /**
     * Cached compressed render data per sticker. fillRenderEntity reuses an entry for non-GIF
     * stickers, and removeTextSticker drops an entry and deletes its file. It is a concurrent map,
     * so lookups and removals from other threads do not corrupt it.
     */
    private Map<StickerVm, StickerCompressEntity> stickerCompressEntitys = new ConcurrentHashMap<>();
    private TextDialogListener textDialogListener;
    private StickerVm selectedSticker;
    private StickerCompressManager stickerCompressManager;
    private ObjectAnimator showAnimator;
    private TrackReporter biTrack;
    public String unusedLabel;

    /**
     * One-based page index used in tracking events. It falls back to 1 while no entity is set.
     */
    private int getIndexNumber() {
        return entity != null ? entity.getPosition() + 1 : 1;
    }

    /**
     * Reads the playback position of the photo editor's source player, or 0 when the editor has no
     * source.
     */
    public int getCurrentDuration() {
        return this.photoEditorView.getSource() != null ? this.photoEditorView.getSource().getPlayer().getCurrentPosition() : 0;
    }

    /**
     * Starts true and is cleared after the first slide-in in which showMusicPanel forwards trim
     * parameters. While it is false, each later showMusicPanel refreshes the library panel first.
     */
    private boolean panelReady = true;
    private ObjectAnimator hideAnimator;
    public Rect editBitmapIn;
    public Rect editBitmapOut;

    public Rect getEditBitmapIn() {
        return editBitmapIn;
    }

    public Rect getEditBitmapOut() {
        return editBitmapOut;
    }

    public TextDialogListener getTextDialogListener() {
        return textDialogListener;
    }

    public StickerCompressManager getStickerCompressManager() {
        return stickerCompressManager;
    }

    public void setStickerCompressManager(StickerCompressManager stickerCompressManager) {
        this.stickerCompressManager = stickerCompressManager;
    }

    public Map<StickerVm, StickerCompressEntity> getStickerCompressEntitys() {
        return stickerCompressEntitys;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context) {
        this.context = context;
        biTrack = TrackReporterFactory.create(context);

        // Inflates with attachToRoot true, so the layout becomes a child of this layer. The plain
        // findViewById calls below therefore find the music panel, trim view and cover inside it.
        baseLayerView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_editor_base_layer, this, true);
        deleteView = baseLayerView.findViewById(R.id.rl_delete);
        sourceView = baseLayerView.findViewById(R.id.photo_edit_root);
        itemContainer = baseLayerView.findViewById(R.id.photo_sticker_container);
        editLineView = baseLayerView.findViewById(R.id.view_line);
        tevEdit = baseLayerView.findViewById(R.id.tev_edit);
        musicPanelView = (MusicPanelView) findViewById(R.id.panel_music);
        voiceCutView = (BGMVoiceCutView) findViewById(R.id.cut_view_music);
        coverView = (SSZDisableMultiFingerView) findViewById(R.id.v_cover);
        textDialogListener = new TextDialogListener();
        tevEdit.setTextEditViewCallback(textDialogListener);
        // The sticker instance reaches back to this layer through the host wrapper. The text and
        // GIF plugins registered next decide which sticker types it can show.
        this.stickerInstance = new MediaStickerInstance(context, new MediaStickerInstance.StickerInstanceCallback(new MediaStickerInstance.EditLayerStickerHost(this)));

        this.textStickerPlugin = new TextStickerPlugin();
        stickerInstance.registerPlugin(textStickerPlugin);
        this.gifStickerPlugin = new GifStickerPlugin();
        stickerInstance.registerPlugin(gifStickerPlugin);
        musicPanelView.setMusicPanelCallback(new MusicPanelListener(this));
        voiceCutView.setTrimAction(new VoiceCutListener(this));
        // A tap on the cover closes the music panel, except while the trim view is visible. In
        // that case the tap is ignored so trimming is not interrupted.
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceCutView.getVisibility() == View.VISIBLE) {
                    return;
                }
                hideMusicPanel(false);
            }
        });
        // Lets the trim view drive the pick edit view's audio player. Every method dereferences
        // pickEditView, so setPickEditView must run before trimming starts. Only getPlayerPosition
        // and seeking check for a missing player; getPlayerPosition returns 0 in that case.
        voiceCutView.setAudioPlayController(new BGMVoiceCutView.AudioPlayController() {
            @Override
            public void pausePlayer() {
                pickEditView.getAudioPlayer().pause();
            }

            @Override
            public void playPath(String musicPath) {
                pickEditView.getAudioPlayer().setSource(musicPath);
            }

            @Override
            public long getPlayerPosition() {
                if (pickEditView.getAudioPlayer() != null) {
                    return pickEditView.getAudioPlayer().getCurrentPosition();
                }
                return 0L;
            }

            @Override
            public void stopPlayer() {
                // Stopping pauses first and then releases the player. After this the pick edit
                // view has to rebuild its player before it can play again.
                pickEditView.getAudioPlayer().pause();
                pickEditView.releasePlayer();
            }

            @Override
            public void onAudioSought(final long milliseconds, final boolean byUser) {
                Log.i(TAG, "seekTo onAudioSought: seekTimeInMilliseconds " + milliseconds + " soughtByUser " + byUser);
                if (pickEditView.getAudioPlayer() != null) {
                    // Narrowing cast from long to int. Any position below about 24.8 days in
                    // milliseconds fits.
                    pickEditView.getAudioPlayer().seekTo((int) milliseconds);
                }
                // Only a seek made by the user restarts playback. A programmatic seek moves the
                // position and leaves play or pause as it was.
                if (byUser) {
                    pickEditView.startPlayback(false);
                }
            }
        });
        initCallbacks();
    }

    /**
     * Wraps the flag in a BooleanHolder for EventBus subscribers. showMusicPanel posts false when
     * the panel starts sliding in, and hideMusicPanel posts true once it has slid out.
     */
    private void postEditModeEvent(boolean editMode) {
        BooleanHolder holder = new BooleanHolder(editMode);
        EventBus.getDefault().post(holder);
    }

    public EditLayer(Context context) {
        this(context, null);
    }

    public EditLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initCallbacks() {
    }

    private void stopVoiceCut() {
        voiceCutView.stopPlaying();
    }

    public TrackReporter getBiTrack() {
        return biTrack;
    }

    /**
     * A static nested class that reaches the layer only through a WeakReference, so the music
     * panel holding this callback does not keep the layer alive by itself.
     */
    public static class MusicPanelListener implements MusicPanelView.MusicPanelCallback {

        private final WeakReference<EditLayer> layerRef;

        public MusicPanelListener(EditLayer layer) {
            this.layerRef = new WeakReference<>(layer);
        }

        @Override
        public void onMusicChanged(MusicInfo musicInfo) {
            openTrimMusic(layerRef.get(), musicInfo);
        }

        @Override
        public void onPanelFinish() {
            launchMusicChooser(layerRef.get());
        }

        @Override
        public int getCurrentProgress() {
            // The minimum duration comes from the job's camera config. It is 0 when the layer is
            // gone or the job id matches no job.
            return layerRef.get() != null ? layerRef.get().getTrimMinDuration() : 0;
        }

        @Override
        public void onMusicTrimmed(MusicInfo currentMusicInfo) {
            if (layerRef.get() != null) {
                EditLayer layer = layerRef.get();
                if (layer != null) {
                    // A trim result here clears the entity's chosen music and pauses the audio
                    // player.
                    layer.getEntity().setMusicInfo(null);
                    getPickEditView(layer).getAudioPlayer().pause();
                }
            }
        }

        @Override
        public void onMusicSelect(MusicInfo musicInfo) {
            if (layerRef.get() != null) {
                EditLayer layer = layerRef.get();
                if (layer != null) {
                    // A null selection clears the music and pauses. A non-null selection is
                    // applied and played only when its state equals 4; any other state changes
                    // nothing.
                    if (musicInfo == null) {
                        layer.getEntity().setMusicInfo(null);
                        getPickEditView(layer).getAudioPlayer().pause();
                    } else if (musicInfo.state == 4) {
                        layer.getEntity().setMusicInfo(musicInfo);
                        getPickEditView(layer).startPlayback(true);
                    }
                }
            }
        }

        @Override
        public void onOriginalVolumeChanged(float volume) {
            if (layerRef.get() != null) {
                EditLayer layer = layerRef.get();
                if (layer != null) {
                    // Stores the original-track volume on the entity with a changed flag, then
                    // applies it live when the photo editor has a source. Example: moving the
                    // slider to 0.3 sets entity volume 0.3 and source volume 0.3.
                    layer.getEntity().setVolume(volume);
                    layer.getEntity().setVolumeChanged(true);
                    if (getPhotoEditorView(layer) != null && getPhotoEditorView(layer).getSource() != null) {
                        getPhotoEditorView(layer).getSource().setVolume(volume);
                    }
                }
            }
        }

        @Override
        public void onMusicVolumeChanged(float volume) {
            if (layerRef.get() != null) {
                EditLayer layer = layerRef.get();
                if (layer != null) {
                    // With no music chosen the change is dropped. Otherwise the volume and changed
                    // flag go onto the MusicInfo itself and, when a player exists, to the player.
                    if (layer.getEntity().getMusicInfo() == null) {
                        return;
                    }
                    layer.getEntity().getMusicInfo().volume = volume;
                    layer.getEntity().getMusicInfo().volumeChanged = true;
                    if (getPickEditView(layer) != null && getPickEditView(layer).getAudioPlayer() != null) {
                        getPickEditView(layer).getAudioPlayer().setVolume(volume);
                    }
                }
            }
        }
    }

    /**
     * Static forwarders that let the nested listener reach the private music-chooser and
     * trim-panel methods.
     */
    public static void launchMusicChooser(EditLayer layer) {
        layer.openMusicChooser();
    }

    public static void openTrimMusic(EditLayer layer, MusicInfo info) {
        layer.showTrimPanel(info);
    }

    /**
     * Unlike MusicPanelListener, this is an inner class. Its trim callbacks use the weak
     * reference, but its tracking calls read the enclosing EditLayer.this directly.
     */
    public class VoiceCutListener implements BGMVoiceCutView.TrimListener {

        private final WeakReference<EditLayer> layerRef;

        public VoiceCutListener(EditLayer layer) {
            this.layerRef = new WeakReference<>(layer);
        }

        @Override
        public void onTrimChanged(MusicInfo musicInfo) {
            EditLayer layer = layerRef.get();
            // Each trim change is previewed through the music panel using the adjusted MusicInfo.
            getMusicPanel(layer).previewMusic(musicInfo);
        }

        @Override
        public void onTrimCancel(MusicInfo info) {
            cancelTrim(layerRef.get());
            // A cancel is reported with trackExportEvent and a confirm with trackFullEvent. Both
            // send the job id, music id, title, duration, the "media_edit_music" tag, the file
            // name and the one-based index.
            getLayerBiTrack(EditLayer.this).trackExportEvent(getLayerJobId(EditLayer.this), info.musicId, info.title, info.duration, "media_edit_music", MediaSDKFileUtils.getFileName(info.musicPath), getLayerIndexNumber(EditLayer.this));
        }

        @Override
        public void onTrimConfirm(MusicInfo info) {
            confirmTrim(layerRef.get(), info.trimAudioParams);
            getLayerBiTrack(EditLayer.this).trackFullEvent(getLayerJobId(EditLayer.this), info.musicId, info.title, info.duration, "media_edit_music", MediaSDKFileUtils.getFileName(info.musicPath), getLayerIndexNumber(EditLayer.this));
        }
    }

    public static void cancelTrim(EditLayer layer) {
        layer.onTrimCanceled();
    }

    public static void confirmTrim(EditLayer layer, TrimAudioParams params) {
        layer.onTrimConfirmed(params);
    }

    /**
     * hideTrimView(false) never restarts main playback here. The panel then comes back with the
     * new parameters. The parameters are stored on the chosen music, and the player resumes from
     * the new trim start. If the music file is missing, a toast is shown and the panel is reset to
     * the stored music info.
     */
    private void onTrimConfirmed(TrimAudioParams audioParams) {
        hideTrimView(false);
        prepareMusicPanel(audioParams, true);
        if (entity.getMusicInfo() != null) {
            entity.getMusicInfo().trimAudioParams = audioParams;
            pickEditView.getAudioPlayer().setResumePosition(entity.getMusicInfo().getTrimStartTime());
            if (!new File(entity.getMusicInfo().musicPath).exists()) {
                ToastUtil.showShortToastWithIconById(context, R.string.media_sdk_music_doc_invalid);
                musicPanelView.setMusicInfo(entity.getMusicInfo());
            }
        }
        MusicTrackReporter.reportMusicTrack(biTrack, jobId, entity, "trim_confirm", entity.getPosition() + 1);
    }

    /**
     * Returns silently when the job id matches no job. Otherwise it closes the panel as a plain
     * close, which hides the cover and posts IntValueHolder(2), and launches the chooser with the
     * current music, the constant 2 and the one-based index. The host context must be an Activity
     * for the cast to succeed.
     */
    private void openMusicChooser() {
        SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
        if(job == null) {
            return;
        }
        hideMusicPanel(false);

        SSZMusicChooseActivity.launch((Activity) getContext(),
                job.getGlobalConfig(),
                entity.getMusicInfo(), 2, entity.getPosition() + 1);
    }

    /**
     * If the trim view was playing, main playback resumes. The panel is then restored with the
     * music's existing trim parameters, so the cancelled edits are not kept. This path reads
     * entity.getMusicInfo() directly, so it expects music to be chosen.
     */
    private void onTrimCanceled() {
        if (voiceCutView.isPlaying()) {
            pickEditView.startPlayback(true);
        }
        hideTrimView(true);
        prepareMusicPanel(entity.getMusicInfo().trimAudioParams, true);
        MusicTrackReporter.reportMusicTrack(biTrack, jobId, entity, "trim_cancel", entity.getPosition() + 1);
        Log.d(TAG, "handleTrimCanceled: ------");
    }

    private void showTrimPanel(MusicInfo musicInfo) {
        // Passing true keeps the cover visible and skips the close event, because the trim view
        // takes over from the panel.
        hideMusicPanel(true);
        animateVoiceCutIn(musicInfo);
    }

    private void animateVoiceCutIn(MusicInfo info) {
        // The animator is built once and reused. It slides the trim view up from 148dp below its
        // rest position over 300ms. Listeners are replaced on every call, so only the latest
        // MusicInfo is seen.
        if (this.showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(voiceCutView, "translationY",
                    DensityUtils.dpToPx(context, 148.0f), 0f);
            showAnimator.setDuration(300);
        }
        showAnimator.removeAllListeners();
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The track duration is read from the file as the slide begins, so the trim view
                // gets the real length of the chosen file.
                long duration = AudioDurationUtil.getDuration(info.musicPath);
                photoEditorView.getSource().getCurrentPosition();

                // Offset of the player into the trimmed range. Example: player at 12000 and trim
                // start at 10000 give 2000. The long difference is cast to int.
                int musicStartOffset = (int) (pickEditView.getAudioPlayer().getCurrentPosition() - info.getTrimStartTime());
                // Looping stays off while trimming. hideTrimView turns it back on.
                pickEditView.getAudioPlayer().setLooping(false);
                // Passes the video duration from the photo editor source and the job's minimum
                // duration. photoEditorView must already be set.
                voiceCutView.startTrim(info, duration, musicStartOffset, false, photoEditorView.getSource().getmDuration(), getTrimMinDuration());
                voiceCutView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getLayerBiTrack(EditLayer.this).trackDetailedEvent(getLayerJobId(EditLayer.this), getLayerIndexNumber(EditLayer.this), info.musicId, info.title, info.duration, "media_edit_music", MediaSDKFileUtils.getFileName(info.musicPath));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // A running animation is not restarted. In that case the new listener receives only the
        // end callback, not the start.
        if (!showAnimator.isRunning()) {
            showAnimator.start();
        }
    }

    public RelativeLayout getItemContainer() {
        return itemContainer;
    }

    public RelativeLayout getSourceView() {
        return sourceView;
    }

    public RelativeLayout getDeleteView() {
        return deleteView;
    }

    /**
     * Applies the same clipping flag to the source view and the sticker container, so stickers can
     * be drawn past either bound or kept inside both.
     */
    public void setEditLayerClipChildren(boolean clipChildren) {
        sourceView.setClipChildren(clipChildren);
        getItemContainer().setClipChildren(clipChildren);
    }

    public void setPhotoEditorView(PhotoEditorView photoEditorView) {
        this.photoEditorView = photoEditorView;
    }

    public void setPickEditView(MediaPickEditView pickEditView) {
        this.pickEditView = pickEditView;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
        tevEdit.setJobId(jobId);
        musicPanelView.setJobId(jobId);
    }

    /**
     * Removes, one by one, each sticker that the sticker instance reports. A null list means
     * nothing is removed.
     */
    public void removeAllStickers() {
        List<StickerVm> stickerVmList = getStickerInstance().getAllStickers();
        if (stickerVmList != null) {
            for (StickerVm stickerVm : stickerVmList) {
                getStickerInstance().removeSticker(stickerVm);
            }
        }
    }

    /**
     * GIF stickers are reset only when the entity has no trimmer entity or the page is in album
     * mode. Each GIF view must contain a gif_image child, and other sticker types are skipped.
     */
    public void pauseGifStickers(MediaEditBottomBarEntity entity, boolean isAlbum) {
        List<StickerVm> stickerVmList = this.stickerInstance.getAllStickers();

        if (entity.getTrimmerEntity() == null || isAlbum) {
            if (stickerVmList != null && stickerVmList.size() > 0) {
                for (StickerVm stickerVm : stickerVmList) {
                    if (stickerVm instanceof GifStickerVm) {
                        SSZMediaGifImageView imageView = stickerVm.getStickerView().findViewById(R.id.gif_image);
                        imageView.resetGif();
                    }
                }
            }
        }
    }

    /**
     * Reads the minimum duration from the job's camera config. It returns 0 when no job matches
     * the current id.
     */
    public int getTrimMinDuration() {
        SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
        if(job == null) {
            return 0;
        }
        return job.getGlobalConfig().getCameraConfig().getMinDuration();
    }

    public void setEntity(MediaEditBottomBarEntity entity) {
        this.entity = entity;
    }

    public MediaEditBottomBarEntity getEntity() {
        return entity;
    }

    public int[] getCenterLocation() {
        return editLineView.getCenterLocation();
    }

    public void setEditLineShown(boolean show) {
        editLineView.setHorizontalLineVisible(show);
    }

    public void setEditLineVisibleVertical(boolean visibleVertical) {
        editLineView.setVerticalLineVisible(visibleVertical);
    }

    /**
     * Walks only the direct children of the sticker container and makes each one visible. It
     * undoes hideOtherItems.
     */
    public void showAllItems() {
        int count = itemContainer.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = itemContainer.getChildAt(i);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Uses GONE instead of INVISIBLE, so hidden siblings also leave the container's layout. Only
     * exceptView stays as it was.
     */
    public void hideOtherItems(View exceptView) {
        int count = itemContainer.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = itemContainer.getChildAt(i);
                if (view != null && view != exceptView) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Turns every current sticker into a compress entity inside a new render entity on the given
     * bottom-bar entity. A null or empty sticker list sets the render entity to null. A GIF always
     * gets a new entity from its file path. Other stickers reuse a cached entry or are created
     * through stickerCompressManager, which must be set first.
     */
    public void fillRenderEntity(MediaEditBottomBarEntity entity) {
        List<StickerVm> stickerVmList = this.stickerInstance.getAllStickers();
        if (stickerVmList != null && stickerVmList.size() > 0) {
            MediaRenderEntity renderEntity = new MediaRenderEntity();
            for (StickerVm stickerVm : stickerVmList) {
                StickerCompressEntity compressEntity = null;
                if (stickerVm instanceof GifStickerVm) {
                    compressEntity = new StickerCompressEntity(((GifStickerVm) stickerVm).gifFilePath);
                    compressEntity.setGif(true);
                } else {
                    if (stickerCompressEntitys.containsKey(stickerVm)) {
                        compressEntity = stickerCompressEntitys.get(stickerVm);
                    } else {
                        compressEntity = stickerCompressManager.createCompressEntity(stickerVm, this);
                    }
                }
                compressEntity.setPivotCenterXPos(stickerVm.pivotXPos);
                compressEntity.setPivotCenterYPos(stickerVm.pivotYPos);
                compressEntity.setScale(stickerVm.scale);
                compressEntity.setRotate(stickerVm.angle);
                // The container's and sticker's measured sizes are recorded, so this must run
                // after layout. Before measurement these sizes are 0.
                compressEntity.setVideoParentWidth(itemContainer.getMeasuredWidth());
                compressEntity.setVideoParentHeight(itemContainer.getMeasuredHeight());
                compressEntity.setStickerWidth(stickerVm.getStickerView().getMeasuredWidth());
                compressEntity.setStickerHeight(stickerVm.getStickerView().getMeasuredHeight());
                // Runs after every transform and size setter above, so it works on this sticker's
                // current pivot, scale, angle and sizes.
                compressEntity.calculationPoints();
                compressEntity.setStickerId(stickerVm.id);
                if (stickerVm instanceof TextEditInfo) {
                    compressEntity.setText(((TextEditInfo) stickerVm).getText());
                }
                renderEntity.addStickerCompressEntity(compressEntity);
            }
            entity.setMediaRenderEntity(renderEntity);
        } else {
            entity.setMediaRenderEntity(null);
        }
    }

    public TextEditView getTevEdit() {
        return tevEdit;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * Fits the media's aspect ratio inside the view, centred, with bars on one axis. Example:
     * media 1080x1920 in a 1080x1440 view gives ratio 0.5625 < 0.75, so the container is 810x1440
     * with left margin 135. A mediaHeight of 0 makes imageRatio infinite, so the container gets
     * height 0 and is centred vertically.
     */
    public void updateContainerSize(int mediaWidth, int mediaHeight, int viewWidth, int viewHeight) {
        uiWidth = viewWidth;
        uiHeight = viewHeight;
        float imageRatio = mediaWidth * 1.0f / mediaHeight;
        float editRatio = viewWidth * 1.0f / viewHeight;

        int containerWidth, containerHeight, left, top;
        if (imageRatio > editRatio) {
            containerWidth = viewWidth;
            containerHeight = (int) (containerWidth / imageRatio);
            top = (viewHeight - containerHeight) / 2;
            left = 0;
        } else {
            containerHeight = viewHeight;
            containerWidth = (int) (containerHeight * imageRatio);
            left = (viewWidth - containerWidth) / 2;
            top = 0;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemContainer.getLayoutParams();
        lp.width = containerWidth;
        lp.height = containerHeight;
        lp.leftMargin = left;
        lp.topMargin = top;
        // These fields keep the letterbox margins, which selectSticker later copies onto stickers.
        halfUiWidth = left;
        halfUiHeight = top;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        itemContainer.setLayoutParams(lp);
        // The guide lines span the whole view, not only the fitted container.
        editLineView.setLayoutSize(viewWidth, viewHeight);
    }

    /**
     * Runs the task on the main thread through the shared executor, wrapped in
     * SafeRunnableWrapper.
     */
    private void postSafeRunnable(@NonNull Runnable runnable) {
        MainThreadExecutor.getInstance().execute(new SafeRunnableWrapper(runnable));
    }

    /**
     * Clipping is turned off before each add, so a sticker can be drawn past the container's
     * bounds and padding.
     */
    public void addItemView(View child, ViewGroup.LayoutParams params) {
        getItemContainer().setClipChildren(false);
        getItemContainer().setClipToPadding(false);
        getItemContainer().addView(child, params);
    }

    public void setOriginalVolume(float volume) {
        musicPanelView.setOriginalVolume(volume);
    }

    /**
     * Reports idle when no trim view exists.
     */
    public boolean isVoiceCutIdle() {
        return voiceCutView != null ? voiceCutView.isIdle() : true;
    }

    /**
     * The stop is posted to the main thread instead of running inline, and only while the trim
     * view is visible.
     */
    public void stopVoiceCutIfShown() {
        if (voiceCutView.getVisibility() == View.VISIBLE) {
            postSafeRunnable(() -> stopVoiceCut());
        }
    }

    /**
     * A null or empty list means all current stickers are reported. Each sticker sends whether it
     * was rotated (angle not 0), resized (scale not 1.0) or moved (pivot not exactly 0.5, 0.5).
     * Example: angle 0, scale 1.2, pivot (0.5, 0.5) give false, true, false. Text stickers add
     * their text through trackJsonEvent; others add their id through trackJsonDetail.
     */
    public void trackStickers(@NonNull String action, List<StickerVm> stickerVmList) {
        List<StickerVm> allList = stickerInstance.getAllStickers();
        if (stickerVmList == null || stickerVmList.size() <= 0) {
            stickerVmList = allList;
        }
        if (stickerVmList != null && stickerVmList.size() > 0) {
            for (StickerVm stickerVm : stickerVmList) {
                // A picture type starting with "image" counts as a photo, and any other type as a
                // video. getPictureType must not be null.
                String mediaType = entity.getPictureType().startsWith("image") ? "photo" : "video";
                JsonObject properties = new JsonObject();
                int angle = stickerVm.getAngle();
                float scale = stickerVm.getScale();
                float xPos = stickerVm.getPivotXPos();
                float yPos = stickerVm.getPivotYPos();
                properties.addProperty("is_rotated", angle != 0);
                properties.addProperty("is_resized", scale != 1.0f);
                properties.addProperty("is_moved", !(xPos == 0.5f && yPos == 0.5f));
                if (stickerVm instanceof TextEditInfo) {
                    properties.addProperty("text_content", ((TextEditInfo) stickerVm).getText());
                    biTrack.trackJsonEvent(jobId, properties, mediaType, action, entity.getPosition() + 1);
                } else {
                    properties.addProperty("sticker_id", stickerVm.id);
                    biTrack.trackJsonDetail(jobId, properties, mediaType, action, entity.getPosition() + 1);
                }
            }
        }
    }

    public void hideTrimView(boolean isCancel) {
        // Main playback restarts only when a cancel closes a trim view that was playing. A confirm
        // leaves playback as it is.
        if (voiceCutView.isPlaying() && isCancel) {
            pickEditView.startPlayback(true);
        }
        // Turns back on the looping that animateVoiceCutIn turned off for the trim.
        pickEditView.getAudioPlayer().setLooping(true);
        // Built once with a listener that hides the trim view at the end of a 300ms slide down of
        // 148dp. A call during a running hide does not restart it.
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(voiceCutView, "translationY", 0f,
                    DensityUtils.dpToPx(context, 148.0f));
            hideAnimator.setDuration(300);
            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    EditLayer.getVoiceCutView(EditLayer.this).hideView();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        if (!hideAnimator.isRunning()) {
            hideAnimator.start();
        }
    }

    /**
     * Before the panel's height is known, the panel is made INVISIBLE so it is laid out without
     * being drawn. Its height is read in a posted runnable after layout and cached before the
     * panel is shown. Later calls use the cached height at once.
     */
    public void prepareMusicPanel(TrimAudioParams audioParams, boolean showAnimation) {
        if (panelHeight <= 0) {
            musicPanelView.setVisibility(INVISIBLE);
            musicPanelView.post(new Runnable() {
                @Override
                public void run() {
                    setPanelHeight(EditLayer.this, getMusicPanel(EditLayer.this).getHeight());
                    showMusicPanel(audioParams, showAnimation);
                }
            });
        } else {
            showMusicPanel(audioParams, showAnimation);
        }
    }

    /**
     * Static accessors that give the anonymous animator listeners and nested listeners access to
     * private state.
     */
    public static void postEditMode(EditLayer layer, boolean mode) {
        layer.postEditModeEvent(mode);
    }

    public static MusicPanelView getMusicPanel(EditLayer layer) {
        return layer.musicPanelView;
    }

    public static boolean isPanelReady(EditLayer layer) {
        return layer.panelReady;
    }

    public static int setPanelHeight(EditLayer layer, int height) {
        layer.panelHeight = height;
        return layer.panelHeight;
    }

    public static boolean setPanelReady(EditLayer layer, boolean ready) {
        layer.panelReady = ready;
        return layer.panelReady;
    }

    public static SSZDisableMultiFingerView getCoverView(EditLayer layer) {
        return layer.coverView;
    }

    public static BGMVoiceCutView getVoiceCutView(EditLayer layer) {
        return layer.voiceCutView;
    }

    /**
     * Loads the current music and whether the original volume may be changed, then slides the
     * panel up from panelHeight to 0 over 300ms with a new animator each call. At the start it
     * posts edit mode false and positions the panel for the entity's index. At the end it shows
     * the cover so taps outside the panel close it.
     */
    public void showMusicPanel(TrimAudioParams audioParams, boolean showAnimation) {
        musicPanelView.applyMusicWithSeek(entity.getMusicInfo(), entity.isCanSetOriginalVolume());
        if (!panelReady) {
            musicPanelView.refreshLibPanel();
        }
        ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(musicPanelView, "translationY",
                panelHeight, 0);
        panelAnimator.setDuration(300);
        panelAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                postEditMode(EditLayer.this, false);
                getMusicPanel(EditLayer.this).showPanelAt(getBottomBarEntity(EditLayer.this).getPosition());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Trim parameters reach the panel on the first open, or whenever showAnimation is
                // set. panelReady is cleared afterwards, so later opens refresh the library panel
                // instead.
                if (isPanelReady(EditLayer.this) || showAnimation) {
                    getMusicPanel(EditLayer.this).onTrimResult(audioParams, showAnimation);
                    setPanelReady(EditLayer.this, false);
                }
                getCoverView(EditLayer.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        panelAnimator.start();
    }

    /**
     * A new local animator on each call, separate from the trim view's hideAnimator field. It
     * slides the panel down by its current height over 300ms. It always hides the panel and posts
     * edit mode true at the end. Only a plain close, not a move to the trim view, hides the cover
     * and posts IntValueHolder(2).
     */
    public void hideMusicPanel(boolean isGoingToTrim) {
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(musicPanelView, "translationY", 0f,
                musicPanelView.getHeight());
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isGoingToTrim) {
                    getCoverView(EditLayer.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getMusicPanel(EditLayer.this).hidePanel();
                if (!isGoingToTrim) {
                    EventBus.getDefault().post(new IntValueHolder(2));
                }
                postEditMode(EditLayer.this, true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        hideAnimator.setDuration(300);
        hideAnimator.start();
    }

    /**
     * Copies the layout geometry onto the sticker before opening the text editor for it. The cast
     * means only TextEditInfo stickers may be passed; any other type throws ClassCastException.
     * Afterwards IntValueHolder(1) is posted.
     */
    public void selectSticker(StickerVm stickerVm) {
        this.selectedSticker = stickerVm;
        this.selectedSticker.setUiHeight(uiHeight);
        this.selectedSticker.setUiWidth(uiWidth);
        this.selectedSticker.setContainerHeight(containerHeight);
        this.selectedSticker.setContainerWidth(containerWidth);
        this.selectedSticker.setHalfUiHeight(halfUiHeight);
        this.selectedSticker.setHalfUiWidth(halfUiWidth);
        this.tevEdit.show(((TextEditInfo) stickerVm), entity.getPosition());
        EventBus.getDefault().post(new IntValueHolder(1));
    }

    public MediaStickerInstance getStickerInstance() {
        return stickerInstance;
    }

    public TextStickerPlugin getTextStickerPlugin() {
        return textStickerPlugin;
    }

    /**
     * Returns the raw map, so callers cast the values, as removeTextSticker does.
     */
    public static Map getStickerCompressMap(EditLayer layer) {
        return layer.stickerCompressEntitys;
    }

    public static StickerVm getSelectedSticker(EditLayer layer) {
        return layer.selectedSticker;
    }

    public boolean isVoiceCutShown() {
        return voiceCutView.getVisibility() == View.VISIBLE;
    }

    public boolean isMusicPanelShown() {
        return musicPanelView.getVisibility() == View.VISIBLE;
    }

    public static PhotoEditorView getPhotoEditorView(EditLayer layer) {
        return layer.photoEditorView;
    }

    public static MediaPickEditView getPickEditView(EditLayer layer) {
        return layer.pickEditView;
    }

    public static String getLayerJobId(EditLayer layer) {
        return layer.getJobId();
    }

    public static int getLayerIndexNumber(EditLayer layer) {
        return layer.getIndexNumber();
    }

    public static TrackReporter getLayerBiTrack(EditLayer layer) {
        return layer.getBiTrack();
    }

    public static MediaEditBottomBarEntity getBottomBarEntity(EditLayer layer) {
        return layer.getEntity();
    }

    /**
     * Starts trimming at once, without the slide-in animation, from offset 0 and with the true
     * flag, unlike animateVoiceCutIn. It then reports a detailed tracking event with the one-based
     * index.
     */
    public void startMusicTrim(MusicInfo musicInfo, long musicDuration) {
        voiceCutView.startTrim(musicInfo, musicDuration, 0L, true, photoEditorView.getSource().getmDuration(), getTrimMinDuration());
        getBiTrack().trackDetailedEvent(jobId, getIndexNumber(), musicInfo.musicId, musicInfo.title, musicInfo.duration, "media_edit_music", MediaSDKFileUtils.getFileName(musicInfo.musicPath));
    }

    /**
     * Inner callback for the text editor. Only dismissal, confirmation, show and empty-text
     * changes act; the other callbacks do nothing.
     */
    public class TextDialogListener implements TextEditView.Callback {

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onEditHidden() {
        }

        @Override
        public void onEditReset() {
        }

        @Override
        public void onPageChanged(int pageIndex) {
        }

        @Override
        public void onHighlightChanged() {
        }

        @Override
        public void onTextColorChanged(int color) {
        }

        @Override
        public void onEditDismissed(TextEditInfo editInfo, boolean isNew, boolean canceled) {
            // A cancel puts the sticker back while keeping its cached compressed file. An empty
            // text removes it.
            if (canceled) {
                removeTextSticker(editInfo, canceled);
            }
            if (!TextUtils.isEmpty(editInfo.getText())) { // 文本不为空
                if (editInfo.getStickerView() != null) {
                    if (!canceled) {
                        editInfo.getStickerView().setVisibility(View.VISIBLE);
                    }
                    // The text is compressed 200ms later, on the sticker view's own message queue
                    // rather than inline.
                    editInfo.getStickerView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getStickerCompressManager().compressText(editInfo, EditLayer.this);
                        }
                    }, 200);
                }
            }
            // The editor is always hidden and IntValueHolder(2) posted, whatever the text.
            tevEdit.setVisibility(GONE);
            EventBus.getDefault().post(new IntValueHolder(2));
        }

        @Override
        public void onEditConfirmed(TextEditInfo editInfo, boolean isNew, boolean canceled) {
            // After making the controls visible, the sticker is removed and re-added. Its stale
            // compressed file is deleted first, because canceled is normally false on confirm.
            editInfo.controlVisibile = true;
            removeTextSticker(editInfo, canceled);
        }

        @Override
        public String getKey() {
            // Uses this listener's identity hash from Object, so each listener instance has its
            // own key.
            return String.valueOf(hashCode());
        }

        /**
         * When not canceled, the cached compress entity is dropped and its file deleted if it has
         * a path. The sticker is always removed, and it is added back only when its text is
         * non-empty. Editing text to empty therefore deletes the sticker.
         */
        private void removeTextSticker(TextEditInfo editInfo, boolean canceled) {
            if (!canceled) {
                if (getStickerCompressMap(EditLayer.this).containsKey(editInfo)) {
                    StickerCompressEntity entity = (StickerCompressEntity) getStickerCompressMap(EditLayer.this).remove(editInfo);
                    if (entity != null && !TextUtils.isEmpty(entity.getPath())) {
                        List<String> oldPathList = new ArrayList<>();
                        oldPathList.add(entity.getPath());
                        MediaSDKFileUtils.deleteFiles(oldPathList);
                    }
                }
            }
            EditLayer.this.getStickerInstance().removeSticker(editInfo);
            if (!TextUtils.isEmpty(editInfo.getText())) {
                EditLayer.this.getStickerInstance().addSticker(editInfo);
            }
        }

        @Override
        public void onEditShown() {
            // Shows the selected sticker's view again when the editor opens, then posts
            // IntValueHolder(2).
            if (getSelectedSticker(EditLayer.this) != null && getSelectedSticker(EditLayer.this).getStickerView() != null) {
                getSelectedSticker(EditLayer.this).getStickerView().setVisibility(View.VISIBLE);
            }
            EventBus.getDefault().post(new IntValueHolder(2));
        }

        @Override
        public void onTextEmptyChanged(boolean empty) {
            // Once the text becomes non-empty, the selected sticker is hidden. A sticker must
            // already be selected, or this dereferences null.
            if (!empty) {
                getSelectedSticker(EditLayer.this).setVisibility(View.GONE);
            }
        }
    }
}
