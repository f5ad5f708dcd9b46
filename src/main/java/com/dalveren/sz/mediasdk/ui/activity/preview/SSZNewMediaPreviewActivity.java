/*
 * Free-selection preview. launch copies the caller's lists into static fields, and selectedMedia
 * is an ordered list that grows on select and shrinks on deselect. Its size is therefore the
 * selection count, and each new pick's badge shows its 1-based position. On Next, an empty
 * selection is filled with the current page's media if that media passes isMediaSelectable. The
 * selection, config and musicInfo then go to SSZMediaEditActivity, and the lifecycle overrides
 * surround the base calls with begin and end notifications.
 */
package com.dalveren.sz.mediasdk.ui.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SSZNewMediaPreviewActivity extends BaseMediaPreviewActivity {

    /** The page tag this preview registers its state and shared player under. */
    public static final String PLAYER_KEY = "SSZNewMediaPreviewActivity";

    public static String TAG = "SSZNewMediaPreviewActivity";

    /**
     * Static and shared across instances; each launch clears and refills both lists.
     */
    private static ArrayList<SSZLocalMedia> allMedia = new ArrayList<>();
    private static ArrayList<SSZLocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void initPreviewData() {

    }

    @Override
    public void initPageViews() {

    }


    public static void launch(Activity activity, List<SSZLocalMedia> allMediaList, List<SSZLocalMedia> selectedMediaList,
                              int defaultPosition, SSZMediaGlobalConfig config, MusicInfo musicInfo) {

        allMedia.clear();
        allMedia.addAll(allMediaList);
        selectedMedia.clear();
        selectedMedia.addAll(selectedMediaList);
        Intent intent = new Intent(activity, SSZNewMediaPreviewActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("config", config);
        // music_info is put only when non-null; the page is started with request code 100.
        if (musicInfo != null) {
            extras.putParcelable("music_info", musicInfo);
        }
        extras.putInt("default_position", defaultPosition);
        intent.putExtra("SMediaPreview", extras);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSelectClicked(View selectedView,SSZLocalMedia item) {

        int actualIndex = findMediaIndex(item.getPath());
        // Checks the media on the current page, with the index found from the clicked item's path.
        if (isMediaSelectable(getCurrentMedia(), actualIndex)) {
            // The item itself is appended, and the badge shows the new size, so a third pick shows
            // "3".
            selectedMedia.add(item);
            showCheckNumber(String.valueOf(selectedMedia.size()));
            // 更新下一步按钮数量
            updateNextButtonText();
            // 埋点
            getTrackHelper().trackQuadTail(getGlobalConfig().getJobId(), getMediaType(item), "true", "");
        } else {
            getTrackHelper().trackQuadTail(getGlobalConfig().getJobId(), getMediaType(item), "exceed_selection", "");
        }
    }


    @Override
    public boolean isDataChanged() {
        boolean isChange = false;
        // Entries whose files no longer exist are removed through the iterator, which lets the
        // list change during the loop.
        Iterator<SSZLocalMedia> iterator = selectedMedia.iterator();
        while (iterator.hasNext()) {
            SSZLocalMedia item = iterator.next();
            if (!new File(item.getPath()).exists()) {
                isChange = true;
                iterator.remove();
            }
        }
        return isChange;
    }

    @Override
    public boolean handleNextClick(View view) {
        // With nothing selected, Next picks the current page's media if it passes the checks;
        // otherwise it returns false and stays on the page.
        if (selectedMedia.isEmpty()) {
            SSZLocalMedia mediaGroup = getCurrentMedia();
            if (mediaGroup == null) {
                return false;
            }
            int actualIndex = findMediaIndex(mediaGroup.getPath());
            if (!isMediaSelectable(mediaGroup, actualIndex)) {
                return false;
            }
            selectedMedia.add(mediaGroup);
            showCheckNumber("" + selectedMedia.size());
        }
        getTrackHelper().trackArrayWithTag(getGlobalConfig().getJobId(), getSelectedMediaList().size(), buildMediaInfoArray(), "");
        SSZMediaEditActivity.launch(this, selectedMedia, getGlobalConfig(), null, musicInfo);
        return true;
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
    public void onDeselectClicked(View selectedView, SSZLocalMedia item) {
        removeFromSelected(item);
        showUncheckedIcon();

        // 更新下一步按钮数量
        updateNextButtonText();
        getTrackHelper().trackQuadTail(getGlobalConfig().getJobId(), getMediaType(item), "cancel_selection", "");
    }


    /**
     * 从已选列表中移除路径相同的第一个媒体
     */
    private void removeFromSelected(SSZLocalMedia media) {
        Iterator<SSZLocalMedia> iterator = selectedMedia.iterator();
        while (iterator.hasNext()) {
            SSZLocalMedia item = iterator.next();
            if (item.getPath().equals(media.getPath())) {
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public int getSelectedCount() {
        // Size is the count here, because deselected entries are removed rather than blanked.
        return selectedMedia.size();
    }

    @Override
    public List<SSZLocalMedia> getMediaList() {
        return allMedia;
    }

    @Override
    public void onCreate(Bundle bundle) {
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
