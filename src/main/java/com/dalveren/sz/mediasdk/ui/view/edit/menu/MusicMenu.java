/*
 * Bottom-bar menu, type 7, for adding background music to a video entity. Besides the standard
 * menu view it can be tied to an external layout, icon and label through bindViews, and its
 * refresh and icon binding keep that layout's visibility and contents up to date. bindIcon picks
 * the selected state, with a scrolling title, only when the entity's music file exists. A click
 * posts an EventBus event and opens the music panel on the current edit layer.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickBottomMenuView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.ui.view.edit.IntValueHolder;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;
import com.dalveren.sz.mediasdk.util.TextViewUtils;

import org.greenrobot.eventbus.EventBus;

public class MusicMenu extends BaseEditMenu {

    /**
     * Optional external views set by bindViews; every use checks them for null.
     */
    public LinearLayout layout;
    public ImageView icon;
    public RobotoTextView label;

    public MusicMenu(Context context, MediaPickEditViewManager editor, EditMediaParams mediaParams) {
        super(context, editor, mediaParams);
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public boolean isAvailable(MediaEditBottomBarEntity currentEntity) {
        return super.isAvailable(currentEntity) && currentEntity != null && currentEntity.getPictureType().startsWith("video");
    }

    /**
     * Clicks on the external layout go to the same onItemClick as the bottom-bar item and pass the
     * inherited menuView.
     */
    public void bindViews(LinearLayout layout, ImageView widget, RobotoTextView label) {
        this.layout = layout;
        this.icon = widget;
        this.label = label;
        if (this.layout != null) {
            this.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicMenu.this.onItemClick(menuView);
                }
            });
        }
    }

    /**
     * Resets the label to a static, ellipsized string, turning off the marquee fading set by
     * showSelectedMusic.
     */
    public void showUnselectedMusic(@DrawableRes int drawableId, @StringRes int textId) {
        if (icon != null) {
            icon.setImageResource(drawableId);
        }
        if (label != null) {
            label.setHorizontalFadingEdgeEnabled(false);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setText(LocalizedResourceUtil.getString(textId));
        }
    }

    /**
     * Shows the music title as a single-line marquee; single-line mode is needed for the marquee
     * ellipsize to scroll.
     */
    public void showSelectedMusic(@DrawableRes int drawableId, String text) {
        if (icon != null) {
            icon.setImageResource(drawableId);
        }
        if (label != null) {
            label.setHorizontalFadingEdgeEnabled(true);
            label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            label.setSingleLine(true);
            label.setText(text);
            // The marquee is started 500 ms later instead of right away, through TextViewUtils.
            label.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextViewUtils.startMarquee(label);
                }
            }, 500L);
        }
    }

    @Override
    public void onItemClick(MediaPickBottomMenuView menuView) {
        super.onItemClick(menuView);
        MediaEditBottomBarEntity currentEntity = editor.getCurrentEntity();
        if (currentEntity != null && currentEntity.getPictureType().startsWith("video")) {
            EditLayer currentEditLayer = editor.getCurrentEditLayer();
            // An IntValueHolder carrying 1 is posted on the default EventBus before the music
            // panel opens, for any subscribers that react to it.
            EventBus.getDefault().post(new IntValueHolder(1));
            // Opens the music panel on the current edit layer, passing null and false.
            currentEditLayer.prepareMusicPanel(null, false);
            tracker.trackFlagPair(mediaParams.getJobId(), "video", getType(), true, hasMusic(currentEntity), currentEntity.getPosition() + 1);
        }
    }

    @Override
    public void onRefresh(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity currentEntity) {
        // The base refresh handles the bottom-bar item; this keeps the external layout's
        // visibility in step with it.
        super.onRefresh(bottomMenuItem, currentEntity);
        if (isAvailable(currentEntity)) {
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        } else {
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindIcon(MediaPickEditBottomBarView.BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity currentEntity) {
        super.bindIcon(bottomMenuItem, currentEntity);
        // Selected state needs all three: music info, a non-empty path and a file that still
        // exists. A deleted file falls back to the "add music" state.
        if (currentEntity != null && currentEntity.getMusicInfo() != null
                && !TextUtils.isEmpty(currentEntity.getMusicInfo().musicPath)
                && currentEntity.getMusicInfo().isMusicFileExists()) {
            showSelectedMusic(R.drawable.media_sdk_ic_music_selected, currentEntity.getMusicInfo().getMusicTitle());
        } else {
            showUnselectedMusic(R.drawable.media_sdk_ic_music_unselected, R.string.media_sdk_btn_name_add_music);
        }
    }
}
