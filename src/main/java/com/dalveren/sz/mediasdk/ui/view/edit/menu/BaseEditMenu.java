/*
 * Base class for the edit screen's bottom-bar menu items. Each subclass gives a numeric type, and
 * the menu is shown only when that number appears in the current job's video or image menu list.
 * It keeps the edit manager, the job parameters and a tracker, which subclasses use in their click
 * handlers. onUpdate and onRefresh set visibility and bind icons; onRefresh also records a
 * tracking event through onPrepare. updateSource lets one instance follow a new editor or new
 * parameters.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.menu;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

public class BaseEditMenu extends MediaPickEditBottomBarView.BottomMenuItem {

    /**
     * The edit manager used by subclasses to get the current entity and its edit layer; it can be
     * replaced through updateSource.
     */
    public MediaPickEditViewManager editor;
    public TrackReporter tracker;
    public EditMediaParams mediaParams;
    private Context context;

    public BaseEditMenu(Context context, MediaPickEditViewManager editor, EditMediaParams mediaParams) {
        this.editor = editor;
        // Each menu gets its own tracker, created from the context passed in.
        this.tracker = TrackReporterFactory.create(context);
        this.mediaParams = mediaParams;
        this.context = context;
    }

    /**
     * 菜单是否需要显示
     */
    public boolean isAvailable(MediaEditBottomBarEntity currentEntity) {
        if (currentEntity != null && mediaParams != null) {
            // The job is looked up by id from the shared media manager; if the job is gone, every
            // menu is hidden.
            SSZMediaJob job = SSZMediaManager.getInstance().getJob(mediaParams.getJobId());
            if (job == null) {
                return false;
            }

            int[] editMenus;
            // A picture type starting with "video" selects the video menu list; every other type,
            // including images, uses the image list.
            if (currentEntity.getPictureType().startsWith("video")) {
                editMenus = job.getGlobalConfig().getEditConfig().getVideoMenus();
            } else {
                editMenus = job.getGlobalConfig().getEditConfig().getImageMenus();
            }

            if (editMenus != null) {
                // Linear match on type. For example, video menus {1, 3, 7} show Sound (1) and
                // MagicEffect (3) but hide Sticker (5).
                for (int editMenu : editMenus) {
                    if (editMenu == getType()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The base type 0 is meant to be overridden; each subclass returns its own constant.
     */
    public int getType() {
        return 0;
    }

    public void updateSource(MediaPickEditViewManager editor, EditMediaParams mediaParams) {
        this.editor = editor;
        this.mediaParams = mediaParams;
    }

    @Override
    public void onItemClick(MediaPickBottomMenuView menuView) {
        if (editor.getEntityCount() == 0) {
        }
    }

    @Override
    public void onPrepare(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity currentEntity) {
        // Tracking only happens when the editor has entities. The position is sent one-based, so
        // entity 0 is reported as 1.
        if (editor.getEntityCount() > 0) {
            String type = currentEntity.getPictureType().startsWith("video") ? "video" : "image";
            tracker.trackComplexEvent(mediaParams.getJobId(), type, getType(), isTemplateTracked(), mediaParams.getTemplateId(),
                    currentEntity.getPosition() + 1);
        }
    }

    @Override
    public void onUpdate(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity currentEntity) {
        // The icon is bound before the visibility check, so even a hidden item shows current state
        // if it is later made visible.
        bindIcon(bottomMenuItem, currentEntity);

        if (isAvailable(currentEntity)) {
            bottomMenuItem.menuView.setVisibility(View.VISIBLE);
        } else {
            bottomMenuItem.menuView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity currentEntity) {
        // Unlike onUpdate, an available item here also fires the prepare tracking event, so each
        // refresh of a visible item is recorded.
        if (!isAvailable(currentEntity)) {
            bottomMenuItem.menuView.setVisibility(View.GONE);
        } else {
            bottomMenuItem.menuView.setVisibility(View.VISIBLE);
            bindIcon(bottomMenuItem, currentEntity);
            onPrepare(bottomMenuItem, currentEntity);
        }
    }

    /**
     * Empty hook; subclasses set their own icon and label.
     */
    public void bindIcon(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity currentEntity) {

    }

    public boolean hasMusic(@NonNull MediaEditBottomBarEntity mediaEntity) {
        return mediaEntity.getMusicInfo() != null;
    }

    public Context getMenuContext() {
        return context;
    }

    /**
     * Sent as a flag in the prepare tracking event; SoundMenu replaces it with the current mute
     * state.
     */
    public boolean isTemplateTracked() {
        return true;
    }
}
