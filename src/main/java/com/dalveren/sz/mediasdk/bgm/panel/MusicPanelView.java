/*
 * A two-tab panel that pairs an online music library page with a volume page in a ViewPager linked
 * to a TabLayout. Both child panels report through static adapters that hold this view by weak
 * reference and forward most events to one MusicPanelCallback set by the embedder. setJobId and
 * setMusicPanelCallback are expected before showPanelAt, which pushes the job id and the 1-based
 * page index to both children, returns to the first tab and makes the panel visible. Tab switches
 * and panel finish send tracking events carrying that job id and page index. release() drops both
 * child panels, so methods that reach them must not be called after it.
 */
package com.dalveren.sz.mediasdk.bgm.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.android.material.tabs.TabLayout;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.ui.viewpager.WrapContentNoScrollViewPager;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicPanelView extends RelativeLayout {

    private static final String TAG = "MusicPanelView";
    /**
     * Resolved once per instance; entry order must match the page order built in setupPager (0
     * library, 1 volume), because getPageTitle indexes this array directly by pager position.
     */
    private final String[] pageTitles = {
            LocalizedResourceUtil.getString(R.string.media_sdk_music_panel_tab_music),
            LocalizedResourceUtil.getString(R.string.media_sdk_music_panel_tab_volume)
    };
    private Context context;
    private String jobId;
    private MusicLibPanelView musicLibPanelView; // 音乐在线库 页面
    private MusicVolumePanelView musicVolumePanelView; // 音量调节面板
    private TabLayout tabLayout;
    private WrapContentNoScrollViewPager viewPager;
    private PageAdapter pagerAdapter;
    private TrackReporter trackReporter;
    /**
     * Zero until showPanelAt runs, then the caller's index plus one (pagerIndex 2 gives 3); sent
     * with every tracking event and handed to both child panels.
     */
    private int pageIndex;
    private MusicPanelCallback musicPanelCallback;
    /**
     * Records the last needSeek passed to applyMusicWithSeek; nothing else writes it.
     */
    private boolean seekEnabled;

    public MusicPanelView(Context context) {
        this(context, null);
    }

    public MusicPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initViews because initViews passes it to TrackReporterFactory.
        this.context = context;
        initViews();
    }

    //页面初始化
    private void initViews() {
        // attachToRoot is true, so the returned view is this layout itself and the ids below are
        // looked up inside the inflated content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_music_panel, this, true);
        viewPager = view.findViewById(R.id.vp);
        // The tab strip is linked only after setupPager has installed the adapter, so the tabs are
        // built from the two page titles.
        tabLayout = view.findViewById(R.id.tl_music_panel);
        //初始化子页面并适配到ViewPager下
        setupPager();
        // 关联 TabLayout 和 ViewPager
        tabLayout.setupWithViewPager(viewPager, false);
        trackReporter = TrackReporterFactory.create(context);

    }

    /**
     * Builds both child pages once, in fixed order, and reuses them for the panel's lifetime;
     * hidePanel and onPageSelected rely on position 1 being the volume page.
     */
    private void setupPager() {
        List<View> views = new ArrayList<>();
        //子页面初始化
        musicLibPanelView = new MusicLibPanelView(getContext());
        musicLibPanelView.setMusicLibPanelViewCallback(new LibCallbackAdapter(MusicPanelView.this));
        musicVolumePanelView = new MusicVolumePanelView(getContext());
        musicVolumePanelView.setMusicVolumePanelCallback(new VolumeCallbackAdapter(MusicPanelView.this));
        views.add(musicLibPanelView);
        views.add(musicVolumePanelView);
        pagerAdapter = new PageAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        //设置分页切换的埋点监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 reports one pair of events and page 1 another pair, each with the current
                // jobId and pageIndex; any other position reports nothing.
                if (position == 0) {
                    trackReporter.trackValueExtra(jobId, pageIndex);
                    trackReporter.trackModeSwitch(jobId, pageIndex);
                } else if (position == 1) {
                    trackReporter.trackValueNew(jobId, pageIndex);
                    trackReporter.trackValueLast(jobId, pageIndex);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    //相关Setter方法

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMusicPanelCallback(MusicPanelCallback musicPanelCallback) {
        this.musicPanelCallback = musicPanelCallback;
    }

    public void setOriginalVolume(float rate) {
        musicVolumePanelView.setOriginalVolume(rate);
    }

    public void setMusicInfo(MusicInfo mMusicInfo) {
        musicLibPanelView.clearSelection(mMusicInfo);
    }

    public void hidePanel() {
        // Tells the library panel whether the volume tab was showing when the panel was hidden.
        musicLibPanelView.hidePanel(viewPager.getCurrentItem() == 1);
        setVisibility(GONE);
    }

    /**
     * On success the trim parameters go to the library panel; on failure the library panel is
     * asked to prepare again instead.
     */
    public void onTrimResult(TrimAudioParams params, boolean success) {
        if (success) {
            musicLibPanelView.setTrimResult(params);
        } else {
            musicLibPanelView.prepare();
        }
    }

    public void showPanelAt(int pagerIndex) {
        // pageIndex is assigned before resetToFirstPage, so if the pager was on the volume tab,
        // the onPageSelected(0) that ViewPager raises when the current item changes reports with
        // the new index.
        pageIndex = pagerIndex + 1;
        trackReporter.trackFlaggedValue(this.jobId, pageIndex, true);
        resetToFirstPage();
        musicVolumePanelView.setJobId(this.jobId);
        musicVolumePanelView.setPageIndexNumber(pageIndex);
        // Both children receive the same jobId and pageIndex before the library panel is shown.
        musicLibPanelView.setPageIndex(pageIndex);
        musicLibPanelView.setJobId(this.jobId);
        musicLibPanelView.show();
        setVisibility(VISIBLE);
    }

    public void previewMusic(MusicInfo musicInfo) {
        musicLibPanelView.startDownload(musicInfo);
    }

    /**
     * Each child is released only once; a second call finds the fields null and does nothing.
     */
    public void release() {
        if (musicLibPanelView != null) {
            musicLibPanelView.release();
            musicLibPanelView = null;
        }
        if (musicVolumePanelView != null) {
            musicVolumePanelView.clearCallback();
            musicVolumePanelView = null;
        }
    }

    public void refreshLibPanel() {
        musicLibPanelView.refreshIfLoaded();
    }

    public interface MusicPanelCallback {

        void onMusicSelect(MusicInfo musicInfo);

        int getCurrentProgress();

        void onMusicTrimmed(MusicInfo musicInfo);

        void onPanelFinish();

        void onOriginalVolumeChanged(float rate);

        void onMusicVolumeChanged(float rate);

        void onMusicChanged(MusicInfo musicInfo);
    }

    /**
     * Bridges library-panel events to the host; each method dereferences the weak reference, and
     * most forward to musicPanelCallback only when one is set.
     */
    public static class LibCallbackAdapter implements MusicLibPanelView.PanelCallback {

        private final WeakReference<MusicPanelView> musicPanelView;

        public LibCallbackAdapter(MusicPanelView musicPanelView) {
            this.musicPanelView = new WeakReference<>(musicPanelView);
        }

        @Override
        public void onMusicValidated(MusicInfo musicInfo) {
            if (musicPanelView.get().musicPanelCallback != null) {
                musicPanelView.get().musicPanelCallback.onMusicChanged(musicInfo);
            }
        }

        @Override
        public int getTrimMinDuration() {
            // The library asks for a minimum trim duration and is given the host's current
            // progress, or 0 when no callback is set.
            if (musicPanelView.get().musicPanelCallback != null) {
                return musicPanelView.get().musicPanelCallback.getCurrentProgress();
            }
            return 0;
        }

        @Override
        public void onMusicReady(MusicInfo musicInfo) {
            if (musicPanelView.get().musicPanelCallback != null) {
                musicPanelView.get().musicPanelCallback.onMusicTrimmed(musicInfo);
            }
        }

        @Override
        public void onPanelClosed() {
            //force re-layout
            musicPanelView.get().viewPager.requestLayout();
        }

        @Override
        public void onMusicChanged(MusicInfo musicInfo) {
            musicPanelView.get().applyMusicSelection(musicInfo);
        }

        @Override
        public void onPanelReset() {
            musicPanelView.get().reportAndFinish();
        }

        @Override
        public void setTrimEnabled(boolean isMusic, boolean enabled) {
            // The enabled flag becomes the isMusic argument of the volume panel: with isMusic
            // true, setSeekEnable(enabled) enables the music bar if enabled is true or the
            // original-sound bar if false; otherwise setSeekDisable(enabled) zeroes and disables
            // the bar chosen the same way.
            if (isMusic) {
                musicPanelView.get().musicVolumePanelView.setSeekEnable(enabled);
            } else {
                musicPanelView.get().musicVolumePanelView.setSeekDisable(enabled);
            }
        }

        @Override
        public void setTrimVolume(boolean isMusic, float rate) {
            if (musicPanelView != null) {
                musicPanelView.get().musicVolumePanelView.setMusicVolumeProgress(isMusic, rate);
            }
        }
    }

    /**
     * Bridges volume-bar changes to the host: original-sound rates go straight to the callback
     * when set, music rates go through handleMusicVolumeChange, which logs before forwarding.
     */
    public static class VolumeCallbackAdapter implements MusicVolumePanelView.VolumeCallback {

        private final WeakReference<MusicPanelView> musicPanelView;

        public VolumeCallbackAdapter(MusicPanelView musicPanelView) {
            this.musicPanelView = new WeakReference<>(musicPanelView);
        }

        @Override
        public void onOriginalVolumeChanged(float rate) {
            if (musicPanelView.get().musicPanelCallback != null) {
                musicPanelView.get().musicPanelCallback.onOriginalVolumeChanged(rate);
            }
        }

        @Override
        public void onMusicVolumeChanged(float rate) {
            musicPanelView.get().handleMusicVolumeChange(rate);
        }
    }

    /**
     * Serves a fixed list of prebuilt views: instantiateItem adds the view and returns it as its
     * own key, isViewFromObject compares by identity, and destroyItem only detaches it, so page
     * state survives swiping away and back.
     */
    public class PageAdapter extends PagerAdapter {
        private final List<View> pageViews;

        public PageAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return o == view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

    /**
     * Passes the chosen music and the seek flag to the library panel, then records the flag.
     */
    public void applyMusicWithSeek(MusicInfo musicInfo, boolean needSeek) {
        musicLibPanelView.setSelectedMusic(musicInfo, needSeek);
        seekEnabled = needSeek;
    }

    //音乐点击选择后的返回处理
    private void applyMusicSelection(MusicInfo musicInfo) {
        // The music bar is reset to full before the host is told; musicPanelCallback is
        // dereferenced without a check, so it must be set before the library reports a change.
        musicVolumePanelView.setMusicSelect(musicInfo);
        musicPanelCallback.onMusicSelect(musicInfo);
    }

    private void handleMusicVolumeChange(float rate) {
        Log.d(TAG, "handleMusicVolumeChange: rate = " + rate);
        if (musicPanelCallback != null) {
            musicPanelCallback.onMusicVolumeChanged(rate);
        }
    }

    /**
     * Both the tracking event and onPanelFinish happen only when a callback is set; without one,
     * nothing is reported.
     */
    private void reportAndFinish() {
        if (musicPanelCallback != null) {
            trackReporter.trackSimpleValue(jobId, pageIndex);
            musicPanelCallback.onPanelFinish();
        }
    }

    /**
     * setCurrentItem(0) fires onPageSelected only if the pager was on another page, which triggers
     * the page-0 tracking pair.
     */
    private void resetToFirstPage() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }
}
