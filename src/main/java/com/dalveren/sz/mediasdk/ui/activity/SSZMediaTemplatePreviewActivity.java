package com.dalveren.sz.mediasdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZTemplatePreviewParams;
import com.dalveren.sz.mediasdk.widget.VideoPlayerController;

/**
 * Plays a filled template's video (the params' local path) in a loop, under request code 105;
 * the media screen takes its result.
 */
public class SSZMediaTemplatePreviewActivity extends BaseActivity {

    public static final int REQUEST_CODE = 105;

    private SSZMediaGlobalConfig globalConfig;
    private VideoPlayerController player;

    public static void launch(Activity activity, SSZTemplatePreviewParams params, SSZMediaGlobalConfig config,
                              MusicInfo musicInfo, String templateId) {
        Intent intent = new Intent(activity, SSZMediaTemplatePreviewActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("params", params);
        extras.putParcelable("config", config);
        extras.putParcelable("music_info", musicInfo);
        extras.putString("template_id", templateId);
        intent.putExtra("STemplatePreview", extras);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra("STemplatePreview");
        if (extras == null) {
            finish();
            return;
        }
        globalConfig = extras.getParcelable("config");
        SSZTemplatePreviewParams params = extras.getParcelable("params");
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        if (params != null && params.getLocalPath() != null) {
            player = new VideoPlayerController(this, 0, true);
            player.attachTo(container);
            player.setLooping(true);
            player.loadVideo(params.getLocalPath(), false);
            player.play();
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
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
