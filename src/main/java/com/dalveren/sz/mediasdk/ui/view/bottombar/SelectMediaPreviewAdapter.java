/*
 * Binds a strip of selectable media thumbnails, in which videos show a formatted duration and each
 * item has a remove control. selectedPosition drives the optional border, and taps move it while
 * rebinding only the old and new rows. Tap, long press and remove are all forwarded to
 * OnItemActionListener. Removal is not done here; the owner updates dataList and calls
 * onItemRemoved so the selection follows the item.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.adapter.BaseListAdapter;
import com.dalveren.sz.mediasdk.ui.util.DurationUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class SelectMediaPreviewAdapter extends BaseListAdapter<MediaEditBottomBarEntity> {

    private static final String TAG = "SelectMediaPreviewAdapt";

    public OnItemActionListener listener;

    /**
     * Index of the bordered item; previousPosition holds the old index only while a tap redraws
     * both rows.
     */
    private int selectedPosition;
    private int previousPosition;
    /**
     * When false, bind leaves the border's visibility untouched, so it keeps whatever the layout
     * or a recycled view last had.
     */
    private boolean showBorder = false;
    private ArrayList<MediaEditBottomBarEntity> entities = new ArrayList<>();

    /**
     * Shifts selectedPosition while dataList still contains the removed item, and does not notify.
     * E.g. with size 5 and selection 3: removing 1 or 0 gives 2. Removing the selected last item
     * selects size - 2. Removing a selected item in the middle keeps the index, which then points
     * at the following item.
     */
    public void onItemRemoved(int removePosition) {
        if (removePosition == selectedPosition) {
            if (removePosition == 0) {
                // Removing the first one, do not remove selection
                selectedPosition = 0;
            } else if (removePosition == dataList.size() - 1) {
                // Removing last item (end of grid), select the previous one
                selectedPosition = dataList.size() - 2;
            }
        } else {
            if (removePosition == 0) {
                // Removed a thumbnail on the left of the current thumbnail
                selectedPosition -= 1;
            } else if (dataList.size() == 2) {
                // With two items and item 1 removed while 0 is selected, the only remaining item
                // is 0.
                selectedPosition = 0;
            } else if (removePosition < selectedPosition) {
                // Removed a thumbnail on the left of the current thumbnail
                selectedPosition -= 1;
            }
        }
    }


    public SelectMediaPreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectorMediaPreviewViewHolder(inflater.inflate(R.layout.media_sdk_layout_media_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SelectorMediaPreviewViewHolder viewHolder = (SelectorMediaPreviewViewHolder) holder;

        final MediaEditBottomBarEntity entity = dataList.get(position);

        String path = entity.getPath();
        loadPreview(viewHolder.ivMediaPreview, entity, position, "kkkkkk");

        // Images have no duration; videos format their duration together with the entity's video
        // min and max durations.
        if (entity.getPictureType().startsWith("image")) {
            viewHolder.mTvDuration.setVisibility(View.GONE);
        } else {
            viewHolder.mTvDuration.setVisibility(View.VISIBLE);
            viewHolder.mTvDuration.setText(DurationUtils.formatDuration(entity.getDuration(), entity.getVideoMinDuration(), entity.getVideoMaxDuration()));
        }

        if (showBorder) {
            if (position == selectedPosition) {
                viewHolder.mViewBorder.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mViewBorder.setVisibility(View.GONE);
            }
        }

        viewHolder.ivMediaPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current item skips the redraw but still reaches the listener below.
                if (position != selectedPosition) {
                    // 取消之前的选中项
                    // 选中新的position
                    previousPosition = selectedPosition;
                    selectedPosition = position;
                    // Rebinds just the old and new rows instead of the whole list, moving the
                    // border in two updates.
                    notifyItemChanged(previousPosition);
                    notifyItemChanged(selectedPosition);
                }
                if (listener != null) {
                    listener.onItemClick(position, entity, viewHolder.ivMediaPreview);
                }
            }
        });
        viewHolder.ivMediaPreview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses are forwarded only when there is more than one item. Returning true
                // consumes the event either way, so no click follows.
                if (listener != null && dataList.size() > 1) {
                    listener.onItemLongClick(position, entity, viewHolder.ivMediaPreview);
                }
                return true;
            }
        });

        // Only forwards the request; the adapter changes neither dataList nor the selection here.
        viewHolder.mLytRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveClick(position, entity, viewHolder.ivMediaPreview);
                }
            }
        });
    }

    /**
     * Images load as file URIs; videos load through a "video:"-prefixed path with no frame offset.
     * Both are 320x320 centre-cropped RGB_565 requests under a shared Picasso tag.
     */
    private void loadPreview(RoundedImageView previewImageView, MediaEditBottomBarEntity entity, int position, String tag) {

        if (entity.getPictureType().startsWith("image")) {
            try {
                SSZMediaPicasso
                        .with(context)
                        .load(toFileUri(entity.getPath()))
                        .resize(320, 320)
                        .centerCrop()
                        .placeholder(R.drawable.media_sdk_image_placeholder)
                        .tag("media_sdk_photo_tag")
                        .config(Bitmap.Config.RGB_565)
                        .noFade()
                        .into(previewImageView);
            } catch (Exception e) {
            }
        } else {
            SSZMediaPicasso.with(context)
                    .load("video:" + entity.getPath())
                    .resize(320, 320)
                    .centerCrop()
                    .placeholder(R.drawable.media_sdk_image_placeholder)
                    .tag("media_sdk_photo_tag")
                    .config(Bitmap.Config.RGB_565)
                    .noFade()
                    .into(previewImageView);
        }
    }

    private String toFileUri(String path) {
        if (!path.startsWith("file://")) {
            path = "file://" + path;
        }
        return path;
    }

    /**
     * Linear scan that returns the first item whose path equals the argument exactly, or -1; each
     * item's getPath must be non-null.
     */
    public int indexOfPath(String path) {
        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            MediaEditBottomBarEntity item = dataList.get(i);
            if (item.getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike a tap, this has no equality or range check, so selecting the current index just
     * rebinds that row twice.
     */
    public void selectItem(int selectPosition) {
        int oldSelection = selectedPosition;
        selectedPosition = selectPosition;
        notifyItemChanged(oldSelection);
        notifyItemChanged(selectedPosition);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify; it takes effect when rows are next bound.
     */
    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated row in the constructor.
     */
    public static class SelectorMediaPreviewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_media_preview)
        public RoundedImageView ivMediaPreview;
        @BindView(R.id.preview_border)
        public View mViewBorder;
        @BindView(R.id.fl_preview_content)
        public FrameLayout mFlPreviewContent;
        @BindView(R.id.iv_remove)
        public ImageView mIvRemove;
        @BindView(R.id.tv_duration)
        public TextView mTvDuration;
        @BindView(R.id.lyt_remove)
        public RelativeLayout mLytRemove;

        public View rootView;

        public SelectorMediaPreviewViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Every callback gets the bind-time position, the entity as data and the thumbnail view.
     */
    public interface OnItemActionListener {
        void onItemClick(int position, Object data, View view);

        void onItemLongClick(int position, Object data, View view);

        void onRemoveClick(int position, Object data, View view);
    }
}
