/*
 * Hosts one media editing page: it reads its entity and UI size from the arguments, builds the
 * edit view and attaches a looping background-music player. The edit view, an optional edit layer
 * and the sticker compress manager are handed in before view creation. The resume and pause
 * callbacks stop and restart video, timers and music, and they register with EventBus so that mute
 * and music events reach the page only while it is resumed. The released flag keeps player
 * teardown to one run, whether it comes from onPause or from onDestroyView.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.BgmPlayer2;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.event.MusicSelectEvent;
import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressManager;
import com.dalveren.sz.mediasdk.util.AudioDurationUtil;
import com.dalveren.sz.mediasdk.util.BgmManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPickEditFragment extends Fragment {

    public static String TAG = "MediaPickEditFragment";
    public static final String UI_WIDTH_KEY = "key_uiWidth";
    public static final String UI_HEIGHT_KEY = "key_uiHeight";
    /**
     * Null when the arguments or their entity are missing, which is why most methods check it
     * first.
     */
    private MediaPickEditView editView;
    private EditLayer editLayer;
    private MediaEditBottomBarEntity entity;
    private int uiWidth;
    private int uiHeight;
    private BgmPlayer2 audioPlayer;
    /**
     * Set on the first resume and used to tell a first setup from a later return to the page.
     */
    private boolean hasResumed;
    /**
     * When set by markNeedsRefresh, the next resume rebuilds the editor state instead of just
     * resuming it.
     */
    private boolean needsRefresh;

    private StickerCompressManager stickerCompressManager;
    private boolean released = false;

    public MediaPickEditFragment() {

    }

    /**
     * Safe to call twice: the first call releases the player and sets released, and later calls do
     * nothing until a new view resets the flag.
     */
    private void releaseView() {
        if (!released) {
            if (editView != null) {
                editView.releasePlayer();
            }
            released = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Without arguments or an entity, the page falls back to the base Fragment view creation
        // and editView stays null.
        if (getArguments() != null) {
            this.entity = getArguments().getParcelable("EditBottomBarEntity");
            this.uiWidth = getArguments().getInt(UI_WIDTH_KEY);
            this.uiHeight = getArguments().getInt(UI_HEIGHT_KEY);
            if (this.entity != null) {
                View view = inflater.inflate(R.layout.media_sdk_fragment_editpage, container, false);
                editView = view.findViewById(R.id.view_edit);
                // Each new view starts unreleased, so releaseView works again after the view is
                // recreated.
                released = false;
                editView.setUiWidth(uiWidth);
                editView.setUiHeight(uiHeight);
                editView.setJobId(entity.getJobId());
                editView.setMediaSource(entity.getPath(), entity.getCoverPath(), entity.getPictureType(), false);
                editView.setMute(entity.isMute());
                editView.setDuration(entity.getDuration());
                editView.setTrimmerEntity(entity.getTrimmerEntity());
                editView.setEntity(entity);
                editView.setStickerCompressManager(stickerCompressManager);
                // The player comes from a shared manager under this page's TAG and loops, so the
                // music repeats under the clip.
                audioPlayer = BgmManager.getInstance().getPlayer(TAG);
                audioPlayer.setLooping(true);
                // Uses the layer given to setEditLayer; it must be set before this point to have
                // any effect.
                editView.initEditor(editLayer);
                editView.setAudioPlayer(audioPlayer);

                return view;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        releaseView();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDownloadMusicResultEvent(MusicSelectEvent event) {
        if (null != editLayer) {
            editLayer.startMusicTrim(event.music, AudioDurationUtil.getDuration(event.music.musicPath));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteChangeMessage(MuteChangeEvent event) {
        // Called only while the page is registered with EventBus.
        editView.setMute(event.muted);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume limits event handling to the resumed
        // state.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (editView != null) {
            editView.stopVideo();
            editView.cancelTimers();
        }
        audioPlayer.pause();
        // When the activity is finishing, the player is freed now rather than waiting for
        // onDestroyView.
        if (getActivity().isFinishing()) {
            releaseView();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (editView != null) {
            // A later resume with no pending refresh only re-seeks the video and restarts the
            // progress timer; the timers are cancelled first so only one runs.
            if (hasResumed && !needsRefresh) {
                editView.prepareVideoSeek();
                editView.cancelTimers();
                editView.scheduleProgressTimer();
                // Music resumes only when the entity has a music entry with a non-empty path.
                if (entity != null && entity.getMusicInfo() != null && !TextUtils.isEmpty(entity.getMusicInfo().musicPath)) {
                    audioPlayer.resume();
                }
            } else {
                // The first resume (hasResumed false) or a pending refresh (needsRefresh true)
                // resets the editor with that flag, clears the flag and reloads the music source.
                hasResumed = true;
                editView.resetEditorState(needsRefresh);
                needsRefresh = false;
                updateAudioPlayer();
            }
        }

        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public void onMusicChanged(MusicInfo current) {
    }

    /**
     * A null event or one without trimmer settings is ignored; otherwise the new trim is applied,
     * the start frame is prepared and the music is re-seeked.
     */
    public void onTrimmerChanged(TrimmerEvent event) {

        if (event == null || event.trimmerEntity == null) {
            return;
        }
        if (editView != null) {
            editView.setTrimmerEntity(event.trimmerEntity);
            editView.prepareStartFrame();
            updateAudioPlayer();
        }
    }

    public void pauseMusic() {
        audioPlayer.release();
    }

    public void updateAudioPlayer() {
        // Music is set up only for a video entity that has a non-empty music path; photos get no
        // background audio here.
        if (null != entity && null != entity.getMusicInfo() && !TextUtils.isEmpty(entity.getMusicInfo().musicPath) && entity.getPictureType().startsWith("video")) {
            audioPlayer.setSource(entity.getMusicInfo().musicPath);
            audioPlayer.setVolume(entity.getMusicInfo().volume);
            // A trim start of zero or more, for example 3000, is passed to both seekTo(3000) and
            // the resume position, so playback and later resumes begin at the trim point.
            if (entity.getMusicInfo().getTrimStartTime() >= 0) {
                audioPlayer.seekTo((int) entity.getMusicInfo().getTrimStartTime());
                audioPlayer.setResumePosition(entity.getMusicInfo().getTrimStartTime());
            }
        }
    }

    /**
     * Reads the layer back from the edit view, not from the editLayer field.
     */
    public EditLayer getEditLayer() {
        if (editView != null) {
            return editView.getEditLayer();
        }
        return null;
    }

    /**
     * Returns null when there is no view, no layer or an empty layer; otherwise it hands the layer
     * over with its media path.
     */
    public EditLayerSnapshot createSnapshot() {
        if (editView != null) {
            EditLayer l = editView.getEditLayer();
            if (l != null && l.getChildCount() > 0) {
                EditLayerSnapshot snapshot = new EditLayerSnapshot();
                snapshot.setPath(entity.getPath());
                // The layer is removed from its current parent so it can be attached elsewhere;
                // this assumes it has a parent.
                ViewGroup parent = (ViewGroup) l.getParent();
                parent.removeView(l);
                snapshot.setLayer(l);
                return snapshot;
            }
        }
        return null;
    }

    public void markNeedsRefresh() {
        this.needsRefresh = true;
    }

    public void refreshEditView() {
        editView.resetEditorState(true);
    }

    public void setEditLayer(EditLayer editLayer) {
        this.editLayer = editLayer;
    }

    public void setStickerCompressManager(StickerCompressManager stickerCompressManager) {
        this.stickerCompressManager = stickerCompressManager;
    }

    public MediaEditBottomBarEntity getEntity() {
        return entity;
    }

    /**
     * Changes the entity held by the edit view, rebuilds the editor, then re-applies the music
     * settings.
     */
    public void setMagicEffect(SSZMediaMagicEffectEntity effectEntity) {
        if (editView != null) {
            editView.getEntity().setMagicEffectEntity(effectEntity);
            editView.reloadEditor();
            updateAudioPlayer();
        }
    }

}
