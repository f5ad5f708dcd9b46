/*
 * Hosts a three-page tabbed media picker: a ViewPager of gallery fragments for all media, videos
 * and photos, driven by a sliding tab strip. The host screen calls setGalleryType, then init,
 * which builds the fragments and the adapter. Later calls push the loaded media list, split by
 * type, and the current selection into every fragment. Fragments call back through the GalleryHost
 * methods, which either answer from the single GalleryListener or forward to it, and fall back to
 * fixed defaults when none is set. Each tab change updates currentTab and reports a tracking
 * event.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGalleryType;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.ui.view.tab.PagerSlidingTabStrip;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;

import java.util.ArrayList;
import java.util.List;

public class MediaPickGalleryGroupView extends LinearLayout implements
    MediaPickGalleryFragment.GalleryHost {

  /**
   * Page indexes; they match the order in which setupViewPager adds fragments and the cases in
   * trackTabChange.
   */
  private static final int ALL_TAB = 0;
  private static final int VIDEO_TAB = 1;
  private static final int IMAGE_TAB = 2;

  // Media type filter passed to each fragment
  private static final int VALUE_MEDIA_ALL = 0;
  private static final int VALUE_MEDIA_IMAGE = 1;
  private static final int VALUE_MEDIA_VIDEO = 2;

  private View rootView;
  private PagerSlidingTabStrip tabStrip;
  private ViewPager viewPager;
  private GroupPagerAdapter pagerAdapter;

  /**
   * Built once per setupViewPager call and returned as-is by the adapter, so the same fragment
   * instances are reused whenever pages are recreated.
   */
  private List<MediaPickGalleryFragment> fragments = new ArrayList<>();
  private int currentTab;

  private MediaPickGalleryView.GalleryListener listener;

  /**
   * Latest selection, shared by reference with every fragment; onSelectionListChanged replaces it
   * with a fresh copy, while setSelectedMedia stores the caller's list.
   */
  private List<SSZLocalMedia> selectedMedia = new ArrayList<>();
  private List<SSZLocalMedia> localMediaList = new ArrayList<>();

  /**
   * Becomes true on the first non-null setLocalMediaList call and is never reset; getItem passes
   * it to each page, so a recreated page knows whether data has arrived.
   */
  private boolean loaded = false;
  /**
   * Read only when fragments are created, so it must be set before init.
   */
  private int galleryType = 0;

  private TrackReporter tracker;
  private SSZMediaGlobalConfig globalConfig;

  public class GroupPagerAdapter extends FragmentStatePagerAdapter {

    public GroupPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Re-attaches this view as host each time a page is created or recreated, because
      // destroyItem detaches it.
      MediaPickGalleryFragment fragment = fragments.get(position);
      fragment.setGalleryHost(MediaPickGalleryGroupView.this);
      fragment.setLoadFinished(loaded);
      return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return fragments.get(position).getTitle();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
      // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged. That is
      // how new media lists and selections reach the visible pages through getItem.
      return POSITION_NONE;
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      MediaPickGalleryFragment fragment = fragments.get(position);
      // Detaches the host before the standard state-saving removal; getItem restores it.
      fragment.setGalleryHost(null);
      super.destroyItem(container, position, object);
    }
  }

  public MediaPickGalleryGroupView(Context context) {
    this(context, null);
  }

  public MediaPickGalleryGroupView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MediaPickGalleryGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void setupViewPager() {
    // Clearing first keeps exactly three pages if init runs more than once.
    fragments.clear();

    fragments.add(MediaPickGalleryFragment.newInstance(ALL_TAB, globalConfig, VALUE_MEDIA_ALL,
        LocalizedResourceUtil.getString(R.string.media_sdk_title_all), this,
        galleryType));
    fragments.add(MediaPickGalleryFragment.newInstance(VIDEO_TAB, globalConfig, VALUE_MEDIA_VIDEO,
        LocalizedResourceUtil.getString(R.string.media_sdk_title_video), this,
        galleryType));
    fragments.add(MediaPickGalleryFragment.newInstance(IMAGE_TAB, globalConfig, VALUE_MEDIA_IMAGE,
        LocalizedResourceUtil.getString(R.string.media_sdk_title_photo), this,
        galleryType));

    // The inflated view's context must be a FragmentActivity, or this cast throws
    // ClassCastException; that activity's fragment manager owns the pages.
    pagerAdapter = new GroupPagerAdapter(((FragmentActivity) rootView.getContext()).getSupportFragmentManager());

    viewPager.setAdapter(pagerAdapter);
    // The tab strip takes its titles from the adapter, so it is bound only after the adapter is
    // set.
    tabStrip.setViewPager(viewPager);
  }

  private void addFragments() {
    fragments.add(MediaPickGalleryFragment.newInstance(ALL_TAB, globalConfig, VALUE_MEDIA_ALL,
        LocalizedResourceUtil.getString(R.string.media_sdk_title_all), this,
        galleryType));
    fragments.add(MediaPickGalleryFragment.newInstance(VIDEO_TAB, globalConfig, VALUE_MEDIA_VIDEO,
        LocalizedResourceUtil.getString(R.string.media_sdk_title_video), this,
        galleryType));
    fragments.add(MediaPickGalleryFragment.newInstance(IMAGE_TAB, globalConfig, VALUE_MEDIA_IMAGE,
        LocalizedResourceUtil.getString(R.string.media_sdk_title_photo), this,
        galleryType));
  }

  private void initView(Context context) {
    rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_gallery_group, this, true);
    tabStrip = rootView.findViewById(R.id.tabs_gallery);
    tabStrip.setShouldExpand(true);
    tabStrip.setPagerSlidingTabListener(new PagerSlidingTabStrip.TabSelectListener() {
      @Override
      public void onTabSelected(int position) {
      }
    });

    // onPageSelected records the new index before tracking, so trackTabChange reports the page
    // just shown.
    tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        currentTab = position;
        trackTabChange();
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    viewPager = rootView.findViewById(R.id.viewpager_gallery);
    viewPager.setOffscreenPageLimit(0);
  }

  public List<SSZLocalMedia> getLocalMediaList() {
    return localMediaList;
  }

  /**
   * The host queries below forward to the listener. Without one they return neutral defaults: an
   * empty template id, no upper duration limit (Long.MAX_VALUE), a zero minimum, zero max and
   * total counts, no template match and index -1.
   */
  @Override
  public String getTemplateId() {
    if (listener != null) {
      return listener.getTemplateId();
    } else {
      return "";
    }

  }

  @Override
  public long getGalleryViewMaxDuration() {
    if (listener != null) {
      return listener.getGalleryViewMaxDuration();
    } else {
      return Long.MAX_VALUE;
    }
  }

  @Override
  public long getGalleryViewMinDuration() {
    if (listener != null) {
      return listener.getGalleryViewMinDuration();
    } else {
      return 0;
    }
  }

  @Override
  public int getMaxSelectNum() {
    if (listener != null) {
      return listener.getMaxSelectNum();
    } else {
      return 0;
    }
  }

  @Override
  public int getTotalSelectCount() {
    if (listener != null) {
      return listener.getTotalSelectCount();
    } else {
      return 0;
    }
  }

  @Nullable
  @Override
  public Parcelable onSaveInstanceState() {
    return super.onSaveInstanceState();
  }

  public void setGalleryImageSelectedListener(MediaPickGalleryView.GalleryListener listener) {
    this.listener = listener;
  }

  public void setGalleryType(@SSZMediaGalleryType int type) {
    this.galleryType = type;

  }

  /**
   * Requires init to have run, since the method ends with pagerAdapter.notifyDataSetChanged. A
   * null list is ignored and leaves loaded unchanged; any other list is kept by reference.
   */
  public void setLocalMediaList(ArrayList<SSZLocalMedia> localMediaList) {
    if (localMediaList == null) {
      return;
    }
    // Set before notifying, so rebuilt pages receive setLoadFinished(true) in getItem.
    loaded = true;
    this.localMediaList = localMediaList;
    ArrayList<SSZLocalMedia> imageList = new ArrayList<>();
    ArrayList<SSZLocalMedia> videoList = new ArrayList<>();

    for (SSZLocalMedia item : localMediaList) {
      int type = MediaInfoUtils.getMediaType(item.getMimeType());
      // Only type code 2 goes to the video list; every other code, including unrecognised mime
      // types, counts as an image. Example: three photos and two videos give the all tab 5 items,
      // the video tab 2 and the photo tab 3.
      if (type == 2) {
        videoList.add(item);
      } else {
        imageList.add(item);
      }
    }
    for (MediaPickGalleryFragment fragment : fragments) {
      switch (fragment.getMediaType()) {
        case VALUE_MEDIA_ALL:
          fragment.setLocalMediaList(localMediaList);
          break;
        case VALUE_MEDIA_IMAGE:
          fragment.setLocalMediaList(imageList);
          break;
        case VALUE_MEDIA_VIDEO:
          fragment.setLocalMediaList(videoList);
          break;
        default:
      }
    }
    pagerAdapter.notifyDataSetChanged();
  }

  /**
   * Calling getItem here also re-attaches the host and the loaded flag on each fragment. Requires
   * init.
   */
  public void setMode(int type) {
    for (int i = 0; i < pagerAdapter.getCount(); i++) {
      MediaPickGalleryFragment item = (MediaPickGalleryFragment) pagerAdapter.getItem(i);
      item.setMode(type);
    }
  }

  public void setSelectedMedia(List<SSZLocalMedia> localMedias) {
    // Stored without copying, so every fragment sees later changes to the caller's list.
    selectedMedia = localMedias;
    for (MediaPickGalleryFragment fragment : fragments) {
      fragment.setSelectedMedia(selectedMedia);
    }
    pagerAdapter.notifyDataSetChanged();
  }

  @Override
  public void onSelectionListChanged(int position, List<SSZLocalMedia> selectedList) {
    // A new list each time, so fragments never hold the caller's list. A null input yields an
    // empty selection, but the listener still receives the original argument, which may be null.
    this.selectedMedia = new ArrayList<>();
    if (selectedList != null) {
      this.selectedMedia.addAll(selectedList);
    }
    for (int i = 0; i < fragments.size(); i++) {
      fragments.get(i).setSelectedMedia(selectedMedia);
    }
    if (listener != null) {
      listener.onSelectionChanged(selectedList);
    }
  }

  @Override
  public void onItemSelected(int pagerType, int index, SSZLocalMedia item) {

    if (listener != null) {
      listener.onMediaClicked(index, item);
    }
  }

  @Override
  public boolean canSelectMedia(SSZLocalMedia item) {
    if (listener != null) {
      return listener.canSelectMedia(item);
    }
    return false;
  }

  @Override
  public void onMediaClicked(int pagerType, int index, SSZLocalMedia item) {
    if (listener != null) {
      listener.onMediaPreview(index, item);
    }
  }

  @Override
  public void onMediaPreview(int index, SSZLocalMedia item,
      List<SSZLocalMedia> selectedMedias) {
    if (listener != null) {
      listener.onMediaSelected(index, item, selectedMedias);
    }
  }

  @Override
  public boolean isTemplateSelected(String mediaPath) {
    if (listener != null) {
      return listener.isPathAllowed(mediaPath);
    }
    return false;
  }

  @Override
  public int indexOfTemplate(String mediaPath) {
    if (listener != null) {
      return listener.getPathIndex(mediaPath);
    }
    return -1;
  }

  /**
   * After this, pagerAdapter is null, so setLocalMediaList, setSelectedMedia and setMode must not
   * be called until init runs again.
   */
  public void release() {
    if (fragments != null && fragments.size() > 0) {
      fragments.clear();
    }
    listener = null;
    pagerAdapter = null;
  }

  public void refreshFragments() {
    for (MediaPickGalleryFragment fragment : fragments) {
      fragment.stopPlayback();
    }
  }

  /**
   * Must run before any data or mode is pushed. galleryType should already be set, because
   * setupViewPager bakes it into each fragment.
   */
  public void init(SSZMediaGlobalConfig globalConfig, TrackReporter tracker) {
    this.globalConfig = globalConfig;
    this.tracker = tracker;
    setupViewPager();
  }

  public void trackTabChange() {
    // tracker is non-null only after init, which also sets globalConfig, so the job id lookup has
    // its config.
    if (tracker != null) {
      // An index outside the three tabs keeps the default tag all.
      String tabTag = "all";
      switch (currentTab) {
        case ALL_TAB:
          tabTag = "all";
          break;
        case VIDEO_TAB:
          tabTag = "video";
          break;
        case IMAGE_TAB:
          tabTag = "photo";
          break;
      }
      String templateId = "";
      if (listener != null) {
        templateId = listener.getTemplateId();
      }

      tracker.trackTripleText(globalConfig.getJobId(), tabTag, templateId);
    }
  }
}
