/*
 * Binds a horizontal grid of square thumbnails, each with a duration label and a selection
 * indicator. onBindViewHolder sizes each cell from the screen width, loads the thumbnail, formats
 * the entity's predefined time to one decimal, and shows the indicator only on selectedPosition.
 * Images load from a file URI. Videos load through a "videoframe:" URI that carries a frame offset
 * taken from the trimmer start time. Taps are forwarded to itemClickListener2, and
 * setSelectedPosition moves the indicator with a full rebind.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.adapter.BaseListAdapter;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PreviewMediaAdapter extends BaseListAdapter<MediaEditBottomBarEntity> {

    private static final String TAG = "PreviewMediaAdapter";

    /**
     * Index whose indicator is VISIBLE; starts at 0, so the first item is marked before any
     * selection is made.
     */
    public int selectedPosition = 0;

    /**
     * Must be set before any thumbnail is tapped, because the click handler calls it without a
     * null check.
     */
    public MediaTemplatePreviewBottomBarView.PreviewEventCallback itemClickListener2;

    public PreviewMediaAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreviewGridViewHolder(inflater.inflate(R.layout.media_sdk_template_preview_grid_item, parent, false));
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller must trigger a
     * refresh afterwards.
     */
    public void setDatas(ArrayList<MediaEditBottomBarEntity> datas) {
        this.dataList = datas;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PreviewGridViewHolder previewMedia = (PreviewGridViewHolder) holder;
        final MediaEditBottomBarEntity item = dataList.get(position);

        // 这种方式，自适应宽度
        int scaleWidth = Math.round((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 96.0F)) / 5.2F);
        ViewGroup.LayoutParams params = previewMedia.pictureView.getLayoutParams();
        params.width = scaleWidth;
        params.height = scaleWidth;
        previewMedia.pictureView.setLayoutParams(params);

        loadPreview(previewMedia.pictureView, item, position, "kkkkkk");

        DecimalFormat df1 = new DecimalFormat("#0.0");
        // Rounds up to the next tenth of a second; e.g. 2340 -> 2340/100.0 = 23.4 -> ceil 24 ->
        // 2.4 -> "2.4s", and 2301 also shows "2.4s".
        float newValue = (float) Math.ceil(item.getTemplatePredefinedTime() / 100.0) / 10.0F;
        String templatePredefinedTimeString = df1.format(newValue) + "s";
        Log.i(TAG, "templatePredefinedTimeString original: " + item.getTemplatePredefinedTime() + "display: " + templatePredefinedTimeString);

        previewMedia.durationView.setText(templatePredefinedTimeString);
        if (position == selectedPosition) {
            previewMedia.indicatorView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so cells do not shift as the
            // selection moves.
            previewMedia.indicatorView.setVisibility(View.INVISIBLE);
        }

        // position is captured at bind time, while the entity is looked up in dataList when the
        // tap happens.
        previewMedia.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回调
                itemClickListener2.onItemClick(dataList.get(position), position);
            }
        });
    }

    /**
     * Loads a 320x320 centre-cropped RGB_565 thumbnail, which uses 2 bytes per pixel instead of 4
     * for ARGB_8888. A shared Picasso tag groups these requests. getPictureType must be non-null.
     */
    private void loadPreview(ImageView previewImageView, MediaEditBottomBarEntity entity, int position, String tag) {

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
            if (previewImageView != null) {
                // The offset is the trimmer start time multiplied by 1000, or 0 when the entity
                // has no trimmer entity.
                long timeMS = (entity.getTrimmerEntity() != null) ? entity.getTrimmerEntity().getStartTime() * 1000L : 0L;

                // Builds a custom "videoframe:" URI whose query holds the offset and the entity
                // id; the loader must have a handler for this scheme.
                Uri uri = Uri.parse("videoframe" + ":" +
                        entity.getPath() + "?" +
                        "offset=" + timeMS + "&id=" + entity.getId());

                SSZMediaPicasso
                        .with(context)
                        .load(uri)
                        .resize(320, 320)
                        .centerCrop()
                        .placeholder(R.drawable.media_sdk_image_placeholder)
                        .tag("media_sdk_photo_tag")
                        .config(Bitmap.Config.RGB_565)
                        .noFade()
                        .into(previewImageView);
            }
        }
    }

    private String toFileUri(String path) {
        if (!path.startsWith("file://")) {
            path = "file://" + path;
        }
        return path;
    }

    /**
     * Does nothing when the position is unchanged; otherwise it rebinds every row, since the old
     * indicator also has to be hidden.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the cell's views once and gives the thumbnail rounded corners of radius 5.
     */
    public static class PreviewGridViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView pictureView;
        public TextView durationView;
        public ImageView indicatorView;

        public View rootView;

        public PreviewGridViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            this.pictureView = (RoundedImageView) rootView.findViewById(R.id.iv_picture);
            this.pictureView.setCornerRadius(5.0F);
            this.durationView = (TextView) this.rootView.findViewById(R.id.tv_duration);
            this.indicatorView = (ImageView) this.rootView.findViewById(R.id.template_preview_indicator);
        }
    }

}
