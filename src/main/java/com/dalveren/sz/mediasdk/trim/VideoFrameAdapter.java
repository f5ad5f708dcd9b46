/*
 * A RecyclerView adapter for a strip of video thumbnails. loadFrames takes one frame from the
 * file, scales it to the strip height, and appends an edge spacer, the thumbnail items, a final
 * add-button or thumbnail item, and a closing edge spacer. setFrameBitmap and copyEdgeBitmap can
 * later replace the bitmaps of individual slots. Each item's stored type (1 thumbnail, 2 add
 * button, 3 edge) picks the view holder and layout, and each holder sizes itself from the
 * adapter's widths. setAddButtonWidth must be called before loadFrames for the add item to be
 * created.
 */
package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.trim.data.VideoFrameData;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoFrameAdapter extends RecyclerView.Adapter {
    /**
     * Zero means no add item; loadFrames checks it to choose the type of the last real item.
     */
    private int addButtonWidth;
    private Context context;
    private int edgeWidth;
    /**
     * After loadFrames the order is edge, thumbnails, last item, edge; the index arithmetic in
     * setFrameBitmap and copyEdgeBitmap depends on this order.
     */
    private List<VideoFrameData> frames = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Screen width minus 31 dp on each side, divided among nine thumbnails. Example: on a 1080 px
     * screen where 31 dp is 93 px, this is 894 px, so each thumbnail is 99 px.
     */
    private int thumbWidth;

    public final class AddViewHolder extends RecyclerView.ViewHolder {
        public ImageView addImageView;

        public AddViewHolder(View view) {
            super(view);
            this.addImageView = (ImageView) view.findViewById(R.id.add_thumb);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.addImageView.getLayoutParams();
            layoutParams.width = VideoFrameAdapter.this.getAddButtonWidth();
            this.addImageView.setLayoutParams(layoutParams);
        }
    }

    public final class EdgeViewHolder extends RecyclerView.ViewHolder {
        public View edgeView;

        public EdgeViewHolder(View view) {
            super(view);
            this.edgeView = view.findViewById(R.id.edge_thumb);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.edgeView.getLayoutParams();
            layoutParams.width = VideoFrameAdapter.this.getEdgeWidth();
            this.edgeView.setLayoutParams(layoutParams);
        }
    }

    public final class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImageView;

        public ThumbViewHolder(View view) {
            super(view);
            this.thumbImageView = (ImageView) view.findViewById(R.id.thumb);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.thumbImageView.getLayoutParams();
            // Integer division drops the remainder, so nine thumbnails can fall a few pixels short
            // of thumbWidth (9*99 = 891 of 894).
            layoutParams.width = VideoFrameAdapter.this.getThumbWidth() / 9;
            this.thumbImageView.setLayoutParams(layoutParams);
        }
    }

    private int getEdgeWidth() {
        return this.edgeWidth;
    }

    public VideoFrameAdapter(Context context, int edgeWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.thumbWidth = ScreenUtils.getScreenWidth(this.context) - DensityUtils.dp2px(this.context, 31) * 2;
        this.edgeWidth = edgeWidth;
    }

    @Override
    public int getItemCount() {
        return this.frames.size();
    }

    /**
     * Returns the stored type; onCreateViewHolder maps any value other than 2 or 3 to a thumbnail
     * holder.
     */
    @Override
    public int getItemViewType(int i) {
        return this.frames.get(i).getType();
    }

    private int getThumbWidth() {
        return this.thumbWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Edge items (type 3) have nothing to bind; the casts below rely on getItemViewType having
        // created the matching holder.
        VideoFrameData videoFrameData = this.frames.get(i);
        int type = videoFrameData.getType();
        if (type != 1) {
            if (type == 2) {
                ((AddViewHolder) viewHolder).addImageView.setImageBitmap(videoFrameData.getBitmap());
            }
        } else {
            ((ThumbViewHolder) viewHolder).thumbImageView.setImageBitmap(videoFrameData.getBitmap());
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return new ThumbViewHolder(this.inflater.inflate(R.layout.video_thumb_item_layout, viewGroup, false));
                }
                return new EdgeViewHolder(this.inflater.inflate(R.layout.video_thumb_edge_layout, viewGroup, false));
            }
            return new AddViewHolder(this.inflater.inflate(R.layout.video_thumb_add_layout, viewGroup, false));
        }
        return new ThumbViewHolder(this.inflater.inflate(R.layout.video_thumb_item_layout, viewGroup, false));
    }

    /**
     * Replaces the bitmap of the thumbnail at zero-based index i2; the +1 skips the leading edge
     * item, so i2 = 0 is list position 1. An out-of-range index is caught and logged. Every call
     * redraws the whole list.
     */
    public void setFrameBitmap(int i, int i2, Bitmap bitmap) {
        try {
            this.frames.get(i2 + 1).setBitmap(bitmap);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds i + 2 items from a single frame at time j (MediaMetadataRetriever takes this in
     * microseconds) and appends them after any items already in the list. Example: i = 10 gives an
     * edge, nine thumbnails, one add or thumbnail item and an edge, 12 items in all.
     */
    public void loadFrames(Context context, String str, int i, int i2, int i3, long j) {
        int thumbHeight = DensityUtils.dp2px(context, 45);
        Bitmap bitmap = null;
        // Keeps the i2:i3 ratio at the thumbnail height: with i2 = 720, i3 = 1280 and a 135 px
        // height, 720*135/1280 = 75 px after integer division.
        int i4 = (i2 * thumbHeight) / i3;
        Bitmap defaultGalleryBitmap;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(str);
            // If the frame can't be read, the bitmap stays null and the bundled default image is
            // used instead.
            defaultGalleryBitmap = mediaMetadataRetriever.getFrameAtTime(j);
        } catch (Exception e) {
            defaultGalleryBitmap = bitmap;
        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        Bitmap bitmap2 = defaultGalleryBitmap;

        if (bitmap2 == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.media_trim_ic_default_gallery);
        } else {
            bitmap = bitmap2;
        }

        // This one scaled bitmap is shared by every thumbnail and by the last item until
        // setFrameBitmap replaces a slot.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, i4, thumbHeight, false);
        if (createScaledBitmap != null) {
            VideoFrameData videoFrameData = new VideoFrameData();
            videoFrameData.setType(3);
            this.frames.add(videoFrameData);
            for (int i6 = 0; i6 < i - 1; i6++) {
                VideoFrameData videoFrameData2 = new VideoFrameData();
                videoFrameData2.setBitmap(createScaledBitmap);
                videoFrameData2.setType(1);
                this.frames.add(videoFrameData2);
            }
            // With an add-button width set, the last real item becomes type 2 showing the same
            // frame; otherwise it is one more thumbnail.
            if (this.addButtonWidth > 0) {
                VideoFrameData videoFrameData3 = new VideoFrameData();
                videoFrameData3.setType(2);
                videoFrameData3.setBitmap(createScaledBitmap);
                this.frames.add(videoFrameData3);
            } else {
                VideoFrameData videoFrameData4 = new VideoFrameData();
                videoFrameData4.setType(1);
                videoFrameData4.setBitmap(createScaledBitmap);
                this.frames.add(videoFrameData4);
            }
            VideoFrameData videoFrameData5 = new VideoFrameData();
            videoFrameData5.setType(3);
            this.frames.add(videoFrameData5);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the bitmap of the last thumbnail (third from the end) to the final add or thumbnail
     * item (second from the end), skipping a null source. With fewer than three items the index
     * throws, and the exception is caught and logged. Nothing notifies the adapter, so the change
     * appears on the next rebind.
     */
    public void copyEdgeBitmap() {
        try {
            VideoFrameData videoFrameData = this.frames.get(this.frames.size() - 3);
            VideoFrameData videoFrameData2 = this.frames.get(this.frames.size() - 2);
            if (videoFrameData.getBitmap() != null) {
                videoFrameData2.setBitmap(videoFrameData.getBitmap());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getAddButtonWidth() {
        return this.addButtonWidth;
    }

    public int getFrameCount() {
        return this.frames.size();
    }

    /**
     * Must be set before loadFrames and before any add holder is created, since both read it at
     * that time.
     */
    public void setAddButtonWidth(int i) {
        this.addButtonWidth = i;
    }
}
