/*
 * Shows local media files as grid cells and keeps the list of selected media. Binding picks an
 * image or video path from the MIME type, loads a 320x320 center-cropped thumbnail, and then hands
 * selection display and both click targets to the presenter. Selected media live in selectedMedia,
 * where items are matched by path equality. Most setters store a value and pass it to the
 * presenter. The presenter is assigned only in setPresenter, so that call must come before binding
 * or before any setter that forwards to it.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.media.MediaAnimations;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.adapter.BaseListAdapter;
import com.dalveren.sz.mediasdk.ui.util.DurationUtils;
import com.dalveren.sz.mediasdk.ui.view.gallery.galleryhelper.BaseGalleryHelper;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaPickSelectorPictureAdapter extends BaseListAdapter<SSZLocalMedia> {

    private Animation enterAnimation;
    /**
     * Starts at 1. setMaxSelectNum replaces it and also clears the current selection.
     */
    private int maxSelectNum = 1;
    private List<SSZLocalMedia> selectedMedia = new ArrayList<>();
    private BaseGalleryHelper<SelectorPictureViewHolder, MediaPickSelectorPictureAdapter> presenter;
    private int galleryType;
    /**
     * Default lower and upper bounds passed to DurationUtils.formatDuration when a video cell's
     * duration label is built.
     */
    private long minDuration = 3000;
    private long maxDuration = 60000;
    private TrackReporter tracker;
    /**
     * Default value; setColumnCount replaces it.
     */
    private int columnCount = 5;
    private String searchKeyword = "";
    private long lastLoadTime;

    public MediaPickSelectorPictureAdapter(Context context, BaseGalleryHelper presenter) {
        super(context);
        enterAnimation = MediaAnimations.loadAnimation(context, R.anim.media_sdk_pick_modal_in);
        tracker = TrackReporterFactory.create(context);
    }

    /**
     * An item with an empty path hides its check box and returns early, so no thumbnail is loaded,
     * no presenter binding happens and no click listeners are set for that cell.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        final SelectorPictureViewHolder holder = (SelectorPictureViewHolder) h;
        final SSZLocalMedia media = dataList.get(position);
        String path = media.getPath();
        String pictureType = media.getMimeType();
        if (TextUtils.isEmpty(path)) {
            holder.check.setVisibility(View.GONE);
            return;
        } else {
            holder.check.setVisibility(View.VISIBLE);
        }
        int fileType = MediaInfoUtils.getMediaType(pictureType);
        boolean isVideo = fileType == 2;
        boolean isGif = MediaInfoUtils.isGifMime(pictureType);
        holder.tvIsGif.setVisibility(isGif ? View.VISIBLE : View.GONE);
        holder.mRlVideoTag.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // Only MIME types beginning with "image" take this branch, GIFs included. Every other type
        // falls to the video branch.
        if (media.getMimeType().startsWith("image")) {
            boolean isLongCharacter = MediaInfoUtils.isLongChart(media);
            holder.tvLongChart.setVisibility(isLongCharacter ? View.VISIBLE : View.GONE);
            // Any exception thrown while building the image request is swallowed, so a bad path
            // leaves the cell without a loaded image and does not stop binding.
            try {
                SSZMediaPicasso.with(context)
                        .load(toFileUri(path))
                        .resize(320,320)
                        .centerCrop()
                        .error(R.drawable.media_sdk_image_placeholder)
                        .config(Bitmap.Config.RGB_565)
                        .tag("media_sdk_photo_tag")
                        .placeholder(R.drawable.media_sdk_image_placeholder)
                        .onlyScaleDown()
                        .into(holder.ivPicture);
            } catch (Exception e) {
            }
        } else {

            // The duration label is built from media.getSize(), not from a duration field,
            // together with the current min and max bounds.
            holder.tvDuration.setText(DurationUtils.formatDuration(media.getSize(), minDuration, maxDuration));
            // For example, path /sdcard/a.mp4 with select number 3 gives the URI
            // video:/sdcard/a.mp4?id=3.
            Uri uri = Uri.parse("video:"+path +"?id="+media.getSelectNumber());
            SSZMediaPicasso.with(context)
                    .load(uri)
                    .resize(320,320)
                    .centerCrop()
                    .placeholder(R.drawable.media_sdk_image_placeholder)
                    .tag("media_sdk_photo_tag")
                    .config(Bitmap.Config.RGB_565)
                    .onlyScaleDown()
                    .into(holder.ivPicture);
        }

        // This call comes after the thumbnail request so the presenter applies its selection state
        // last.
        presenter.bindViewHolder(holder, media, position);
        // New listeners are set on every bind and capture that bind's position and media, so a
        // recycled holder always reports its current item.
        holder.llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onItemClick(holder, media, position);
            }
        });
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.onViewClick(holder, media, position, ((SelectorPictureViewHolder) h).itemView);
      }
    });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.media_sdk_picture_image_grid_item, parent, false);
        return new SelectorPictureViewHolder(itemView);
    }

    private String toFileUri(String path) {
        if (!path.startsWith("file://")) {
            return "file://" + path;
        }
        return path;
    }

    /**
     * The column count is passed to the presenter's setMaxCount.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        presenter.setMaxCount(columnCount);

    }

    /**
     * The new items are copied into the adapter's own list, so later changes to the argument do
     * not affect the selection. Every cell is then redrawn.
     */
    public void setMediaList(List<SSZLocalMedia> list) {
        selectedMedia.clear();
        selectedMedia.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike setMediaList, this clears without calling notifyDataSetChanged, so visible cells keep
     * their old state until they are rebound.
     */
    public void clearMediaList() {
        if (null != selectedMedia) {
            selectedMedia.clear();

        }
    }

    /**
     * The presenter is told the new limit before the selection is emptied.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        this.presenter.setSelectMode(maxSelectNum);
        clearSelectedMedia();
    }

    public static class SelectorPictureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        public ImageView ivPicture;
        @BindView(R.id.check)
        public TextView check;
        @BindView(R.id.ll_check)
        public LinearLayout llCheck;
        @BindView(R.id.tv_isGif)
        public TextView tvIsGif;
        @BindView(R.id.tv_long_chart)
        public TextView tvLongChart;
        @BindView(R.id.tv_duration)
        public TextView tvDuration;
        @BindView(R.id.rl_video_tag)
        public RelativeLayout mRlVideoTag;

        public View itemView;

        public SelectorPictureViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * A static accessor for the presenter of a given adapter.
     */
    public static BaseGalleryHelper getPresenter(MediaPickSelectorPictureAdapter adapter){
        return  adapter.presenter;
    }


    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
        presenter.setPickTimeout(maxDuration);
    }

    public void setMinDuration(long minDuration) {
        this.minDuration = minDuration;
        presenter.setPressInterval(minDuration);
    }

    /**
     * Items are deduplicated by path, so a second object with the same path is ignored.
     */
    public void addMedia(SSZLocalMedia info) {

        if (!containsMedia(info)) {
            selectedMedia.add(info);
        }
    }

    public void clearSelectedMedia() {
        if (null!=selectedMedia) {
            selectedMedia.clear();
        }
    }

    public void setGalleryType(int galleryType) {
        this.galleryType = galleryType;
        presenter.setMode(galleryType);
    }

    public List<SSZLocalMedia> getMediaList() {
        return selectedMedia;
    }

    /**
     * Items are matched by path string equality, not by object identity.
     */
    public boolean containsMedia(SSZLocalMedia media) {
        if (selectedMedia.size() > 0) {
            for (int i = 0; i < selectedMedia.size(); i++) {
                SSZLocalMedia vm = selectedMedia.get(i);
                if (vm.getPath().equals(media.getPath())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void resetSelection(){
        presenter.notifyDataChanged();
    }

    public void removeMedia(SSZLocalMedia media) {

        if (selectedMedia.size() > 0) {
            for (int i = 0; i < selectedMedia.size(); i++) {
                SSZLocalMedia vm = selectedMedia.get(i);
                if (vm.getPath().equals(media.getPath())) {
                    selectedMedia.remove(vm);
                }
            }
        }
    }

    /**
     * The id argument is compared with each selected item's path. The iterator removes every
     * match, not only the first.
     */
    public void removeMediaById(String id) {

        Iterator<SSZLocalMedia> iterator = selectedMedia.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPath().equals(id)) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the zero-based position of the first item with the same path, or -1 for null or
     * unmatched media.
     */
    public int indexOfMedia(SSZLocalMedia media) {

        if (null==media) {
            return -1;
        }
        if (selectedMedia.size()>0) {
            for (int i = 0; i < selectedMedia.size(); i++) {
                SSZLocalMedia vm = selectedMedia.get(i);
                if (media.getPath().equals(vm.getPath())) {
                    return i;
                }
            }
        }
        return -1;
    }

     /**
      * Returns the one-based position of the first path match; for example, the third selected
      * item gives 3. Null or unmatched media give -1.
      */
     public int indexAfterMedia(SSZLocalMedia media) {

        if (null==media) {
            return -1;
        }
        if (selectedMedia.size()>0) {
            for (int i = 0; i < selectedMedia.size(); i++) {
                SSZLocalMedia vm = selectedMedia.get(i);
                if (media.getPath().equals(vm.getPath())) {
                    return i+1;
                }
            }
        }
        return -1;
    }

    /**
     * The link runs both ways: the adapter keeps the presenter, and the presenter is given this
     * adapter.
     */
    public void setPresenter(BaseGalleryHelper presenter) {
        this.presenter = presenter;
        presenter.setAdapter(this);
    }

    /**
     * The keyword is stored and passed to the presenter's setPageName.
     */
    public void setSearchKeyword(String key) {
        this.searchKeyword = key;
        presenter.setPageName(key);
    }

    /**
     * Returns the same live list as getMediaList, so changes a caller makes to it change the
     * adapter's selection.
     */
    public List<SSZLocalMedia> getSelectedMedia() {
        return selectedMedia;
    }
}
