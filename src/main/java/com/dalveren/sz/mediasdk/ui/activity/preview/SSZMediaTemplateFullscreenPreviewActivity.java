/*
 * Full-screen preview for filling a template's media slots. launch puts the caller's media lists
 * in static fields and the template params in an intent bundle, which initPreviewData reads. Each
 * select or deselect writes slot currentIndex of two index-aligned lists, selectedMedia and the
 * template entity list. A slot is empty when its path is the empty string, and Next is enabled
 * only when every slot is filled. On Next, slots whose files were deleted are cleared and the page
 * stays open; otherwise the entities go to SSZMediaTemplatePreviewActivity.
 */
package com.dalveren.sz.mediasdk.ui.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.data.SSZTemplatePreviewParams;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaTemplatePreviewActivity;
import com.dalveren.sz.mediasdk.ui.util.DurationUtils;
import com.dalveren.sz.mediasdk.ui.util.MediaValidator;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SSZMediaTemplateFullscreenPreviewActivity extends BaseMediaPreviewActivity {

    /** The page tag this preview registers its state and shared player under. */
    public static final String PLAYER_KEY = "SSZMediaTemplateFullscreenPreviewActivity";

    public static String TAG = "SSZMediaTemplatePreviewActivity";

    /**
     * Taken from the template params; it only chooses the wording of the limit toast.
     */
    private int mediaType;

    //当前选中的模板在使用模板中的位置
    private int currentIndex = 0;
    private SSZTemplatePreviewParams templateParams;
    /**
     * Replaced by the params' list in initPreviewData; entries get their data set and path cleared
     * in place.
     */
    private ArrayList<SSZMediaTemplateEntity> templateEntities = new ArrayList<>();
    private static final String KEY_BOTTOM_SELECT_INDEX = "current_bottom_select_index";
    private static final String KEY_TEMPLATE_PARAMS = "template_params";
    //点击下一步时传递给模板预览页
    private String templateId = "";
    private String localPath;
    private static final long MAX_VIDEO_DURATION_MS = 10 * 60 * 1000L;

    public static final String KEY_PREVIEW_RESULT_SELECTED_POS = "preview_result_selected_pos";
    /**
     * Static and shared by every instance; each launch clears both lists and refills them before
     * the page reads them.
     */
    private static ArrayList<SSZLocalMedia> allMedia = new ArrayList<>();
    private static ArrayList<SSZLocalMedia> selectedMedia = new ArrayList<>();

    /**
     * -1 means not computed yet; isMediaSelectable fills it in on first use.
     */
    private long maxTemplateDuration = -1;

    @Override
    public void initPreviewData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("SMediaPreview");
        // If the bundle exists, templateParams is assumed non-null; if not, the defaults stay,
        // with an empty entity list and an empty templateId.
        if (bundle != null) {
            currentIndex = bundle.getInt(KEY_BOTTOM_SELECT_INDEX, 0);
            templateParams = bundle.getParcelable(KEY_TEMPLATE_PARAMS);
            templateEntities = templateParams.getTemplateEntityList();
            templateId = templateParams.getTemplateId();
            localPath = templateParams.getLocalPath();
            mediaType = templateParams.getMediaType();
        }
    }

    @Override
    public void initPageViews() {
        updateNextButtonText();
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // Enabled only when the filled slots equal the slot count; with 3 entities and 2 filled
        // paths it stays disabled.
        if (getSelectedCount() == templateEntities.size()) {
            setNextEnabled(true);
        } else {
            setNextEnabled(false);
        }
    }

    public static void launch(Activity context, List<SSZLocalMedia> relatedMedia, List<SSZLocalMedia> selected, int defaultPosition,
                              SSZMediaGlobalConfig globalConfig, SSZTemplatePreviewParams templateParams, int currentIndex) {
        // addAll copies references, so the stored entries are the caller's objects. The page is
        // started with request code 100.
        allMedia.clear();
        allMedia.addAll(relatedMedia);
        selectedMedia.clear();
        selectedMedia.addAll(selected);

        Intent starter = new Intent(context, SSZMediaTemplateFullscreenPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", globalConfig);
        bundle.putInt("default_position", defaultPosition);
        bundle.putInt(KEY_BOTTOM_SELECT_INDEX, currentIndex);
        bundle.putParcelable(KEY_TEMPLATE_PARAMS, templateParams);
        starter.putExtra("SMediaPreview", bundle);
        context.startActivityForResult(starter, 100);
    }

    @Override
    public List<SSZLocalMedia> getMediaList() {
        return allMedia;
    }

    /**
     * Returns 0 for no entities, else the largest rule duration; durations 3000, 5000 and 2000
     * give 5000.
     */
    private long computeMaxTemplateDuration() {
        if (templateEntities == null || templateEntities.size() == 0) {
            return 0;
        }
        long maxDuration = Long.MIN_VALUE;
        for (SSZMediaTemplateEntity templateEntity : templateEntities) {
            if (templateEntity.getRule().getDuration() > maxDuration) {
                maxDuration = templateEntity.getRule().getDuration();
            }
        }

        return maxDuration;
    }

    /**
     * The checks run in order, and the first failure shows its own toast and returns false.
     * selectedIndex -1 means the item is not selected yet, so the count limit blocks only new
     * picks.
     */
    @Override
    public boolean isMediaSelectable(SSZLocalMedia item, int selectedIndex) {
        if (item == null) {
            return false;
        }

        // 1. 文件是否存在，已经被删除
        File file = new File(item.getPath());
        if (!file.exists()) {
            showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_file_deleted));
            return false;
        }

        // 2. 首先检查选择数量
        SSZMediaGlobalConfig globalConfig = getGlobalConfig();
        int max = templateEntities.size();
        if (selectedIndex == -1 && getSelectedCount() >= max) {
            // 未被选中且超过限制数量
            showMediaLimitToast(max);
            return false;
        }

        // 3. 检查格式和分辨率（仅对视频）
        boolean isVideo = MediaInfoUtils.getMediaType(item.getMimeType()) == 2;
        if (isVideo && !MediaValidator.isSupportedFormat(item.getPath())) {
            showVideoFormatToast(item.getPath());
            return false;
        }
        if (isVideo && MediaValidator.isHighResolution(item)) {
            String toast = LocalizedResourceUtil.getString(R.string.media_sdk_toast_video_highresolution);
            showToast(toast);
            return false;
        }

        // 4. 检查时长（仅对视频）
        maxTemplateDuration = maxTemplateDuration == -1 ? computeMaxTemplateDuration() : maxTemplateDuration;
        // Slot minimum in milliseconds: if toSeconds returns 2.5, this is 2500. With currentIndex
        // -1 the minimum is 0.
        long templateMedumDuration = currentIndex == -1 ? 0 : (long) (DurationUtils.toSeconds(templateEntities.get(currentIndex).getRule().getDuration()) * 1000.0);
        long mediaMedumDuration = item.getSize();

        // The value from item.getSize() is checked first against the 600000 cap (10*60*1000), then
        // against the slot minimum.
        if (isVideo) {
            // 单位毫秒
            if (mediaMedumDuration > MAX_VIDEO_DURATION_MS) {
                showDurationLimitToast(templateMedumDuration, MAX_VIDEO_DURATION_MS);
                return false;
            }

            if (mediaMedumDuration < templateMedumDuration) {
                showVideoTooShortToast(templateMedumDuration);
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isDataChanged() {
        boolean isChange = false;
        // A slot whose stored path points to a missing file is cleared in both lists, and
        // currentIndex moves to it. If slots 1 and 3 are both missing, currentIndex ends at 3.
        for (int i = 0; i < templateEntities.size(); i++) {
            SSZMediaTemplateEntity item = templateEntities.get(i);
            if (item.getData() != null && !TextUtils.isEmpty(item.getData().getPath())) {
                if (!new File(item.getData().getPath()).exists()) {
                    currentIndex = i;
                    item.getData().setPath("");
                    selectedMedia.get(i).setPath("");
                    isChange = true;
                }
            }
        }
        return isChange;
    }

    @Override
    public boolean handleNextClick(View view) {
        // A deleted file blocks Next and shows a toast instead of moving on.
        boolean isChange = isDataChanged();
        if (isChange) {
            showToast(LocalizedResourceUtil.getString(R.string.media_sdk_toast_file_deleted));
            return false;
        }

        getTrackHelper().trackArrayWithTag(getGlobalConfig().getJobId(), getSelectedMediaList().size(), buildMediaInfoArray(), templateId);

        // Only the entity list and local path go on the new params; templateId is passed to launch
        // separately.
        SSZTemplatePreviewParams params = new SSZTemplatePreviewParams();
        params.setTemplateEntityList(templateEntities);
        params.setLocalPath(localPath);
        SSZMediaTemplatePreviewActivity.launch(this, params, getGlobalConfig(), null, templateId);
        return true;
    }

    @Override
    public void prepareResultIntent(Intent resultIntent) {
        // Hands the current slot index back to the page that started this one.
        resultIntent.putExtra(KEY_PREVIEW_RESULT_SELECTED_POS, currentIndex);
    }

    @Override
    public List<SSZLocalMedia> getSelectedMediaList() {
        return selectedMedia;
    }

    @Override
    public void onPageChanged(int newPosition) {
        updateSelectionIndex(newPosition);
    }

    @Override
    public void onSelectClicked(View selectedView, SSZLocalMedia item) {
        SSZLocalMedia itemGroup = item;
        // Selectability is checked on getCurrentMedia(), with the index found from the clicked
        // item's path.
        int index = findMediaIndex(itemGroup.getPath());

        if (isMediaSelectable(getCurrentMedia(), index)) {
            // A clone is stored, so later path clearing on the slot does not change the clicked
            // item.
            SSZLocalMedia media = (SSZLocalMedia) item.clone();
            if (currentIndex != -1) {
                selectedMedia.set(currentIndex, media);
                templateEntities.get(currentIndex).setData(media);
            }

            // The badge shows the 1-based slot number; slot 0 shows "1".
            showCheckNumber(String.valueOf(currentIndex + 1));
            // 更新下一步按钮数量
            updateNextButtonText();
            updateSubmitButton();

            // 更新当前选中下标
            currentIndex = findNextEmptySlot();

            // 埋点
            getTrackHelper().trackQuadTail(getGlobalConfig().getJobId(), getMediaType(item), "true", (templateId));
        } else {
            getTrackHelper().trackQuadTail(getGlobalConfig().getJobId(), getMediaType(item), "exceed_selection", (templateId));
        }
    }

    private int findNextEmptySlot() {
        // Searches from currentIndex to the end, then wraps from 0. With paths [a, "", c, ""] and
        // currentIndex 2 it returns 3; when all are filled it returns -1.
        if (currentIndex == -1) {
            return -1;
        }

        int len = selectedMedia.size();
        for (int i = currentIndex; i < len; i++) {
            if (selectedMedia.get(i).getPath().equals("")) {
                return i;
            }
        }
        for (int i = 0; i < currentIndex; i++) {
            if (selectedMedia.get(i).getPath().equals("")) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onDeselectClicked(View selectedView, SSZLocalMedia item) {
        // The returned index is used as the slot position in both lists.
        int index = findMediaIndex(item.getPath());
        if (-1 != index) {
            selectedMedia.get(index).setPath("");
            templateEntities.get(index).getData().setPath("");
            showUncheckedIcon();
            // 更新下一步按钮数量
            updateNextButtonText();
            updateSubmitButton();
            // Points currentIndex at the freed slot, so the next pick refills it.
            currentIndex = index;
            getTrackHelper().trackQuadTail(getGlobalConfig().getJobId(), getMediaType(item), "cancel_selection", (templateId));
        }
    }

    @Override
    public int getSelectedCount() {
        // Counts non-empty paths rather than list size, because cleared slots stay in the list.
        int count = 0;
        for (SSZLocalMedia item : selectedMedia) {
            if (!TextUtils.isEmpty(item.getPath())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onResumed() {
        updateSubmitButton();
    }

    private void showVideoTooShortToast(long media) {
        String toast = LocalizedResourceUtil.getFormattedString(R.string.media_sdk_toast_template_video_shorttime, formatDuration(media));
        showToast(toast);
    }

    @Override
    public void showDurationLimitToast(long video, long media) {
        // The second value is shown divided by 1000; 600000 appears as 600.
        String toast = LocalizedResourceUtil.getFormattedString(R.string.media_sdk_toast_template_video_durationlimit, formatDuration(video), media / 1000);
        showToast(toast);
    }

    @Override
    public void showMediaLimitToast(int max) {
        // Uses photo wording for photo templates, video wording for video templates, and the
        // generic text otherwise.
        int strRes = R.string.media_sdk_toast_upload_template_medialimit;
        if (MediaTypeUtils.isPhoto(mediaType)) {
            strRes = R.string.media_sdk_toast_upload_template_photolimit;
        } else if (MediaTypeUtils.isVideo(mediaType)) {
            strRes = R.string.media_sdk_toast_upload_template_videolimit;
        }

        String toast = LocalizedResourceUtil.getFormattedString(strRes, max);
        showToast(toast);
    }

    @Override
    public void reportPreviewClick() {
        //埋点：点击预览pv
        String mediaType = getCurrentMedia().getMimeType().startsWith("image") ? "photo" : "video";

        getTrackHelper().trackTextRoman(getGlobalConfig().getJobId(), mediaType, templateId);
    }


    @Override
    public void trackSelectState(boolean isSelected, int position) {
        // Skips tracking when the list is empty or the position is past its end.
        if (getMediaList().size() > 0 && position < getMediaList().size()) {
            String mediaType = getMediaList().get(position).getMimeType().startsWith("image") ? "photo" : "video";

            getTrackHelper().trackBoolText(getGlobalConfig().getJobId(), mediaType, isSelected, templateId);
        }
    }

    @Override
    public String getTrackSource() {
        return templateId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override surrounds the super call with ActivityLifecycleManager begin and
        // end calls.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

}
