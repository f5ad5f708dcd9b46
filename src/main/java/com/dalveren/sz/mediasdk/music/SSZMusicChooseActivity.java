package com.dalveren.sz.mediasdk.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalveren.sz.mediasdk.bgm.panel.MusicLibPanelView;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.event.MusicTrimEvent;
import com.dalveren.sz.mediasdk.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The full music library screen. The music the user takes is posted as a MusicTrimEvent with the
 * caller's position (1 for the camera, the page number for an edit page), then the screen closes.
 */
public class SSZMusicChooseActivity extends BaseActivity {

    private static final String EXTRAS = "SMusicChoose";

    private SSZMediaGlobalConfig globalConfig;
    private MusicLibPanelView panelView;
    private int position;

    /** From the camera: the chosen music goes to position 1. */
    public static void startForResult(Fragment fragment, SSZMediaGlobalConfig config, MusicInfo current, int mode) {
        fragment.startActivityForResult(buildIntent(fragment.requireActivity(), config, current, mode, 1), 104);
    }

    /** From an edit page: the chosen music goes to that page's position. */
    public static void launch(Activity activity, SSZMediaGlobalConfig config, MusicInfo current, int mode, int position) {
        activity.startActivityForResult(buildIntent(activity, config, current, mode, position), 104);
    }

    private static Intent buildIntent(Activity activity, SSZMediaGlobalConfig config, MusicInfo current, int mode, int position) {
        Bundle extras = new Bundle();
        extras.putParcelable("config", config);
        extras.putParcelable("music_info", current);
        extras.putInt("mode", mode);
        extras.putInt("position", position);
        return new Intent(activity, SSZMusicChooseActivity.class).putExtra(EXTRAS, extras);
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
        position = extras.getInt("position", 1);
        panelView = new MusicLibPanelView(this);
        setContentView(panelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        panelView.setJobId(getActivityId());
        panelView.setPageIndex(position);
        panelView.setMusicLibPanelViewCallback(new MusicLibPanelView.PanelCallback() {
            @Override
            public void onMusicChanged(MusicInfo musicInfo) {
            }

            @Override
            public void onMusicReady(MusicInfo musicInfo) {
                EventBus.getDefault().post(new MusicTrimEvent(musicInfo, position));
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onMusicValidated(MusicInfo musicInfo) {
            }

            @Override
            public void onPanelClosed() {
                finish();
            }

            @Override
            public void onPanelReset() {
            }

            @Override
            public void setTrimEnabled(boolean enabled, boolean visible) {
            }

            @Override
            public void setTrimVolume(boolean enabled, float volume) {
            }

            @Override
            public int getTrimMinDuration() {
                return (int) globalConfig.getAlbumConfig().getMinDuration();
            }
        });
        panelView.prepare();
        panelView.show();
    }

    @Override
    public void onDestroy() {
        if (panelView != null) {
            panelView.release();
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
