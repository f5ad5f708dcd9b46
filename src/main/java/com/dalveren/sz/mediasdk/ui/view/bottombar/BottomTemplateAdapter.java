/*
 * Backs a horizontal list of template slots, each an SSZMediaTemplateEntity that is either empty
 * (view type 0, shown as a duration-only "replace" cell) or filled with a media path (view type 1,
 * shown with a thumbnail, duration and remove button). The view type is worked out from the
 * entity's path each time, so replaceItem and clearItem change a cell's look by changing its data
 * and calling notifyDataSetChanged. Taps go to an OnTemplateActionListener. Only taps on empty
 * slots also move selectedPosition, which decides which empty cell is drawn as selected.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.adapter.BaseListAdapter;
import com.dalveren.sz.mediasdk.ui.util.DurationUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

public class BottomTemplateAdapter extends BaseListAdapter<SSZMediaTemplateEntity> {

    /**
     * Index of the empty slot drawn as selected. It starts on the first slot and is changed by
     * setSelectedPosition, by tapping an empty slot and by clearItem.
     */
    private int selectedPosition = 0;
    private OnTemplateActionListener listener;
    private Context viewContext;

    public BottomTemplateAdapter(Context context) {
        super(context);
        viewContext = context;
    }

    /**
     * Chooses the cell type from the content: null data or an empty path gives 0 (empty slot), and
     * anything else gives 1. These match the layouts picked in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        SSZMediaTemplateEntity data = dataList.get(position);
        if (data.getData() == null || TextUtils.isEmpty(data.getData().getPath())) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SSZMediaTemplateEntity entity = dataList.get(position);
        // The two instanceof checks mirror getItemViewType, so each row is bound by exactly one of
        // the helpers.
        if (holder instanceof ReplaceViewHolder) {
            bindReplaceHolder((ReplaceViewHolder) holder, entity, position);
        }
        if (holder instanceof SourceViewHolder) {
            bindSourceHolder((SourceViewHolder) holder, entity, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Inflates with the context passed to the constructor rather than the parent's, and does
        // not attach the view, because RecyclerView adds it itself.
        LayoutInflater inflater = LayoutInflater.from(viewContext);

        if (viewType == 0) {
            view = inflater.inflate(R.layout.media_sdk_item_template_bottom_replace, parent, false);
            return new ReplaceViewHolder(view);
        }
        if (viewType == 1) {
            view = inflater.inflate(R.layout.media_sdk_item_template_bottom_source, parent, false);
            return new SourceViewHolder(view);
        }

        return null;
    }

    /**
     * Only stores the index; the caller must refresh the list for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setListener(OnTemplateActionListener listener) {
        this.listener = listener;
    }

    /**
     * select template callback interface
     */
    public interface OnTemplateActionListener {

        /**
         * select source video
         *
         * @param position index
         * @param entity   data
         */
        void onSourceSelected(int position, SSZMediaTemplateEntity entity);

        /**
         * replace video
         *
         * @param position index
         * @param entity   data
         */
        void onReplaceSelected(int position, SSZMediaTemplateEntity entity);

        /**
         * remove video
         *
         * @param position index
         * @param entity   data
         */
        void onRemoveClicked(int position, SSZMediaTemplateEntity entity);
    }

    /**
     * Fills a filled-slot cell and needs entity.getData() to be non-null, which holds because view
     * type 1 is only given when data and a path are present.
     */
    private void bindSourceHolder(SourceViewHolder holder, final SSZMediaTemplateEntity entity,
                                  final int position) {
        loadPreview(holder.preview, entity, position, entity.getData().getPath());
        // Builds the label as the seconds value followed by "s". For example, a rule whose
        // duration converts to 3 gives "3s".
        holder.durationText.setText(
                String.format(Locale.getDefault(), "%1$s%2$s",
                        String.valueOf(DurationUtils.toSeconds(entity.getRule().getDuration())), "s"));
        // Remove and content taps are reported with the bound position and entity; the adapter
        // itself changes nothing until the host calls clearItem.
        holder.removeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onRemoveClicked(position, entity);
                }
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onSourceSelected(position, entity);
                }
            }
        });

    }

    private void bindReplaceHolder(ReplaceViewHolder holder, final SSZMediaTemplateEntity entity,
                                   final int position) {
        holder.durationText.setText(
                String.format(Locale.getDefault(), "%1$s%2$s",
                        String.valueOf(DurationUtils.toSeconds(entity.getRule().getDuration())), "s"));

        // Only empty slots show selection, through the selected state of their content layout.
        boolean isSelected = position == selectedPosition;
        holder.contentLayout.setSelected(isSelected);
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection moves only when a listener is attached. The whole list is redrawn so
                // the previously selected cell loses its state before the listener hears of the
                // new one.
                if (null != listener) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    listener.onReplaceSelected(position, entity);
                }
            }
        });
    }

    /**
     * Counts filled slots using the same test as getItemViewType. For example, slots with paths
     * "a", "" and "b" give 2.
     */
    public int getSourceCount() {
        int cnt = 0;
        for (SSZMediaTemplateEntity item : dataList) {
            if (item.getData() != null && !TextUtils.isEmpty(item.getData().getPath())) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Returns the first slot whose path equals the url, or -1 when none matches.
     */
    public int indexOfUrl(String url) {
        return findDataIndex(url);
    }

    /**
     * Puts new content into a slot but keeps that slot's original rule duration, so the template's
     * timing survives the swap. The adapter type is set to 1 even when pos is -1 and nothing is
     * stored.
     */
    public void replaceItem(int pos, SSZMediaTemplateEntity data) {
        // -1 means there is no position to replace
        data.setAdapterType(1);
        if (pos == -1) {
            return;
        }

        data.getRule().setDuration(dataList.get(pos).getRule().getDuration());

        dataList.set(pos, data);

        notifyDataSetChanged();
    }

    /**
     * Turns a slot back into an empty one. Its type becomes 0 and its path is blanked so
     * getItemViewType returns 0, and the cleared slot becomes the selected empty slot.
     */
    public void clearItem(int pos) {
        // -1 means there is no position to clear
        if (pos == -1) {
            return;
        }

        dataList.get(pos).setAdapterType(0);
        // the item no longer holds a source
        dataList.get(pos).getData().setPath("");
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    private int findFirstEmptyIndex() {
        int length = dataList.size();
        for (int i = 0; i < length; i++) {
            if (dataList.get(i).getAdapterType() == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Slots with null data are skipped. The url must match the stored path exactly, including any
     * prefix.
     */
    private int findDataIndex(String url) {
        int length = dataList.size();
        for (int i = 0; i < length; i++) {
            if (dataList.get(i).getData() != null) {
                if (dataList.get(i).getData().getPath().equals(url)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Holder for empty-slot cells: only a duration label and a tappable, selectable content area.
     */
    public class ReplaceViewHolder extends RecyclerView.ViewHolder {

        public TextView durationText;
        public RelativeLayout contentLayout;

        public ReplaceViewHolder(@NonNull View itemView) {
            super(itemView);
            durationText = itemView.findViewById(R.id.tv_template_time);
            contentLayout = itemView.findViewById(R.id.rl_content);
        }
    }

    /**
     * Holder for filled-slot cells: thumbnail, duration label, remove button and a tappable
     * content area.
     */
    public class SourceViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView preview;
        public TextView durationText;
        public RelativeLayout removeLayout;
        public ConstraintLayout contentLayout;

        public SourceViewHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_media_preview);
            durationText = itemView.findViewById(R.id.tv_duration);
            removeLayout = itemView.findViewById(R.id.lyt_remove);
            contentLayout = itemView.findViewById(R.id.cl_content);
        }
    }

    private String ensureFilePrefix(String filePath) {
        String result = filePath;

        if (!result.startsWith("file://")) {
            result = "file://" + result;
        }

        return result;
    }

    /**
     * Loads the thumbnail from the entity's path. MIME types beginning with "image" load as a file
     * URI, and everything else is passed with a "video:" prefix for the loader to resolve. Both
     * decode to 320 by 320 center-cropped RGB_565 bitmaps with the same placeholder and one shared
     * tag.
     */
    private void loadPreview(RoundedImageView view, SSZMediaTemplateEntity data, int position, String path) {
        if (data.getData().getMimeType().startsWith("image")) {
            // Exceptions thrown while setting up an image request are swallowed, leaving the cell
            // as it was.
            try {
                SSZMediaPicasso.with(viewContext)
                        .load(ensureFilePrefix(data.getData().getPath()))
                        .resize(320, 320)
                        .centerCrop()
                        .placeholder(R.drawable.media_sdk_image_placeholder)
                        .tag("media_sdk_photo_tag")
                        .config(Bitmap.Config.RGB_565)
                        .into(view);
            } catch (Exception ignored) {

            }

        } else {
            SSZMediaPicasso.with(viewContext)
                    .load("video:" + data.getData().getPath())
                    .resize(320, 320)
                    .centerCrop()
                    .placeholder(R.drawable.media_sdk_image_placeholder)
                    .tag("media_sdk_photo_tag")
                    .config(Bitmap.Config.RGB_565)
                    .into(view);
        }
    }
}
