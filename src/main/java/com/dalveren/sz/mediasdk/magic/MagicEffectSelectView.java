/*
 * A panel for picking a magic effect: tabs over a pager of effect lists, with loading, failed and
 * content states shown one at a time. initMagicEffects gets a shared loader for the mode and
 * effect type from a memory cache, builds a fresh adapter and listeners, and either applies a
 * cached tab list or fetches one; the result comes back to applyTabList or showLoadFailed. The
 * inner adapter makes one list fragment per tab id and passes picks and clears to the host
 * callback. Picks are remembered per effect type, photo or video. Clear, retry and load-failure
 * actions send tracking events chosen by mode or effect type.
 */
package com.dalveren.sz.mediasdk.magic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.android.material.tabs.TabLayout;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.trim.view.LoadingView;
import com.dalveren.sz.mediasdk.ui.adapter.BaseFragmentPagerAdapter;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.util.NetworkUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 魔法特效选择 view
 */
public class MagicEffectSelectView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "MagicEffectSelectView";

    /**
     * A process-wide singleton that holds loaders, tab lists and download info keyed by mode and
     * type, so other instances of this view share them.
     */
    private final MagicEffectMemoryCache cache = MagicEffectMemoryCache.getInstance();

    // tab 布局控件
    private TabLayout tabLayout;
    // loading 布局控件
    private LoadingView loadingView;
    // error 布局控件
    private LinearLayout loadingFailedView;
    private TextView loadingFailedText;
    // retry 控件
    private RobotoTextView retryText;
    // 清除选中特效
    private ImageView clearImage;
    // viewpager
    private ViewPager viewPager;
    /**
     * Null until initMagicEffects runs, which is why clearSelection and resume check it. A new
     * instance is built each time the mode or effect type changes.
     */
    private MagicEffectPagerAdapter adapter;
    /**
     * Null until initMagicEffects runs. retryLoad uses it without a check, so a retry relies on an
     * earlier init.
     */
    private MagicEffectHelper repository;
    // 容纳 tab item 容器，
    private RelativeLayout contentContainer;
    // 页面类型
    private int mode = 0;
    /**
     * -1 means not yet initialized. 1 and 2 map to photo and video in getTypeName. With the
     * defaults, calling initMagicEffects(0, -1, x) returns early without doing anything.
     */
    private int effectType = -1;
    // 做 tab 统计
    private int selectedIndex = 0;
    // 做打点的
    private String jobId = "";
    // 选中 entity，切换 tab 的时需要多选中保存
    private SSZMediaMagicEffectEntity selectedEntity;
    private MagicEffectSelectCallback callback;
    // 点击数据统计
    private TrackReporter tracker;
    // 资源 id
    private int trackingSource = 1;

    /**
     * The last pick for video (effect type 2) and for photo (type 1) are kept apart, so switching
     * capture type brings back the right one. They are set only in mode 0 but cleared in every
     * mode.
     */
    private SSZMediaMagicEffectEntity videoEntity;
    private SSZMediaMagicEffectEntity photoEntity;

    /**
     * Read only when the adapter is built, so it must be set before initMagicEffects to reach the
     * fragments.
     */
    private int resourceIndexNumber;

    /**
     * Kept so the next init can remove the old listener first. Otherwise several listeners would
     * each report impressions for the same page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public MagicEffectSelectView(Context context) {
        this(context, null);
    }

    public MagicEffectSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicEffectSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout straight into this view (attachToRoot is true), so every child
        // lookup below runs against this layout.
        initViews(context);
    }

    /**
     * 初始化 View
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.media_sdk_layout_magic_select, this, true);
        clearImage = view.findViewById(R.id.image_clear_magic);
        viewPager = view.findViewById(R.id.vp);
        contentContainer = view.findViewById(R.id.rl_content_container);
        tabLayout = view.findViewById(R.id.tab_magic);
        loadingView = view.findViewById(R.id.loading_view);
        loadingFailedView = view.findViewById(R.id.loading_failed_view);
        loadingFailedText = view.findViewById(R.id.loading_failed);
        retryText = view.findViewById(R.id.tv_retry);
        // Unselected tab titles are translucent white and the selected one is solid white.
        tabLayout.setTabTextColors(
                getResources().getColor(R.color.media_sdk_A6FFFFFF),
                getResources().getColor(R.color.white)
        );

        tracker = TrackReporterFactory.create(context);
        // Text comes from LocalizedResourceUtil rather than from the Context resources.
        loadingFailedText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_magic_loading_failed));
        retryText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_retry));

        bindListeners();
        // Runs at construction, before any tab data exists, so the height depends only on the item
        // layout.
        adjustContainerHeight();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        clearImage.setOnClickListener(this);
        retryText.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        Log.i(TAG,"Magic TAB onTabSelected: " + tab.getText());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        Log.i(TAG,"Magic TAB onTabUnselected: " + tab.getText());
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        Log.i(TAG,"Magic TAB onTabReselected: " + tab.getText());
                    }
                }
        );
    }

    /**
     * 根据 View 布局动态调整 tab 容器高度
     * 确保 两行 的 item 显示
     */
    private void adjustContainerHeight() {
        // 调整容器高度（精确到 item 边界）
        // 查看 item 布局高度
        View item = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_item_magic_effect, null, false);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.AT_MOST);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.measure(widthSpec, heightSpec);
        int width = item.getMeasuredWidth();
        // 两行的item
        int height =  item.getMeasuredHeight() * 2;

        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        params.height = height;
        // The params must be set again for the new height to cause a relayout.
        contentContainer.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // 清除当前选中滤镜
        if (v == clearImage) {
            clearSelection();
        }
        // 重新加载 tab 和 显示 loading 框
        else if (v == retryText) {
            retryLoad();
        }
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMagicEffectSelectCallback(MagicEffectSelectCallback callback) {
        this.callback = callback;
    }

    public void setResourceIndexNumber(int resourceIndexNumber) {
        this.resourceIndexNumber = resourceIndexNumber;
    }

    /**
     * 清除当前选中滤镜
     * 埋点上报 + 通知回调
     */
    private void clearSelection() {
        // 点击清除按钮
        if (effectType == -1) {
            // An effect type of -1 (not initialized) sends a named-rate event with trackingSource.
            // Otherwise the event carries the type and scene names and selectedIndex. When nothing
            // is selected, the uuid is sent as an empty string.
            tracker.trackNamedRate(jobId, selectedEntity != null ? selectedEntity.getUuid() : "", trackingSource);
        } else {
            tracker.trackTextNumber(
                    jobId,
                    getTypeName(effectType),
                    getSceneName(effectType),
                    selectedIndex,
                    selectedEntity != null ? selectedEntity.getUuid() : ""
            );
        }
        if (adapter != null) {
            // The argument is not read. The adapter tells the callback, forgets the remembered
            // pick for the current effect type, and resets the adapter of every cached fragment.
            adapter.onEntityCleared(null);
        }
    }

    /**
     * 尝试重新加载
     * 埋点上报 + 触发数据加载
     */
    private void retryLoad() {
        // Mode 1 and mode 0 send different events. Any other mode sends no event but still
        // reloads.
        if (mode == 1) {
            tracker.trackNamedState(jobId, "", resourceIndexNumber);
        } else if (mode == 0){
            tracker.trackTextNewNum(
                    jobId,
                    getTypeName(effectType),
                    getSceneName(effectType),
                    selectedIndex,
                    "",
                    resourceIndexNumber
            );
        }
        // The loading panel shows first. The result comes back through the tab listener set in
        // initMagicEffects: applyTabList on success, showLoadFailed on error.
        showLoading();
        repository.loadTabList();
        Log.i(TAG,"Magic loading tab list");
    }

    /**
     * 为拍摄页面初始化滤镜时和页面表示建立显示绑定
     * 以及设置参数
     * @param mode 页面类型
     * @param effectType 拍摄类型（照片；视频）
     * @param selectedIndex 选中位置，关联 @mode ，统计时需要
     */
    public void initMagicEffects(int mode, int effectType, int selectedIndex) {
        // Calling again with the same pair keeps the current adapter, fragments and listeners. The
        // new selectedIndex is dropped in that case.
        if (effectType == this.effectType && mode == this.mode) {
            return;
        }
        this.mode = mode;
        this.effectType = effectType;
        this.selectedIndex = selectedIndex;
        // One loader per (mode, effectType) is taken from the cache, so views with the same pair
        // share it and its tab listener.
        repository = cache.getOrCreateMagicPage(mode, effectType, getContext());
        // The view must sit inside a FragmentActivity, or this cast throws ClassCastException.
        adapter = new MagicEffectPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), mode, resourceIndexNumber);
        // Every fragment this adapter later creates is given this value as its initial selected
        // position.
        adapter.setSelectedPosition(selectedIndex);
        viewPager.setAdapter(adapter);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                ArrayList<SSZMediaMagicEffectTabEntity> tabs =  adapter.getItems();
                // A fragment exists only once the pager has asked for it, hence the position and
                // null checks. The page that becomes visible then sends its impression and
                // load-failure events.
                if (position < tabs.size()) {
                    MagicEffectListFragment listFragment = adapter.getFragment(tabs.get(position).getId());
                    if (listFragment != null) {
                        listFragment.trackImpressions();
                        listFragment.trackLoadFailure();
                    }
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.setupWithViewPager(viewPager);
        repository.setTabListener(new MagicEffectHelper.TabListener() {

            @Override
            public void onTabListLoaded(List<SSZMediaMagicEffectTabEntity> tabs, String lang) {
                Log.d(TAG, "Magic onMagicEffectTabListLoadSuccess: size = " + tabs.size());
                applyTabList(tabs);
            }

            @Override
            public void onTabError(int errorType, String errorMessage) {
                // The arguments are the values passed to this init call. trackingSource is read
                // from the field when the error happens.
                showLoadFailed(mode, effectType, selectedIndex, trackingSource);
            }
        });
        // 内存是否缓存过对应的 tab list ?
        if (cache.hasTabList(mode, repository.getCameraType())) {
            Log.d(TAG, " load from memory cache");
            applyTabList(cache.getTabList(mode, repository.getCameraType()));
        } else {
            Log.d(TAG, " load from memory internet");
            showLoading();
            repository.loadTabList();
        }
    }

    /**
     * 应用 tab 列表：恢复选中项，刷新 adapter 并显示内容
     */
    private void applyTabList(List<SSZMediaMagicEffectTabEntity> tabResultList) {
        // mode 为 0 时按拍摄类型恢复之前的选中项
        if (mode == 0) {
            // Only mode 0 restores the pick for the current type. In other modes selectedEntity
            // keeps whatever was set earlier, for example through setSelectedEntity.
            if (effectType == 1) {
                selectedEntity = photoEntity;
            } else if (effectType == 2) {
                selectedEntity = videoEntity;
            }
        }
        if (selectedEntity != null) {
            // needSelect is false here because a selection is being restored. onEntitySelected
            // passes true for a pick the user just made. The callback is not null-checked, so it
            // must be set before tabs apply.
            callback.onEffectSelected(selectedEntity, false);
        } else {
            callback.onEffectCleared();
        }
        // The runtime list must be an ArrayList, or the cast throws.
        adapter.setItems((ArrayList<SSZMediaMagicEffectTabEntity>) tabResultList);
        // Runs after setItems so the tabs built from the new items can be matched against the
        // stored download info.
        updateTabSelection();
        showContent();
    }

    /**
     * Compares each tab id, as a string, to the entity's tab id, ignoring case, and returns the
     * first match. For example, ids [3, 7] and tabId "7" give 1. Returns -1 when there is no
     * adapter or no match.
     */
    private int findTabIndex(SSZMediaMagicEffectEntity entity) {
        if (adapter != null) {
            List<SSZMediaMagicEffectTabEntity> tabResultList = adapter.getItems();
            int count = tabResultList.size();
            for (int i=0;i<count; i++) {
                if (String.valueOf(tabResultList.get(i).getId()).equalsIgnoreCase(entity.getTabId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Types other than 1 and 2 give "", as getTypeName does, so events still carry a value.
     */
    private String getSceneName(int effectType) {
        if (effectType == 1) {
            return "single_capture";
        } else if (effectType == 2){
            return "mixed_interaction";
        }
        return "";
    }

    private String getTypeName(int effectType) {
        if (effectType == 1) {
            return "photo";
        } else if (effectType == 2){
            return "video";
        }
        return "";
    }

    /**
     * 带统计信息的 MagicEffectSelectView 初始化方法
     *
     * @param magicType 魔法类型
     * @param effectType 效果类型
     * @param trackingSource 真实的 sourceId，用于数据统计
     */
    public void initMagicEffectsWithSource(int magicType, int effectType, int trackingSource) {
        // The field is set before the init call, so it changes even when that call returns early
        // for an unchanged pair. A selected index of -1 means no preselected position.
        this.trackingSource = trackingSource;
        // 调用原有方法进行初始化
        initMagicEffects(magicType, effectType, -1);
    }

    /**
     * 滤镜列表加载错误时调用，显示错误页
     */
    public void showLoadFailed(int magicType, int effectType, int position, int sourceId) {
        // Type 1 sends a pair-tail event with sourceId. Type 0 sends the type, scene and position.
        // Other types send no event.
        if (magicType == 1) {
            tracker.trackPairTail(jobId, "", sourceId);
        } else if (magicType == 0){
            tracker.trackAssetDetail(
                    jobId,
                    getTypeName(effectType),
                    getSceneName(effectType),
                    position,
                    ""
            );
        }
        // The toast appears only when the network is down. The error panel shows either way.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showShortToastById(
                    getContext(),
                    R.string.media_sdk_toast_network_error
            );
        }
        // Each of the three show methods makes exactly one panel visible. INVISIBLE keeps each
        // panel's layout space, so the view does not change size.
        loadingView.setVisibility(INVISIBLE);
        loadingFailedView.setVisibility(VISIBLE);
        viewPager.setVisibility(INVISIBLE);
    }

    /**
     * 滤镜列表开始加载时，显示进度条
     */
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingFailedView.setVisibility(INVISIBLE);
        viewPager.setVisibility(INVISIBLE);
    }

    /**
     * 滤镜列表加载完成时，显示列表内容
     */
    public void showContent() {
        loadingView.setVisibility(INVISIBLE);
        loadingFailedView.setVisibility(INVISIBLE);
        viewPager.setVisibility(VISIBLE);
    }

    /**
     * pager adapter 恢复，保证列表数据和现实保持一致
     */
    public void resume() {
        if (adapter != null) {
            // Every cached fragment refreshes its adapter, whether or not it is on screen.
            adapter.resumeFragments();
        }
    }

    public interface MagicEffectSelectCallback {
        /**
         * needSelect is true for a user pick from a list and false when a remembered pick is
         * restored.
         */
        void onEffectSelected(SSZMediaMagicEffectEntity entity, boolean needSelect);

        void onEffectCleared();
    }


    /*pager adapter*/
    public class MagicEffectPagerAdapter extends BaseFragmentPagerAdapter<SSZMediaMagicEffectTabEntity> implements MagicEffectListener {

        /**
         * Keyed by tab id. A fragment is made once per id and reused when the pager asks again or
         * the items are refreshed.
         */
        private Map<String, MagicEffectListFragment> fragments;
        private int magicType;
        /**
         * Read only when a fragment is created, so changing it later does not affect fragments
         * already in the map.
         */
        private int selectedPosition = -1;
        private int resourceIndex = 0;

        public MagicEffectPagerAdapter(
                @NonNull FragmentManager fm,
                int magicType,
                int resourceIndex
        ) {
            super(fm);
            this.magicType = magicType;
            this.resourceIndex = resourceIndex;
            this.fragments = new HashMap<>();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The position must index the current item list, or get throws.
            return getItems().get(position).getName();
        }

        @Override
        public void onReset() {
            // Resumes the adapter of every cached fragment, including tabs that are not visible.
            Iterator<String> iterator = fragments.keySet().iterator();
            while (iterator.hasNext()) {
                String tabId = iterator.next();
                MagicEffectListFragment fragment = fragments.get(tabId);
                fragment.resumeAdapter();
            }
        }

        @Override
        public void onEntityCleared(SSZMediaMagicEffectEntity entity) {
            // 通知宿主，选择清除
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onEffectCleared();
                    }
                    // Clears only the slot for the current effect type. selectedEntity itself is
                    // left unchanged.
                    if (effectType == 1) {
                        photoEntity = null;
                    } else if (effectType == 2) {
                        videoEntity = null;
                    }
                }
            });
            // Every cached fragment has its adapter resumed and then paused, not only the one on
            // screen.
            Iterator<String> iterator = fragments.keySet().iterator();
            while (iterator.hasNext()) {
                String tabId = iterator.next();
                MagicEffectListFragment fragment = fragments.get(tabId);
                fragment.resumeAdapter();
                fragment.pauseAdapter();
            }
        }

        public void resumeFragments() {
            Iterator<String> iterator = fragments.keySet().iterator();
            while (iterator.hasNext()) {
                String tabId = iterator.next();
                MagicEffectListFragment fragment = fragments.get(tabId);
                fragment.refreshAdapter();
            }
        }

        @Override
        public Fragment createFragment(SSZMediaMagicEffectTabEntity item, int position) {
            // The id and name come from the item list at this position, not from the item
            // argument.
            String id = getItems().get(position).getId();
            String name = getItems().get(position).getName();
            // After the first creation, later calls return the cached fragment even if name, jobId
            // or selectedPosition have changed since.
            if (fragments.get(id) == null) {
                MagicEffectListFragment fragment = MagicEffectListFragment.newInstance(
                        magicType,
                        name,
                        id,
                        jobId,
                        effectType,
                        selectedPosition,
                        resourceIndex,
                        resourceIndex
                );
                fragment.setSelectListener(this);
                fragment.setMagicHelper(repository);
                // Only the fragment for the tab that owns the selected entity is preselected. The
                // ids are compared exactly here, unlike the case-insensitive match in
                // findTabIndex.
                if (selectedEntity != null && selectedEntity.getTabId().equals(id)) {
                    fragment.setSelectedEntity(selectedEntity);
                }
                fragments.put(id, fragment);
            }
            return fragments.get(id);
        }

        @Override
        public void onEntitySelected(SSZMediaMagicEffectEntity entity) {
            // The callback is called without a null check.
            callback.onEffectSelected(entity, true);
            // The pick is remembered only in mode 0, so other modes do not restore it on the next
            // applyTabList.
            if (mode == 0) {
                if (effectType == 1) {
                    photoEntity = entity;
                } else if (effectType == 2) {
                    videoEntity = entity;
                }
            }
        }

        public MagicEffectListFragment getFragment(String id){
            return fragments.get(id);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }
    }

    public interface MagicEffectListener {
        void onReset();
        void onEntityCleared(SSZMediaMagicEffectEntity entity);
        void onEntitySelected(SSZMediaMagicEffectEntity entity);
    }
    /**
     * 恢复之前选中的entity
     *
     * @param effectType int
     */
    public void restoreSelectedEntity(int effectType) {
        // selectedEntity changes only when a remembered pick exists. With none, the host is told
        // the selection is cleared, but selectedEntity stays as it was. Types other than 1 and 2
        // do nothing.
        if (effectType == 1) {
            if (photoEntity != null) {
                selectedEntity = photoEntity;
                callback.onEffectSelected(photoEntity, false);
            } else {
                callback.onEffectCleared();
            }
        } else if (effectType == 2) {
            if (videoEntity != null) {
                selectedEntity = videoEntity;
                callback.onEffectSelected(videoEntity, false);
            } else {
                callback.onEffectCleared();
            }
        }
    }

    public void updateTabSelection() {
        // Download info is looked up by mode and effect type. Without it, the tab selection stays
        // as it is.
        MagicEffectMemoryCache.DownloadInfo2 downloadInfo2 = MagicEffectMemoryCache.getInstance().getDownloadInfo(mode, effectType);
        if (downloadInfo2 == null) {
            return;
        }
        // 选中缓存中记录的 tab
        int count = tabLayout.getTabCount();
        // Every tab whose title matches the stored tab name (kept in the file path field) is
        // selected.
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null && tabAt.getText() != null
                    && tabAt.getText().toString().equals(downloadInfo2.getFilePath())) {
                tabAt.select();
            }
        }
    }

    /**
     * Takes effect when the next fragment is created or the next tab list is applied. In mode 0,
     * applyTabList replaces it with the remembered pick for effect types 1 and 2.
     */
    public void setSelectedEntity(SSZMediaMagicEffectEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
    }
}
