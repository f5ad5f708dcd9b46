/*
 * Shows the device's local media for picking, either as a flat gallery or, when the media type is
 * mixed, as a grouped gallery. newInstance packs the config, gallery type and media type into
 * arguments; onCreate reads them back, and onCreateView inflates the layout and wires both views.
 * The views' listeners forward selection, limit and template queries to an AlbumCallback set by
 * the host, and when no callback is set they return fixed defaults. The host pushes data in
 * through showMediaList, onAlbumChanged and onMediaListChanged, and the fragment switches between
 * the content, empty/loading and no-permission panels. selectedMediaList is the one selection list
 * that both views and the callback see.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGalleryType;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionUtils;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickGalleryGroupView;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickGalleryView;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery screen.
 */
public class SSZMediaAlbumFragment extends BaseUploadFragment {

  /**
   * These argument keys are written by newInstance and read back in onCreate, so both sides must
   * keep using the same constants.
   */
  private static final String CONFIG_KEY = "config";
  private static final String GALLERY_TYPE_KEY = "gallery_type";
  private static final String MEDIA_TYPE_KEY = "media_type";

  /**
   * The host-side contract that both gallery listeners delegate to; each listener method checks
   * for a null callback before calling it.
   */
  public interface AlbumCallback {

    void onRequestData();

    void onFirstMediaSelected(SSZLocalMedia media);

    long getGalleryViewMaxDuration();

    long getGalleryViewMinDuration();

    void onMediaSelectionChanged(int position, SSZLocalMedia media);

    boolean isMediaSelected(String path);

    int getSelectedIndex(String path);

    int getTotalSelectCount();

    int getMaxSelectNum();

    boolean canSelectMedia(SSZLocalMedia sszLocalMedia);

    void onMediaItemClick(List<SSZLocalMedia> list,
        List<SSZLocalMedia> selectedList, int itemPosition, SSZLocalMedia clickedItemMedia);

    void onMediaUnselected(int position, SSZLocalMedia media);

    String getTemplateId();
  }

  /**
   * Not null once onCreate has run, because a default config is created when none was passed.
   */
  private SSZMediaGlobalConfig globalConfig;
  private MediaPickGalleryView galleryView;
  private MediaPickGalleryGroupView galleryGroupView;
  private AlbumCallback callback;
  private FrameLayout galleryContent;
  private FrameLayout noContentLayout;
  private SSZMediaLoadingView loadingView;
  private LinearLayout noAccessLayout;
  private LinearLayout noContentRoot;
  private TextView emptyText;
  private ImageView emptyImage;
  private RobotoTextView permissionTextOne;
  private RobotoTextView permissionTextTwo;
  private RobotoTextView openPermissionText;
  /**
   * Both listeners clear and refill this list in place instead of replacing it, so the reference
   * handed to the views, to onMediaItemClick and by getSelectedMedia stays the same object.
   */
  private ArrayList<SSZLocalMedia> selectedMediaList = new ArrayList<>();
  private int mediaType;
  /**
   * Stays 0 when no arguments are given; onViewCreated tests it for 1 and setupGroupGalleryView
   * tests it for non-zero.
   */
  private int galleryType = 0;
  /**
   * Guards loadMediaOnce against repeat requests; showNoPermission clears it so that a later call
   * can request data again.
   */
  private boolean loadRequested = false;

  /**
   * Created in onCreate and passed to the group view during bindViews; onCreate runs before
   * onCreateView, so it is set by then.
   */
  private TrackReporter trackSession;

  /**
   * Builds the fragment only through arguments, so the values are restored by onCreate when the
   * fragment is recreated.
   */
  public static SSZMediaAlbumFragment newInstance(@SSZMediaGalleryType int galleryType,
      SSZMediaGlobalConfig config, int mediaType) {
    SSZMediaAlbumFragment fragment = new SSZMediaAlbumFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable(CONFIG_KEY, config);
    bundle.putInt(GALLERY_TYPE_KEY, galleryType);
    bundle.putInt(MEDIA_TYPE_KEY, mediaType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, mediaType and galleryType keep their defaults of 0.
    if (getArguments() != null) {
      globalConfig = getArguments().getParcelable(CONFIG_KEY);
      galleryType = getArguments().getInt(GALLERY_TYPE_KEY);
      mediaType = getArguments().getInt(MEDIA_TYPE_KEY);
    }

    // getParcelable returns null when the key is missing, so a default config stands in and later
    // globalConfig calls do not dereference null.
    if (globalConfig == null) {
      globalConfig = new SSZMediaGlobalConfig();
    }
    trackSession = TrackReporterFactory.createWithConfig(globalConfig, getActivity());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflating with a null parent means the container's layout params are not applied to the root
    // view.
    View v = inflater.inflate(R.layout.media_sdk_fragment_album, null, false);
    // The setup steps in bindViews read mediaType, galleryType and globalConfig, so they depend on
    // onCreate having run first.
    bindViews(v);
    return v;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Data is requested at once only if the callback is already set and one of three conditions
    // holds: integration type 2, granted storage permission, or galleryType 1. Otherwise the host
    // must start loading later, through loadMediaOnce or the open-permission button.
    if (callback != null && (globalConfig.getGeneralConfig().getIntegrationType() == 2 ||
            hasStoragePermission() ||
            galleryType == 1)) {
      callback.onRequestData();
    }
  }

  @Override
  public void loadData() {

  }

  /**
   * Hides both the empty and no-access panels and shows the gallery area.
   */
  private void showContent() {
    noContentLayout.setVisibility(View.GONE);
    galleryContent.setVisibility(View.VISIBLE);
    noAccessLayout.setVisibility(View.GONE);
  }

  /**
   * With no callback the limits are Long.MAX_VALUE and 0, which places no bound on video duration.
   * setupGalleryView reads them only once, so a callback set afterwards does not change the values
   * pushed there.
   */
  private long getVideoMaxDuration() {
    return callback != null ? callback.getGalleryViewMaxDuration() : Long.MAX_VALUE;
  }

  private long getVideoMinDuration() {
    return callback != null ? callback.getGalleryViewMinDuration() : 0L;
  }

  private void bindViews(View v) {
    galleryView = v.findViewById(R.id.gallery_view);

    galleryGroupView = v.findViewById(R.id.gallery_group_view);


    galleryContent = v.findViewById(R.id.lyt_gallery_content);
    noContentLayout = v.findViewById(R.id.ll_no_content);

    loadingView = v.findViewById(R.id.loading_view);
    loadingView.setTvColor(LocalizedResourceUtil.getColor(R.color.grey_700));

    noContentRoot = v.findViewById(R.id.lyt_no_content_root);
    noAccessLayout = v.findViewById(R.id.ll_no_access);
    emptyText = v.findViewById(R.id.text_empty);
    emptyImage = v.findViewById(R.id.image_empty);
    permissionTextOne = v.findViewById(R.id.tv_permission_one);
    permissionTextTwo = v.findViewById(R.id.tv_permission_two);
    openPermissionText = v.findViewById(R.id.tv_open_permission);
    // The button does not ask for permission itself; it only asks the host for data through the
    // callback.
    openPermissionText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (callback != null) {
          callback.onRequestData();
        }
      }
    });

    // Both setup calls run after all the views above are bound, because they touch galleryView and
    // galleryGroupView directly.
    setupGalleryView(mediaType);
    setupGroupGalleryView(mediaType);
  }

  /**
   * 初始化设置媒体选用器
   */
  private void setupGalleryView(int mediaType) {
    galleryView.setGalleryType(galleryType);
    // The selection cap comes from the album config's max count.
    galleryView.setMaxSelectNum(globalConfig.getAlbumConfig().getMaxCount());
    galleryView.setJobId(globalConfig.getJobId());
    galleryView.setVideoMinDuration(getVideoMinDuration());
    galleryView.setVideoMaxDuration(getVideoMaxDuration());
    galleryView.setVideoMaxSize(globalConfig.getAlbumConfig().getVideoMaxSize());
    // Without a callback the listener falls back to no allowed paths, index -1, counts of 0, no
    // selectable media and an empty template id.
    galleryView.setGalleryImageSelectedListener(new MediaPickGalleryView.GalleryListener() {

      @Override
      public long getGalleryViewMaxDuration() {
        return callback != null ? callback.getGalleryViewMaxDuration() : Long.MAX_VALUE;
      }

      @Override
      public long getGalleryViewMinDuration() {
        return callback != null ? callback.getGalleryViewMinDuration() : 0L;
      }

      @Override
      public void onSelectionChanged(List<SSZLocalMedia> selected) {
        // The new selection is copied into the shared list and then mirrored to the group view, so
        // the two views stay consistent; a null selection is ignored.
        if (selected != null) {
          selectedMediaList.clear();
          selectedMediaList.addAll(selected);
          galleryGroupView.setSelectedMedia(selectedMediaList);
        }
      }

      @Override
      public void onMediaClicked(int position, SSZLocalMedia media) {
        if (media != null && callback != null) {
          callback.onMediaSelectionChanged(position, media);
        }
      }

      @Override
      public boolean isPathAllowed(String path) {
        return callback != null ? callback.isMediaSelected(path) : false;
      }

      @Override
      public int getPathIndex(String path) {
        return callback != null ? callback.getSelectedIndex(path) : -1;
      }

      @Override
      public int getTotalSelectCount() {
        return callback != null ? callback.getTotalSelectCount() : 0;
      }

      @Override
      public int getMaxSelectNum() {
        return callback != null ? callback.getMaxSelectNum() : 0;
      }

      @Override
      public boolean canSelectMedia(SSZLocalMedia sszLocalMedia) {
        return callback != null ? callback.canSelectMedia(sszLocalMedia) : false;
      }

      // The callback receives the live shared selection list, not a snapshot.
      @Override
      public void onMediaSelected(int newSelectedIndex, SSZLocalMedia media, List<SSZLocalMedia> list) {
        if (callback != null) {
          callback.onMediaItemClick(list, selectedMediaList, newSelectedIndex, media);
        }
      }

      @Override
      public void onMediaPreview(int position, SSZLocalMedia media) {
        if (callback != null) {
          callback.onMediaUnselected(position, media);
        }
      }

      @Override
      public String getTemplateId() {
        return callback != null ? callback.getTemplateId() : "";
      }

    });
    // For mixed media the flat gallery starts hidden, and setupGroupGalleryView shows the group
    // view in its place.
    if (MediaTypeUtils.isMixed(mediaType)) {
      galleryView.setVisibility(View.GONE);// 媒体选择器设置为隐藏
    }

  }

  /**
   * 展示媒体列表
   */
  public void showMediaList(ArrayList<SSZLocalMedia> mediaList, int takenCount) {
    // mediaList must not be null. An empty list calls showEmptyState(true), which shows the empty
    // message rather than the loading view.
    if (mediaList.size() > 0) {
      showContent();
      // The group view is used only for mixed media with takenCount 0. For example, mixed media
      // with takenCount 2 falls through to the flat gallery instead.
      if (MediaTypeUtils.isMixed(mediaType) && takenCount == 0) {
        galleryGroupView.setVisibility(View.VISIBLE);
        galleryView.setVisibility(View.GONE);
        galleryGroupView.setLocalMediaList(mediaList);
      } else {
        galleryGroupView.setVisibility(View.GONE);
        galleryView.setVisibility(View.VISIBLE);

        galleryView.setLocalMediaList(mediaList);
        // After the list is replaced, the view scrolls back to the first item.
        galleryView.scrollToTop();
      }
    } else {
      showEmptyState(true);
    }
  }

  /**
   * 刷新群组媒体视图
   */
  public void refreshGroupGallery() {
    // The null check allows this call before the view exists, and tracking fires only while the
    // group view is visible.
    if (galleryGroupView != null && galleryGroupView.getVisibility() == View.VISIBLE) {
      galleryGroupView.trackTabChange();
    }
  }

  /**
   * Only the stored list changes here; call refreshSelection afterwards to push it to the views. A
   * null list makes addAll throw.
   */
  public void updateSelectedMediaList(List<SSZLocalMedia> list) {
    selectedMediaList.clear();
    selectedMediaList.addAll(list);
  }

  public void setCallback(AlbumCallback callback) {
    this.callback = callback;
  }

  public void updateEmptyState(boolean hasDoneQuery) {
    // Shows the empty panel in loading mode (false) if the flat gallery is visible or the query
    // has finished; otherwise nothing changes.
    if (galleryView.getVisibility() == View.VISIBLE || hasDoneQuery) {
      showEmptyState(false);
    }
  }

  /**
   * If the callback is null, the flag stays false, so a later call with a callback can still
   * request data.
   */
  public void loadMediaOnce() {
    if (!loadRequested && callback != null) {
      loadRequested = true;
      callback.onRequestData();
    }
  }

  public void showNoPermission() {
    noContentLayout.setVisibility(View.GONE);
    noAccessLayout.setVisibility(View.VISIBLE);
    galleryContent.setVisibility(View.GONE);
    permissionTextOne.setText(LocalizedResourceUtil.getString(R.string.media_sdk_album_no_permission_title));
    permissionTextTwo.setText(LocalizedResourceUtil.getString(R.string.media_sdk_album_no_permission_desc));
    openPermissionText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_enable_library_access));
    // Clearing the flag lets the next loadMediaOnce call request data again, for example after
    // access has been granted.
    loadRequested = false;
  }

  /**
   * When result is true, the empty message and icon are shown; when it is false, the loading view
   * is shown in their place. The text is chosen either way.
   */
  public void showEmptyState(boolean result) {
    noContentLayout.setVisibility(View.VISIBLE);
    noAccessLayout.setVisibility(View.GONE);
    galleryContent.setVisibility(View.GONE);

    // The empty-state texts come from the job's album config looked up by job id, not from
    // globalConfig's own album config.
    SSZMediaAlbumConfig albumConfig = JobUtils.getAlbumConfig(globalConfig.getJobId());
    if (MediaTypeUtils.isVideo(mediaType)) {//视频模式
      // A non-empty configured text wins; otherwise the localized default string is used.
      emptyText.setText(
              !TextUtils.isEmpty(albumConfig.getAlbumEmptyVideoContent()) ? albumConfig.getAlbumEmptyVideoContent()
                      : LocalizedResourceUtil.getString(R.string.media_sdk_album_empty_video));
      emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.media_sdk_ic_empty_video));
    } else if (MediaTypeUtils.isPhoto(mediaType)){//图片模式
      emptyText.setText(
              !TextUtils.isEmpty(albumConfig.getAlbumEmptyPhotoContent()) ? albumConfig.getAlbumEmptyPhotoContent()
                      : LocalizedResourceUtil.getString(R.string.media_sdk_album_empty_photo));
      emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.media_sdk_ic_empty_photo));
    } else {
      emptyText.setText(
              !TextUtils.isEmpty(albumConfig.getAlbumEmptyMediaContent()) ? albumConfig.getAlbumEmptyMediaContent()
                      : LocalizedResourceUtil.getString(R.string.media_sdk_album_empty_media));
      emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.media_sdk_ic_empty_photo));
    }
    if (result) {
      noContentRoot.setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.GONE);
    } else {
      noContentRoot.setVisibility(View.GONE);
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  public void refreshSelection() {
    refreshGroupSelection();
    refreshGallerySelection();
  }

  /**
   * refreshGallerySelection has no matching null check, so it needs the views to be bound already.
   */
  public void refreshGroupSelection() {
    if (galleryGroupView == null) {
      return;
    }
    galleryGroupView.setSelectedMedia(selectedMediaList);
  }

  public void refreshGallerySelection() {
    galleryView.setSelectedMedia(selectedMediaList);
  }

  /**
   * The internal list itself is returned, so changes made by the caller change the fragment's
   * selection.
   */
  public ArrayList<SSZLocalMedia> getSelectedMedia() {
    return selectedMediaList;
  }

  /**
   * 设置群组媒体选用器
   */
  private void setupGroupGalleryView(int mediaType) {
    galleryGroupView.setGalleryType(galleryType);
    galleryGroupView.init(globalConfig, trackSession);
    // Only for mixed media is the group view shown and given a listener. It matches the flat
    // gallery's listener, except that selection changes are mirrored to galleryView.
    if (MediaTypeUtils.isMixed(mediaType)) { // set listener the same as galleryview
      galleryGroupView.setVisibility(View.VISIBLE);
      galleryGroupView.setGalleryImageSelectedListener(new MediaPickGalleryView.GalleryListener() {
        @Override
        public long getGalleryViewMaxDuration() {
          return callback != null ? callback.getGalleryViewMaxDuration() : Long.MAX_VALUE;
        }
        @Override
        public long getGalleryViewMinDuration() {
          return callback != null ? callback.getGalleryViewMinDuration() : 0L;
        }
        @Override
        public void onSelectionChanged(List<SSZLocalMedia> selected) {
          if (selected != null) {
            selectedMediaList.clear();
            selectedMediaList.addAll(selected);
            galleryView.setSelectedMedia(selectedMediaList);
          }
        }
        @Override
        public void onMediaClicked(int position, SSZLocalMedia media) {
          if (media != null && callback != null) {
            callback.onMediaSelectionChanged(position, media);
          }
        }
        @Override
        public boolean isPathAllowed(String path) {
          return callback != null ? callback.isMediaSelected(path) : false;
        }
        @Override
        public int getPathIndex(String path) {
          return callback != null ? callback.getSelectedIndex(path) : -1;
        }
        @Override
        public int getTotalSelectCount() {
          return callback != null ? callback.getTotalSelectCount() : 0;
        }
        @Override
        public int getMaxSelectNum() {
          return callback != null ? callback.getMaxSelectNum() : 0;
        }
        @Override
        public boolean canSelectMedia(SSZLocalMedia sszLocalMedia) {
          return callback != null ? callback.canSelectMedia(sszLocalMedia) : false;
        }
        @Override
        public void onMediaSelected(int newSelectedIndex, SSZLocalMedia media, List<SSZLocalMedia> list) {
          if (callback != null) {
            callback.onMediaItemClick(list, selectedMediaList, newSelectedIndex, media);
          }
        }
        @Override
        public void onMediaPreview(int position, SSZLocalMedia media) {
          if (callback != null) {
            callback.onMediaUnselected(position, media);
          }
        }
        @Override
        public String getTemplateId() {
          return callback != null ? callback.getTemplateId() : "";
        }
      });
      // Tab tracking fires at setup when galleryType is non-zero or the integration type is 2.
      if (galleryType != 0
        || globalConfig.getGeneralConfig().getIntegrationType() == 2) {
        galleryGroupView.trackTabChange();
      }
    }
  }

  public void onAlbumChanged(String album, List<SSZLocalMedia> list) {
    showContent();
    // A max count above 1 puts both views in mode 2, and any other count puts them in mode 3. For
    // example, a max count of 9 gives mode 2 and a max count of 1 gives mode 3.
    if (globalConfig.getAlbumConfig().getMaxCount() > 1) {
      galleryView.setMode(2);
      galleryGroupView.setMode(2);
    } else {
      galleryView.setMode(3);
      galleryGroupView.setMode(3);
    }
    if (callback != null) {
      // list must have at least one item, because its first element is passed on without a check.
      callback.onFirstMediaSelected(list.get(0));
    }
    // The casts need the caller to pass an actual ArrayList, or they throw ClassCastException.
    if (MediaTypeUtils.isMixed(mediaType)) {
      galleryGroupView.setLocalMediaList((ArrayList<SSZLocalMedia>) list);
    } else {
      galleryView.setLocalMediaList((ArrayList<SSZLocalMedia>) list);
    }
  }

  /**
   * The album name is not used; this only forwards to showMediaList, with the same ArrayList cast
   * requirement.
   */
  public void onMediaListChanged(String album, List<SSZLocalMedia> list, int takenCount) {
    showMediaList((ArrayList<SSZLocalMedia>) list, takenCount);
  }

  /**
   * Checks read-storage permission against the fragment's current context.
   */
  public boolean hasStoragePermission() {
    return PermissionUtils.hasReadStoragePermissions(getContext());
  }

}
