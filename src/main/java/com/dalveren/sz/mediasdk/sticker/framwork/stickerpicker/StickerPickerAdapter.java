/*
 * Binds sticker icons to a grid of drawee views and loads each one through the Fresco pipeline. A
 * bitmap already in the memory cache is loaded from its URI; otherwise a progressive request is
 * used and a placeholder is shown. Gif and GifEntrance stickers take the animated path with
 * autoplay, and all other types take the static path. Each holder keeps a loaded flag and the
 * display size taken from the decoded image, and clicks reach OnStickerClickListener only after
 * loading. The first bind of each position reports the sticker's imageId to the StickerHost, so
 * setStickerConfig must come before the first bind.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.StickerHost;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = "RecyclerViewAdapter";
    private final Context context;
    /**
     * Positions whose animated icon reached onFinalImageSet; each position is added at most once.
     */
    private List<Integer> gifPositions = new ArrayList<>();
    /**
     * Positions already reported through stickerConfig.setStatus. setStickers never clears it, so
     * each position index is reported once for the adapter's lifetime.
     */
    private List<Integer> loadedPositions = new ArrayList<>();

    /**
     * Must be set before the first bind of a non-null icon, because both load paths call setStatus
     * on it.
     */
    private StickerHost stickerConfig;

    private OnStickerClickListener listener;
    /**
     * The adapter's own copy of the list passed to setStickers; it is null until the first call,
     * and getItemCount treats null as empty.
     */
    public List<StickerIcon> stickerIcons;

    public interface OnStickerClickListener {
        void onStickerSelected(int position, StickerIcon sticker, int width, int height);
    }

    public StickerPickerAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnStickerClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {

        return stickerIcons == null ? 0 : stickerIcons.size();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates StickerViewHolder instances.
        StickerPickerAdapter.StickerViewHolder viewHolder = (StickerPickerAdapter.StickerViewHolder) holder;
        StickerIcon stickerIcon = stickerIcons.get(position);
        if (stickerIcon != null) {
            // Holders are recycled, so the flag left by a previous sticker is cleared before the
            // new load; clicks are ignored until onFinalImageSet sets it again.
            viewHolder.setLoaded(false);
            // Gif and GifEntrance take the same animated path with autoplay on; any other type,
            // including a null type, goes to the static path.
            if (stickerIcon.stickerType == StickerType.Gif) {
                loadGifIcon(viewHolder, stickerIcon, position, true);

            } else if (stickerIcon.stickerType == StickerType.GifEntrance) {
                loadGifIcon(viewHolder, stickerIcon, position, true);

            } else {
                loadStaticIcon(viewHolder, stickerIcon, position);

            }
        }
        // Runs even for a null icon, so every row gets the same height.
        adjustItemHeight((viewHolder.imageView));
    }

    private void loadGifIcon(StickerViewHolder holder, StickerIcon icon, int position, boolean autoPlay) {

        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        // On a memory-cache hit the URI is set directly and the placeholder is removed; on a miss
        // a progressive request is used and the placeholder is shown. The placeholder is set in
        // both branches because the hierarchy survives recycling.
        if (Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(icon.stickIconUrl))) {
            draweeControllerBuilder.setUri(Uri.parse(icon.stickIconUrl));
            GenericDraweeHierarchy hierarchy = holder.imageView.getHierarchy();
            hierarchy.setPlaceholderImage(null);
        } else {
            draweeControllerBuilder.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(icon.stickIconUrl)).setProgressiveRenderingEnabled(true).build());
            GenericDraweeHierarchy hierarchy = holder.imageView.getHierarchy();
            hierarchy.setPlaceholderImage(LocalizedResourceUtil.getDrawable(R.drawable.media_sticker_magic_placeholder));
        }

        AbstractDraweeController controller = draweeControllerBuilder
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                    }

                    @Override
                    public void onFinalImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo,
                            @Nullable Animatable anim) {
                        if (holder.imageView.getDrawable() != null) {
                            // The stored size is a third of the decoded image size passed through
                            // dpToPx, so a 300 by 240 image gives dpToPx(100) and dpToPx(80).
                            holder.setWidth(DensityUtils.dpToPx(context, imageInfo.getWidth() / 3.0f));
                            holder.setHeight(DensityUtils.dpToPx(context, imageInfo.getHeight() / 3.0f));
                        }
                        // The loaded flag is set even when no drawable is present, and in that
                        // case width and height keep their previous values.
                        holder.setLoaded(true);
                        if (!gifPositions.contains(position)) {
                            gifPositions.add(Integer.valueOf(position));
                        }
                    }
                })
                .setAutoPlayAnimations(autoPlay)
                .build();
        holder.imageView.setController(controller);
        // The click handler captures the position and icon as they were at bind time.
        holder.imageView.setOnClickListener(view -> onIconClick(holder, position, icon, view));
        // Reports the sticker once per position, so later rebinds of the same position skip
        // setStatus.
        if (!loadedPositions.contains(position)) {
            stickerConfig.setStatus(icon.imageId, position);
            loadedPositions.add(position);
        }
    }

    /**
     * Uses the same cache and placeholder scheme as loadGifIcon but without autoplay, and it logs
     * failures with their stack trace.
     */
    private void loadStaticIcon(StickerViewHolder holder, StickerIcon icon, int position) {
        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        if (Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(icon.stickIconUrl))) {
            draweeControllerBuilder.setUri(Uri.parse(icon.stickIconUrl));
            GenericDraweeHierarchy hierarchy = holder.imageView.getHierarchy();
            hierarchy.setPlaceholderImage(null);
        } else {
            draweeControllerBuilder.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(icon.stickIconUrl)).setProgressiveRenderingEnabled(true).build());
            GenericDraweeHierarchy hierarchy = holder.imageView.getHierarchy();
            hierarchy.setPlaceholderImage(LocalizedResourceUtil.getDrawable(R.drawable.media_sticker_magic_placeholder));

        }
        AbstractDraweeController controller = draweeControllerBuilder
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        Log.e(LOG_TAG, Log.getStackTraceString(throwable));
                    }

                    @Override
                    public void onFinalImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo,
                            @Nullable Animatable anim) {
                        if (holder.imageView.getDrawable() != null) {
                            holder.setWidth(DensityUtils.dpToPx(context, imageInfo.getWidth() / 3.0f));
                            holder.setHeight(DensityUtils.dpToPx(context, imageInfo.getHeight() / 3.0f));
                        }
                        holder.setLoaded(true);

                    }
                })
                .build();
        holder.imageView.setController(controller);

        // Same guard as onIconClick: with no listener nothing happens, and a holder that has not
        // loaded ignores the tap.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (!holder.loaded) {
                        return;
                    }
                    listener.onStickerSelected(position, icon, holder.getWidth(), holder.getHeight());
                }
            }
        });
        if (!loadedPositions.contains(position)) {
            stickerConfig.setStatus(icon.imageId, position);
            loadedPositions.add(position);
        }
    }


    /**
     * Reports the size stored by onFinalImageSet. Taps before loading finishes are dropped, so no
     * zero or stale size is sent.
     */
    private void onIconClick(StickerViewHolder holder, int position, StickerIcon icon, View view) {
        if (listener != null) {
            if (!holder.loaded) {
                return;
            }
            listener.onStickerSelected(position, icon, holder.getWidth(), holder.getHeight());
        }
    }

    // Item height is a third of the screen width minus a fixed margin
    private void adjustItemHeight(View view) {

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // screenWidth / 3 is integer division, so a 1081-pixel screen gives 360 before the margin
        // is subtracted.
        float itemHeight = screenWidth / 3 - DensityUtils.dpToPx(context, 20);

        // The cast requires the image view's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.height = (int) itemHeight;
        view.setLayoutParams(params);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, and the inflated layout must contain a SimpleDraweeView
        // with id gif_view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meida_sticker_layout_photo_editor_sticker_choose_item, parent, false);

        return new StickerViewHolder(itemView);
    }


    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;

        public int width;
        public int height;
        /**
         * True only after the current load's onFinalImageSet; onBindViewHolder resets it on every
         * bind.
         */
        public boolean loaded;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.gif_view);
        }

        public boolean isLoaded() {
            return loaded;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }
    }


    public void setStickers(List<StickerIcon> list) {
        if (stickerIcons == null) {
            // A null list leaves the adapter empty. The elements are copied into the adapter's own
            // list, so later changes to the caller's list are not seen.
            stickerIcons = new ArrayList<>(list == null ? 0 : list.size());
        } else {
            stickerIcons.clear();
        }
        if (list != null) {
            stickerIcons.addAll(list);
        }
        // Redraws every row, since any element may have changed.
        notifyDataSetChanged();
    }


    public void setStickerConfig(StickerHost config) {
        this.stickerConfig = config;
    }
}
