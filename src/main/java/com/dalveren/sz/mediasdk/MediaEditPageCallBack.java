/*
 * Per-job callback registered through SSZMediaManager.registerEditPageObserver; it receives the
 * activity, job id, bottom-bar entries and a tool-usage event.
 */
package com.dalveren.sz.mediasdk;

import android.app.Activity;

import com.dalveren.sz.mediasdk.external.event.SSZMediaPageToolUsageEvent;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.util.List;

public interface MediaEditPageCallBack {
    void onToolUsed(Activity activity, String jobID, List<MediaEditBottomBarEntity> barList, SSZMediaPageToolUsageEvent event);
}
