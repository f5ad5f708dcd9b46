/*
 * RecyclerView adapter for a grid of magic effects. It binds each item's download icon or progress
 * bar from the entity state, a square cover image that fades in once, and the effect name. A tap
 * only records the tapped position in currentPosition, tells the listener, and sends a tracking
 * report chosen by sourceType. The highlighted row comes from selectedPosition, which
 * updateSelectionState sets later, only for the position most recently tapped. Tracking reports
 * use the values set through setMagicPath, setTabType, setPageIndex and setTrackPosition, so those
 * setters must run before taps are reported.
 */
package com.dalveren.sz.mediasdk.magic;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.adapter.BaseListAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;
import com.squareup.picasso.Callback;

import java.util.HashSet;

@SuppressWarnings("all")
public class MagicEffectListAdapter extends BaseListAdapter<SSZMediaMagicEffectEntity> {

    private static final String TAG = "MagicEffectListAdapter";
    private final TrackReporter trackReporter;
    /**
     * Positions whose cover has already faded in. Nothing clears this set, so each position fades
     * at most once for the life of the adapter, even if the data list changes.
     */
    private HashSet<Integer> animatedPositions;
    /**
     * Index of the highlighted row; Integer.MIN_VALUE means no row is highlighted.
     * onBindViewHolder compares each position against it.
     */
    private int selectedPosition = Integer.MIN_VALUE;
    private int sourceType;        // 当前来自哪个页面
    /**
     * Sent only in the report for sourceType 1.
     */
    private int trackPosition = 0;
    /**
     * Last tapped position, or Integer.MIN_VALUE after a deselect or reset. updateSelectionState
     * only acts on a position equal to this value.
     */
    private int currentPosition = Integer.MIN_VALUE;
    private MagicEffectListener listener;
    /**
     * Sent only in the report for sourceType 0.
     */
    private int pageIndex = -1;
    private boolean magicPanelIsVisibleAtTheMoment = true;  //默认true，魔法面板隐藏时置为false
    /**
     * Path sent in every tracking report. It is kept apart from the per-entity path that
     * updateMagicPath sets.
     */
    private String magicPath = "";
    private int tabType = -1; //标签类型，-1：未初始化，1：拍照，2：录像

    public MagicEffectListAdapter(Context context) {
        super(context);
        trackReporter = TrackReporterFactory.create(context);
        animatedPositions = new HashSet<Integer>();
    }

    /**
     * Shows the download icon for states 0, 5 and 6 and the progress bar for state 2. Every other
     * state leaves both views hidden.
     */
    private void setState(MagicEffectViewHolder holder, SSZMediaMagicEffectEntity entity) {
        // Recycled holders may still show the previous item's icons, so both views are hidden
        // before the switch turns one back on.
        hideDownloadViews(holder);
        switch (entity.getState()) {
            case 0:
            case 5:
            case 6:
                holder.downloadIcon.setVisibility(View.VISIBLE);
                break;

            case 2:
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void hideDownloadViews(MagicEffectViewHolder holder) {
        holder.downloadIcon.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MagicEffectViewHolder viewHolder = (MagicEffectViewHolder) holder;
        SSZMediaMagicEffectEntity entity = dataList.get(position);
        setState(viewHolder, entity);
        loadCoverImage(viewHolder.effectImage, entity, position);
        viewHolder.nameText.setText(entity.getName());

        // The listener captures this bind's position and entity, so each rebind replaces it to
        // keep the captured values current.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新magicPanelIsVisibleAtTheMoment的值
                magicPanelIsVisibleAtTheMoment = true;
                Log.i(TAG, "Magic cancel magicPanelIsVisibleAtTheMoment = true");

                // The selected flag comes from selectedPosition at bind time, so a tap on the
                // highlighted row counts as a deselect and any other tap counts as a select.
                if (viewHolder.itemView.isSelected()) {
                    currentPosition = Integer.MIN_VALUE;
                    if (listener != null) {
                        listener.onItemDeselected(entity);
                    }
                } else {
                    if (listener != null) {
                        // currentPosition is only recorded when a listener is set, so without one
                        // a later updateSelectionState call will not match.
                        currentPosition = position;
                        listener.onItemSelected(entity, position);
                    }
                }
                // 按来源页面上报点击埋点
                if (sourceType == 0) {
                    // The click handler never changes the view's selected flag itself, so
                    // v.isSelected() gives the flag as read after the listener call.
                    trackReporter.trackSessionDetail(magicPath,
                            getMediaTypeName(tabType), getActionName(tabType), entity.getUuid(),
                            entity.getTabName(), entity.getLocation(), entity.hasDownloaded(),
                            pageIndex, v.isSelected());
                } else if (sourceType == 1) {
                    // Sends the adapter position and trackPosition, unlike the sourceType 0
                    // report. No report is sent for any other sourceType.
                    trackReporter.trackFlagsFull(
                            magicPath,
                            entity.getUuid(),
                            position,
                            entity.getTabName(),
                            entity.getState() == 4,
                            viewHolder.itemView.isSelected(),
                            trackPosition
                    );
                }
            }
        });
        Log.i(TAG, "Magic mCurrentSelectMagicEffect: " +
                selectedPosition);
        // The selected flag is set on every bind, so a recycled view never keeps the highlight
        // from a different position.
        if (position == selectedPosition) {
            Log.i(TAG, "Magic position selected: " + position);
            viewHolder.itemView.setSelected(true);
        } else {
            Log.i(TAG, "Magic position deselected: " + position);
            viewHolder.itemView.setSelected(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout root's layout_* attributes are not resolved against the
        // RecyclerView.
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.media_sdk_item_magic_effect, null, false);
        return new MagicEffectViewHolder(view);
    }

    /**
     * The cover is a square one fifth of the screen width. For example, a 1080 px wide screen
     * gives 216 x 216 px, center-cropped and decoded as RGB_565, which takes two bytes per pixel.
     */
    private void loadCoverImage(RoundedImageView coverImage, SSZMediaMagicEffectEntity entity, int position) {
        try {
            int coverImageSize = ScreenUtils.getScreenWidth(context) / 5;
            SSZMediaPicasso.with(context)
                    .load(entity.getCoverImageLoadUrl())
                    .resize(coverImageSize, coverImageSize)
                    .centerCrop()
                    .placeholder(R.drawable.media_sticker_magic_placeholder)
                    .error(R.drawable.media_sticker_magic_placeholder)
                    .tag("media_sdk_photo_tag")
                    .noFade()
                    .config(Bitmap.Config.RGB_565)
                    .into(coverImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // 每个位置只做一次渐显动画
                            if (!animatedPositions.contains(position)) {
                                // The position is marked before the animation starts, so a second
                                // successful load for the same position skips the fade.
                                animatedPositions.add(position);
                                final Drawable drawable = coverImage.getDrawable();
                                // With a single value, the animator runs from 0 up to 255, so the
                                // alpha rises from transparent to opaque over 500 ms.
                                final ValueAnimator alphaAnimator = ValueAnimator.ofInt(255);
                                alphaAnimator.setDuration(500);
                                alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        // If the view was rebound and now shows another drawable,
                                        // the fade stops so it does not keep changing the alpha of
                                        // an image that is no longer displayed.
                                        if (coverImage.getDrawable() != drawable) {
                                            valueAnimator.cancel();
                                            return;
                                        }
                                        int alpha = (int) valueAnimator.getAnimatedValue();
                                        drawable.setAlpha(alpha);
                                        coverImage.setImageDrawable(drawable);
                                    }
                                });
                                alphaAnimator.start();
                            }
                        }

                        @Override
                        public void onError() {
                            // Called once for each failed load, including failures of
                            // placeholder-backed loads. The item keeps the error placeholder.
                            if (listener != null) {
                                listener.onCoverLoadFailed();
                            }
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the row that was highlighted is refreshed. When nothing is selected, the call does
     * nothing.
     */
    public void clearSelection() {
        int previousSelected = selectedPosition;
        if (previousSelected != Integer.MIN_VALUE) {
            selectedPosition = Integer.MIN_VALUE;
            notifyItemChanged(previousSelected);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSourceType(int type) {
        this.sourceType = type;
    }

    public void setTrackPosition(int trackPosition) {
        this.trackPosition = trackPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * After a reset, no pending updateSelectionState call can match until the next tap.
     */
    public void resetCurrentPosition() {
        currentPosition = Integer.MIN_VALUE;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * type is used as the index into getData(). sourceType 0 goes to one report and every other
     * value goes to the second.
     */
    public void trackItemClick(int type, int sourceType, String currentPage, int state, int position) {
        SSZMediaMagicEffectEntity effectEntity =
                getData().get(type);
        if (sourceType == 0) {
            trackReporter.trackFullTail(
                    magicPath,
                    currentPage,
                    getActionName(tabType),
                    effectEntity.getUuid(),
                    effectEntity.getTabName(),
                    effectEntity.getLocation(),
                    effectEntity.getState() == 4, state);
        } else {
            trackReporter.trackSourceEvent(
                    magicPath,
                    effectEntity.getUuid(),
                    type,
                    effectEntity.getTabName(),
                    effectEntity.getState() == 4,
                    position);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateSelectionState(int position) {
        Log.i(TAG, "Magic updateSelectionState at: " + position);
        final int prev = selectedPosition;
        // Runs only for the most recent tap. For example, the user taps item 3 and then item 5
        // (currentPosition becomes 5); a late updateSelectionState(3) is then ignored. If 3 is
        // already selected, the call also does nothing.
        if (prev != position && currentPosition == position) {
            // If the panel was hidden after the tap, the pending selection clears the highlight
            // instead of moving it.
            if (magicPanelIsVisibleAtTheMoment) {
                selectedPosition = position;
            } else {
                selectedPosition = Integer.MIN_VALUE;
            }

            // Both the old and the new row are rebound, so the highlight moves without refreshing
            // the whole list.
            notifyItemChanged(prev);
            notifyItemChanged(position);

        }
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Rebinds every row instead of only the old and new ones.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Changes the entity in place and rebinds its row, so setState refreshes the icon or progress
     * bar. The position must be a valid index into dataList.
     */
    public void updateDownloadState(int state, int position) {

        Log.d(TAG, "Magic updateMagicDownloadState: " + state + " at position: " + position);
        if (dataList != null) {
            final SSZMediaMagicEffectEntity effect = dataList.get(position);
            effect.setState(state);
            notifyItemChanged(position);
        }
    }

    /**
     * Stores the path on the entity without notifying the adapter, so no visible row is rebound.
     */
    public void updateMagicPath(String magicPath, int position) {
        if (dataList != null) {
            final SSZMediaMagicEffectEntity effect = dataList.get(position);
            effect.setMagicPath(magicPath);
            dataList.set(position, effect);
        }
    }

    public void setMagicPath(String magicPath) {
        this.magicPath = magicPath;
    }

    public void setListener(MagicEffectListener listener) {
        this.listener = listener;
    }

    /**
     * Stays false until the next tap sets the flag back to true.
     */
    public void markMagicPanelHidden() {
        magicPanelIsVisibleAtTheMoment = false;
        Log.i(TAG, "Magic cancel magicPanelIsVisibleAtTheMoment = false");
    }

    /**
     * Holds references to the item's child views, found once per inflated view, so binds do not
     * look them up again.
     */
    public class MagicEffectViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout contentLayout;

        public ImageView downloadIcon;
        public RoundedImageView effectImage;
        public ProgressBar progressBar;
        public TextView nameText;

        public MagicEffectViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.cl_content);
            downloadIcon = itemView.findViewById(R.id.image_download);
            effectImage = itemView.findViewById(R.id.image_effect);
            progressBar = itemView.findViewById(R.id.pb);
            nameText = itemView.findViewById(R.id.text_name);
        }
    }

    /**
     * Maps tabType 1 and 2 to action names. Any other value, including the uninitialized -1, gives
     * an empty string.
     */
    private String getActionName(int type) {
        if (type == 1) {
            return "single_capture";
        } else if (type == 2) {
            return "mixed_interaction";
        } else {
            return "";
        }
    }

    /**
     * Same mapping scheme as getActionName, but for the media type name.
     */
    private String getMediaTypeName(int tab) {
        if (tab == 1) return "photo";
        else if (tab == 2) return "video";
        return "";
    }

    /**
     * Callbacks for taps and cover failures. onItemSelected and onItemDeselected are only called
     * from the click handler, on the main thread.
     */
    public interface MagicEffectListener {
        void onItemSelected(SSZMediaMagicEffectEntity entity, int position);

        void onItemDeselected(SSZMediaMagicEffectEntity entity);

        void onCoverLoadFailed();
    }

}
