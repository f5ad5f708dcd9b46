/*
 * Bottom-bar menu, type 3, that opens the magic effect editor activity for the current video
 * entity after preparing its edit layer and recording a click event.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.menu;

import android.app.Activity;
import android.content.Context;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.magic.SSZMagicEffectEditActivity;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

public class MagicEffectMenu extends BaseEditMenu {

    public MagicEffectMenu(Context context, MediaPickEditViewManager editor, EditMediaParams mediaParams) {
        super(context, editor, mediaParams);
    }

    @Override
    public boolean isAvailable(MediaEditBottomBarEntity currentEntity) {
        // The job config must list type 3, and the entity must be a video.
        return super.isAvailable(currentEntity) && currentEntity != null && currentEntity.getPictureType().startsWith("video");
    }

    @Override
    public void onItemClick(MediaPickBottomMenuView menuView) {
        super.onItemClick(menuView);
        MediaEditBottomBarEntity currentEntity = editor.getCurrentEntity();
        if (currentEntity != null && currentEntity.getPictureType().startsWith("video")) {
            // The edit layer for the current position is prepared before the activity starts.
            editor.handleEditLayer(editor.getCurrentPosition(), currentEntity);
            tracker.trackFlagPair(mediaParams.getJobId(), "video", getType(), true, hasMusic(currentEntity), currentEntity.getPosition() + 1);
            // The menu context must be an Activity, or this cast throws.
            SSZMagicEffectEditActivity.launch((Activity) getMenuContext(), currentEntity);
        }
    }

    @Override
    public void bindIcon(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity currentEntity) {
        super.bindIcon(bottomMenuItem, currentEntity);
        bottomMenuItem.menuView.setIconAndContent(R.drawable.media_sdk_ic_edit_magic, R.string.media_sdk_btn_name_magic);
    }

    @Override
    public int getType() {
        return 3;
    }
}
