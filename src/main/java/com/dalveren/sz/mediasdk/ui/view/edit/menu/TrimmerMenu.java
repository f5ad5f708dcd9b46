/*
 * Bottom-bar menu entry that opens the duration trimmer for video items. A click first tracks the
 * action. If the item carries a magic effect path or the current layer has content, the user is
 * asked to confirm clearing them; confirming clears the effect and stickers and then opens the
 * trimmer. An item with nothing to clear opens the trimmer directly, through DurationCheckDialog
 * bounded by the job's minimum and maximum durations.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.menu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ui.dialog.DialogInfo;
import com.dalveren.sdk.util.ResultCallback;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.magic.MagicEffectMemoryCache;
import com.dalveren.sz.mediasdk.ui.util.DurationCheckDialog;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

public class TrimmerMenu extends BaseEditMenu {

    public TrimmerMenu(Context context, MediaPickEditViewManager editor, EditMediaParams mediaParams) {
        super(context, editor, mediaParams);
    }

    @Override
    public boolean isAvailable(MediaEditBottomBarEntity entity) {
        return super.isAvailable(entity) && entity != null && entity.getPictureType()
                .startsWith("video");
    }

    @Override
    public void bindIcon(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity entity) {
        super.bindIcon(bottomMenuItem, entity);
        bottomMenuItem.menuView.setIconAndContent(R.drawable.media_sdk_ic_edit_trimmer, R.string.media_sdk_btn_name_trimmer);
    }

    @Override
    public void onItemClick(MediaPickBottomMenuView bottomMenuView) {
        super.onItemClick(bottomMenuView);
        MediaEditBottomBarEntity mediaItem = editor.getCurrentEntity();
        if (mediaItem != null && mediaItem.getPictureType().startsWith("video")) {
            tracker.trackFlagPair(mediaParams.getJobId(), "video", getType(), true, hasMusic(mediaItem), mediaItem.getPosition() + 1);
            // An effect entity with a null or empty path does not count as applied; only a
            // non-empty magic path or existing layer content triggers the confirmation dialog.
            if ((mediaItem.getMagicEffectEntity() != null && !TextUtils.isEmpty(mediaItem.getMagicEffectEntity().getMagicPath()))
                    || editor.hasCurrentLayerContent()) {
                showClearMagicDialog(mediaItem);
            } else {
                // With nothing to clear, the trimmer opens with the filter flag false.
                launchTrimmer(mediaItem, false);
            }
        }
    }

    /**
     * Returns without opening anything when the editor reports the file at the entity's path as
     * deleted. Otherwise it shows the duration dialog for the editor's current entity, with 0 as
     * the third argument and the job's duration bounds, and passes filter through unchanged.
     */
    private void launchTrimmer(MediaEditBottomBarEntity entity, boolean filter) {
        if (editor.checkFileDeleted(entity.getPath())) return;
        DurationCheckDialog.showDurationDialog((Activity) getMenuContext(), editor.getCurrentEntity(),
                0, mediaParams.getMinDuration(), mediaParams.getMaxDuration(),
                LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_trimmer), filter);
    }

    @Override
    public int getType() {
        return 2;
    }


    /**
     * Tracks the start of the magic flow, then shows a cancelable confirm/cancel dialog through
     * the SDK's dialog provider; the chosen index decides whether the layers are kept or cleared
     * before trimming.
     */
    public void showClearMagicDialog(MediaEditBottomBarEntity mediaItem) {
        tracker.trackMagicStart(mediaParams.getJobId(), "magic", mediaItem.getPosition() + 1);
        DialogInfo dialog = new DialogInfo.Builder()
                .positiveText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_confirm))
                .negativeText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_cancel))
                .cancelable(true)
                .message(LocalizedResourceUtil.getString(R.string.media_sdk_trim_clear_toast)).build();
        Sdk.getConfig().getDialog().showDialog(((Activity) getMenuContext()), dialog, new ResultCallback<Integer>() {

            @Override
            public void onSuccess(Integer index) {
                // 1 confirms clearing the effects, 0 and 2 cancel
                switch (index) {
                    case 0:
                    case 2:
                        // Cancelling keeps the effect and stickers, sends "clear_cancel" for the
                        // current position to the layer, magic effect and upload calls, and does
                        // not open the trimmer.
                        tracker.trackMagicCancel(mediaParams.getJobId(), "magic", mediaItem.getPosition() + 1);
                        editor.notifyLayer("clear_cancel", editor.getCurrentPosition());
                        editor.trackMagicEffect("clear_cancel", editor.getCurrentPosition());
                        editor.trackUpload("clear_cancel", editor.getCurrentPosition());
                        break;
                    case 1:
                        editor.notifyLayer("clear_confirm", editor.getCurrentPosition());
                        editor.trackMagicEffect("clear_confirm", editor.getCurrentPosition());
                        editor.trackUpload("clear_confirm", editor.getCurrentPosition());
                        // The effect and stickers are cleared before launchTrimmer, so the trimmer
                        // opens on the bare video, with the filter flag set to true.
                        mediaItem.setMagicEffectEntity(null);
                        editor.clearStickers();
                        launchTrimmer(mediaItem, true);
                        tracker.trackMagicConfirm(mediaParams.getJobId(), "magic", mediaItem.getPosition() + 1);
                        MagicEffectMemoryCache.getInstance().removeDownloadInfo(1, -1);
                    default:
                        break;
                }
            }

            @Override
            public void onError(int i, @Nullable String s) {

            }
        });
    }
}
