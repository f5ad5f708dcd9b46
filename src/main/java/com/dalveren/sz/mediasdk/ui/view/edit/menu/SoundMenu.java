/*
 * Bottom-bar menu, type 1, that turns the current video's sound on or off. A click flips the
 * editor's mute flag, shows a toast, swaps the icon and records the new state; bindIcon shows the
 * entity's own mute state.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.menu;

import android.content.Context;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

public class SoundMenu extends BaseEditMenu {

    public SoundMenu(Context context, MediaPickEditViewManager editor, EditMediaParams mediaParams) {
        super(context, editor, mediaParams);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isTemplateTracked() {
        // Reports the editor's current mute state as the flag in the base prepare tracking event.
        return editor.isCurrentMute();
    }

    @Override
    public boolean isAvailable(MediaEditBottomBarEntity currentEntity) {
        return super.isAvailable(currentEntity) && currentEntity != null && currentEntity.getPictureType().startsWith("video");
    }

    @Override
    public void onItemClick(MediaPickBottomMenuView menuView) {
        super.onItemClick(menuView);

        // Toggle: the new state is the opposite of the editor's current mute flag, so two clicks
        // restore the original state.
        boolean isMute = !editor.isCurrentMute();
        editor.setCurrentMute(isMute);
        if (isMute) {
            ToastUtil.showShortToastById(getMenuContext(), R.string.media_sdk_toast_soundoff);
        } else {
            ToastUtil.showShortToastById(getMenuContext(), R.string.media_sdk_toast_soundopen);
        }
        // The icon is updated right away on this item's own menuView, without waiting for a
        // refresh.
        this.menuView.setIconAndContent(isMute ? R.drawable.media_sdk_ic_edit_no_sound : R.drawable.media_sdk_ic_edit_sound, R.string.media_sdk_btn_name_sound);

        MediaEditBottomBarEntity mediaEntity = editor.getCurrentEntity();
        if (mediaEntity != null) {
            // The new mute value is recorded as the first flag, and whether the entity has music
            // as the second.
            tracker.trackFlagPair(mediaParams.getJobId(), "video", getType(), isMute, hasMusic(mediaEntity), mediaEntity.getPosition() + 1);
        }
    }

    @Override
    public void bindIcon(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity currentEntity) {
        super.bindIcon(bottomMenuItem, currentEntity);
        // Here the icon follows the entity's isMute, while a click reads the editor's current mute
        // flag.
        bottomMenuItem.menuView.setIconAndContent(currentEntity.isMute() ? R.drawable.media_sdk_ic_edit_no_sound : R.drawable.media_sdk_ic_edit_sound, R.string.media_sdk_btn_name_sound);
    }
}
