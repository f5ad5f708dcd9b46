/*
 * Renders a GIF sticker. onCreateView inflates an item holding a Fresco drawee and a plain
 * ImageView. onBindVm points both at the same resolved URL and sizes them to the view model's
 * pixel dimensions. The drawee plays the animation, while the ImageView receives the same image
 * through the SSZMediaPicasso loader but stays invisible, filling the same box without being
 * drawn.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.plugin.gif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.sticker.R;
import com.dalveren.sz.mediasdk.sticker.framwork.BaseStickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.common.utils.UrlConfig;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.imageplugin.ImageStickerVm;

public class GifStickerComponent extends BaseStickerComponent<ImageStickerVm> {
  private final static String TAG = "GifStickerComponent";

  private ImageView imageView;
  private SimpleDraweeView gifView;

  public GifStickerComponent(StickerContainerHolder holder) {
    super(holder);
  }

  @Override
  public View onCreateView() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.meida_sticker_layout_editor_sticker_gif_item_view, getContainer(), false);
    imageView = view.findViewById(R.id.iv_image);
    gifView = view.findViewById(R.id.gif_image);
    return view;
  }

  @Override
  public void onBindVm(ImageStickerVm data) {
    // Auto-play starts the animation as soon as the drawable is ready, so no separate start call
    // is needed.
    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(UrlConfig.resolveUrl(data.url)).setAutoPlayAnimations(true).build();
    this.gifView.setController(controller);

    SSZMediaPicasso.with(getContext())
            .load(UrlConfig.resolveUrl(data.url))
            .into(imageView);

    // INVISIBLE rather than GONE keeps the ImageView in the layout at its full size.
    this.imageView.setVisibility(View.INVISIBLE);

    ViewGroup.LayoutParams cur = gifView.getLayoutParams();

    // The cast requires the inflated gif_image view to sit in a RelativeLayout; params from any
    // other parent type would throw ClassCastException here.
    RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) cur);
    layoutParams.width = data.pixelWidth;
    layoutParams.height = data.pixelHeight;
    gifView.setLayoutParams(layoutParams);
    // Both views get the same params object, so both end up exactly data.pixelWidth by
    // data.pixelHeight, for example 200 by 150 pixels.
    imageView.setLayoutParams(layoutParams);
  }
}
