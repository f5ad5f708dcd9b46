/*
 * Shows the camera screen's mode tabs above a pager whose swiping is off, so pages change only
 * through tab selection. The config read from the arguments gives a cameraType bitmask, which
 * decides which tabs exist, and a selected mode, which picks the first tab. Photo and video tabs
 * share one capture page, and a template tab adds a templates page. A tab change updates
 * mediaType, toggles the activity's bottom bar, moves the pager, notifies listeners for photo and
 * video, and reports tracking unless the selection was automatic. Other methods forward calls to
 * the capture page when it exists.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.SSZMediaPageToolUsage;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.adapter.BaseFragmentPagerAdapter;
import com.dalveren.sz.mediasdk.ui.inter.MediaSelectListener;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;
import com.dalveren.sz.mediasdk.widget.ScrollControlViewPager;
import com.dalveren.sz.mediasdk.widget.tab.CenterTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class SSZCameraFragment extends BaseUploadFragment {

    /**
     * Re-armed by markTrackPending. While it is set, the next onResume reports camera entry and
     * state once.
     */
    private boolean trackPending = true;
    private SSZMediaGlobalConfig globalConfig;
    private CenterTabLayout tabLayout;
    private ScrollControlViewPager viewPager;

    private String title;
    /**
     * fragments can be shorter than titles because photo and video share the single take page:
     * cameraType 3 gives two titles but one page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private CameraPagerAdapter pagerAdapter;
    private SSZMediaTakeFragment takeFragment;
    private SSZTemplatesFragment templatesFragment;
    private MediaSelectListener mediaListener;
    /**
     * Holds "photo", "video" or "template". initTabs may briefly clear it to empty when the
     * configured mode's tab is missing.
     */
    private String mediaType = "photo";
    /**
     * Indexes titles, not fragments.
     */
    private int selectedIndex;

    /**
     * Notified when the photo or video tab is selected; emptied in onDestroy.
     */
    private ArrayList<OnCameraTabSelectedListener> selectListeners = new ArrayList<>();

    private TrackReporter trackReporter2;
    private ConstraintLayout tabContainer;

    private void setActivityBottomBarVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SSZMediaActivity) {
            ((SSZMediaActivity) activity).setBottomBarVisible(visible);
        }
    }
    /**
     * Stays true until the first onResume ends, so reportCameraEntry can tell the first entry
     * apart from later returns.
     */
    private boolean firstLaunch = true;

    /**
     * Picks the preferred mediaType and the title of the tab to select from mode. It then appends
     * one title for each set cameraType bit, in photo, video, template order.
     */
    private void initTabs(int cameraType, int mode) {
        // mode: 1 = video, 2 = template, anything else = photo
        switch (mode) {
            case 2:
                mediaType = "template";
                title = LocalizedResourceUtil.getString(R.string.media_sdk_title_template);
                break;
            case 1:
                mediaType = "video";
                title = LocalizedResourceUtil.getString(R.string.media_sdk_title_video);
                break;

            default:
                mediaType = "photo";
                title = LocalizedResourceUtil.getString(R.string.media_sdk_title_photo);
                break;
        }

        // cameraType bits: 1 = photo, 2 = video, 4 = template
        if ((cameraType & 1) != 0) {
            titles.add(LocalizedResourceUtil.getString(R.string.media_sdk_title_photo));
        } else {
            // Clearing the type marks the preferred mode as unavailable, so the fallback below
            // uses the first tab.
            if ("photo".equals(mediaType)) mediaType = "";
        }
        if ((cameraType & 2) != 0) {
            titles.add(LocalizedResourceUtil.getString(R.string.media_sdk_title_video));
        } else {
            if ("video".equals(mediaType)) mediaType = "";
        }
        if ((cameraType & 4) != 0) {
            titles.add(LocalizedResourceUtil.getString(R.string.media_sdk_title_template));
        } else {
            if ("template".equals(mediaType)) mediaType = "";
        }
        // Example: cameraType 6 with mode 0 prefers photo, but bit 1 is clear, so mediaType
        // becomes empty and index 0 resolves to the video tab. The title chosen from mode stays as
        // it was.
        if (TextUtils.isEmpty(mediaType)) {
            selectedIndex = 0;
            syncMediaType();
        }
    }

    private void setupTabs() {
        tabLayout.setOnSelectChangeListener((index, selectedByClick, autoSelected) ->
                onTabSelected(index, selectedByClick, autoSelected));

        // Reads cameraType from globalConfig, so this must run after initViews has set the config.
        updateTabsForCameraType(globalConfig.getCameraConfig().getCameraType());
    }

    private void initViews(View view) {
        if (getArguments() != null) {
            globalConfig =
                    getArguments().<SSZMediaGlobalConfig>getParcelable("media_sdk_param");
        }
        // Falls back to a default config when there are no arguments or no parcel, so later code
        // can always use globalConfig.
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        // Created before the tab listener is installed, since onTabSelected reports through it.
        trackReporter2 = TrackReporterFactory.createWithConfig(globalConfig, getActivity());

        tabContainer = view.findViewById(R.id.cl_tab_container);
        viewPager = view.findViewById(R.id.vp_container);
        viewPager.setScrollEnabled(false);

        tabLayout = view.findViewById(R.id.center_tab);

        // Both lists are cleared first because initTabs and the code below append to them, and
        // onCreateView can run again when the view is recreated.
        titles.clear();
        fragments.clear();
        int cameraType = globalConfig.getCameraConfig().getCameraType();
        initTabs(cameraType, globalConfig.getCameraConfig().getCameraSelectedMode());

        boolean hasPhoto = (cameraType & 1) != 0;
        boolean hasVideo = (cameraType & 2) != 0;
        // One take page serves both the photo and the video tab.
        if (hasPhoto | hasVideo) {
            takeFragment = SSZMediaTakeFragment.newInstance(globalConfig);
            takeFragment.setMediaCallback(mediaListener);
            fragments.add(takeFragment);
        }

        boolean hasTemplate = (cameraType & 4) != 0;
        if (hasTemplate) {
            templatesFragment = SSZTemplatesFragment.newInstance(globalConfig);
            // Gives the templates page arguments that carry the config under the same key this
            // fragment reads.
            Bundle args = new Bundle();
            args.putParcelable("media_sdk_param", globalConfig);
            templatesFragment.setArguments(args);
            fragments.add(templatesFragment);
        }

        pagerAdapter = new CameraPagerAdapter(getChildFragmentManager());
        pagerAdapter.setItems(fragments);

        setupTabs();

        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Matches the selected tab to a page by its localized text, not its position, so titles must
     * hold exactly the strings LocalizedResourceUtil returns.
     */
    private void onTabSelected(int index, boolean selectedByClick, boolean autoSelected) {
        // Captured before syncMediaType so the tracking calls below can report both the old and
        // the new type.
        String preType = mediaType;
        if (index < titles.size()) {
            selectedIndex = index;
            syncMediaType();

            int tabItemIndex = 0;
            String tabText = titles.get(selectedIndex);
            if (LocalizedResourceUtil.getString(R.string.media_sdk_title_photo).equals(tabText)) {
                setActivityBottomBarVisible(false);
                tabItemIndex = 0;
                // Photo and video both show page 0, the take page, and tell listeners 1 for photo
                // or 2 for video.
                viewPager.setCurrentItem(tabItemIndex, false);
                for (OnCameraTabSelectedListener listener : selectListeners) {
                    listener.onTabChanged(1, selectedByClick, autoSelected);
                }
            } else if (LocalizedResourceUtil.getString(R.string.media_sdk_title_video).equals(tabText)) {
                setActivityBottomBarVisible(false);
                tabItemIndex = 0;
                viewPager.setCurrentItem(tabItemIndex, false);
                for (OnCameraTabSelectedListener listener : selectListeners) {
                    listener.onTabChanged(2, selectedByClick, autoSelected);
                }
            } else if (LocalizedResourceUtil.getString(R.string.media_sdk_title_template).equals(tabText)) {
                setActivityBottomBarVisible(true);
                // The tab index is also used as the page index. With cameraType 5 the titles are
                // photo and template and the pages are take and templates, so index 1 shows page
                // 1. Listeners are not told about template selection.
                tabItemIndex = index;
                viewPager.setCurrentItem(tabItemIndex, false);
            }
        }
        // Automatic selections skip tracking. A click reports trackTextTriple and any other user
        // change reports trackTextNew, each followed by trackPairEvent. An index past the end of
        // titles still reaches this tracking, with mediaType unchanged.
        if (!autoSelected) {
            if (selectedByClick) {
                trackReporter2.trackTextTriple(globalConfig.getJobId(), preType, mediaType);
            } else {
                trackReporter2.trackTextNew(globalConfig.getJobId(), preType, mediaType);
            }
            trackReporter2.trackPairEvent(globalConfig.getJobId(), getMediaType());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_sdk_fragment_camera, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        selectListeners.clear();
        super.onDestroy();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume reports with firstLaunch true. A later resume reports only
        // after markTrackPending, and then with firstLaunch false.
        if (trackPending) {
            reportCameraEntry(firstLaunch);
            refreshCameraState();
            trackPending = false;
        }
        firstLaunch = false;
    }

    public boolean isCapturing() {
        // True only when a take page exists and its handleBackPress returns true.
        return this.takeFragment != null && this.takeFragment.handleBackPress();
    }


    public String getMediaType() {
        return mediaType;
    }

    public void applyAdaptRegion(AdaptRegion adaptRegion) {
        // Returns early when the activity is gone or onCreateView has not built the tab layout
        // yet.
        if (getActivity() == null || tabLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
        marginLayoutParams.height = adaptRegion.getFunctionBottomHeight();
        if (adaptRegion.isUseFunctionBottom()) {
            // The tab height becomes the function-bottom height. Example: a remaining height of
            // 100 px with the function bottom in use gives 100 px plus 4 dp, which is 112 px at
            // density 3.
            marginLayoutParams.bottomMargin =
                    adaptRegion.getRemainHeight() + ScreenUtils.dip2px(getActivity(), 4.0F);
        } else {
            marginLayoutParams.bottomMargin = adaptRegion.getRemainHeight();
        }

        tabLayout.setLayoutParams(marginLayoutParams);
        if (templatesFragment != null) {
            templatesFragment.applyAdaptRegion(adaptRegion);
        }
        // The tab container is made visible only after its layout params have been applied.
        tabContainer.setVisibility(View.VISIBLE);
    }

    public void refreshCameraState() {
        // Reports the current mediaType, so it must run after initTabs has resolved the type.
        trackReporter2.trackPairEvent(globalConfig.getJobId(), getMediaType());
        if (takeFragment != null) {
            takeFragment.reportCaptureEvents();
        }
    }


    public void reportCameraEntry(boolean firstLaunch) {
        if (globalConfig != null) {
            trackReporter2.trackMixedCount(globalConfig.getJobId(),
                    globalConfig.getCameraConfig().getCameraType(), mediaType,
                    globalConfig.getGeneralConfig().getIntegrationType(), firstLaunch);
        }
    }

    public void markTrackPending() {
        trackPending = true;
    }

    /**
     * Returns null when there is no take page. The int parameter, not the mediaType field, goes
     * into the usage. Each null beauty value becomes 0, so [null, 30] gives [0, 30], and a null or
     * empty array gives [0].
     */
    public SSZMediaPageToolUsage createToolUsage(int mediaType) {
        if (takeFragment != null) {
            SSZMediaPageToolUsage toolUsage = new SSZMediaPageToolUsage();
            toolUsage.setMediaType(mediaType);
            final String[] magicIds = takeFragment.getMagicIds();
            if (magicIds != null) {
                toolUsage.setMagic(Arrays.asList(magicIds));
            }
            Integer[] beautyPctArray = takeFragment.getBeautyPctArray();
            if (beautyPctArray != null && beautyPctArray.length > 0) {
                final int[] beauty = new int[beautyPctArray.length];
                for (int i = 0; i < beautyPctArray.length; i++) {
                    beauty[i] = beautyPctArray[i] == null ? 0 : beautyPctArray[i];
                }
                toolUsage.setBeautyFilter(beauty);
            } else {
                toolUsage.setBeautyFilter(new int[]{0});
            }
            return toolUsage;
        }
        return null;
    }

    public int getTakeFragmentMode() {
        // Returns 0 when there is no take page.
        return takeFragment != null ? takeFragment.getSegmentSize() : 0;
    }

    public void pauseTake() {
        if (takeFragment != null) {
            // Calls the take fragment's lifecycle method directly, outside the fragment manager;
            // resumeTake does the same.
            takeFragment.onPause();
        }
    }

    public void updateTabsForCameraType(int cameraType) {

        // A single-bit cameraType has only one tab, so the bar is hidden; any other value asks for
        // it to be shown.
        if (cameraType == 1 || cameraType == 2
                || cameraType == 4) {
            setTabLayoutVisible(false);
        } else {
            setTabLayoutVisible(true);
        }

        // Selects the tab whose text equals title, which initTabs set from the configured mode.
        tabLayout.setTabsAndSelectByText(titles, title);
    }


    /**
     * Leaves mediaType unchanged when selectedIndex is out of range or the tab text matches none
     * of the three titles.
     */
    public void syncMediaType() {
        if (selectedIndex < titles.size()) {
            String tabText = titles.get(selectedIndex);
            if (LocalizedResourceUtil.getString(R.string.media_sdk_title_photo).equals(tabText)) {
                mediaType = "photo";
            } else if (LocalizedResourceUtil.getString(R.string.media_sdk_title_video).equals(tabText)) {
                mediaType = "video";
            } else if (LocalizedResourceUtil.getString(R.string.media_sdk_title_template).equals(tabText)) {
                mediaType = "template";
            }
        }
    }

    public void setCaptureMode(int index) {
        if (takeFragment != null) {
            takeFragment.setIndex(index);
        }
    }

    public void addLocalMedia(SSZLocalMedia media) {
        if (takeFragment != null) {
            takeFragment.setGalleryMedia(media);
        }
    }

    public void setMediaListener(MediaSelectListener mediaListener) {
        this.mediaListener = mediaListener;
        // If the take page does not exist yet, the listener is stored for initViews; otherwise it
        // is handed over now.
        if (takeFragment != null) {
            takeFragment.setMediaCallback(mediaListener);
        }
    }

    public void setTabLayoutVisible(boolean visible) {
        // Showing also needs MediaTypeUtils.isVideo to be true for the config's cameraType, not
        // for the value passed to updateTabsForCameraType.
        if (visible && MediaTypeUtils.isVideo(globalConfig.getCameraConfig().getCameraType())) {
            tabLayout.show();
        } else {
            tabLayout.hide();
        }
    }

    public void resumeTake() {
        if (takeFragment != null) {
            takeFragment.onResume();
        }
    }

    public void releaseTakeResources() {
        if (takeFragment != null) {
            takeFragment.hideCaptureUi();
        }
    }

    public void resetTakeState() {
        if (takeFragment != null) {
            takeFragment.showTakeControls();
        }
    }

    public void addSelectListener(OnCameraTabSelectedListener listener) {
        // Null and duplicate listeners are ignored; the duplicate check uses equals.
        if (listener != null && !selectListeners.contains(listener)) {
            selectListeners.add(listener);
        }
    }

    public boolean isVideoSelected() {
        if (selectedIndex < titles.size()) {
            String tabText = titles.get(selectedIndex);
            return LocalizedResourceUtil.getString(R.string.media_sdk_title_video).equals(tabText);
        }
        return false;
    }

    public void applyRegionToTake(AdaptRegion adaptRegion) {
        if (takeFragment != null) {
            takeFragment.applyAdaptRegion(adaptRegion);
        }
    }


    /**
     * Returns the stored fragment instance, so each position maps to the fragment built in
     * initViews.
     */
    public static class CameraPagerAdapter extends BaseFragmentPagerAdapter<Fragment> {

        public CameraPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(Fragment item, int position) {
            return item;
        }
    }


    public interface OnCameraTabSelectedListener {

        /**
         * mediaType is 1 for the photo tab and 2 for the video tab.
         */
        void onTabChanged(int mediaType, boolean selectedByClick, boolean autoSelected);
    }
}
