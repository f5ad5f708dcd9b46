/*
 * RecyclerView adapter for album folders. Each row shows the folder's cover thumbnail, name and
 * image count. A click on a row passes that folder to the registered OnFolderClickListener.
 * updateFolders replaces the list in place and redraws every row, and thumbnails come from a
 * GlideImageLoader sized by MediaUtils.getColumnCount.
 */
package com.dalveren.bke.lib.media.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.loader.GlideImageLoader;
import com.dalveren.bke.lib.media.loader.ImageLoader;
import com.dalveren.bke.lib.media.util.MediaUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 相册文件夹Adapter
 */
public class ImageFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ImageFolderAdapter";
    /**
     * The constructor keeps this empty list when given null, and updateFolders only clears and
     * refills it, so it is not null when read.
     */
    private List<ImageFolder> folders = new ArrayList<>();
    private Activity activity;
    /**
     * Holds the MediaUtils.getColumnCount result, used as both the width and the height of each
     * cover request.
     */
    private int itemWidth;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private int selectedPosition = 0;
    private OnFolderClickListener listener;

    public ImageFolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        this.itemWidth = MediaUtils.getColumnCount(activity);
        if (folders != null) {
            // The caller's list is kept by reference, not copied, so clearing it in updateFolders
            // also empties the caller's list.
            this.folders = folders;
        }
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new GlideImageLoader();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FolderViewHolder.
        final FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        folderViewHolder.bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderViewHolder(inflater.inflate(R.layout.bke_item_folder, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so the same id can refer to a different folder after updateFolders.
        return position;
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;

        private TextView titleView;

        private TextView countView;

        private View rootView;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.imageIv);
            titleView = (TextView) itemView.findViewById(R.id.title);
            countView = (TextView) itemView.findViewById(R.id.imageCountTv);
            rootView = itemView;
        }

        @SuppressLint("SetTextI18n")
        public void bind(int position) {
            final ImageFolder imageFolder = folders.get(position);
            ImageItem cover = imageFolder.cover;
            // When the cover or its path is null, an empty path is passed to the loader; the
            // thumbnail request still runs, and only a warning is logged.
            String coverPath = "";
            if (cover == null || cover.path == null) {
                AdapterCore.getLogHandler().warn(TAG, "imageFolder cover path is null");
            } else {
                coverPath = cover.path;
            }

            LinkedList<ImageItem> images = imageFolder.images;
            // A null images list counts as 0 images.
            int size = images == null ? 0 : images.size();
            imageLoader.loadThumbnail(activity, coverPath, coverView, itemWidth, itemWidth);
            titleView.setText(imageFolder.name);
            // Concatenating with an empty string turns the count into text, e.g. 12 becomes "12".
            countView.setText(size + "");
            // A fresh click listener is set on each bind so a recycled row reports the folder it
            // now shows. The listener field is read at click time, so a listener registered after
            // binding still receives clicks.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFolderClick(imageFolder);
                    }
                }
            });
        }
    }

    public void updateFolders(List<ImageFolder> folders_) {
        // Contents are replaced in place; a null or empty argument leaves the adapter with no
        // rows.
        if (this.folders != null) {
            this.folders.clear();
        }
        if (folders_ != null && folders_.size() > 0) {
            this.folders.addAll(folders_);
        }
        // Full refresh, since the new folders may differ from the old ones in every row.
        notifyDataSetChanged();
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    public interface OnFolderClickListener {
        void onFolderClick(ImageFolder folder);
    }
}
