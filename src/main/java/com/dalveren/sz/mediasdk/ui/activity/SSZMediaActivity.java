/*
 * Hosts a vertical pager holding a camera page and an album page, plus an overlaid edit view that
 * takes over the screen after a capture. Camera callbacks build EditMediaParams from the global
 * config, bind them to the edit view, then switch to the edit state after a short main-thread
 * delay; leaving the editor returns to the camera page. The fields currentState and currentPage
 * are shared by the lifecycle methods, back handling and pager listeners to decide what to pause,
 * resume or track. Results from launched screens are routed by request code, and notch changes
 * recompute layout regions for the fragments, the edit view and the fake bottom bar.
 */
package com.dalveren.sz.mediasdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devspark.robototextview.widget.RobotoTextView;
import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMediaToolUsage;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.magic.MagicEffectMemoryCache;
import com.dalveren.sz.mediasdk.manager.CacheConfigDownloader;
import com.dalveren.sz.mediasdk.manager.CompressParamLoader;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionUtils;
import com.dalveren.sz.mediasdk.photoedit.editor.BrushDrawingView;
import com.dalveren.sz.mediasdk.event.MusicTrimEvent;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.trim.utils.DecodeHelper;
import com.dalveren.sz.mediasdk.ui.adapter.ListFragmentPagerAdapter;
import com.dalveren.sz.mediasdk.ui.fragment.SSZCameraFragment;
import com.dalveren.sz.mediasdk.ui.fragment.SSZNewMediaFragment;
import com.dalveren.sz.mediasdk.ui.inter.MediaSelectListener;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickMediaEditView;
import com.dalveren.sz.mediasdk.ui.viewpager.DirectionalViewPager;
import com.dalveren.sz.mediasdk.util.ConfigParser;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaOpenFlag;
import com.dalveren.sz.mediasdk.util.StringUtils;
import com.dalveren.sz.mediasdk.util.UiRegionCalculator;
import com.dalveren.sz.mediasdk.util.ViewLayoutUtils;
import com.dalveren.sz.mediasdk.util.notch.NotchHelper;
import com.dalveren.sz.mediasdk.util.notch.core.NotchInfo;
import com.dalveren.sz.mediasdk.util.notch.core.NotchListener;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;
import com.dalveren.sz.mediasdk.util.track.TrackUtils;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSZMediaActivity extends BaseActivity implements NotchListener {

  public static String logTag = "MediaSDKPick";
  @BindView(R.id.media_edit_view)
  public MediaPickMediaEditView mediaEditView;
  @BindView(R.id.flRoot)
  public FrameLayout flRoot;
  @BindView(R.id.scrollViewpager)
  public DirectionalViewPager scrollViewpager;
  /**
   * Overlay shown over the camera while a captured photo is handed to the edit view; toggled by
   * showCameraFakeUi and hideCameraFakeUi.
   */
  @BindView(R.id.ll_fakeUI)
  public RelativeLayout mRlFakeUI;
  @BindView(R.id.tv_fake_post)
  public RobotoTextView mFakePostView;
  /**
   * Parsed from the launch params in onCreate and replaced by a default instance when parsing
   * yields null, so it is non-null once onCreate has run.
   */
  public SSZMediaGlobalConfig globalConfig;
  public SSZCameraFragment cameraFragment;
  public SSZNewMediaFragment newMediaFragment;
  private RelativeLayout bottomBarContainer;
  /**
   * Either STATE_CAMERA or STATE_EDIT; starts as STATE_CAMERA and is switched only by
   * showCameraView and showEditView. onPause, onResume and interceptBackPress branch on it.
   */
  private int currentState;
  /**
   * Index of the selected pager page, written in onPageSelected and by setCurrentPage. Page 0 is
   * the camera only when integration type isn't 2, because type 2 leaves the camera fragment out
   * of the pager.
   */
  private int currentPage;
  private PageScrollTracker pageTracker;
  /**
   * Written only by onMusicResultEvent for events whose position is 1; cloned into the edit params
   * when a recorded video arrives, provided its file still exists.
   */
  private MusicInfo selectedMusic;
  public static final int STATE_CAMERA = 17;
  public static final int STATE_EDIT = 18;
  /**
   * Receivers of album preview changes from request code 100 and of notifyMediaPathsChanged; kept
   * through addListener and removeListener.
   */
  private  ArrayList<MediaResultListener> listeners = new ArrayList<>();
  private TrackReporter biTracker;
  /**
   * Makes the album refresh after a cancelled request 103 run at most once per activity instance.
   */
  private boolean permissionRequested;

  public SSZMediaActivity() {
    currentState = STATE_CAMERA;
    permissionRequested = false;
  }

  /**
   * Shows or hides the fake bottom bar under the camera pages.
   */
  public void setBottomBarVisible(boolean visible) {
    // The container is looked up at the end of initViews, so calls made before that do nothing.
    if (bottomBarContainer != null) {
      bottomBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Moves the fake UI's close area down by the region's top margin. If the region uses a function
   * bottom and the edit menu has entries, the bar takes the function-bottom height and sits on the
   * remaining height; without entries it keeps its height and is lifted by 20dp more, e.g. remain
   * 100px at density 3 gives a 160px bottom margin. Otherwise only the height changes.
   */
  private void updateBottomBarLayout(AdaptRegion region, boolean useFunctionBottom) {
    ViewLayoutUtils.setTopMarginForViews(mRlFakeUI, region.getMarginTop(), R.id.lyt_close);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBarContainer.getLayoutParams();
    if (region.isUseFunctionBottom()) {
      if (useFunctionBottom) {
        layoutParams.height = region.getFunctionBottomHeight();
        layoutParams.bottomMargin = region.getRemainHeight();
      } else {
        layoutParams.bottomMargin = region.getRemainHeight()
            + ScreenUtils.dip2px(this, 20);
      }
    } else {
      layoutParams.height = region.getFunctionBottomHeight();
    }
    bottomBarContainer.setLayoutParams(layoutParams);
  }

  /**
   * Reuses a fragment already in the manager whose class matches exactly, so subclasses don't
   * match and a reused fragment keeps its old arguments. Otherwise it creates one through the
   * public no-arg constructor and attaches args; it returns null when reflection fails.
   */
  private <T extends Fragment> T findOrCreateFragment(final FragmentManager fm,
      final Class<T> fragmentClass, final Bundle args) {
    final List<Fragment> fragments = fm.getFragments();
    for (Fragment fragment : fragments) {
      if (fragment.getClass() == fragmentClass) {
        //noinspection unchecked
        return (T) fragment;
      }
    }

    try {
      final T newInstance = fragmentClass.newInstance();
      newInstance.setArguments(args);
      return newInstance;
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    }
    return null;
  }

  private void notifyMediaPathsChanged(ArrayList<String> paths) {
    // The list size is read once before the loop.
    for (int i = 0, size = listeners.size(); i < size; i++) {
      listeners.get(i).onMediaPathsChanged(paths);
    }
  }

  private void loadConfigs() {
    CompressParamLoader.getInstance().loadCompressParam(this);
    DecodeHelper.getInstance().register(this);
  }

  private void finishWithResult(final Intent data) {
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  @Override
  public boolean shouldRefreshOnResume() {
    return false;
  }

  /**
   * Pairs with showCameraFakeUi: the camera's take state is reset and the overlay hidden once the
   * edit view is ready.
   */
  private void hideCameraFakeUi() {
    cameraFragment.resetTakeState();
    mRlFakeUI.setVisibility(View.GONE);
  }

  /**
   * Binds params and confirms, but leaves the edit view hidden; showEditView makes it visible
   * later.
   */
  private void openMediaEdit(final EditMediaParams params) {
    params.setFromSource("media_create");
    mediaEditView.bindParams(params, this, true);
    mediaEditView.onConfirm(true);
  }

  /**
   * Both exits discard the source files and release the editor before going back to the camera;
   * when edits exist the user is asked first, and onBackConfirmed runs the same teardown.
   */
  private void setupEditCallbacks() {
    mediaEditView.setiMediaEditView(new MediaPickMediaEditView.MediaEditCallback() {
      @Override
      public void onEditToolClick() {
        mediaEditView.trackPageView();
        if (mediaEditView.hasAnyEdit()) {
          mediaEditView.showBackConfirmDialog();
        } else {
          mediaEditView.deleteSourceFiles();
          mediaEditView.releaseEditor();
          returnToCamera();
        }
      }

      @Override
      public void onBackConfirmed() {
        mediaEditView.deleteSourceFiles();
        mediaEditView.releaseEditor();
        returnToCamera();
      }
    });
  }

  /**
   * Hides the pager and shows the editor; the camera is paused and its capture mode set to
   * View.NO_ID, the same mode used when the album page is reached.
   */
  private void showEditView() {
    mediaEditView.setVisibility(View.VISIBLE);
    scrollViewpager.setVisibility(View.GONE);
    mediaEditView.onPageShown();
    mediaEditView.markProgressUnblocked();
    currentState = STATE_EDIT;
    if (cameraFragment != null) {
      cameraFragment.pauseTake();
      cameraFragment.setCaptureMode(View.NO_ID);
    }
  }

  /**
   * Releases the camera's take resources before showing the overlay that covers it during the
   * photo hand-off.
   */
  private void showCameraFakeUi() {
    cameraFragment.releaseTakeResources();
    mRlFakeUI.setVisibility(View.VISIBLE);
  }

  /**
   * Reverse of showEditView: capture mode 0 is restored, the editor is destroyed, paused and its
   * progress blocked, and the camera resumes taking.
   */
  private void showCameraView() {
    cameraFragment.setCaptureMode(0);
    scrollViewpager.setVisibility(View.VISIBLE);
    mediaEditView.setVisibility(View.INVISIBLE);
    mediaEditView.destroyEditor();
    mediaEditView.pauseEditor();
    mediaEditView.markProgressBlocked();
    currentState = STATE_CAMERA;
    if (cameraFragment != null) {
      cameraFragment.resumeTake();
    }
  }

  /**
   * setupPages must come before showCameraView because it assigns cameraFragment, which
   * showCameraView uses straight away. The stroke limit is a static field, so it applies to every
   * brush view.
   */
  private void initViews() {
    BrushDrawingView.maxStrokeCount = 50;
    setupPages();
    setupEditCallbacks();
    showCameraView();
    loadConfigs();
    bottomBarContainer = findViewById(R.id.rl_fake_bottom_bar_container);
  }

  /**
   * Static pass-throughs let the anonymous callbacks below reach the private methods.
   */
  public static void showCameraFakeUiOf(SSZMediaActivity activity) {
    activity.showCameraFakeUi();
  }

  public static void openMediaEditFor(SSZMediaActivity activity, EditMediaParams params) {
    activity.openMediaEdit(params);
  }

  /**
   * Builds the pager pages and wires every fragment, camera and pager callback. Two reporters are
   * made from the same config: biTracker is used for back and close tracking, the other for the
   * edit view and the page tracker.
   */
  private void setupPages() {
    ArrayList<Fragment> fragments = new ArrayList<>();
    biTracker = TrackReporterFactory.createWithConfig(globalConfig, this);

    String jobText = JobUtils.getJobUploadText(globalConfig.getJobId());
    if (!TextUtils.isEmpty(jobText)) {
      // A job-specific label is cut to 15 characters; without one the localized upload label is
      // used.
      mFakePostView.setText(StringUtils.truncate(jobText, 15));
    } else {
      mFakePostView.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_upload));
    }
    TrackReporter trackReporter = TrackReporterFactory.createWithConfig(globalConfig, this);
    mediaEditView.setBITrack(trackReporter);
    pageTracker = new PageScrollTracker(trackReporter, globalConfig);

    Bundle param = new Bundle();
    param.putParcelable("media_sdk_param", globalConfig);
    globalConfig.checkParams();

    // Both fragments receive the same bundle holding the config under "media_sdk_param".
    newMediaFragment = findOrCreateFragment(getSupportFragmentManager(), SSZNewMediaFragment.class, param);
    cameraFragment = findOrCreateFragment(getSupportFragmentManager(), SSZCameraFragment.class, param);
    // integration type 2 has no camera page
    if (globalConfig.getGeneralConfig().getIntegrationType() != 2) {
      fragments.add(cameraFragment);
    }

    fragments.add(newMediaFragment);
    // Swiping between pages is allowed only for integration type 0.
    boolean isCanScroll = globalConfig.getGeneralConfig().getIntegrationType() == 0;
    scrollViewpager.setCanScroll(isCanScroll);
    // ViewPager treats limits below 1 as 1, so the page next to the current one is still kept
    // alive.
    scrollViewpager.setOffscreenPageLimit(0);
    scrollViewpager.setOrientation(LinearLayout.VERTICAL);
    scrollViewpager.setAnimationDuration(5000);
    ListFragmentPagerAdapter adapter = new ListFragmentPagerAdapter(fragments,
        getSupportFragmentManager());

    scrollViewpager.setAdapter(adapter);

    // Closing the album returns to page 0, and media picked there is passed to the camera
    // fragment.
    newMediaFragment.setFragmentListener(new SSZNewMediaFragment.FragmentListener() {
      @Override
      public void close() {
        scrollViewpager.setCurrentItem(0);
      }

      @Override
      public void onMediaChanged(SSZLocalMedia media) {
        cameraFragment.addLocalMedia(media);
      }
    });
    cameraFragment.setMediaListener(new MediaSelectListener() {
      @Override
      public void onPathSelected(final String mediaPath) {
        // Photo path: the overlay covers the camera while the edit view is bound, and 500 ms later
        // on the main thread the overlay is hidden and the editor shown.
        showCameraFakeUiOf(SSZMediaActivity.this);
        EditMediaParams params = new EditMediaParams();
        params.setJobId(globalConfig.getJobId());
        params.setMediaData(SSZMediaActivity.this, mediaPath, "image");
        params.setProcessType(globalConfig.getExportConfig().getProcessType());
        params.setJobId(globalConfig.getJobId());
        openMediaEditFor(SSZMediaActivity.this, params);

        MainThreadExecutor.getInstance().postDelayed(new Runnable() {
          @Override
          public void run() {
            hideCameraFakeUiOf(SSZMediaActivity.this);
            showEditViewOf(SSZMediaActivity.this);
          }
        }, 500);
      }

      @Override
      public void onCancel() {
        // Cancelling from the camera moves to page 1.
        if (scrollViewpager != null) {
          scrollViewpager.setCurrentItem(1);
        }
      }

      @Override
      public void onResult(final String mediaPath, final boolean isTempFile) {
        // Null or empty paths are ignored, so nothing opens.
        if (mediaPath == null || mediaPath.isEmpty()) {
          return;
        }
        EditMediaParams params = new EditMediaParams();
        params.setJobId(globalConfig.getJobId());
        int maxDuration = globalConfig.getCameraConfig().getMaxDuration();
        int minDuration = globalConfig.getCameraConfig().getMinDuration();
        params.setMinDuration(minDuration);
        params.setMaxDuration(maxDuration);
        params.setMediaData(SSZMediaActivity.this, mediaPath, "video");
        params.setShouldDeleteFile(isTempFile);

        // Stays null when no music was chosen, its file is gone or cloning fails; the edit params
        // then carry no music.
        MusicInfo musicInfo = null;
        try {
          if (selectedMusic != null && !TextUtils.isEmpty(selectedMusic.musicPath) && new File(
              selectedMusic.musicPath).exists()) {
            musicInfo = selectedMusic.clone();
          }
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
        SSZTrimmerEntity sszTrimmerEntity = null;

        // Videos longer than the configured maximum get a trim entity clamped to that maximum,
        // e.g. duration 75 with max 60 sets right range, chosen right time and max trim all to 60;
        // a duration exactly equal to 60 gets none, since the test is strictly greater.
        int duration = MediaInfoUtils.getVideoDuration(mediaPath);
        if (duration > maxDuration) {
          sszTrimmerEntity = new SSZTrimmerEntity();
          TrimVideoParams trimVideoParams = new TrimVideoParams();
          trimVideoParams.setChooseRightTime(maxDuration);
          trimVideoParams.setRightRange(maxDuration);
          trimVideoParams.setTrimMaxTime(maxDuration);
          trimVideoParams.setVideoPath(mediaPath);
          sszTrimmerEntity.setTrimVideoParams(trimVideoParams);
          Log.d(SSZMediaActivity.class.getSimpleName(), "onRecordVideo duration = " + duration + " , maxDuration = " + maxDuration);
        }
        params.setMusicInfo(musicInfo, true, sszTrimmerEntity);

        params.setJobId(globalConfig.getJobId());
        if (cameraFragment != null) {
          SSZMediaToolUsage mediaToolUsage = new SSZMediaToolUsage();
          mediaToolUsage.setCamera(cameraFragment.createToolUsage(2));
          params.setMediaToolUsage(mediaToolUsage);
        }
        openMediaEditFor(SSZMediaActivity.this, params);
        MusicInfo tmpMusicInfo = musicInfo;
        // Music is applied to the edit view after the params are bound.
        mediaEditView.applyMusic(tmpMusicInfo);

        params.setProcessType(globalConfig.getExportConfig().getProcessType());
        params.setJobId(globalConfig.getJobId());
        params.getMediaArrayList();

        // After 350 ms the edit view is shown and the editor resumed.
        MainThreadExecutor.getInstance().postDelayed(new Runnable() {
          @Override
          public void run() {
            showEditViewOf(SSZMediaActivity.this);
            mediaEditView.resumeEditor();
          }
        }, 350);
      }
    });
    scrollViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(final int position, final float positionOffset,
          final int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(final int position) {
        // Page 0 reports camera entry and refreshes the camera; page 1 informs the album fragment;
        // every selection goes to pageTracker.
        currentPage = position;
        if (currentPage == 0 && cameraFragment != null) {
          cameraFragment.reportCameraEntry(false);
          cameraFragment.refreshCameraState();
        }
        if (currentPage == 1 && newMediaFragment != null) {
          newMediaFragment.onAlbumVisibilityChanged(false);
        }
        pageTracker.onPageScrollStateChanged(currentPage);
      }

      @Override
      public void onPageScrollStateChanged(final int state) {
      }
    });
    // Reacts to a swipe toward another page before selection: page 0 restores capture mode 0 and
    // resumes taking, page 1 pauses the camera and refreshes the album. Integration type 2 and the
    // current page are ignored.
    scrollViewpager.setiDirecViewPagerCall(new DirectionalViewPager.PageDirectionListener() {
      @Override
      public void onDirectionChanged(final int position, final boolean isDirecHori) {
        if (position != currentPage) {
          // handle NO_CAMERA type
          int integrationType = globalConfig.getGeneralConfig().getIntegrationType();
          if (integrationType == 2) {
            return;
          }
          if (position == 0) {
            cameraFragment.setCaptureMode(0);
            cameraFragment.resumeTake();
          } else if (position == 1) {
            cameraFragment.setCaptureMode(View.NO_ID);
            cameraFragment.pauseTake();
            newMediaFragment.refreshAlbum();
          }
        }
      }
    });

    if (globalConfig.getGeneralConfig().getIntegrationType() == 2) {
      scrollViewpager.setCurrentItem(1);
    }
    registerCallbacks(mediaEditView.createCallbacks());
  }

  public static void hideCameraFakeUiOf(SSZMediaActivity activity) {
    activity.hideCameraFakeUi();
  }

  /**
   * Only a SSZMediaCacheConfig result is passed to the cache manager; other results and errors are
   * dropped.
   */
  private void registerCacheConfigCallback() {
    CacheConfigDownloader.downloadCacheConfig(new VideoUploadCallback() {
      @Override
      public void onSuccess(final Object data, final String url) {
        if (data != null && data instanceof SSZMediaCacheConfig) {
          SSZMediaCacheConfig result = (SSZMediaCacheConfig) data;
          SSZMediaCacheManager.getInstance(getApplicationContext())
              .updateConfigFile(result);
        }
      }

      @Override
      public void onError(final int err, final String message) {
      }
    });
  }

  public static void showEditViewOf(SSZMediaActivity activity) {
    activity.showEditView();
  }

  public static MusicInfo getSelectedMusic(SSZMediaActivity activity) {
    return activity.selectedMusic;
  }

  public static int getCurrentPage(SSZMediaActivity activity) {
    return activity.currentPage;
  }

  public static int setCurrentPage(SSZMediaActivity activity, int page) {
    activity.currentPage = page;
    return page;
  }

  public static PageScrollTracker getPageTracker(SSZMediaActivity activity) {
    return activity.pageTracker;
  }

  /**
   * Routes by request code. 105 and 101 finish with the result on OK (101 also needs data),
   * otherwise the album is told it is visible again. 100 needs data: OK finishes, anything else
   * sends the preview selection list to each listener and restores the album. 102 confirms the
   * editor and resumes it on result code 101. 103 finishes on OK, and on cancel refreshes the
   * album once if read permission is granted. 106 forwards OK data to the editor. super runs after
   * every branch.
   */
  @Override
  public void onActivityResult(final int reqCode, final int resCode, final Intent data) {
    if (reqCode == 105) {
      if (resCode == Activity.RESULT_OK) {
        finishWithResult(data);
      } else if (newMediaFragment != null) {
        newMediaFragment.onAlbumVisibilityChanged(true);
      }
    } else if (reqCode == 100 && data != null) {
      if (resCode == Activity.RESULT_OK) {
        finishWithResult(data);
      } else {
        ArrayList<SSZLocalMedia> tmpPreviewResult =
            data.getParcelableArrayListExtra("preview_result_selected_list");
        for (int i = 0, size = listeners.size(); i < size; i++) {
          listeners.get(i).onPreviewSelectionChanged(tmpPreviewResult);
        }
        if (newMediaFragment != null) {
          newMediaFragment.onAlbumVisibilityChanged(true);
        }
      }
    } else if (reqCode == 101) {
      if (data != null && resCode == Activity.RESULT_OK) {
        finishWithResult(data);
      } else if (newMediaFragment != null) {
        newMediaFragment.onAlbumVisibilityChanged(true);
      }
    } else if (reqCode == 102 && mediaEditView != null) {
      mediaEditView.onConfirm(false);
      if (resCode == 101) {
        mediaEditView.resumeEditor();
      }
    } else if (reqCode == 103) {
      if (resCode == Activity.RESULT_OK) {
        setResult(Activity.RESULT_OK, data);
        finish();
      } else if (resCode == Activity.RESULT_CANCELED) {
        if (newMediaFragment != null && hasReadStoragePermission() && !permissionRequested) {
          newMediaFragment.refreshAlbum();
          permissionRequested = true;
        }
      }
    } else if (reqCode == 106) {
      if (mediaEditView != null && resCode == Activity.RESULT_OK) {
        mediaEditView.onMagicResult(data);
      }
    }
    super.onActivityResult(reqCode, resCode, data);
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    ActivityLifecycleManager.createBegin(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.media_sdk_layout);
    // Binding must follow setContentView so the @BindView fields resolve.
    ButterKnife.bind(this);
    globalConfig = ConfigParser.parseConfig(getLaunchParams(), SSZMediaGlobalConfig.class);
    if (globalConfig == null) {
      globalConfig = new SSZMediaGlobalConfig();
    }
    registerCacheConfigCallback();
    initViews();
    NotchHelper.getInstance().register(this, this);
    // finish() doesn't stop onCreate, so views and notch registration are already set up even when
    // no media job exists.
    if (SSZMediaManager.getInstance().getMediaJobCount() <= 0) {
      finish();
    }
    ActivityLifecycleManager.createEnd(this);
  }

  @Override
  public void onDestroy() {
    if (mediaEditView != null) {
      mediaEditView.releaseResources();
    }

    // Shuts down the shared image loader along with the activity.
    SSZMediaPicasso.shutdown();
    super.onDestroy();
  }

  /**
   * Delivered on the main thread; events with a position other than 1 leave the selected music
   * unchanged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMusicResultEvent(MusicTrimEvent event) {
    if (event.position == 1) {
      selectedMusic = event.music;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // When finishing, the notch helper is updated with a null listener 300 ms later, undoing the
    // registration made on each focus gain.
    if (isFinishing()) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          NotchHelper.getInstance().update(SSZMediaActivity.this, null);
        }
      }, 300);
    }
    MediaOpenFlag.setFlag(true);

    // The editor is destroyed on pause in the edit state, and onResume calls onPageShown to bring
    // it back.
    if (currentState == STATE_EDIT) {
      mediaEditView.destroyEditor();
    }
  }

  @Override
  public void onResume() {
    ActivityLifecycleManager.resumeBegin(this);
    super.onResume();
    // In the camera state the current page is re-reported to the page tracker.
    if (currentState == STATE_EDIT) {
      mediaEditView.onPageShown();
    } else {
      pageTracker.onPageSelected(currentPage);
    }
    ActivityLifecycleManager.resumeEnd(this);
  }

  /**
   * super writes into a fresh bundle that is thrown away, so outState stays empty and a recreated
   * activity starts without saved fragment or view state.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // don't save states
    super.onSaveInstanceState(new Bundle());
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Two regions are computed: the standard one sizes the edit view and fake bottom bar, and the
   * alternate one, using a 48dp value and the status-bar flag, goes to the camera and both
   * fragments. The notch state is reset when the status bar isn't used. The function bottom is
   * used only when the edit config has at least one menu entry.
   */
  @Override
  public void onNotchRegionChanged(final NotchInfo notchInfo) {
    AdaptRegion region = UiRegionCalculator.calculateAdaptRegionStandard(this, notchInfo);
    boolean statusBarColored = region.isUseStatusBar();
    if (!statusBarColored) {
      NotchHelper.reset(this);
    }
    AdaptRegion adaptRegion = UiRegionCalculator
        .calculateAdaptRegionAlt(this, ScreenUtils.dip2px(this, 48), notchInfo, statusBarColored);
    cameraFragment.applyAdaptRegion(adaptRegion);
    applyAdaptRegion(adaptRegion);

    int[] arrays = globalConfig.getEditConfig().getMenuArrays();
    boolean useFunctionBottom = arrays != null && arrays.length > 0;
    mediaEditView.applyAdaptRegion(region, useFunctionBottom);
    updateBottomBarLayout(region, useFunctionBottom);
  }

  public void addListener(final MediaResultListener listener) {
    listeners.add(listener);
  }

  public void applyAdaptRegion(AdaptRegion region) {
    if (cameraFragment != null) {
      cameraFragment.applyRegionToTake(region);
    }
    if (newMediaFragment != null) {
      newMediaFragment.applyAdaptRegion(region);
    }
  }

  @Override
  public String getActivityId() {
    // Empty string when no config exists yet.
    return globalConfig != null ? globalConfig.getJobId() : "";
  }

  @Override
  public void onWindowFocusChanged(final boolean hasFocus) {
    // Each focus gain updates the notch helper with this activity as listener, which triggers
    // onNotchRegionChanged.
    if (hasFocus) {
      NotchHelper.getInstance().update(this, this);
    }
    super.onWindowFocusChanged(hasFocus);
  }

  /**
   * Scrolling ends up enabled only when the argument is false and integration type is 0; passing
   * true always disables it.
   */
  public void setScrollEnabled(final boolean canScroll) {
    if (globalConfig != null && scrollViewpager != null) {
      int integrationType = globalConfig.getGeneralConfig().getIntegrationType();
      boolean isKeepScrolling = integrationType == 0;
      scrollViewpager.setCanScroll(!canScroll && isKeepScrolling);
    }
  }

  /**
   * Leaves the editor, re-reports the current page and refreshes the camera as if it had just been
   * entered.
   */
  public void returnToCamera() {
    showCameraView();
    pageTracker.onPageSelected(currentPage);
    if (cameraFragment != null) {
      cameraFragment.reportCameraEntry(false);
      cameraFragment.refreshCameraState();
    }
  }

  public void removeListener(final MediaResultListener listener) {
    listeners.remove(listener);
  }

  public void setKeepScreenOn(final boolean isKeep) {
    flRoot.setKeepScreenOn(isKeep);
  }

  public boolean hasReadStoragePermission() {
    return PermissionUtils.hasReadStoragePermissions(this);
  }

  /**
   * Returning true consumes the back press. In the edit state it is always consumed, and acts only
   * when the editor is neither dirty nor busy: confirm dialog if edits exist, otherwise the
   * editor's own back handling, otherwise return to the camera. Off page 0 with a camera page
   * present it tracks "back" and goes to page 0. When not capturing it tracks the exit, clears the
   * open flag and effect cache, removes the job and returns false so normal back handling runs;
   * while capturing the press is swallowed.
   */
  @Override
  public boolean interceptBackPress() {
    if (globalConfig == null) {
      return false;
    }
    if (currentState == STATE_EDIT) {
      mediaEditView.trackPageView();
      if (!mediaEditView.isEditorDirty() && !mediaEditView.isEditorBusy()) {
        if (mediaEditView.hasAnyEdit()) {
          mediaEditView.showBackConfirmDialog();
        } else if (!mediaEditView.handleBack(true)) {
          returnToCamera();
        }
      }
      return true;
    }
    if (globalConfig.getGeneralConfig().getIntegrationType() != 2 && currentPage != 0) {
      biTracker
          .trackTextThree(globalConfig.getJobId(), "back", "");
      scrollViewpager.setCurrentItem(0);
      return true;
    } else if (cameraFragment == null || !cameraFragment.isCapturing()) {
      if (globalConfig.getGeneralConfig().getIntegrationType() == 2) {
        biTracker
            .trackTextThree(globalConfig.getJobId(), "close", "");
      } else if (cameraFragment != null) {
        biTracker.trackTextSmall(globalConfig.getJobId(),
            cameraFragment.getMediaType(),
            TrackUtils.getInteractionType(globalConfig, cameraFragment.getMediaType()),
            cameraFragment.getTakeFragmentMode(), "");
      }
      MediaOpenFlag.setFlag(true);
      MagicEffectMemoryCache.getInstance().clear();
      SSZMediaManager.getInstance().removeJob(globalConfig.getJobId());
      return false;
    } else {
      return true;
    }
  }

  @Override
  public void onRestart() {
    ActivityLifecycleManager.restartBegin(this);
    super.onRestart();
    ActivityLifecycleManager.restartEnd(this);
  }

  @Override
  public void onStart() {
    ActivityLifecycleManager.startBegin(this);
    super.onStart();
    ActivityLifecycleManager.startEnd(this);
  }


  /**
   * Receives selection updates forwarded by the activity; onPreviewSelectionChanged may get null
   * when the preview result has no list.
   */
  public interface MediaResultListener {

    void onMediaPathsChanged(ArrayList<String> paths);

    void onPreviewSelectionChanged(ArrayList<SSZLocalMedia> list);
  }

}
