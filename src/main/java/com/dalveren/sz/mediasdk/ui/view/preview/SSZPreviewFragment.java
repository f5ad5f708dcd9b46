/*
 * Fragment that previews one local media item, read as an SSZLocalMedia parcelable from its
 * arguments under the TAG key. Images go into a zoomable PhotoView loaded through Picasso, with
 * the longer side capped. Videos go into an SSZExoPlayerWrapperView sized to the screen. For
 * videos, playback follows the lifecycle: resume binds the host activity's shared controller and
 * plays, pause stops, and destroying the view releases the player.
 */
package com.dalveren.sz.mediasdk.ui.view.preview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.photoedit.util.FileUriUtils;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.util.StringUtils;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZMediaTemplateFullscreenPreviewActivity;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZNewMediaPreviewActivity;
import com.dalveren.sz.mediasdk.util.PreviewStateManager;
import com.dalveren.sz.mediasdk.widget.VideoPlayerController;
import com.dalveren.sz.mediasdk.widget.photoview.PhotoView;
import com.dalveren.sz.mediasdk.widget.template.SSZExoPlayerWrapperView;
import com.squareup.picasso.Picasso;

public class SSZPreviewFragment extends Fragment {

    /**
     * Set only for video media and null for images, so each player method below does nothing for
     * an image.
     */
    private SSZExoPlayerWrapperView playerView;

    public static final String TAG = "SSZPreviewFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Without arguments or a media item, the default Fragment view is used; media of neither
        // type yields an empty FrameLayout.
        if (getArguments() != null) {
            SSZLocalMedia media = getArguments().getParcelable(TAG);
            if (media != null) {
                Context context = inflater.getContext();
                FrameLayout rootView = new FrameLayout(context);
                // media type 1 is an image, 2 a video
                if (MediaInfoUtils.getMediaType(media.getMimeType()) == 1) {
                    PhotoView photoView = new PhotoView(context);
                    rootView.addView(photoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
                    loadImage(context, photoView, media.getPath());
                } else if (MediaInfoUtils.getMediaType(media.getMimeType()) == 2) {
                    playerView = new SSZExoPlayerWrapperView(context);
                    playerView.prepareVideo(media.getPath(), true);
                    playerView.setTouchEnabled(false);
                    playerView.setLoadingEnabled(false);
                    playerView.setStartPlayWithCache(false);
                    rootView.addView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

                    // The player is first added with match-parent params and then given the
                    // screen's width and height in pixels.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
                    layoutParams.height = ScreenUtils.getScreenHeight(getActivity());
                    playerView.setLayoutParams(layoutParams);
                }
                return rootView;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reads only the image bounds, not the pixels, then picks a target size. A longer side over
     * 2500 px is capped, and the other side is scaled by the same ratio with integer division, so
     * 4000x3000 becomes 2500x1875. Images whose longer side is at most 2500, and square images,
     * keep a zero target and load at their own size.
     */
    private void loadImage(Context context, ImageView imageView, String path) {
        if (!StringUtils.isEmpty(path)) {
            int rotation = MediaInfoUtils.getImageRotation(path);
            int maxImgSize = 2500;
            int viewWidth = 0;
            int viewHeight = 0;
            // A 90 or 270 degree rotation swaps width and height. A stored 4000x3000 photo rotated
            // 90 degrees is treated as 3000x4000 and capped to 1875x2500.
            boolean reverse = rotation == 90 || rotation == 270;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int picWidth;
            int picHeight;
            if (reverse) {
                picWidth = opts.outHeight;
                picHeight = opts.outWidth;
            } else {
                picWidth = opts.outWidth;
                picHeight = opts.outHeight;
            }
            if (picWidth > picHeight) {
                if (picWidth > maxImgSize) {
                    viewWidth = maxImgSize;
                    viewHeight = picHeight * viewWidth / picWidth;
                }
            } else if (picWidth < picHeight) {
                if (picHeight > maxImgSize) {
                    viewHeight = maxImgSize;
                    viewWidth = picWidth * viewHeight / picHeight;
                }
            }

            if (viewWidth == 0 || viewHeight == 0) {
                SSZMediaPicasso.with(context)
                        .load(FileUriUtils.getFileUri(path))
                        .priority(Picasso.Priority.HIGH)
                        .into(imageView);
            } else {
                // A target was set only when it is smaller than the source, so with onlyScaleDown
                // this resize only ever shrinks.
                SSZMediaPicasso.with(context)
                        .load(FileUriUtils.getFileUri(path))
                        .priority(Picasso.Priority.HIGH)
                        .resize(viewWidth, viewHeight)
                        .onlyScaleDown()
                        .into(imageView);
            }
        }
    }

    /**
     * Releases the player when the view goes away; a later onCreateView builds a new player.
     */
    @Override
    public void onDestroyView() {
        if (playerView != null) {
            playerView.releasePlayer();
        }
        super.onDestroyView();
    }

    /**
     * Stops playback while the fragment is paused; onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    /**
     * Can also be called outside onResume. Each call rebinds the controller before resuming or
     * starting playback.
     */
    public void resumePlayer() {
        if (playerView != null) {
            bindPlayer();
            playerView.resumeOrPlay();
        }
    }

    public void resetPlayer() {
        if (playerView != null) {
            playerView.resetPlayer();
        }
    }

    /**
     * Picks the controller stored in PreviewStateManager under the host activity's PLAYER_KEY, so
     * fragments in the same activity type look up the same one. Any other host leaves the
     * controller null, which is still passed to setPlayer.
     */
    private void bindPlayer() {
        if (playerView != null) {
            VideoPlayerController controller = null;
            if (getActivity() instanceof SSZMediaTemplateFullscreenPreviewActivity) {
                controller = PreviewStateManager.getInstance().getPlayer(SSZMediaTemplateFullscreenPreviewActivity.PLAYER_KEY);
            } else if (getActivity() instanceof SSZNewMediaPreviewActivity) {
                controller = PreviewStateManager.getInstance().getPlayer(SSZNewMediaPreviewActivity.PLAYER_KEY);
            }
            playerView.setPlayer(controller);
        }
    }
}
