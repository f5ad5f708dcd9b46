package com.dalveren.sz.mediasdk.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.MusicHelper;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMusicResponse;
import com.dalveren.sz.mediasdk.data.SSZMusicTabResponse;
import com.dalveren.sz.mediasdk.event.MusicTrimEvent;
import com.dalveren.sz.mediasdk.ui.activity.BaseActivity;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The full music library screen: one page per tab of the music API, each listing the tab's songs.
 * The song the user takes is downloaded, then posted as a MusicTrimEvent with the caller's mode
 * (1 for the camera, 2 for an edit page), and the screen closes.
 */
public class SSZMusicChooseActivity extends BaseActivity {

    private static final String EXTRAS = "SMusicChoose";

    private SSZMediaGlobalConfig globalConfig;
    private MusicHelper musicHelper;
    private MusicInfo downloading;
    private int mode;
    private int position;

    /** From the camera: the chosen music goes to the camera and album pages. */
    public static void startForResult(Fragment fragment, SSZMediaGlobalConfig config, MusicInfo current, int mode) {
        fragment.startActivityForResult(buildIntent(fragment.requireActivity(), config, current, mode, 1), 104);
    }

    /** From an edit page, whose page number is the position. */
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
        mode = extras.getInt("mode", 1);
        position = extras.getInt("position", 1);
        setContentView(R.layout.media_sdk_activity_music_choose);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        musicHelper = new MusicHelper(getApplicationContext());
        musicHelper.setListener(new ListenerAdapter() {
            @Override
            public void onTabListLoaded(ArrayList<SSZMusicTabResponse.TabInfo> tabs) {
                showTabs(tabs);
            }

            @Override
            public void onTabListError(int errorNo, String errMsg) {
                ToastUtil.showShortToastById(SSZMusicChooseActivity.this, R.string.media_sdk_toast_network_error);
            }

            @Override
            public void onDownloadStateChanged(int state, int requestType) {
                if (state == 4 && downloading != null) {
                    onMusicReady(downloading);
                } else if (state == 6) {
                    downloading = null;
                    ToastUtil.showShortToastById(SSZMusicChooseActivity.this, R.string.media_sdk_toast_network_error);
                }
            }
        });
        musicHelper.fetchMusicTabs();
    }

    private void showTabs(ArrayList<SSZMusicTabResponse.TabInfo> tabs) {
        ArrayList<Fragment> pages = new ArrayList<>();
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            pages.add(TabPage.of(tabs.get(i).id));
            titles[i] = tabs.get(i).name;
        }
        ViewPager pager = findViewById(R.id.vp_music);
        pager.setAdapter(new MusicPagerAdapter(getSupportFragmentManager(), pages, titles));
        ((TabLayout) findViewById(R.id.tab_music)).setupWithViewPager(pager);
    }

    /** A downloaded song goes to the caller; another is downloaded first. */
    void useMusic(MusicInfo music) {
        if (musicHelper.isDownloaded(music)) {
            onMusicReady(music);
        } else {
            downloading = music;
            musicHelper.startDownload(music, position);
        }
    }

    private void onMusicReady(MusicInfo music) {
        downloading = null;
        music.musicPath = musicHelper.getLocalPath(music);
        EventBus.getDefault().post(new MusicTrimEvent(music, mode));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        if (musicHelper != null) {
            musicHelper.destroy();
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

    /**
     * One tab's songs, as the music API lists them.
     */
    public static class TabPage extends Fragment {

        private MusicHelper pageHelper;

        static TabPage of(String tabId) {
            TabPage page = new TabPage();
            Bundle args = new Bundle();
            args.putString("tab_id", tabId);
            page.setArguments(args);
            return page;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            SSZMusicChooseActivity screen = (SSZMusicChooseActivity) requireActivity();
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            pageHelper = new MusicHelper(inflater.getContext().getApplicationContext());
            MusicListAdapter adapter = new MusicListAdapter(TrackReporterFactory.createWithConfig(screen.globalConfig,
                    inflater.getContext()), pageHelper, screen.position);
            adapter.setSessionId(screen.getActivityId());
            adapter.setMinDuration((long) screen.globalConfig.getAlbumConfig().getMinDuration() * 1000);
            adapter.setListener(new MusicListAdapter.MusicItemListener() {
                @Override
                public void onUseMusic(MusicInfo info, int position) {
                    screen.useMusic(info);
                }

                @Override
                public void onTrimMusic(MusicInfo info, int position) {
                    screen.useMusic(info);
                }

                @Override
                public void onPlayStateChange(boolean playWillStartMusic, MusicInfo info, int position) {
                }
            });
            list.setAdapter(adapter);
            pageHelper.setListener(new ListenerAdapter() {
                @Override
                public void onMusicLoaded(SSZMusicResponse.MusicItem data) {
                    adapter.setMusics(data.list);
                    adapter.notifyDataSetChanged();
                }
            });
            pageHelper.fetchMusic(requireArguments().getString("tab_id"), "");
            return list;
        }

        @Override
        public void onDestroyView() {
            pageHelper.destroy();
            super.onDestroyView();
        }
    }

    /** Listens to the few MusicHelper calls a part needs. */
    private static class ListenerAdapter implements MusicHelper.MusicListener {
        @Override
        public void onMusicLoaded(SSZMusicResponse.MusicItem data) {
        }

        @Override
        public void onMusicError(int errorNo, String errMsg) {
        }

        @Override
        public void onTabListLoaded(ArrayList<SSZMusicTabResponse.TabInfo> data) {
        }

        @Override
        public void onTabListError(int errorNo, String errMsg) {
        }

        @Override
        public void onDownloadProgress(long progress, long total, int requestType) {
        }

        @Override
        public void onDownloadStateChanged(int state, int requestType) {
        }
    }
}
