/*
 * Bottom-bar menu entry that opens the text sticker editor for video items. It shows only for
 * entities whose picture type starts with "video". On a click it checks the current edit layer's
 * text sticker count against the plugin's limit, then either opens the editor or shows a limit
 * toast.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.menu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.IntValueHolder;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

import org.greenrobot.eventbus.EventBus;

public class TextStickerMenu extends BaseEditMenu {

    public TextStickerMenu(Context context, MediaPickEditViewManager editor, EditMediaParams mediaParams) {
        super(context, editor, mediaParams);
    }

    @Override
    public boolean isAvailable(MediaEditBottomBarEntity entity) {
        // Besides the base checks, this needs a non-null entity whose picture type begins with
        // "video"; the null check runs first, so getPictureType is never called on null.
        return super.isAvailable(entity) && entity != null && entity.getPictureType()
                .startsWith("video");
    }

    @Override
    public void bindIcon(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity entity) {
        super.bindIcon(bottomMenuItem, entity);
        bottomMenuItem.menuView.setIconAndContent(R.drawable.media_sdk_ic_edit_text, R.string.media_sdk_btn_text);
    }

    @Override
    public void onItemClick(MediaPickBottomMenuView bottomMenuView) {
        super.onItemClick(bottomMenuView);
        MediaEditBottomBarEntity mediaItem = editor.getCurrentEntity();
        // A click does nothing when no entity is current, when the entity is not a video, or when
        // the editor has no current edit layer.
        if (mediaItem != null && mediaItem.getPictureType().startsWith("video")) {
            if (editor.getCurrentEditLayer() != null) {
                FragmentActivity fragmentActivity = (FragmentActivity)getMenuContext();
                TextEditInfo textEdit = new TextEditInfo("", 0, 0, false, 28);
                int textMaxCount = editor.getCurrentEditLayer().getTextStickerPlugin().getMaxCount();
                // Only text stickers count toward the limit; with a maximum of 3, two existing
                // texts open the editor while three show the toast.
                if (editor.getCurrentEditLayer().getStickerInstance().getStickerCountByType(StickerType.Text.code) < textMaxCount) {
                    // The position is reported one-based, so the first item (position 0) is
                    // tracked as 1; getType() supplies this menu's type code.
                    tracker.trackFlagPair(mediaParams.getJobId(), "video", getType(), true, hasMusic(mediaItem), mediaItem.getPosition() + 1);
                    // Posts an IntValueHolder carrying 1 on the default EventBus just before the
                    // editor is shown for the current item position.
                    EventBus.getDefault().post(new IntValueHolder(1));
                    editor.getCurrentEditLayer().getTevEdit().show(null, mediaItem.getPosition());
                } else {
                    ToastUtil.showShortToastById(getMenuContext(), R.string.media_sdk_toast_max_texts_video);
                }
            }
        }
    }

    @Override
    public int getType() {
        return 6;
    }
}
