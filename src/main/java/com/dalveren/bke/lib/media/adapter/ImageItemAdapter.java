/*
 * RecyclerView adapter for an image grid with optional numbered multi-selection. With multiple
 * choice on, a click toggles the item in selectedItems, up to maxSelectCount, and then notifies
 * the SelectionListener. An item's position in selectedItems gives the number on its dot, and its
 * select flag drives the dot state and the shade. setImages swaps the image list and re-marks
 * items found in selectedItems, so selections carry over between lists.
 */
package com.dalveren.bke.lib.media.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.loader.GlideImageLoader;
import com.dalveren.bke.lib.media.loader.ImageLoader;
import com.dalveren.bke.lib.media.util.MediaUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 图片列表Adapter
 */
public class ImageItemAdapter extends RecyclerView.Adapter<ImageItemAdapter.ImageViewHolder> {
    private static final int DEFAULT_MAX_SELECT = 5;
    private int maxSelectCount = DEFAULT_MAX_SELECT;
    /**
     * Copy-on-write list: binding and clicks read it while setImages clears and refills it, and
     * every mutation copies the backing array.
     */
    private CopyOnWriteArrayList<ImageItem> images = new CopyOnWriteArrayList<>();
    /**
     * Kept in selection order, which sets the 1-based dot numbers; lookups rely on
     * ImageItem.equals.
     */
    private ArrayList<ImageItem> selectedItems = new ArrayList<>();
    private Activity activity;
    private boolean multipleChoice = false;
    private SelectionListener listener;
    private int itemWidth;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;


    public ImageItemAdapter(Activity activity, ArrayList<ImageItem> images, boolean multipleChoice) {
        this.activity = activity;

        if (images != null) {
            // Copied, so later changes to the caller's list do not alter the grid.
            this.images = new CopyOnWriteArrayList<>(images);
        }

        this.multipleChoice = multipleChoice;

        // The same value is used as the cell height and as both dimensions of each thumbnail
        // request.
        this.itemWidth = MediaUtils.getColumnCount(this.activity);

        this.inflater = LayoutInflater.from(activity);

        imageLoader = new GlideImageLoader();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // In single-choice mode, the holder's constructor has already hidden the dot, and the
        // shade is left as the layout defines it.
        if (multipleChoice) {
            final ImageItem item = images.get(position);

            holder.dotView.setSelected(item.select);

            // Numbers follow selection order: selecting C and then A shows 1 on C and 2 on A.
            // Unselected items get an empty string.
            holder.dotView.setText(selectionNumber(item));
            holder.shadeView.setVisibility(item.select ? View.VISIBLE : View.GONE);
        }

        holder.bind(position);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.bke_item_image, parent, false));
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TextView dotView;

        public View shadeView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.iv_thumb);
            dotView = (TextView) itemView.findViewById(R.id.tv_dot);
            shadeView = itemView.findViewById(R.id.view_shade);

            if (dotView != null) {
                dotView.setVisibility(multipleChoice ? View.VISIBLE : View.GONE);
                dotView.setSelected(false);
            }

            // Each cell fills its column's width and takes itemWidth as its height.
            itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth));
        }

        private void onItemClick(ImageItem item, View view) {
            if (multipleChoice) {
                // The index is looked up by equals at click time rather than captured at bind
                // time, because setImages may have replaced the list since then.
                int index = images.indexOf(item);
                toggleSelection(index);
            }

            if (listener != null) {
                // The listener is called after the toggle, including when the limit was hit and
                // onExceedLimit has already fired.
                listener.onImageItemClick(item);
            }
        }

        public void bind(int position) {
            final ImageItem imageItem = getItem(position);
            // The click listener goes on the thumbnail view and captures the item bound here, so a
            // recycled holder reports its current item.
            imageView.setOnClickListener(view -> onItemClick(imageItem, view));
            imageLoader.loadThumbnail(activity, imageItem.path, imageView, itemWidth, itemWidth);
        }
    }

    public void setImages(LinkedList<ImageItem> images_) {
        if (this.images != null) {
            this.images.clear();
        }
        if (images_ != null) {
            this.images.addAll(images_);
            // An item loaded from another folder gets its select flag back if an equal item was
            // picked earlier, keeping the dot and shade consistent with selectedItems.
            for (ImageItem item : images) {
                if (selectedItems.contains(item)) {
                    item.select = true;
                } else {
                    item.select = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    public ImageItem getItem(int position) {
        return images.get(position);
    }

    public void setMaxSelectCount(int count) {
        // Values of 1 or less fall back to 5; for example, 1 becomes 5 and 9 stays 9.
        if (count > 1) {
            this.maxSelectCount = count;
        } else {
            this.maxSelectCount = DEFAULT_MAX_SELECT;
        }

    }

    public interface SelectionListener {
        void onImageItemClick(ImageItem item);

        void onExceedLimit();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    private String selectionNumber(ImageItem image) {
        // Linear scan by equals, run once per bound item in multiple-choice mode.
        for (int i = 0; i < selectedItems.size(); i++) {
            ImageItem item = selectedItems.get(i);
            if (item.equals(image)) {
                return String.valueOf(i + 1);
            }
        }
        return "";
    }

    private void toggleSelection(int position) {
        ImageItem imageItem = images.get(position);
        // Deselecting is always allowed; only adding a new item beyond the limit is blocked. With
        // a limit of 5 and 5 selected, clicking a sixth item fires onExceedLimit and changes
        // nothing, while clicking a selected one removes it.
        if (selectedItems.size() >= maxSelectCount && !selectedItems.contains(imageItem)) {
            // 超过可选定数量
            if (listener != null) {
                listener.onExceedLimit();
            }
            return;
        }

        // Decided by the item's select flag rather than by list membership; setImages and this
        // method keep the two in step.
        if (imageItem.select) {
            imageItem.select = false;
            selectedItems.remove(imageItem);
        } else {
            imageItem.select = true;
            selectedItems.add(imageItem);
        }
        // Full refresh, because removing one selection renumbers every item selected after it.
        notifyDataSetChanged();
    }

    public final ArrayList<ImageItem> getSelectedItems() {
        // Returns the live list rather than a copy, so changes made by the caller also change the
        // selection numbers and the limit check.
        return selectedItems;
    }
}
