/*
 * Runs a swipeable full-screen preview of local media and leaves the lists, the selection rules
 * and the select, deselect and next actions to subclasses. onCreate has the subclass fill its
 * lists through initPreviewData before init reads the launch bundle, builds the pager and finishes
 * when there is nothing to show. A page change resets the player of the page being left, calls the
 * subclass hook and reports tracking, while isMediaSelectable checks a candidate against the album
 * limits and shows a toast for the first rule it breaks. Back returns a copy of the selection, and
 * results from the next screen are passed on to the caller.
 */
package com.dalveren.sz.mediasdk.ui.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.activity.BaseActivity;
import com.dalveren.sz.mediasdk.ui.adapter.BaseFragmentPagerAdapter;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.ui.util.MediaValidator;
import com.dalveren.sz.mediasdk.ui.util.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.view.preview.SSZPreviewFragment;
import com.dalveren.sz.mediasdk.util.ClickListener;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.util.PreviewStateManager;
import com.dalveren.sz.mediasdk.util.ViewLayoutUtils;
import com.dalveren.sz.mediasdk.util.notch.NotchHelper;
import com.dalveren.sz.mediasdk.util.notch.core.NotchInfo;
import com.dalveren.sz.mediasdk.util.notch.core.NotchListener;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMediaPreviewActivity extends BaseActivity implements NotchListener {

    /**
     * Key of the intent bundle extra that holds the config, the start position and, optionally,
     * the music info.
     */
    public static final String PREVIEW_BUNDLE_KEY = "SMediaPreview";
    public static final String CONFIG_KEY = "config";
    public static final String DEFAULT_POSITION_KEY = "default_position";
    /**
     * Key of the extra in the back result that carries a copy of the selected list.
     */
    public static final String SELECTED_LIST_KEY = "preview_result_selected_list";
    public static final String MUSIC_INFO_KEY = "music_info";

    /**
     * Stays true until the first onResume ends, so the refresh work there only runs when the
     * activity comes back to the foreground.
     */
    private boolean firstResume = true;

    // region UI
    private ViewPager viewPager;
    private ImageView uncheckedButton;
    private RobotoTextView nextButton;
    private RobotoTextView checkNoText;
    private RobotoTextView toastText;
    private LinearLayout toastLayout;
    /**
     * Set only when the launch bundle contains MUSIC_INFO_KEY; otherwise it stays null.
     */
    public MusicInfo musicInfo;
    private View titleBarContainer;
    // endregion

    // region common data
    private PreviewPagerAdapter pagerAdapter;
    /**
     * Index of the page last handled by onPageSelected. It is updated at the end of that callback,
     * so refreshCurrentFragment still sees the page being left.
     */
    private int currentPosition;
    // endregion

    // region tracker
    private TrackReporter trackHelper;
    // endregion

    // region common logic
    private void init() {
        // The same bundle is read again in setupViewPager for the start position.
        Bundle bundle = getIntent().getBundleExtra(PREVIEW_BUNDLE_KEY);
        if (bundle != null) {
            globalConfig = bundle.getParcelable(CONFIG_KEY);
        }
        // A missing bundle or a missing config both fall back to a default config, so globalConfig
        // is never null after init.
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        if (bundle != null && bundle.containsKey(MUSIC_INFO_KEY)) {
            musicInfo = bundle.getParcelable(MUSIC_INFO_KEY);
        }
        // Created after the fallback above, so the reporter always gets a non-null config.
        trackHelper = TrackReporterFactory.createWithConfig(globalConfig, this);
        viewPager = findViewById(R.id.vp_preview);

        backButton = findViewById(R.id.iv_back);
        backLayout = findViewById(R.id.lyt_back);
        checkNoText = findViewById(R.id.tv_check_no);
        toastText = findViewById(R.id.tv_toast);
        toastLayout = findViewById(R.id.toast_layout);
        uncheckedButton = findViewById(R.id.iv_unchecked);
        nextButton = findViewById(R.id.tv_next);
        titleBarContainer = findViewById(R.id.cl_title_bar_container);
        // setupViewPager reads getMediaList, so the subclass lists must already be filled;
        // onCreate ensures this by calling initPreviewData first.
        setupViewPager();
        // With an empty list the activity closes, but only after the pager has been set up.
        if (getMediaList() == null || getMediaList().isEmpty()) {
            finish();
        }
    }

    private SSZMediaGlobalConfig globalConfig;
    /**
     * Set when handleNextClick reports success and cleared in onStop after the current player is
     * reset.
     */
    private boolean needsRefresh;

    /**
     * Reports a page view only for an index inside the list. A mime type starting with "image"
     * counts as "photo", and anything else, such as "video/mp4", counts as "video".
     */
    private void trackPageView(int index) {
        if (getMediaList().size() > 0 && index < getMediaList().size()) {
            String type = getMediaList().get(index).getMimeType().startsWith("image") ? "photo" : "video";
            trackHelper.trackTextTwo(globalConfig.getJobId(), type, getTrackSource());
        }
    }

    /**
     * Shows a 1-based badge for the item's place in the selected list, matched by path; for
     * example, the second selected item shows "2". Unselected items show the empty check icon, and
     * out-of-range positions change nothing.
     */
    public void updateSelectionIndex(int position) {
        if (position < getMediaList().size()) {
            SSZLocalMedia item = getMediaList().get(position);
            if (findMediaIndex(item.getPath()) != -1) {
                showCheckNumber(String.valueOf(findMediaIndex(item.getPath()) + 1));
            } else {
                showUncheckedIcon();
            }
        }
    }

    /**
     * Wires the adapter and the page listener, loads the items, jumps to the start page and sets
     * the initial badge, tracking and next-button text.
     */
    private void setupViewPager() {
        pagerAdapter = new PreviewPagerAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Ignores pages past the end of the list, which can happen after the list shrinks.
                if (position >= getMediaList().size()) {
                    return;
                }
                // A missing file only shows a toast; the page change is still processed.
                File mediaFile = new File(getMediaList().get(position).getPath());
                if (!mediaFile.exists()) {
                    showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_file_deleted));
                }
                // Runs before currentPosition is updated, so it resets the player of the old page.
                // For example, moving from page 2 to page 3 resets the fragment at 2, and then
                // currentPosition becomes 3.
                BaseMediaPreviewActivity.this.refreshCurrentFragment();
                onPageChanged(position);
                BaseMediaPreviewActivity.this.trackPageView(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Subclasses must return an ArrayList from getMediaList, or this cast throws
        // ClassCastException.
        pagerAdapter.setItems((ArrayList<SSZLocalMedia>) getMediaList());
        Bundle bundle = getIntent().getBundleExtra(PREVIEW_BUNDLE_KEY);
        if (bundle != null) {
            currentPosition = bundle.getInt(DEFAULT_POSITION_KEY, 0);
        }

        // When the start position is not 0, the ViewPager fires onPageSelected, which handles
        // tracking for that page.
        viewPager.setCurrentItem(currentPosition);

        // Selecting page 0 while page 0 is already current fires no onPageSelected, so the badge
        // and page view for position 0 are done here by hand.
        if (currentPosition == 0) {
            updateSelectionIndex(currentPosition);
            trackPageView(currentPosition);
        }

        // Reports the start page as selected for tracking, whatever the start position.
        trackSelectState(true, currentPosition);

        updateNextButtonText();
    }

    // region UI methods
    private ImageView backButton;
    private LinearLayout backLayout;

    /**
     * The back icon and the back layout both go through onBackPressed, so both return the
     * selection in the same way.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onBackLayoutClicked(View view) {
        onBackPressed();
    }

    /**
     * Tapping the empty check icon asks the subclass to select the shown item; nothing happens
     * when the pager points past the list.
     */
    private void onUncheckedClicked(View view) {
        SSZLocalMedia media = getCurrentMedia();
        if (media != null && viewPager.getCurrentItem() < getMediaList().size()) {
            onSelectClicked(view, media);
        }
    }

    /**
     * Tapping the number badge asks the subclass to deselect the shown item, with the same range
     * guard.
     */
    private void onCheckNoClicked(View view) {
        SSZLocalMedia media = getCurrentMedia();
        if (media != null && viewPager.getCurrentItem() < getMediaList().size()) {
            onDeselectClicked(view, media);
        }
    }

    public abstract void onSelectClicked(View view, SSZLocalMedia media);

    /**
     * A true return marks needsRefresh, so the next onStop resets the current player.
     */
    public abstract boolean handleNextClick(View view);

    public abstract void onDeselectClicked(View view, SSZLocalMedia media);

    // endregion

    public static class PreviewPagerAdapter extends BaseFragmentPagerAdapter<SSZLocalMedia> {
        /**
         * Weak references, keyed by position, to the fragments this adapter created. Entries are
         * removed in destroyItem, and getFragmentAt returns null when there is no entry or the
         * fragment has been collected.
         */
        private final SparseArray<WeakReference<SSZPreviewFragment>> fragmentRefs = new SparseArray<>();

        public PreviewPagerAdapter(@NonNull FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            fragmentRefs.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment createFragment(SSZLocalMedia data, int position) {
            // The fragment receives its media item as a parcelable argument under the key
            // "SSZPreviewFragment".
            SSZPreviewFragment fragment = new SSZPreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("SSZPreviewFragment", data);
            fragment.setArguments(bundle);
            fragmentRefs.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        public SSZPreviewFragment getFragmentAt(int position) {
            WeakReference<SSZPreviewFragment> ref = fragmentRefs.get(position);
            return ref != null ? ref.get() : null;
        }
    }

    /**
     * Returns null instead of throwing when the pager index is past the end of the list.
     */
    public SSZLocalMedia getCurrentMedia() {
        int index = viewPager.getCurrentItem();
        if (index >= getMediaList().size()) {
            return null;
        }
        return getMediaList().get(index);
    }

    /**
     * Resets the player of the fragment at currentPosition if that fragment is still alive;
     * otherwise it does nothing.
     */
    private void refreshCurrentFragment() {
        if (currentPosition >= getMediaList().size()) {
            return;
        }
        SSZPreviewFragment fragment = pagerAdapter.getFragmentAt(currentPosition);
        if (fragment != null) {
            fragment.resetPlayer();
        }
    }

    @Override
    public boolean shouldRefreshOnResume() {
        return false;
    }

    /**
     * Falls back to an empty id only while globalConfig is null, which is before init runs.
     */
    @Override
    public String getActivityId() {
        return globalConfig != null ? globalConfig.getJobId() : "";
    }
    // endregion

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Notch data is refreshed each time the window gains focus, and the result arrives in
        // onNotchRegionChanged.
        if (hasFocus) {
            NotchHelper.getInstance().update(this, this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onNotchRegionChanged(NotchInfo notchInfo) {
        // Moves the title bar down by the notch height so it is not covered.
        ViewLayoutUtils.setViewTopMargin(
                notchInfo.getNotchTopMargin(),
                titleBarContainer);
    }

    public String getMediaType(SSZLocalMedia media) {
        return media.getMimeType().startsWith("image") ? "photo" : "video";
    }

    /**
     * Builds one JSON object per selected item with its kind, the value of getSize as the
     * duration, and a scale computed from the crop offsets and getIndex.
     */
    public JsonArray buildMediaInfoArray() {
        JsonArray jsonArray = new JsonArray();
        for (SSZLocalMedia e : getSelectedMediaList()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("media_type", e.getMimeType().startsWith("image") ? "image" : "video");
            jsonObject.addProperty("video_duration", e.getSize());
            // For a video whose index is still negative, the rotation read from the file is stored
            // back on the media object. Later calls reuse it, and the selected items are changed
            // as a side effect.
            if (e.getMimeType().startsWith("video") && e.getIndex() < 0) {
                e.setIndex(MediaInfoUtils.getMediaInfo(e.getPath()).rotation);
            }
            jsonObject.addProperty(
                    "media_scale",
                    PictureFileUtils.getMediaScale(
                            e.getMimeType(),
                            e.getCropOffsetX(),
                            e.getCropOffsetY(),
                            e.getIndex()));
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Hides the toast again; showToast schedules it to run 1500 ms after each message.
     */
    private Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            toastLayout.setVisibility(View.GONE);
        }
    };

    public abstract void onPageChanged(int index);

    // region public methods
    public abstract int getSelectedCount();

    /**
     * Adds the count in brackets after the localized label only when at least one item is
     * selected; for example, 3 selected gives the label followed by " (3)".
     */
    public void updateNextButtonText() {
        int count = getSelectedCount();
        if (count > 0) {
            nextButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_next) + " ("
                    + count + ")");
        } else {
            nextButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_next));
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Takes milliseconds and shows whole seconds using integer division, so 3000 and 60000 become
     * 3 and 60, and 1500 becomes 1.
     */
    public void showDurationLimitToast(long minDuration, long maxDuration) {
        showToast(LocalizedResourceUtil.getFormattedString(R.string.media_sdk_toast_video_durationlimit,
                minDuration / 1000, maxDuration / 1000));
    }

    public void showMaxSizeToast(int size) {
        showToast(LocalizedResourceUtil.getFormattedString(R.string.media_sdk_toast_video_maxsize, size));
    }

    /**
     * Uses the photo or video wording when the album is limited to that media type, and the
     * generic wording otherwise.
     */
    public void showMediaLimitToast(int maxCount) {
        int id = R.string.media_sdk_toast_upload_medialimit;
        if (MediaTypeUtils.isPhoto(globalConfig.getAlbumConfig().getMediaType())) {
            id = R.string.media_sdk_toast_upload_photoslimit;
        } else if (MediaTypeUtils.isVideo(globalConfig.getAlbumConfig().getMediaType())) {
            id = R.string.media_sdk_toast_upload_videoslimit;
        }
        showToast(LocalizedResourceUtil.getFormattedString(id, maxCount));
    }

    /**
     * Reports the select state for an in-range position, using the same photo/video split as
     * trackPageView.
     */
    public void trackSelectState(boolean state, int position) {
        if (getMediaList().size() > 0 && position < getMediaList().size()) {
            String type;
            type = getMediaList().get(position).getMimeType().startsWith("image") ? "photo" : "video";
            trackHelper.trackBoolText(
                    globalConfig.getJobId(),
                    type,
                    state,
                    "");
        }
    }

    /**
     * Besides enabling or disabling the button, this swaps its background and text colour to
     * match.
     */
    public void setNextEnabled(boolean enabled) {
        if (enabled) {
            nextButton.setEnabled(true);
            nextButton.setBackground(LocalizedResourceUtil.getDrawable(R.drawable.media_sdk_next_btn_selector));
            nextButton.setTextColor(LocalizedResourceUtil.getColor(R.color.white));
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackground(LocalizedResourceUtil.getDrawable(R.drawable.media_sdk_bg_color_gray_rect));
            nextButton.setTextColor(LocalizedResourceUtil.getColor(R.color.media_sdk_black_25));
        }
    }

    /**
     * Cancels any pending hide before posting a new one, so each new message stays visible for the
     * full 1500 ms.
     */
    public void showToast(String message) {
        toastText.setText(message);
        toastLayout.setVisibility(View.VISIBLE);
        toastLayout.removeCallbacks(hideToastTask);
        toastLayout.postDelayed(hideToastTask, 1500L);
    }

    public void showUncheckedIcon() {
        uncheckedButton.setVisibility(View.VISIBLE);
        checkNoText.setVisibility(View.GONE);
    }

    public void showCheckNumber(String number) {
        uncheckedButton.setVisibility(View.GONE);
        checkNoText.setVisibility(View.VISIBLE);
        checkNoText.setText(number);
    }

    /**
     * Has no range check; onBackPressed calls it only when the current item is inside the list.
     */
    public void reportPreviewClick() {
        String mediaType = getMediaList().get(viewPager.getCurrentItem()).getMimeType().startsWith("image") ? "photo" : "video";
        trackHelper.trackTextRoman(
                globalConfig.getJobId(),
                mediaType,
                "");
    }

    public TrackReporter getTrackHelper() {
        return trackHelper;
    }

    public SSZMediaGlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public abstract List<SSZLocalMedia> getMediaList();

    public abstract List<SSZLocalMedia> getSelectedMediaList();

    /**
     * Called in onCreate before init, and must fill the lists returned by getMediaList and
     * getSelectedMediaList.
     */
    public abstract void initPreviewData();

    /**
     * Called on every resume after the first one; its return value is not used here.
     */
    public abstract boolean isDataChanged();

    public abstract void initPageViews();

    public String getTrackSource() {
        return "";
    }

    /**
     * Searches the selected list in order by exact path and returns the first match. Entries with
     * empty paths are skipped, and the result is -1 for a null list or no match.
     */
    public int findMediaIndex(String localPath) {
        List<SSZLocalMedia> list = getSelectedMediaList();
        if (list == null) {
            return -1;
        }
        int index = -1;
        int count = getSelectedMediaList().size();
        for (int i = 0; i < count; i++) {
            String mediaPath = getSelectedMediaList().get(i).getPath();
            if (!TextUtils.isEmpty(mediaPath) && getSelectedMediaList().get(i).getPath().equals(localPath)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Converts milliseconds to seconds with one decimal, using the default locale's separator; for
     * example, 1234 gives "1.2" and 500 gives "0.5".
     */
    public String formatDuration(long duration) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("#0.0");
        return decimalFormat.format(1.0f * duration / 1000);
    }

    /**
     * Gives each known subclass its own key for PreviewStateManager; any other subclass uses an
     * empty key.
     */
    public String getPageTagConstant() {
        if (this instanceof SSZMediaTemplateFullscreenPreviewActivity) {
            return SSZMediaTemplateFullscreenPreviewActivity.PLAYER_KEY;
        } else if (this instanceof SSZNewMediaPreviewActivity) {
            return SSZNewMediaPreviewActivity.PLAYER_KEY;
        }
        return "";
    }

    /**
     * Checks rules in a fixed order: null, missing file, count limit, format, resolution,
     * duration, file size and aspect ratio. The first rule that fails shows its toast and returns
     * false.
     */
    public boolean isMediaSelectable(SSZLocalMedia media, int selectedIndex) {
        if (media == null) {
            return false;
        }

        if (!new File(media.getPath()).exists()) {
            // 文件不存在, inform user and return false
            showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_file_deleted));
            return false;
        }

        long minDuration = getGlobalConfig().getAlbumConfig().getMinDuration();
        long maxDuration = getGlobalConfig().getAlbumConfig().getMaxDuration();
        int maxSize = getGlobalConfig().getAlbumConfig().getVideoMaxSize();
        int maxCount = globalConfig.getAlbumConfig().getMaxCount();
        MediaValidator.checkCropBounds(media.getPath(), media.getCropOffsetX(), media.getCropOffsetY());

        // media kind 2 is video
        boolean videoSelect = MediaInfoUtils.getMediaType(media.getMimeType()) == 2;

        // selectedIndex -1 means the item is not yet selected, so items that are already selected
        // skip the count limit.
        if (selectedIndex == -1 && getSelectedCount() >= maxCount) {
            showMediaLimitToast(maxCount);
            return false;
        }
        if (videoSelect && !MediaValidator.isSupportedFormat(media.getPath())) {
            showVideoFormatToast(media.getPath());
            return false;
        }
        if (videoSelect && MediaValidator.isHighResolution(media)) {
            showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_highresolution));
            return false;
        }
        // Long-video jobs replace the configured maximum duration with 600000 ms, which is ten
        // minutes.
        if (JobUtils.isLongVideoJob(getGlobalConfig().getJobId())) {
            maxDuration = 600000L;
        }
        // getSize is compared with the duration limits in milliseconds. For example, with limits
        // of 3000 to 60000, a value of 2500 fails and the toast shows 3 and 60.
        if (videoSelect && (media.getSize() < minDuration || media.getSize() > maxDuration)) {
            // popup warning
            showDurationLimitToast(minDuration, maxDuration);
            return false;
        }
        // A maxSize (megabytes) of zero or below turns the file-size check off.
        if (videoSelect && maxSize > 0 && MediaSDKFileUtils.getFileSize(media.getPath()) > maxSize * 1024L * 1024L) {
            // popup warning
            showMaxSizeToast(maxSize);
            // For example, a maxSize of 100 gives a limit of 100 * 1024 * 1024 = 104857600 bytes,
            // and the 1024L factors keep the product in long arithmetic.
            return false;
        }
        if (videoSelect && MediaValidator.isAbnormalRatio(media, getActivityId())) {
            showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_abnormal_ratio));
            return false;
        }
        return true;
    }

    /**
     * Only results 2 and 3 from checkFormat show a message; any other result shows nothing.
     */
    public void showVideoFormatToast(String path) {

        switch (MediaValidator.checkFormat(path)) {
            case 2:
                showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_format));
                break;
            case 3:
                showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_abnormal_format));
                break;
        }
    }
    // endregion

    public void onResumed() {
        // do nothing
    }

    /**
     * Called after the selected list has been put into the result and before setResult, so
     * subclasses can add extras.
     */
    public void prepareResultIntent(Intent intent) {
        // override when needed
    }

    /**
     * Returns the selection with RESULT_CANCELED. The copy is made before clearLists empties the
     * subclass lists, and calling super.onBackPressed avoids looping back into this class's
     * onBackPressed.
     */
    private void exitWithSelection() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(SELECTED_LIST_KEY, copySelectedList());
        prepareResultIntent(intent);
        setResult(Activity.RESULT_CANCELED, intent);
        clearLists();
        super.onBackPressed();
    }

    /**
     * Returns a new list holding the same media objects, so clearing the originals later does not
     * empty the result.
     */
    private ArrayList<SSZLocalMedia> copySelectedList() {
        ArrayList<SSZLocalMedia> selectedList = new ArrayList<>();
        if (!getSelectedMediaList().isEmpty()) {
            selectedList.addAll(getSelectedMediaList());
        }
        return selectedList;
    }

    /**
     * Clears the subclass lists in place, so those lists must be mutable.
     */
    private void clearLists() {
        getMediaList().clear();
        getSelectedMediaList().clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 105 with RESULT_OK passes the data on as this activity's result and closes it.
        // Any other result keeps the preview open and refreshes the button text and tracking for
        // the current page.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                clearLists();
                finish();
            } else {
                updateNextButtonText();
                trackSelectState(false, viewPager.getCurrentItem());
                trackPageView(viewPager.getCurrentItem());
            }
        } else if (requestCode == 104) {
            // Request 104 is passed on only when it succeeds and carries data; otherwise the
            // preview stays open.
            if (data != null && resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the pager points past the list, back closes without returning a selection.
        // Otherwise the click is reported and the selection is returned through exitWithSelection.
        if (viewPager.getCurrentItem() >= getMediaList().size()) {
            clearLists();
            super.onBackPressed();
            PreviewStateManager.getInstance().removeState(getPageTagConstant());
        } else {
            reportPreviewClick();
            exitWithSelection();
            clearLists();
            PreviewStateManager.getInstance().removeState(getPageTagConstant());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the layout must exist before init finds its views, and the lists must
        // be filled before init builds the pager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_sdk_activity_media_preview);
        initPreviewData();
        init();
        bindClickListeners();
        initPageViews();
        NotchHelper.getInstance().register(this, this);
    }

    @Override
    public void onDestroy() {
        // Removes a pending hide so it cannot run after the activity is destroyed.
        toastLayout.removeCallbacks(hideToastTask);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity under its page key only if no state is stored there yet.
        if (PreviewStateManager.getInstance().getState(getPageTagConstant()) == null) {
            PreviewStateManager.getInstance().putState(this, getPageTagConstant());
        }
        // Skipped on the first resume because onCreate already set up the page; later resumes
        // reload the data, the button text and the badge for the shown page.
        if (!firstResume) {
            isDataChanged();
            updateNextButtonText();
            updateSelectionIndex(getCurrentItem());
            onResumed();
        }
        firstResume = false;
    }

    @Override
    public void onStop() {
        // Runs only after a successful next click: it resets the shown player, drops the stored
        // state, and clears the flag so later stops do nothing.
        if (needsRefresh) {
            refreshCurrentFragment();
            PreviewStateManager.getInstance().removeState(getPageTagConstant());
            needsRefresh = false;
        }
        super.onStop();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        backLayout.setOnClickListener(this::onBackLayoutClicked);
        uncheckedButton.setOnClickListener(this::onUncheckedClicked);
        checkNoText.setOnClickListener(this::onCheckNoClicked);
        // A true result from handleNextClick sets needsRefresh, which onStop then uses.
        nextButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (handleNextClick(v)) {
                    needsRefresh = true;
                }
            }
        });
    }
}
