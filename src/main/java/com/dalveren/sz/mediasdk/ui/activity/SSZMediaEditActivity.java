package com.dalveren.sz.mediasdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.magic.SSZMagicEffectEditActivity;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickMediaEditView;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit screen for media picked in the album. It hosts the same editor as the camera path;
 * the editor sets this screen's result ("media_select_result_data") and closes it, and the media
 * screen, which opened it with request code 101, passes the result on.
 */
public class SSZMediaEditActivity extends BaseActivity {

    public static final int REQUEST_CODE = 101;
    private static final String EXTRAS = "SMediaEdit";

    private SSZMediaGlobalConfig globalConfig;
    private MediaPickMediaEditView mediaEditView;

    public static void launch(Activity activity, List<SSZLocalMedia> selected, SSZMediaGlobalConfig config,
                              TrimVideoParams trimVideoParams, MusicInfo musicInfo) {
        Intent intent = new Intent(activity, SSZMediaEditActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("config", config);
        extras.putParcelableArrayList("selected", new ArrayList<>(selected));
        if (trimVideoParams != null) {
            extras.putSerializable("trim_params", trimVideoParams);
        }
        if (musicInfo != null) {
            extras.putParcelable("music_info", musicInfo);
        }
        intent.putExtra(EXTRAS, extras);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra(EXTRAS);
        if (extras == null) {
            finish();
            return;
        }
        globalConfig = extras.getParcelable("config");
        ArrayList<SSZLocalMedia> selected = extras.getParcelableArrayList("selected");
        TrimVideoParams trimVideoParams = (TrimVideoParams) extras.getSerializable("trim_params");
        MusicInfo musicInfo = extras.getParcelable("music_info");

        EditMediaParams params = new EditMediaParams();
        params.setJobId(globalConfig.getJobId());
        // Each video is held to the album's duration limits, as the camera path's are to the camera's.
        params.setMinDuration(globalConfig.getAlbumConfig().getMinDuration());
        params.setMaxDuration(globalConfig.getAlbumConfig().getMaxDuration());
        if (selected != null) {
            for (SSZLocalMedia media : selected) {
                params.setMediaData(this, media.getPath(), media.isVideo() ? "video" : "image");
            }
        }
        SSZTrimmerEntity trimmerEntity = null;
        if (trimVideoParams != null) {
            trimmerEntity = new SSZTrimmerEntity();
            trimmerEntity.setTrimVideoParams(trimVideoParams);
        }
        params.setMusicInfo(musicInfo, true, trimmerEntity);
        params.setProcessType(globalConfig.getExportConfig().getProcessType());

        mediaEditView = new MediaPickMediaEditView(this);
        mediaEditView.setBITrack(TrackReporterFactory.createWithConfig(globalConfig, this));
        setContentView(mediaEditView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mediaEditView.setiMediaEditView(new MediaPickMediaEditView.MediaEditCallback() {
            @Override
            public void onEditToolClick() {
                if (mediaEditView.hasAnyEdit()) {
                    mediaEditView.showBackConfirmDialog();
                } else {
                    closeEditor();
                }
            }

            @Override
            public void onBackConfirmed() {
                closeEditor();
            }
        });
        mediaEditView.bindParams(params, this, true);
        mediaEditView.onConfirm(true);
    }

    /** The magic effect page's choice (request code 106) goes to the editor, as on the camera path. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SSZMagicEffectEditActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && mediaEditView != null) {
            mediaEditView.onMagicResult(data);
        }
    }

    private void closeEditor() {
        mediaEditView.releaseEditor();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mediaEditView != null && mediaEditView.hasAnyEdit()) {
            mediaEditView.showBackConfirmDialog();
        } else if (mediaEditView != null) {
            closeEditor();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (mediaEditView != null) {
            mediaEditView.releaseResources();
        }
        super.onDestroy();
    }

    @Override
    public String getActivityId() {
        return globalConfig != null ? globalConfig.getJobId() : "";
    }

    @Override
    public boolean shouldRefreshOnResume() {
        return false;
    }
}
