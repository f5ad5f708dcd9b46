/*
 * Keeps an ordered list of the media selected on the media selection page, shows it in a
 * horizontal preview list, and offers a next button in two places. Selection changes come in
 * through addMedia, onMediaRemoved, setSelectedMedia and restoreMediaEntities, which update
 * mediaDatas and hand that same list to the preview adapter. The first three of these then call
 * updateBottomVisibility and setNextText to restyle the button and switch between the title and
 * the preview row. Taps on either next button, on a preview, or on an item's remove control go out
 * through BottomEventCallBack, and a removal also sets the host activity's result to the remaining
 * paths.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.util.ClickListener;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar of the media selection page: a list of selected media previews and a next button.
 */

public class MediaPickMediaBottomBarView extends RelativeLayout {

    /**
     * Values of nextTextMode: setNextText sets MODE_NEXT and setPostText sets MODE_POST. Before
     * either call the mode is 0, and updateBottomVisibility then changes only the button state.
     */
    public static final int MODE_NEXT = 1;
    public static final int MODE_POST = 2;
    public RobotoTextView nextButton;
    public RobotoTextView mediaHintView;
    public RobotoTextView topNextButton;
    public RecyclerView previewRecyclerView;
    public RelativeLayout topContainer;
    public RelativeLayout titleLayout;
    public SelectMediaPreviewAdapter previewAdapter;
    /**
     * The selection in display order. The adapter is given this same list object each time, and
     * entries are identified by path.
     */
    private ArrayList<MediaEditBottomBarEntity> mediaDatas = new ArrayList<>();
    public LinearLayout bottomContainer;
    private SSZMediaGlobalConfig globalConfig;
    public View dividerLine;

    private int nextTextMode;
    public BottomEventCallBack bottomEventCallBack;

    public MediaPickMediaBottomBarView(Context context) {
        this(context, null);
    }

    public MediaPickMediaBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickMediaBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setMediaHint(String text) {
        mediaHintView.setVisibility(VISIBLE);
        mediaHintView.setText(text);
    }

    /**
     * Shared by the adapter's remove action and the delete popup; it only forwards to
     * removeMediaAt.
     */
    private static void removeMedia(MediaPickMediaBottomBarView mediaPickMediaBottomBarView, int position) {
        mediaPickMediaBottomBarView.removeMediaAt(position);
    }

    /**
     * Removes the media at the given position and reports the remaining paths as the activity result.
     * @param position index in the selected media list
     */
    private void removeMediaAt(int position) {
        // The entity is read before removal so the callback receives the removed item, and the
        // adapter is told the position before the list shrinks.
        MediaEditBottomBarEntity entity = mediaDatas.get(position);
        previewAdapter.onItemRemoved(position);
        mediaDatas.remove(position);
        previewAdapter.setData(mediaDatas);
        // The cast requires this view to have been created with an Activity context; any other
        // context throws ClassCastException here.
        Activity activity = (Activity) getContext();
        final int size = mediaDatas.size();
        ArrayList<String> mediaList = new ArrayList<>(size);
        String path;
        for (int i = 0; i < size; i++) {
            path = mediaDatas.get(i).getPath();
            mediaList.add(path);
        }

        // The result carries RESULT_CANCELED and the remaining paths; e.g. removing the second of
        // three items leaves two paths. The activity is not finished here, and the button text and
        // layout visibility are not updated.
        Intent data = new Intent();
        data.putStringArrayListExtra("remained_media_path_key", mediaList);
        activity.setResult(Activity.RESULT_CANCELED, data);

        if (bottomEventCallBack != null) {
            bottomEventCallBack.onItemRemoved(entity, position);
        }
    }

    /**
     * Returns an empty string when no config is set. Otherwise it picks the photo-only or
     * video-only hint when the album's media type is one of those, and the general hint for any
     * other type, each formatted with the album's max count.
     */
    private String getMediaHintText() {
        if (globalConfig == null) {
            return "";
        }
        String mediaHint = LocalizedResourceUtil.getFormattedString(R.string.media_sdk_library_tip_media, globalConfig.getAlbumConfig().getMaxCount());
        if (MediaTypeUtils.isPhoto(globalConfig.getAlbumConfig().getMediaType())) {
            mediaHint = LocalizedResourceUtil.getFormattedString(R.string.media_sdk_library_tip_photos, globalConfig.getAlbumConfig().getMaxCount());
        } else if (MediaTypeUtils.isVideo(globalConfig.getAlbumConfig().getMediaType())) {
            mediaHint = LocalizedResourceUtil.getFormattedString(R.string.media_sdk_library_tip_videos, globalConfig.getAlbumConfig().getMaxCount());
        }
        return mediaHint;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_select_media_bottombar, this, true);
        previewRecyclerView = view.findViewById(R.id.rv_select_media);
        nextButton = view.findViewById(R.id.tv_pick_next);
        bottomContainer = view.findViewById(R.id.rl_bottom_container);
        titleLayout = view.findViewById(R.id.rl_title);
        topContainer = view.findViewById(R.id.rl_top_container);
        topNextButton = view.findViewById(R.id.tv_pick_top_next);
        mediaHintView = view.findViewById(R.id.tv_media_hint);
        dividerLine = view.findViewById(R.id.v_line);
        // Both next buttons report the same onNextClick, so the host cannot tell which one was
        // tapped.
        nextButton.setOnClickListener(new ClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (bottomEventCallBack != null) {
                    bottomEventCallBack.onNextClick();
                }
            }
        });
        topNextButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (bottomEventCallBack != null) {
                    bottomEventCallBack.onNextClick();
                }
            }
        });
        // Horizontal and not reversed, so entries appended by addMedia appear at the right end.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        previewRecyclerView.setLayoutManager(linearLayoutManager);

        previewAdapter = new SelectMediaPreviewAdapter(getContext());
        previewAdapter.setOnItemActionListener(new SelectMediaPreviewAdapter.OnItemActionListener() {
            @Override
            public void onRemoveClick(int position, Object currentItem, View v) {
                // Removal goes straight through removeMedia, with no confirmation step.
                removeMedia(MediaPickMediaBottomBarView.this, position);

            }

            @Override
            public void onItemClick(int position, Object currentItem, View v) {
                if (bottomEventCallBack != null) {
                    bottomEventCallBack.onPreviewClick((MediaEditBottomBarEntity)currentItem, position);
                }
            }

            @Override
            public void onItemLongClick(int position, Object currentItem, View v) {
            }
        });
        previewRecyclerView.setAdapter(previewAdapter);
    }

    /**
     * Shows a one-action popup above a preview item that removes the item when picked. The popup
     * is measured first because its size is needed for the offsets. E.g. with an item of 60x60 px,
     * a popup of 100x40 px and padding of 8 px, offsetX = (60 - 100) / 2 = -20 centres the popup
     * over the item. offsetY = -(40 + 60) - 8 = -108 lifts the popup from below the anchor so that
     * its bottom ends 8 px above the item's top.
     */
    private void showDeletePopup(int position, Object currentItem, View v) {
        final MenuPopupWindow popupWindow = new MenuPopupWindow(getContext());
        popupWindow.setOnMenuItemClickListener(new MenuPopupWindow.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int type) {
                removeMedia(MediaPickMediaBottomBarView.this, position);
                popupWindow.dismiss();
            }
        });
        popupWindow.getContentView().measure(toMeasureSpec(popupWindow.getWidth()), toMeasureSpec(popupWindow.getHeight()));
        int itemWidth = getContext().getResources().getDimensionPixelSize(R.dimen.media_sdk__pick_preview_media_width);
        int itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.media_sdk__pick_preview_media_height);
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        int popupHeight = popupWindow.getContentView().getMeasuredHeight();
        int offsetX = (itemWidth - popupWidth) / 2;
        int offsetY = -(popupHeight + itemHeight) - LocalizedResourceUtil.getDimensionPixelSize(R.dimen.media_sdk_pick_delete_btn_padding);
        PopupWindowCompat.showAsDropDown(popupWindow, v, offsetX, offsetY, Gravity.START);
    }

    /**
     * WRAP_CONTENT maps to UNSPECIFIED so the content can take its own size; any other length is
     * treated as an exact pixel size, e.g. 300 becomes EXACTLY 300.
     */
    private static int toMeasureSpec(int length) {
        int mode = (length == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY);

        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(length), mode);
    }

    /**
     * Returns the selected media.
     */
    public ArrayList<MediaEditBottomBarEntity> getmMediaDatas() {
        // Returns the live list, not a copy, so changes made by the caller show up in the bar's
        // data.
        return mediaDatas == null ? new ArrayList<>() : mediaDatas;
    }

    /**
     * Marks the item at the given position as current.
     */
    public void setCurrentIndex(int position) {
        previewAdapter.selectItem(position);
    }

    /**
     * Setting the config also makes the hint view visible with the text for that config, or with
     * an empty string if the config is null.
     */
    public void setGlobalConfig(SSZMediaGlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
        setMediaHint(getMediaHintText());
    }

    public void setNeedBorder(boolean needBorder) {
        if (previewAdapter != null) {
            previewAdapter.setShowBorder(needBorder);
        }
    }

    /**
     * Set the next button text
     * @param selectCount number of selected media, shown when positive
     */
    public void setNextText(int selectCount) {
        nextTextMode = MODE_NEXT;
        if (selectCount > 0) {
            // E.g. a count of 3 gives the next label followed by " (3)", while zero or a negative
            // count shows the label alone; both buttons get the same text.
            nextButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_next) + " (" + selectCount + ")");
            topNextButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_next) + " (" + selectCount + ")");
        } else {
            nextButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_next));
            topNextButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_next));
        }
    }

    public void setOnBottomEventCallBack(BottomEventCallBack bottomEventCallBack) {
        this.bottomEventCallBack = bottomEventCallBack;
    }

    /**
     * Set the next button text in post mode
     */
    public void setPostText(String postText) {
        // Only the bottom button gets the post text, and the top button keeps its last label. A
        // later setNextText call, which addMedia, onMediaRemoved and setSelectedMedia all make,
        // switches the mode back to next.
        nextTextMode = MODE_POST;
        nextButton.setText(postText);
    }

    /**
     * Returns -1 when there is no adapter; otherwise returns the adapter's index for the path.
     */
    public int getPreviewPosition(String path) {
        if (previewAdapter == null) {
            return -1;
        }
        return previewAdapter.indexOfPath(path);
    }

    /**
     * Removes the given media from the selection.
     */
    public void onMediaRemoved(SSZLocalMedia media) {
        // Matching is by path. When nothing matches, the list is unchanged but the button and
        // layout are still refreshed.
        int mediaIndex = getMediaIndex(media);
        if (mediaIndex != -1) {
            mediaDatas.remove(mediaIndex);
            previewAdapter.setData(mediaDatas);
        }
        // updateBottomVisibility runs before setNextText, so a mode change made by setNextText
        // first takes effect at the next visibility update.
        updateBottomVisibility();
        setNextText(mediaDatas.size());
    }

    /**
     * Enabled the next button
     */
    public void enableNextButton() {
        // The background and text colour are set together with the enabled flag, so the look
        // follows the state.
        nextButton.setEnabled(true);
        nextButton.setBackground(LocalizedResourceUtil.getDrawable(R.drawable.media_sdk_next_btn_selector));
        nextButton.setTextColor(LocalizedResourceUtil.getColor(R.color.white));
    }

    /**
     * Disabled the next button
     */
    public void disableNextButton() {
        nextButton.setEnabled(false);
        nextButton.setBackground(LocalizedResourceUtil.getDrawable(R.drawable.media_sdk_bg_color_gray_rect));
        nextButton.setTextColor(LocalizedResourceUtil.getColor(R.color.media_sdk_black_25));
    }

    /**
     * Set the bottom background dark
     */
    public void setBottomBackgroundDark(){
        bottomContainer.setBackgroundColor(LocalizedResourceUtil.getColor(R.color.media_sdk_black_90));
    }

    /**
     * Add Media
     */
    public void addMedia(SSZLocalMedia media, SSZMediaGlobalConfig config) {
        // Media already present by path is not added twice, and config is read only for new media.
        // New entries go to the end of the list, and the list scrolls to show them.
        if (getMediaIndex(media) == -1) {
            final MediaEditBottomBarEntity mediaEditBottomBarEntity = new MediaEditBottomBarEntity();
            mediaEditBottomBarEntity.setPath(media.getPath());
            mediaEditBottomBarEntity.setPictureType(media.getMimeType());
            mediaEditBottomBarEntity.setDuration(media.getSize());
            mediaEditBottomBarEntity.setVideoMinDuration(config.getAlbumConfig().getMinDuration());
            mediaEditBottomBarEntity.setJobId(config.getJobId());
            mediaEditBottomBarEntity.setVideoMaxDuration(config.getAlbumConfig().getMaxDuration());
            mediaDatas.add(mediaEditBottomBarEntity);
            previewAdapter.setData(mediaDatas);
            previewRecyclerView.scrollToPosition(mediaDatas.size() - 1);
        }
        updateBottomVisibility();
        setNextText(mediaDatas.size());
    }


    /**
     * Loads the saved entities only when the input is non-empty, so null or empty input keeps the
     * current data. The background and list visibility then depend on the count: more than one
     * entity gets the dark background. One entity, none or null clears the background and hides
     * the preview list, even when a single entity was just loaded. The button state and text are
     * not touched here.
     */
    public void restoreMediaEntities(ArrayList<MediaEditBottomBarEntity> editLocalMedias) {
        if (editLocalMedias != null && editLocalMedias.size() > 0) {
            mediaDatas.clear();
            mediaDatas.addAll(editLocalMedias);
            previewAdapter.setData(mediaDatas);
        }
        if (editLocalMedias != null && editLocalMedias.size() > 1) {
            bottomContainer.setBackgroundColor(getContext().getResources().getColor(R.color.media_sdk_black_75));
        } else {
            bottomContainer.setBackground(null);
            previewRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Enables the next button when media is selected and, in next mode,
     * switches between the title and the preview list.
     */
    public void updateBottomVisibility() {
        // When the mode is not MODE_NEXT, only the button's enabled state and style change; the
        // title, top container, preview list and divider stay as they are.
        if (mediaDatas != null && mediaDatas.size() > 0) {
            enableNextButton();
            if (nextTextMode == MODE_NEXT) {
                titleLayout.setVisibility(GONE);
                topContainer.setVisibility(VISIBLE);
                previewRecyclerView.setVisibility(VISIBLE);
                dividerLine.setVisibility(VISIBLE);
            }
        } else {
            disableNextButton();
            if (nextTextMode == MODE_NEXT) {
                titleLayout.setVisibility(VISIBLE);
                topContainer.setVisibility(GONE);
                previewRecyclerView.setVisibility(GONE);
                dividerLine.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears the list without passing it to the adapter or refreshing the button, so the views
     * keep showing the old items until another update.
     */
    public void clearMedia() {
        if (mediaDatas != null) {
            mediaDatas.clear();
        }
    }

    /**
     * Replaces the selection with the given media.
     */
    public void setSelectedMedia(List<SSZLocalMedia> localMedias, SSZMediaGlobalConfig config) {
        // Builds the full replacement before touching mediaDatas, then refills the same list
        // object in place so the adapter keeps its reference. Unlike addMedia, entries with
        // duplicate paths are kept.
        if (localMedias != null && localMedias.size() > 0) {
            List<MediaEditBottomBarEntity> mDatas = new ArrayList<>();
            for (int i = 0; i < localMedias.size(); i++) {
                SSZLocalMedia localMedia = localMedias.get(i);
                final MediaEditBottomBarEntity mediaEditBottomBarEntity = new MediaEditBottomBarEntity();
                mediaEditBottomBarEntity.setPath(localMedia.getPath());
                mediaEditBottomBarEntity.setPictureType(localMedia.getMimeType());
                mediaEditBottomBarEntity.setDuration(localMedia.getSize());
                mediaEditBottomBarEntity.setJobId(config.getJobId());
                mediaEditBottomBarEntity.setVideoMinDuration(config.getAlbumConfig().getMinDuration());
                mediaEditBottomBarEntity.setVideoMaxDuration(config.getAlbumConfig().getMaxDuration());
                mDatas.add(mediaEditBottomBarEntity);
            }
            mediaDatas.clear();
            mediaDatas.addAll(mDatas);
            previewAdapter.setData(mediaDatas);
        } else {
            // Null or empty input empties the selection.
            mediaDatas.clear();
            previewAdapter.setData(mediaDatas);
        }
        updateBottomVisibility();
        setNextText(mediaDatas.size());
    }

    /**
     * Finds the given media in the selected list by path.
     * @return its index, or -1 if not found
     */
    public int getMediaIndex(SSZLocalMedia localMedia) {
        // A linear scan compares paths with equals and returns the first match; null media gives
        // -1.
        if (localMedia == null) {
            return -1;
        }
        if (mediaDatas.size() > 0) {
            for (int i = 0; i < mediaDatas.size(); i++) {
                if (localMedia.getPath().equals(mediaDatas.get(i).getPath())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Implemented by the host page; every call site first checks that a callback has been set.
     */
    public interface BottomEventCallBack {
        void onNextClick();
        void onPreviewClick(MediaEditBottomBarEntity media, int position);
        void onItemRemoved(MediaEditBottomBarEntity media, int position);
    }
}
