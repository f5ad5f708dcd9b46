/*
 * Shows one tab of magic effects as a five-column grid and forwards the user's picks to a
 * selection listener. The list comes either straight from MagicEffectMemoryCache or later through
 * a MagicEffectHelper listener registered under the tab id. Download and path callbacks from that
 * helper update the adapter, and effects that are ready are passed on. Scroll position is kept in
 * the memory cache across pause and resume, impressions are reported as items come into view, and
 * a connectivity receiver reloads covers that failed earlier. setMagicHelper and setSelectListener
 * must run before the view is created, because view setup and the callbacks use both without null
 * checks.
 */
package com.dalveren.sz.mediasdk.magic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.fragment.BaseUploadFragment;
import com.dalveren.sz.mediasdk.ui.util.KeyboardUtils;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.NetworkUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.util.HashSet;
import java.util.List;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Grid fragment for one effect tab: it receives item events from MagicEffectListAdapter and turns
 * them into download, apply or clear calls.
 */
public class MagicEffectListFragment extends BaseUploadFragment implements MagicEffectListAdapter.MagicEffectListener {
    public static final String JOB_ID_KEY = "jobid";
    private static final String MAGIC_TYPE_KEY = "magic_type";
    private static final String MAGIC_TAB_ID_KEY = "magic_tab_id";
    private static final String MAGIC_TAB_NAME_KEY = "magic_tab_name";
    private static final String CAMERA_TYPE_KEY = "camera_type";
    private static final String SEGMENT_NUMBER_KEY = "segment_number";
    private static final String POSITION_KEY = "position";
    private static final String RESOURCE_INDEX_KEY = "resource_index_number";
    private static final String TAG = "MagicEffectListFragment";

    private RecyclerView recyclerView;
    private View loadingView;
    private View loadingFailedView;
    private RobotoTextView retryButton;
    private TextView loadingFailedText;

    private MagicEffectListAdapter adapter;
    private View rootView;
    private int magicType;
    private String tabId;
    private String tabName;
    private MagicEffectHelper magicHelper;
    private MagicEffectSelectView.MagicEffectListener selectListener;
    private com.dalveren.sz.mediasdk.util.track.TrackReporter trackHelper;
    private String jobId = "";

    /**
     * Pixel top of the first visible child, which is negative once that row is partly scrolled
     * off; saved together with lastScrollPosition and restored through the memory cache.
     */
    private int lastScrollOffset;
    private int lastScrollPosition;

    /**
     * Set when any cover image fails to load; refreshThumbnailsIfNotAllLoaded clears it and
     * rebinds every row once a network is available.
     */
    private boolean thumbnailsPending = false;
    /**
     * Stays -1 until onCreate reads the argument; the name helpers map any value other than 1 or 2
     * to an empty string.
     */
    private int cameraType = -1;
    private int segmentNumber;

    public ConnectivityReceiver connectivityReceiver;
    /**
     * Positions that were visible at the last impression pass; only positions not in this set are
     * reported, and it is cleared on pause so the next visible pass reports everything again.
     */
    private HashSet<Integer> impressionSet = new HashSet<>();
    private int initialPosition;
    private GridLayoutManager gridLayoutManager;
    /**
     * Zero-based index of this tab; tracking calls send resourceIndex + 1.
     */
    private int resourceIndex = 0;

    /**
     * Matched by uuid against the loaded list in selectDefaultMagic, not by reference.
     */
    private SSZMediaMagicEffectEntity selectedEntity; //选中的特效

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.media_sdk_fragment_magic_effect_list, null);
        recyclerView = rootView.findViewById(R.id.rv);
        loadingView = rootView.findViewById(R.id.loading_view);
        loadingFailedView = rootView.findViewById(R.id.loading_failed_view);
        loadingFailedText = rootView.findViewById(R.id.loading_failed);
        retryButton = rootView.findViewById(R.id.tv_retry);
        loadingFailedText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_magic_loading_failed));
        retryButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_retry));
        // The order matters: setupRecyclerView reads magicHelper and may fill the adapter from
        // cache, and the retry click needs the views found above.
        setupRecyclerView();
        setupRetryClick();
        initMagicLoading();
        return rootView;
    }

    /**
     * Packs every setting into the arguments bundle; onCreate unpacks all of them, and
     * setMagicHelper unpacks type, tab id and tab name again.
     */
    public static MagicEffectListFragment newInstance(int magicType, String tabName, String tabId, String jobId, int cameraType, int segmentNumber, int position, int resourceIndex) {
        MagicEffectListFragment fragment = new MagicEffectListFragment();
        Bundle args = new Bundle();
        args.putInt(MAGIC_TYPE_KEY, magicType);
        args.putString(MAGIC_TAB_NAME_KEY, tabName);
        args.putString(MAGIC_TAB_ID_KEY, tabId);
        args.putString(JOB_ID_KEY, jobId);
        args.putInt(CAMERA_TYPE_KEY, cameraType);
        args.putInt(SEGMENT_NUMBER_KEY, segmentNumber);
        args.putInt(POSITION_KEY, position);
        args.putInt(RESOURCE_INDEX_KEY, resourceIndex);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        // GridLayoutManager is a LinearLayoutManager subclass, so the later casts to
        // LinearLayoutManager hold.
        gridLayoutManager = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE: tagged image requests are paused
                // while the list moves and resumed once it stops.
                if (newState == 0) {
                    SSZMediaPicasso.with(getContext()).resumeTag("media_sdk_photo_tag");
                } else {
                    SSZMediaPicasso.with(getContext()).pauseTag("media_sdk_photo_tag");
                }
                //记录用户最后滑动的距离和position
                if (MagicEffectListFragment.this.recyclerView.getLayoutManager() != null) {
                    saveScrollPosition();
                }
            }
        });
        // When the over-scroll listener reports state 3, covers that failed earlier get another
        // load attempt.
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 0).setOverScrollStateListener(new IOverScrollStateListener() {
            @Override
            public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
                if (newState == 3) {
                    refreshThumbnailsIfNotAllLoaded();
                }
            }
        });

        // The adapter survives view recreation, so its track position is set only when it is first
        // built, while the settings below are pushed again on every view creation.
        if (adapter == null) {
            adapter = new MagicEffectListAdapter(getContext());
            adapter.setTrackPosition(resourceIndex);
        }
        adapter.setMagicPath(jobId);
        adapter.setSourceType(magicType);
        adapter.setTabType(cameraType);
        adapter.setPageIndex(segmentNumber);
        adapter.setListener(this);

        // A second listener: on idle, pending covers are retried and impressions counted. Each
        // scroll delta also counts impressions, and the set in trackImpressions keeps a position
        // from being reported twice.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == 0) {
                    refreshThumbnailsIfNotAllLoaded();
                    trackImpressions();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                trackImpressions();
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Cache hit: the list is shown at once, with tab names stamped, entity states refreshed,
        // the default selected and content shown. Cache miss: a load starts and the loading view
        // stays until onListLoaded or onError arrives.
        MagicEffectMemoryCache memoryCache = MagicEffectMemoryCache.getInstance();
        if (memoryCache.hasEffectList(magicType, magicHelper.getCameraType(), tabId)) {
            Log.d(TAG, "setMagicHelper: load from memory cache");
            //内存缓存数据
            List<SSZMediaMagicEffectEntity> effects = memoryCache.getEffectList(magicType, tabId, magicHelper.getCameraType());
            for (SSZMediaMagicEffectEntity item : effects) {
                item.setTabName(tabName);
            }
            magicHelper.updateEntityStates(effects, tabId);
            adapter.setData(effects);
            //设置默认选择
            selectDefaultMagic();
            showContent();
        } else {
            //拉取在线数据
            Log.d(TAG, "setMagicHelper: load from internet");
            magicHelper.loadMagicList(tabId);
            showLoading();
        }

        // Set after the data is in place, so a cache hit renders full on the first layout.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCoverLoadFailed() {
        thumbnailsPending = true;
    }

    /**
     * Registers this tab's listener on the helper under tabId; onDestroyView removes it by the
     * same key.
     */
    private void bindMagicCallbacks() {
        magicHelper.addEffectListener(tabId, new MagicEffectHelper.EffectListener() {
            @Override // 特效文件下载状态变化
            public void onStateChanged(int state, int position) {
                Log.d(TAG, "Magic onMagicEffectFileDownLoadStateChange: " + state + " at position: " + position);
                adapter.updateDownloadState(state, position);

                // State 4 marks a finished download, as onItemSelected's comment says. If it
                // finished at the adapter's current position the listener is reset, and the
                // selection state is updated for that row.
                if (state == 4) {
                    if (adapter != null && adapter.getCurrentPosition() == position) {
                        selectListener.onReset();
                    }
                    //更新选中状态
                    adapter.updateSelectionState(position);
                }
            }

            @Override
            public void onListLoaded(List<SSZMediaMagicEffectEntity> list, String effectName, String tabId) {
                Log.d(TAG, "Magic onMagicEffectListLoadSuccess: size = " + list.size());
                for (SSZMediaMagicEffectEntity item : list) {
                    item.setTabName(tabName);
                }
                // setData must come before selectDefaultMagic, which searches adapter.getData()
                // for the stored uuid.
                adapter.setData(list);
                showContent();
                //设置默认选择
                selectDefaultMagic();
            }

            @Override // 获取到了特效的path
            public void onEffectReady(String path, int index, SSZMediaMagicEffectEntity entity) {
                Log.d(TAG, "Magic onRetrieveMagicPath: path: " + path + " at position: " + index);
                // 存储的路径
                adapter.updateMagicPath(path, index);
                // 当前选中的特效已获取到路径
                if (adapter.getSelectedPosition() == index) {
                    selectListener.onEntitySelected(entity);
                }
            }

            @Override // 拉取网络数据失败
            public void onError(int code, String message) {
                Log.d(TAG, "Magic onMagicEffectListLoadFailed: " + message);
                // Switches to the failed view, which also sends a failure event if the fragment is
                // resumed.
                showLoadFailed();
            }
        });
    }

    /**
     * 在列表中选中默认特效
     */
    public void selectDefaultMagic() {
        // Returns without change if no adapter exists yet, or if no entity with a non-empty uuid
        // was stored. Otherwise it selects the first row whose uuid matches: a match at index 3
        // gives setSelectedPosition(3), and no match leaves the selection unchanged.
        if (adapter == null) {
            return;
        }
        if (selectedEntity == null || TextUtils.isEmpty(selectedEntity.getUuid())) {
            return;
        }

        List<SSZMediaMagicEffectEntity> effects = adapter.getData();
        Log.d(TAG, "setDefaultSelectMagic: list.size = " + effects.size());
        int index = -1;
        for (int i = 0, length = effects.size(); i < length; i++) {
            if (effects.get(i).getUuid().equals(selectedEntity.getUuid())) {
                index = i;
                break;
            }
        }
        if (-1 == index) {
            return;
        }
        adapter.setSelectedPosition(index);
    }

    /**
     * Only stores the entity; it takes effect on the next selectDefaultMagic call, which runs when
     * list data arrives.
     */
    public void setSelectedEntity(SSZMediaMagicEffectEntity entity) {
        selectedEntity = entity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unpacks the factory arguments; a missing bundle leaves the field defaults, such as
        // cameraType -1 and an empty jobId.
        KeyboardUtils.init(getContext());
        Bundle bundle = getArguments();
        trackHelper = TrackReporterFactory.create(getContext());
        if (bundle != null) {
            magicType = bundle.getInt(MAGIC_TYPE_KEY);
            tabName = bundle.getString(MAGIC_TAB_NAME_KEY);
            tabId = bundle.getString(MAGIC_TAB_ID_KEY);
            jobId = bundle.getString(JOB_ID_KEY);
            cameraType = bundle.getInt(CAMERA_TYPE_KEY);
            segmentNumber = bundle.getInt(SEGMENT_NUMBER_KEY);
            initialPosition = bundle.getInt(POSITION_KEY);
            resourceIndex = bundle.getInt(RESOURCE_INDEX_KEY);
        }
    }

    /**
     * Left empty: loading starts in setupRecyclerView and on retry, and results come through the
     * helper callbacks.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        //Stop listening magic list loading;
        if (magicHelper != null) {
            // Removes this tab's listener so helper callbacks no longer reach views that are being
            // destroyed.
            magicHelper.removeEffectListener(tabId);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Undoes the registration made in onResume, stops pending cover requests and saves the
        // scroll position.
        getContext().unregisterReceiver(connectivityReceiver);
        SSZMediaPicasso.with(getContext()).cancelTag("media_sdk_photo_tag");
        saveBrowsingHistory();
        impressionSet.clear();
        super.onPause();
    }

    private void setupRetryClick() {
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry sends a tracking event only for type 1 or 0, with a 1-based tab index,
                // then shows the loading view and asks the helper again; the result comes back
                // through the bound listener.
                if (magicType == 1) {
                    trackHelper.trackPairTail(jobId, tabName, resourceIndex + 1);
                } else if (magicType == 0) {
                    trackHelper.trackTextNewNum(jobId,
                            getMediaTypeName(cameraType),
                            getCaptureTypeName(cameraType),
                            segmentNumber,
                            tabName,
                            resourceIndex + 1);
                }

                showLoading();
                magicHelper.loadMagicList(tabId);
            }
        });
    }

    @Override
    public void onResume() {
        // The receiver is created once and registered again on each resume, matching the
        // unregister in onPause.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getContext().registerReceiver(connectivityReceiver, filter);
        // Restores the scroll position saved by this tab's last pause, if the cache entry still
        // belongs to it.
        restoreBrowsingHistory();
        super.onResume();
    }

    public void setMagicHelper(MagicEffectHelper helper) {
        // Type, tab id and tab name are read here as well as in onCreate, so they are set even if
        // this runs first. A null helper keeps the previous one and binds nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            magicType = bundle.getInt(MAGIC_TYPE_KEY);
            tabId = bundle.getString(MAGIC_TAB_ID_KEY);
            tabName = bundle.getString(MAGIC_TAB_NAME_KEY);
        }

        if (helper != null) {
            magicHelper = helper;
            bindMagicCallbacks();
        }
    }

    public void refreshAdapter() {
        adapter.markMagicPanelHidden();
    }

    public void setSelectListener(MagicEffectSelectView.MagicEffectListener listener) {
        selectListener = listener;
    }

    @Override
    public void onItemDeselected(SSZMediaMagicEffectEntity item) {
        selectListener.onEntityCleared(item);
    }

    /**
     * Downloaded items (state 4) are applied at once and the listener is reset. States 0, 5 and 6
     * need a network: with none, a toast is shown and nothing else happens. On mobile data a
     * data-use toast is shown once per job key, recorded in shared preferences. Items in any other
     * state are ignored.
     */
    @Override
    public void onItemSelected(final SSZMediaMagicEffectEntity item, int position) {
        Log.d(TAG, "onMagicEffectSelect: position = " + position);
        if (item.getState() == 4) { //已经下载好了
            magicHelper.applyEffect(item, position);
            Log.d(TAG, "Magic onMagicEffectSelect at: " + position);
            selectListener.onReset();
        } else if (item.getState() == 0
                || item.getState() == 5
                || item.getState() == 6) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.showShortToastById(getContext(), R.string.media_sdk_toast_network_error);
            } else {
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("FLAG_PERSISTENCE_STORAGE", Context.MODE_PRIVATE);
                if (!NetworkUtils.isWifiConnected() && !sharedPreferences.getBoolean("dataUsageToast" + JobUtils.getJobKey(jobId), false)) {
                    sharedPreferences.edit().putBoolean("dataUsageToast" + JobUtils.getJobKey(jobId), true).apply();
                    ToastUtil.showShortToastWithIconById(getActivity(), R.string.media_sdk_toast_nowifi);
                }
                Log.d(TAG, "Magic onMagicEffectSelect(handleMagicClick) at: " + position);
                magicHelper.applyEffect(item, position);
            }
        }
    }

    /**
     * Each of these three methods leaves one of loading, failed and list visible; INVISIBLE keeps
     * the hidden views in the layout.
     */
    public void showContent() {
        loadingView.setVisibility(View.INVISIBLE);
        loadingFailedView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void showLoadFailed() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showShortToastById(getContext(), R.string.media_sdk_toast_network_error);
        }
        loadingView.setVisibility(View.INVISIBLE);
        loadingFailedView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        // Called after the failed view is made visible, because trackLoadFailure checks that
        // visibility.
        trackLoadFailure();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingFailedView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public void pauseAdapter() {
        // Both methods only hand off to the adapter: this one resets its current position,
        // resumeAdapter clears its selection.
        adapter.resetCurrentPosition();
    }

    public void resumeAdapter() {
        adapter.clearSelection();
    }

    public void trackLoadFailure() {

        // Reports only while resumed with the failed view showing; magic types other than 1 and 0
        // send nothing.
        if (this.isResumed() && loadingFailedView.getVisibility() == View.VISIBLE) {
            if (magicType == 1) {
                trackHelper.trackMagicLoadFailed(jobId, tabName, initialPosition);
            } else if (magicType == 0) {
                trackHelper.trackAssetDetail(jobId, getMediaTypeName(cameraType), getCaptureTypeName(cameraType), segmentNumber, tabName);
            }
        }
    }

    /**
     * Posts the work so it runs after the pending layout and skips it if the list is not on
     * screen. It then takes the attached children as a position range: first position 10 with 15
     * children gives 10 to 24. Each position missing from the previous set is reported through the
     * adapter, and the set is replaced, so an item that scrolls away and back is reported again.
     * The try covers only the post call; the runnable itself runs later, outside it.
     */
    public void trackImpressions() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        try {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE || !recyclerView.isShown() || !recyclerView.getGlobalVisibleRect(new Rect())) {
                        return;
                    }
                    View currentView = layoutManager.getChildAt(0);
                    if (currentView == null) {
                        return;
                    }
                    int currentFirstPos = layoutManager.getPosition(currentView);
                    HashSet<Integer> impressions = new HashSet<Integer>();
                    for (int i = currentFirstPos; i < layoutManager.getChildCount() + currentFirstPos; i++) {
                        impressions.add(i);
                        if (!impressionSet.contains(i)) {
                            //record impressions
                            adapter.trackItemClick(i, magicType,
                                    getMediaTypeName(cameraType),
                                    segmentNumber,
                                    initialPosition);
                        }
                    }
                    // Logs the previous pass's set before it is replaced.
                    Log.i(TAG, "Magic Impression " + impressionSet);
                    impressionSet = impressions;
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Magic Impression Error" + e.getMessage());
        }
    }

    private void saveScrollPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // No attached child, as with an empty list, leaves the last saved values unchanged.
        View firstChild = layoutManager.getChildAt(0);
        if (firstChild != null) {
            lastScrollOffset = firstChild.getTop();
            lastScrollPosition = layoutManager.getPosition(firstChild);
        }
    }

    /**
     * DownloadInfo2 serves as a plain holder here: filePath holds the tab name, progress the pixel
     * offset and total the position. There is one entry per magic type and camera type, so pausing
     * another tab overwrites it.
     */
    private void saveBrowsingHistory() {
        MagicEffectMemoryCache.DownloadInfo2 downloadInfo2 = new MagicEffectMemoryCache.DownloadInfo2();
        downloadInfo2.setFilePath(tabName);
        downloadInfo2.setProgress(lastScrollOffset);
        downloadInfo2.setTotal(lastScrollPosition);
        Log.i(TAG, "Magic browsing history save: mMagicTabName: " + tabName + " lastPosition: " + lastScrollPosition + " lastOffset:  " + lastScrollOffset);
        MagicEffectMemoryCache.getInstance().putDownloadInfo(magicType, cameraType, downloadInfo2);
    }

    private void restoreBrowsingHistory() {
        MagicEffectMemoryCache.DownloadInfo2 downloadInfo2 = MagicEffectMemoryCache.getInstance().getDownloadInfo(magicType, cameraType);
        // The tab name check stops a position saved by a different tab from being applied to this
        // list.
        if (downloadInfo2 != null && downloadInfo2.getFilePath().equals(tabName)) {
            scrollToPosition(downloadInfo2.getTotal(), downloadInfo2.getProgress());
            Log.i(TAG, "Magic browsing history load: mMagicTabName: " + downloadInfo2.getFilePath() + " lastPosition: " + downloadInfo2.getTotal() + " lastOffset:  " + downloadInfo2.getProgress());
        }
    }

    private void scrollToPosition(int position, int offset) {
        // A negative position is skipped; scrollToPositionWithOffset puts that position's top at
        // the given offset.
        if (recyclerView.getLayoutManager() != null && position >= 0) {

            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(position, offset);
        }
    }

    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Below API 21 the three branches together refresh whenever Wi-Fi or mobile is
            // connected. From API 21 on, every network is checked and the refresh is called for
            // each connected one, but only the first call does anything because the refresh clears
            // the pending flag.
            if (Build.VERSION.SDK_INT < 21) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiInfo.isConnected() && mobNetInfo != null && mobNetInfo.isConnected()) {
                    refreshThumbnailsIfNotAllLoaded();
                } else if (wifiInfo.isConnected() && (mobNetInfo == null || !mobNetInfo.isConnected())) {
                    refreshThumbnailsIfNotAllLoaded();
                } else if (!wifiInfo.isConnected() && mobNetInfo != null && mobNetInfo.isConnected()) {
                    refreshThumbnailsIfNotAllLoaded();
                }
            } else {
                System.out.println("API level 大于23");
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] networks = connectivityManager.getAllNetworks();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                    sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
                    if (networkInfo.isConnected()) {
                        refreshThumbnailsIfNotAllLoaded();
                    }
                }
            }

        }
    }

    /**
     * The flag is cleared before the rebind; covers that fail again set it once more through
     * onCoverLoadFailed.
     */
    private void refreshThumbnailsIfNotAllLoaded() {
        if (NetworkUtils.isNetworkAvailable()) {
            if (thumbnailsPending) {
                Log.i(TAG, "Magic refreshThumbnailImagesIfNotAllLoaded");
                thumbnailsPending = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps camera type to a tracking label: 1 gives single_capture, 2 gives mixed_interaction,
     * anything else an empty string.
     */
    private String getCaptureTypeName(int cameraType) {
        String captureType = "";
        if (cameraType == 1) {
            captureType = "single_capture";
        } else if (cameraType == 2) {
            captureType = "mixed_interaction";
        }
        return captureType;
    }

    /**
     * Same mapping for media type: 1 gives photo, 2 gives video, anything else an empty string.
     */
    private String getMediaTypeName(int cameraType) {
        String mediaType = "";
        if (cameraType == 1) {
            mediaType = "photo";
        } else if (cameraType == 2) {
            mediaType = "video";
        }
        return mediaType;
    }

    /**
     * Runs after setupRecyclerView and binds the helper listener for this tab again, in addition
     * to the binding done in setMagicHelper.
     */
    private void initMagicLoading() {
        bindMagicCallbacks();
    }

}
