/*
 * Renders a static image sticker in a single Fresco drawee sized to the view model's pixel width
 * and height. onBindVm builds a progressive image request from the raw url, which is parsed
 * directly without the URL resolving the GIF component applies. It also attaches a listener that
 * reports the final load result back to the sticker host or the manager.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.framwork.BaseStickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;

public class ImageStickerComponent extends BaseStickerComponent<ImageStickerVm> {
  private final static String TAG = "ImageStickerComponent";

  private SimpleDraweeView imageView;

  public ImageStickerComponent(StickerContainerHolder holder) {
    super(holder);
  }

  @Override
  public View onCreateView() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.meida_sticker_layout_photo_editor_sticker_image_item_view, getContainer(), false);
    imageView = (SimpleDraweeView) view.findViewById(R.id.iv_image);
    return view;
  }

  @Override
  public void onBindVm(ImageStickerVm data) {
    // The params come from the inflated view and are updated in place, then reapplied, so the view
    // holds its exact pixel size even before the image arrives.
    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
    lp.width = data.pixelWidth;
    lp.height = data.pixelHeight;
    imageView.setLayoutParams(lp);

    // Progressive rendering lets a progressive JPEG show coarse passes before the full image has
    // decoded.
    ImageRequest imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(data.url))
            .setProgressiveRenderingEnabled(true)
            .build();

    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .setControllerListener(new com.facebook.drawee.controller.ControllerListener<ImageInfo>() {
              @Override
              public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // Runs once the final image is in place; the host is handed the same view model
                // object that was bound.
                holder.manager.getStickerHost().removeSticker(data);
              }

              @Override
              public void onFailure(String id, Throwable throwable) {
                // Takes the sticker that failed to load off the manager, then logs.
                holder.manager.addOrRestoreSticker(data);
                Log.e(TAG, "onError");
              }

              // Intermediate, release and submit events need no handling here.
              @Override
              public void onIntermediateImageFailed(String id, Throwable throwable) {
              }

              @Override
              public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
              }

              @Override
              public void onRelease(String id) {
              }

              @Override
              public void onSubmit(String id, Object callerContext) {
              }
            })
            .build();
    imageView.setController(controller);
  }
}
