/*
 * Shows a horizontally scrolling strip of background-music choices. It keeps the adapter's
 * selected and playing rows, each item's download state, the trimmer icon and the host's
 * PanelCallback in step. After construction builds the views, prepare() creates a MusicHelper
 * whose results come back through LoaderCallback; a loaded list gets an "all music" entry at index
 * 0 and is rebuilt by refreshMusicList, which moves any preselected music to index 1. Row taps and
 * download updates arrive from the adapter and loader through weakly held callback classes and
 * static forwarders. The paths that find the chosen music unusable clear the positions, report
 * null to the host, post a null MusicTrimEvent and show a toast.
 */
package com.dalveren.sz.mediasdk.bgm.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.MusicHelper;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMusicResponse;
import com.dalveren.sz.mediasdk.data.SSZMusicTabResponse;
import com.dalveren.sz.mediasdk.event.MusicSelectEvent;
import com.dalveren.sz.mediasdk.event.MusicTrimEvent;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.trim.view.LoadingView;
import com.dalveren.sz.mediasdk.ui.util.KeyboardUtils;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.util.AudioDurationUtil;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;
import com.dalveren.sz.mediasdk.widget.LoadingFailedView;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class MusicLibPanelView extends RelativeLayout {
  private static final String TAG = "MusicLibPanelView";
  private TextView titleView;
  private ImageView trimmerView;
  private RecyclerView musicRecyclerView;
  private MusicPanelAdapter adapter;
  private LoadingView loadingView;
  private List<MusicInfo> musicList;
  /**
   * The loader's list with the all-music entry prepended; selection and hide paths treat
   * membership here as still usable, and only rows not in it are removed from the adapter data.
   */
  private List<MusicInfo> allMusicList;
  private List<MusicInfo> pendingList;
  /**
   * Tab fetched until onTabListLoaded replaces it with the first tab's id; changing it does not
   * refetch by itself.
   */
  private String tabId = "hot";
  /**
   * Serves only as the image loader's tag, so scrolling can pause and resume every request tagged
   * with it.
   */
  private Object lock = new Object();
  private FrameLayout containerLayout;
  private Context context;
  private String jobId;
  /**
   * Cleared by the first setSelectedMusic call that finds a callback set, so the initial
   * setTrimEnabled(z, false) runs once.
   */
  private boolean firstSelection = true;
  private int pageIndex;
  private TrackReporter trackReporter;
  private LoadingFailedView loadFailedView;
  private MusicHelper musicLoader;
  /**
   * Set by the first successful load; show() only tracks exposure after it.
   */
  private boolean hasLoaded = false;
  /**
   * Music handed in by the host via setSelectedMusic; refreshMusicList moves it to index 1.
   */
  private MusicInfo selectedMusic;
  /**
   * Remembered by hidePanel: the selected music if one is set, otherwise the previous value.
   */
  private MusicInfo lastMusic;
  private PanelCallback callback;

  public void setJobId(String str) {
    this.jobId = str;
  }

  public void setPageIndex(int i) {
    this.pageIndex = i;
  }

  /**
   * Fetches the current tab without showing the loading view; needs prepare() to have created
   * musicLoader.
   */
  private void getData() {
    this.musicLoader.fetchMusic(this.tabId, "");
  }

  public MusicLibPanelView(Context context) {
    this(context, null);
  }

  public MusicLibPanelView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  /**
   * Views are built here, but no data loads until prepare() is called.
   */
  public MusicLibPanelView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    this.context = context;
    initViews();
  }

  /**
   * Rebuilds the adapter's list from a fresh copy of allMusicList and decides the playing row.
   * With no host-selected music, i keeps the adapter's current playing position; otherwise i
   * becomes 1 when the music can be used, or -1 after it is dropped. Example: with [all, a, b, c]
   * and an available selected c, c is removed and reinserted at 1, giving [all, c, a, b] with row
   * 1 playing.
   */
  private void refreshMusicList() {
    int i = this.adapter.getPlayingPosition();
    this.musicList.clear();
    this.musicList = new ArrayList(this.allMusicList);

    PanelCallback panelCallback;

    MusicInfo selectedMusic = this.selectedMusic;
    if (selectedMusic != null) {
      // Local music whose file is no longer available is dropped and the host is told nothing is
      // selected.
      if (selectedMusic.isLocalMusic && !this.musicLoader.isMusicAvailable(selectedMusic)) {
        this.musicList.remove(this.selectedMusic);
        this.adapter.setSelectedPosition(-1);
        this.adapter.notifyDataSetChanged();
        PanelCallback panelCallback2 = this.callback;
        if (panelCallback2 != null) {
          panelCallback2.onMusicChanged(null);
        }

        postMusicEvent(null);
        ToastUtil.showShortToast(
            getContext(), LocalizedResourceUtil.getString(R.string.media_sdk_music_doc_invalid));
        i = -1;
      } else {
        MusicInfo musicInfo = this.selectedMusic;
        // Remote music is kept only if the loader reports it available; local music reaching this
        // test already passed the availability check above.
        if (musicInfo.isLocalMusic || this.musicLoader.isMusicAvailable(musicInfo)) {
          // The selected music is placed right after the "all music" entry
          this.musicList.remove(this.selectedMusic);
          this.musicList.add(1, this.selectedMusic);
          i = 1;
          PanelCallback panelCallback3 = this.callback;
          if (panelCallback3 != null) {
            panelCallback3.setTrimVolume(true, this.selectedMusic.volume);
          }
        } else {
          this.adapter.setSelectedPosition(-1);
          this.adapter.notifyDataSetChanged();
          panelCallback = this.callback;
          if (panelCallback != null) {
            panelCallback.onMusicChanged(null);
          }
          postMusicEvent(null);
          ToastUtil.showShortToast(
              getContext(), LocalizedResourceUtil.getString(R.string.media_sdk_music_doc_invalid));
          i = -1;
        }
      }
    }
    // Each row's state is refreshed: 4 for local music, otherwise whatever the loader reports.
    for (MusicInfo updateMusicState : this.musicList) {
      updateMusicState(updateMusicState);
    }

    // This method only ever shows the trimmer icon; hiding it is left to the other paths.
    if (-1 != i) {
      this.trimmerView.setVisibility(0);
    }
    this.adapter.setPlayingPosition(i);
    this.adapter.setData(this.musicList);
    this.adapter.notifyDataSetChanged();
  }

  /**
   * Exposure tracking is skipped until a list has loaded, so opening the panel before data arrives
   * reports nothing.
   */
  public void show() {
    setVisibility(0);
    if (this.hasLoaded) {
      this.trackReporter.trackValueExtra(this.jobId, this.pageIndex);
    }
  }

  /**
   * Before hiding, rechecks the playing row and, if its music is no longer available, clears the
   * selection and notifies the host as refreshMusicList does. Items in allMusicList stay in the
   * list; others are removed. The panel is then set GONE (8) with no selected row.
   */
  public void hidePanel(boolean z) {
    MusicInfo musicInfo = this.lastMusic;
    MusicPanelAdapter musicPanelAdapter = this.adapter;
    if (musicPanelAdapter != null) {
      int playingPosition = musicPanelAdapter.getPlayingPosition();
      if (-1 != playingPosition) {
        MusicInfo musicInfo2 = this.adapter.getData().get(playingPosition);

        if (!this.musicLoader.isMusicAvailable(musicInfo2)) {
          PanelCallback panelCallback;
          if (!this.allMusicList.contains(musicInfo2)) {
            this.adapter.getData().remove(musicInfo2);
          }

          this.adapter.setSelectedPosition(-1);
          this.adapter.setPlayingPosition(-1);
          this.adapter.notifyDataSetChanged();
          panelCallback = this.callback;
          if (panelCallback != null) {
            panelCallback.onMusicChanged(null);
          }
          postMusicEvent(null);
          ToastUtil.showShortToast(
              getContext(), LocalizedResourceUtil.getString(R.string.media_sdk_music_doc_invalid));
        }
      }
    }
    MusicInfo musicInfo3 = this.selectedMusic;
    if (musicInfo3 != null) {
      musicInfo = musicInfo3;
    }
    // Prefers the host-selected music and keeps the old value when none is set.
    this.lastMusic = musicInfo;
    this.adapter.setSelectedPosition(-1);
    setVisibility(8);
  }

  /**
   * Order matters: the child views must be found before adjustContainerHeight resizes
   * fl_container, and the adapter must exist before setListeners runs; musicLoader is still null
   * at this point.
   */
  private void initViews() {
    this.trackReporter = TrackReporterFactory.create(this.context);
    KeyboardUtils.hideKeyboard(getContext());
    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_music_panel_lib, this, true);
    this.trimmerView = (ImageView) inflate.findViewById(R.id.iv_trimmer);
    this.musicRecyclerView = (RecyclerView) inflate.findViewById(R.id.rv_music);
    this.loadingView = (LoadingView) inflate.findViewById(R.id.loading);
    this.containerLayout = (FrameLayout) inflate.findViewById(R.id.fl_container);
    this.loadFailedView = (LoadingFailedView) inflate.findViewById(R.id.v_loading_failed);
    this.titleView = (TextView) inflate.findViewById(R.id.tv_title);
    this.titleView.setText(
        LocalizedResourceUtil.getString(R.string.media_sdk_music_panel_musictab_title));
    this.loadFailedView.setLoadingFailedCallback(
        new MusicLibPanelView.RetryCallback(this));
    this.pendingList = new ArrayList();
    adjustContainerHeight();
    setupRecyclerView();
    setListeners();
  }

  /**
   * Must run before any fetch, download or refresh, because it creates musicLoader and musicList;
   * calling it again builds a new loader and fetches the current tab again.
   */
  public void prepare() {
    if (this.musicList == null) {
      this.musicList = new ArrayList();
    } else {
      this.musicList.clear();
    }
    this.musicLoader = new MusicHelper(getContext().getApplicationContext());
    this.musicLoader.setListener(new MusicLibPanelView.LoaderCallback(this));
    getData();
  }

  /**
   * Destroys the loader and sets musicList and the callback to null, so prepare() and
   * setMusicLibPanelViewCallback must run again before the panel is reused.
   */
  public void release() {
    MusicHelper musicHelper = this.musicLoader;
    if (musicHelper != null) {
      musicHelper.destroy();
    }
    List<MusicInfo> list = this.musicList;
    if (list != null) {
      list.clear();
      this.musicList = null;
    }
    if (this.callback != null) {
      this.callback = null;
    }
  }

  /**
   * Downloads into the adapter's selected row index, not necessarily the row where the item sits;
   * does nothing before prepare().
   */
  public void startDownload(MusicInfo musicInfo) {
    MusicHelper musicHelper = this.musicLoader;
    if (musicHelper == null) {
      return;
    }
    musicHelper.startDownload(musicInfo, this.adapter.getSelectedPosition());
  }

  /**
   * Only fills an empty path, so a path already set on the item is kept.
   */
  private void resolveMusicPath(MusicInfo musicInfo) {
    if (TextUtils.isEmpty(musicInfo.musicPath)) {
      musicInfo.musicPath = this.musicLoader.getLocalPath(musicInfo);
    }
  }

  /**
   * Retry path from the failed view: shows the spinner, hides the error and refetches; the list
   * itself is made visible again by applyMusicItems on success.
   */
  private void reloadMusicList() {
    this.loadingView.setVisibility(0);
    this.loadFailedView.setVisibility(8);
    this.musicLoader.fetchMusic(this.tabId, "");
  }

  /**
   * Horizontal (orientation 0), unreversed list keeping five off-screen rows cached; the adapter's
   * listener holds the panel only weakly.
   */
  private void setupRecyclerView() {
    this.musicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
    this.musicRecyclerView.setHasFixedSize(true);
    this.musicRecyclerView.setItemViewCacheSize(5);
    OverScrollDecoratorHelper.setUpOverScroll(this.musicRecyclerView, 1);
    this.adapter = new MusicPanelAdapter(getContext());
    this.adapter.setListener(new MusicLibPanelView.AdapterCallback(this));
    this.musicRecyclerView.setAdapter(this.adapter);
  }

  /**
   * Rebuilds only when a list has already loaded; allMusicList is null before the first load.
   */
  public void refreshIfLoaded() {
    List<MusicInfo> list = this.allMusicList;
    if (list != null && list.size() != 0) {
      refreshMusicList();
    }
  }

  /**
   * Reached when the adapter reports a tap on the all-music entry; the host is asked to reset.
   */
  private void notifyCallbackEmpty() {
    PanelCallback panelCallback = this.callback;
    if (panelCallback != null) {
      panelCallback.onPanelReset();
    }
  }

  private void setListeners() {
    this.trimmerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MusicLibPanelView.onClickTrimmer(MusicLibPanelView.this);
      }
    });
    // Pause image loading while the list scrolls, resume once it is idle
    this.musicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView's idle state; any other state pauses image loading.
        if (newState == 0) {
          SSZMediaPicasso.with(MusicLibPanelView.this.getContext())
              .resumeTag(MusicLibPanelView.getLock(MusicLibPanelView.this));
        } else {
          SSZMediaPicasso.with(MusicLibPanelView.this.getContext())
              .pauseTag(MusicLibPanelView.getLock(MusicLibPanelView.this));
        }
      }
    });
  }

  /**
   * Sizes fl_container to one music row plus vertical padding: a row is inflated off-screen,
   * measured with wrap-content parameters, and 10dp is added twice. Example: a row measuring 120px
   * on a screen where 10dp is 30px gives a container 180px tall.
   */
  private void adjustContainerHeight() {
    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_item_music_panel, null, false);
    int makeMeasureSpec = MeasureSpec.makeMeasureSpec(-2, MeasureSpec.AT_MOST);
    int makeMeasureSpec2 = MeasureSpec.makeMeasureSpec(-2, MeasureSpec.AT_MOST);
    inflate.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
    inflate.measure(makeMeasureSpec, makeMeasureSpec2);
    int measuredHeight = inflate.getMeasuredHeight() + (ScreenUtils.dip2px(getContext(), 10.0f) * 2);
    ViewGroup.LayoutParams layoutParams = this.containerLayout.getLayoutParams();
    layoutParams.height = measuredHeight;
    this.containerLayout.setLayoutParams(layoutParams);
  }

  /**
   * Trim is enabled exactly when a row is playing; the second argument is true here, unlike the
   * first setSelectedMusic call.
   */
  private void updateCallbackState() {
    int playingPosition = this.adapter.getPlayingPosition();
    PanelCallback panelCallback = this.callback;
    if (panelCallback != null) {
      panelCallback.setTrimEnabled(-1 != playingPosition, true);
    }
  }

  /**
   * Local music is given state 4, which updateDownloadState treats as ready; other items take the
   * loader's download state.
   */
  private void updateMusicState(MusicInfo musicInfo) {
    int i;
    if (musicInfo == null) {
      return;
    }
    if (musicInfo.isLocalMusic) {
      i = 4;
    } else {
      i = this.musicLoader.getDownloadState(musicInfo);
    }
    musicInfo.state = i;
  }

  /**
   * Each callback class holds the panel through a WeakReference, so the failed view, adapter or
   * loader do not keep a detached panel reachable.
   */
  public static class RetryCallback implements LoadingFailedView.RetryListener {
    private final WeakReference<MusicLibPanelView> viewRef;

    public RetryCallback(MusicLibPanelView MusicLibPanelView) {
      this.viewRef = new WeakReference(MusicLibPanelView);
    }

    @Override
    public void onRetry() {
      MusicLibPanelView.onReloadRequested(this.viewRef.get());
    }
  }

  /**
   * Routes adapter events: an unselected row to onMusicDownloadComplete, the all-music tap to
   * onPanelReset, and a row tap to onMusicItemSelected.
   */
  public static class AdapterCallback implements MusicPanelAdapter.MusicSelectListener {
    private final WeakReference<MusicLibPanelView> viewRef;

    public AdapterCallback(MusicLibPanelView MusicLibPanelView) {
      this.viewRef = new WeakReference(MusicLibPanelView);
    }

    @Override
    public void onMusicUnselected(MusicInfo musicInfo, int i) {
      MusicLibPanelView.onItemDownloadComplete(this.viewRef.get(), musicInfo, i);
    }

    @Override
    public void onAllMusicClick() {
      MusicLibPanelView.onCallbackEmpty(this.viewRef.get());
    }

    @Override
    public void onMusicSelected(MusicInfo musicInfo, int i) {
      MusicLibPanelView.onItemSelected(this.viewRef.get(), musicInfo, i);
    }
  }

  /**
   * Shows the trimmer only when the music is longer than the host's minimum trim length, in whole
   * seconds. The duration is divided by 1000 and truncated, so 45500 becomes 45; with a minimum of
   * 30 the icon shows, with 45 it is hidden because the test is strictly greater. Without a
   * callback the minimum is 0, so only a clip under one second hides it.
   */
  private void updateTrimmerVisibility(MusicInfo musicInfo) {
    if (musicInfo == null) {
      this.trimmerView.setVisibility(4);
      return;
    }
    long duration = AudioDurationUtil.getDuration(musicInfo.musicPath);
    PanelCallback panelCallback = this.callback;
    int trimMinDuration = 0;
    if (panelCallback != null) {
      trimMinDuration = panelCallback.getTrimMinDuration();
    }
    duration /= 1000;
    Log.d(TAG, "handleMusicSelect: durationSeconds = " + duration + " trimMinDuration = " + trimMinDuration);
    if (duration > trimMinDuration) {
      this.trimmerView.setVisibility(0);
    } else {
      this.trimmerView.setVisibility(4);
    }
  }

  /**
   * Posts on the default EventBus; the paths that drop a selection pass null here.
   */
  private void postMusicEvent(MusicInfo musicInfo) {
    MusicTrimEvent musicTrimEvent = new MusicTrimEvent(musicInfo, 2);
    EventBus.getDefault().post(musicTrimEvent);
  }

  /**
   * Handles a tap on row selectedPosition. Music counts as usable if it belongs to allMusicList or
   * the loader reports it available; otherwise the row is removed by index and both positions
   * reset. A usable item gets its path and state, and the host hears about the playing item only
   * when the selected and playing rows coincide; an item in state 0 starts a download into the
   * tapped row.
   */
  private void onMusicItemSelected(MusicInfo musicInfo, int selectedPosition) {
    MusicInfo musicInfo2;
    boolean isLocalMusic = this.allMusicList.contains(musicInfo) || this.musicLoader.isMusicAvailable(musicInfo);
    if (!isLocalMusic) {
      this.adapter.getData().remove(selectedPosition);
      this.adapter.setPlayingPosition(-1);
      this.adapter.setSelectedPosition(-1);
      this.adapter.notifyDataSetChanged();
      PanelCallback panelCallback = this.callback;
      if (panelCallback != null) {
        panelCallback.onMusicChanged(null);
        postMusicEvent(null);
        ToastUtil.showShortToast(
            getContext(), LocalizedResourceUtil.getString(R.string.media_sdk_music_doc_invalid));
        return;
      }
      postMusicEvent(null);
      ToastUtil.showShortToast(
          getContext(), LocalizedResourceUtil.getString(R.string.media_sdk_music_doc_invalid));
      return;
    }
    resolveMusicPath(musicInfo);
    updateMusicState(musicInfo);
    if (this.adapter.getPlayingPosition() != -1) {
      musicInfo2 = this.adapter.getData().get(this.adapter.getPlayingPosition());
    } else {
      musicInfo2 = null;
    }
    if (musicInfo2 != null && this.adapter.getSelectedPosition() == this.adapter.getPlayingPosition()) {
      this.trackReporter.trackPairMore(this.jobId, musicInfo2.musicId, this.adapter.getPlayingPosition(), this.pageIndex);
      // The range report fires only when there was no previous playing row, that is, the first
      // time a track plays.
      if (this.adapter.getLastPlayingPosition() == -1) {
        reportMusicRange(this.adapter.getPlayingPosition(), musicInfo2.musicId);
      }
      this.callback.onMusicChanged(musicInfo2);
    }
    if (musicInfo.state == 0) {
      this.musicLoader.startDownload(musicInfo, selectedPosition);
    }

    // These act on the playing item, which may be null or differ from the tapped one while its
    // download is pending.
    updateTrimmerVisibility(musicInfo2);
    updateCallbackState();
    postMusicEvent(musicInfo2);
  }

  private void reportMusicRange(int i, String str) {
    this.trackReporter.trackNamedRange(this.jobId, str, i, this.pageIndex);
  }

  /**
   * Applies loader state i to row i2 and redraws it. Only the selected row goes further, and only
   * while the panel is visible; the early return there also skips updateCallbackState. State 4
   * resolves the local path, announces the music and moves the playing position to i2; state 6
   * shows a network error and re-posts the selection.
   */
  private void updateDownloadState(int i, int i2) {
    this.adapter.getData().get(i2).state = i;
    this.adapter.notifyItemChanged(i2);
    if (this.adapter.getSelectedPosition() == i2) {
      if (getVisibility() != 0) {
        Log.d(TAG, "handleOnDownloadStateChange: panel gone return");
        return;
      }
      if (4 == i) {
        MusicInfo musicInfo = this.adapter.getData().get(i2);
        musicInfo.musicPath = this.musicLoader.getLocalPath(musicInfo);
        EventBus.getDefault().post(
                new MusicSelectEvent(this.adapter.getData().get(this.adapter.getSelectedPosition())));
        this.trackReporter.trackPairMore(this.jobId, musicInfo.musicId, this.adapter.getSelectedPosition(), this.pageIndex);
        this.callback.onMusicChanged(musicInfo);
        postMusicEvent(musicInfo);
        this.adapter.notifyItemChanged(i2);
        int playingPosition = this.adapter.getPlayingPosition();
        this.adapter.setPlayingPosition(i2);
        // The old playing row is redrawn to drop its marker; if nothing played before, this is the
        // first play and its range is reported.
        if (playingPosition != -1) {
          this.adapter.notifyItemChanged(playingPosition);
        } else {
          reportMusicRange(i2, musicInfo.musicId);
        }
        this.adapter.notifyItemChanged(i2);
        updateTrimmerVisibility(this.adapter.getData().get(i2));
      }

      if (6 == i) {
        ToastUtil.showShortToastById(
                getContext(), R.string.media_sdk_toast_network_error);
        EventBus.getDefault()
                .post(new MusicSelectEvent(this.adapter.getData().get(this.adapter.getSelectedPosition())));
      }
      updateCallbackState();
    }
  }

  /**
   * Progress ticks arrive repeatedly, so state 2 is set and the row redrawn only on the first tick
   * for that row.
   */
  private void markItemDownloading(int i) {
    if (this.adapter.getData().get(i).state == 2) {
      return;
    }
    this.adapter.getData().get(i).state = 2;
    this.adapter.notifyItemChanged(i);
  }

  /**
   * Hides the list and spinner so only the failed view with its retry remains.
   */
  private void showFailedView() {
    this.musicRecyclerView.setVisibility(8);
    this.loadFailedView.setVisibility(0);
    this.loadingView.setVisibility(8);
  }

  /**
   * Runs when the adapter reports a row unselected. With nothing playing the trimmer hides; if the
   * item is in state 4 and a callback is set, the host gets onMusicReady and trim is re-evaluated.
   */
  private void onMusicDownloadComplete(MusicInfo musicInfo, int i) {
    if (-1 == this.adapter.getPlayingPosition()) {
      this.trimmerView.setVisibility(4);
    }
    PanelCallback panelCallback = this.callback;
    if (panelCallback != null && musicInfo.state == 4) {
      panelCallback.onMusicReady(musicInfo);
      updateCallbackState();
      postMusicEvent(null);
    }
  }

  /**
   * Builds an itemType 0 entry titled "all music" and inserts it at index 0 of the response's own
   * list, which becomes allMusicList by reference; refreshMusicList then works from a copy of it.
   */
  private void applyMusicItems(SSZMusicResponse.MusicItem musicItem) {
    this.hasLoaded = true;
    this.trackReporter.trackValueExtra(this.jobId, this.pageIndex);
    MusicInfo musicInfo = new MusicInfo();
    musicInfo.itemType = 0;
    musicInfo.title = LocalizedResourceUtil.getString(R.string.media_sdk_music_allmusic);
    this.allMusicList = musicItem.list;
    this.allMusicList.add(0, musicInfo);
    refreshMusicList();
    this.loadingView.setVisibility(8);
    this.musicRecyclerView.setVisibility(0);
  }

  public void setMusicLibPanelViewCallback(PanelCallback panelCallback) {
    this.callback = panelCallback;
  }

  /**
   * Stores trim parameters on the playing row; with no playing row, get(-1) throws and the
   * exception is only logged.
   */
  public void setTrimResult(TrimAudioParams trimAudioParams) {
    try {
      this.adapter.getData().get(this.adapter.getPlayingPosition()).trimAudioParams = trimAudioParams;
    } catch (Exception e) {
      Log.e(TAG, "Trim error " + e.toString());
    }
  }

  /**
   * The first call that finds a callback applies the host's initial trim flag z with false as
   * second argument and the music's volume; later calls skip that. Each call then stores the
   * music, enables trim if it is non-null, sets its volume or 0, and reports it at position 1,
   * where refreshMusicList places it.
   */
  public void setSelectedMusic(MusicInfo musicInfo, boolean z) {
    if (this.firstSelection && this.callback != null) {
      this.callback.setTrimEnabled(z, false);
      if (musicInfo != null) {
        this.callback.setTrimVolume(true, musicInfo.volume);
      }
      this.firstSelection = false;
    }
    this.selectedMusic = musicInfo;
    if (this.callback != null) {
      this.callback.setTrimEnabled(musicInfo != null, true);
      this.callback.setTrimVolume(true, this.selectedMusic == null ? 0.0f : this.selectedMusic.volume);
    }
    if (this.selectedMusic != null) {
      reportMusicRange(1, this.selectedMusic.musicId);
    }
  }

  /**
   * Trimmer-click check on the playing row; no playing row and row 0, the all-music entry, are
   * ignored. Available music gets its path and state and goes to onMusicValidated; otherwise the
   * selection is cleared as in hidePanel.
   */
  private void validateSelectedMusic() {
    if (this.adapter == null) {
      return;
    }
    int playingPosition = this.adapter.getPlayingPosition();
    if (-1 == playingPosition || 0 == playingPosition) {
      return;
    }
    MusicInfo musicInfo = this.adapter.getData().get(playingPosition);
    if (this.musicLoader.isMusicAvailable(musicInfo)) {
      resolveMusicPath(musicInfo);
      updateMusicState(musicInfo);
      if (this.callback != null) {
        this.callback.onMusicValidated(musicInfo);
        return;
      }
      return;
    }
    if (!this.allMusicList.contains(musicInfo)) {
      this.adapter.getData().remove(musicInfo);
    }
    this.adapter.setPlayingPosition(-1);
    this.adapter.setSelectedPosition(-1);
    this.adapter.notifyDataSetChanged();
    PanelCallback panelCallback = this.callback;
    if (panelCallback != null) {
      panelCallback.onMusicChanged(null);
    }
    postMusicEvent(null);
    ToastUtil.showShortToast(getContext(), LocalizedResourceUtil.getString(R.string.media_sdk_music_doc_invalid));
  }

  /**
   * Resets both positions and hides the trimmer whatever row was set, then hands musicInfo to
   * onMusicReady; trim state and the event update only when a callback exists.
   */
  public void clearSelection(MusicInfo musicInfo) {
    this.trimmerView.setVisibility(4);
    this.adapter.setPlayingPosition(-1);
    this.adapter.setSelectedPosition(-1);
    this.adapter.notifyDataSetChanged();
    if (this.callback != null) {
      this.callback.onMusicReady(musicInfo);
      updateCallbackState();
      postMusicEvent(null);
    }
  }

  /**
   * Removes from list each element that list2 contains, compared with equals; nothing happens if
   * either list is null or empty. Removing through the iterator avoids
   * ConcurrentModificationException. Example: [a, b, c] with [b, d] leaves [a, c].
   */
  public void removeItemsIn(List<MusicInfo> list, List<MusicInfo> list2) {
    if (list != null && list2 != null && list.size() != 0 && list2.size() != 0) {
      Iterator<MusicInfo> it = list.iterator();
      while (it.hasNext()) {
        if (list2.contains(it.next())) {
          it.remove();
        }
      }
    }
  }

  /**
   * Static forwarders called by the nested callback classes; each dereferences the panel reference
   * it is given.
   */
  public static void onLoadFailed(MusicLibPanelView MusicLibPanelView) {
    MusicLibPanelView.showFailedView();
  }

  public static void onCallbackEmpty(MusicLibPanelView MusicLibPanelView) {
    MusicLibPanelView.notifyCallbackEmpty();
  }

  public static Object getLock(MusicLibPanelView MusicLibPanelView) {
    return MusicLibPanelView.lock;
  }

  public static void onReloadRequested(MusicLibPanelView MusicLibPanelView) {
    MusicLibPanelView.reloadMusicList();
  }

  public static void onMusicItemLoaded(MusicLibPanelView MusicLibPanelView, SSZMusicResponse.MusicItem musicItem) {
    MusicLibPanelView.applyMusicItems(musicItem);
  }

  public static void onClickTrimmer(MusicLibPanelView MusicLibPanelView) {
    MusicLibPanelView.validateSelectedMusic();
  }

  public static void onDownloadStateChanged(MusicLibPanelView MusicLibPanelView, int i, int i2) {
    MusicLibPanelView.updateDownloadState(i, i2);
  }

  public static void onItemDownloading(MusicLibPanelView MusicLibPanelView, int i) {
    MusicLibPanelView.markItemDownloading(i);
  }

  public static void onItemDownloadComplete(MusicLibPanelView MusicLibPanelView, MusicInfo musicInfo, int i) {
    MusicLibPanelView.onMusicDownloadComplete(musicInfo, i);
  }

  /**
   * Sets the tab used by later fetches and returns the same id.
   */
  public static String updateTabId(MusicLibPanelView MusicLibPanelView, String str) {
    MusicLibPanelView.tabId = str;
    return str;
  }

  public static void onItemSelected(MusicLibPanelView MusicLibPanelView, MusicInfo musicInfo, int i) {
    MusicLibPanelView.onMusicItemSelected(musicInfo, i);
  }

  /**
   * Host hooks: onMusicChanged(null) clears the chosen music, onMusicReady confirms one, and
   * getTrimMinDuration supplies the trimmer threshold compared in seconds.
   */
  public interface PanelCallback {
    void onMusicChanged(MusicInfo musicInfo);

    void onMusicReady(MusicInfo musicInfo);

    void onMusicValidated(MusicInfo musicInfo);

    void onPanelClosed();

    void onPanelReset();

    void setTrimEnabled(boolean z, boolean z2);

    void setTrimVolume(boolean z, float f);

    int getTrimMinDuration();
  }

  /**
   * Loader listener; each method returns quietly once the panel has been collected.
   */
  public static class LoaderCallback implements MusicHelper.MusicListener {
    private final WeakReference<MusicLibPanelView> viewRef;

    public LoaderCallback(MusicLibPanelView MusicLibPanelView) {
      this.viewRef = new WeakReference(MusicLibPanelView);
    }

    @Override
    public void onMusicError(int i, String str) {
      MusicLibPanelView view = this.viewRef.get();
      if (view == null) {
        return;
      }
      MusicLibPanelView.onLoadFailed(view);
    }

    @Override
    public void onDownloadProgress(long j, long j2, int i) {
      MusicLibPanelView view = this.viewRef.get();
      if (view == null) {
        return;
      }
      MusicLibPanelView.onItemDownloading(view, i);
    }

    @Override
    public void onMusicLoaded(SSZMusicResponse.MusicItem musicItem) {
      MusicLibPanelView view = this.viewRef.get();
      if (view == null) {
        return;
      }
      MusicLibPanelView.onMusicItemLoaded(view, musicItem);
    }

    @Override
    public void onDownloadStateChanged(int i, int i2) {
      MusicLibPanelView view = this.viewRef.get();
      if (view == null) {
        return;
      }
      MusicLibPanelView.onDownloadStateChanged(view, i, i2);
    }

    /**
     * Only the first tab's id is kept, and only for a non-empty list; this does not start a fetch.
     */
    @Override
    public void onTabListLoaded(ArrayList<SSZMusicTabResponse.TabInfo> arrayList) {
      if (arrayList != null && arrayList.size() > 0) {
        String str = arrayList.get(0).id;
        MusicLibPanelView view = this.viewRef.get();
        if (view == null) {
          return;
        }
        MusicLibPanelView.updateTabId(view, str);
      }
    }

    /**
     * Tab and music errors both show the same failed view with its retry.
     */
    @Override
    public void onTabListError(int i, String str) {
      MusicLibPanelView view = this.viewRef.get();
      if (view == null) {
        return;
      }
      MusicLibPanelView.onLoadFailed(view);
    }
  }
}
