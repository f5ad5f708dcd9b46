/*
 * Bottom-bar menu, type 5, that opens the add-sticker dialog for the current video's edit layer.
 * Before opening it, the menu counts the image and GIF stickers already on the layer. At the limit
 * it shows a toast and records a limit event instead.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.menu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

public class StickerMenu extends BaseEditMenu {

    /**
     * Maximum number of image and GIF stickers together on one edit layer; it is set to 10 in the
     * constructor.
     */
    private int stickerLimit;

    public StickerMenu(Context context, MediaPickEditViewManager editor, EditMediaParams mediaParams) {
        super(context, editor, mediaParams);
        this.stickerLimit = 10;
    }

    @Override
    public boolean isAvailable(MediaEditBottomBarEntity currentEntity) {
        return super.isAvailable(currentEntity) && currentEntity != null && currentEntity.getPictureType().startsWith("video");
    }

    @Override
    public void onItemClick(MediaPickBottomMenuView menuView) {
        super.onItemClick(menuView);
        final MediaEditBottomBarEntity currentEntity = editor.getCurrentEntity();
        if (currentEntity != null && currentEntity.getPictureType().startsWith("video")) {
            // The menu context must be a FragmentActivity so the dialog can use its support
            // fragment manager.
            FragmentActivity activity = (FragmentActivity) getMenuContext();
            EditLayer editLayer = editor.getCurrentEditLayer();
            if (editLayer != null) {
                // Image and GIF stickers share one limit. For example, 7 images and 3 GIFs give
                // 10, which reaches the limit of 10, so the dialog is not opened.
                if (editor.getCurrentEditLayer().getStickerInstance().getStickerCountByType(StickerType.Image.code)
                        + editor.getCurrentEditLayer().getStickerInstance().getStickerCountByType(StickerType.Gif.code)
                        >= stickerLimit) {
                    ToastUtil.showShortToastById(getMenuContext(), R.string.media_sdk_toast_stickers_limit);
                    editor.getCurrentEditLayer().getBiTrack().trackStickerLimitReached(editor.getCurrentEditLayer().getJobId(), currentEntity.getPosition() + 1);
                    // Returns before the click tracking, so a rejected click records only the
                    // limit event.
                    return;
                }
                tracker.trackFlagPair(mediaParams.getJobId(), "video", getType(), true, hasMusic(currentEntity), currentEntity.getPosition() + 1);

                // The dialog is opened with a null second argument.
                editLayer.getStickerInstance()
                        .showAddStickerDialog(activity.getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void bindIcon(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity currentEntity) {
        super.bindIcon(bottomMenuItem, currentEntity);
        bottomMenuItem.menuView.setIconAndContent(R.drawable.media_sdk_ic_edit_sticker, R.string.media_sdk_btn_name_stickers);
    }

    @Override
    public int getType() {
        return 5;
    }
}
