/*
 * Shows a GIF sticker from a local copy kept in a folder under the app cache directory. onBindVm
 * resolves the vm's URL, takes its last path segment as the file name, and checks for the local
 * file. If it is missing, the file is copied out of Fresco's main disk cache; if it is still
 * missing, a background download starts whose callback posts displayGif to the UI thread.
 * displayGif sizes the GIF view to the vm's pixel size and seeks the animation to the editor's
 * current time within one GIF loop. The sticker field records the bound vm so that late downloads
 * for an earlier vm are dropped.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.gif;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import bolts.Task;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.sticker.framwork.BaseStickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.sticker.framwork.common.utils.UrlConfig;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.util.FileCopier;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class GifStickerComponent extends BaseStickerComponent<GifStickerVm> {

    private static final String TAG = "GifStickerComponent";

    private SSZMediaGifImageView gifImageView;
    /**
     * Set at the start of onBindVm; WeakDownloadCallback compares against it by identity.
     */
    private GifStickerVm sticker;

    public GifStickerComponent(StickerContainerHolder holder) {
        super(holder);
    }

    @Override
    public View onCreateView() {
        // Inflated with attachToRoot false, so the view is not added to the container here.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_editor_sticker_gif_item_view, getContainer(), false);
        gifImageView = (SSZMediaGifImageView) rootView.findViewById(R.id.gif_image);
        return rootView;
    }

    public GifStickerVm getSticker() {
        return sticker;
    }

    @Override
    public void onBindVm(GifStickerVm stickerVm) {
        sticker = stickerVm;

        // mkdir creates only this last folder level under the cache directory.
        String stickerDirPath = MediaSDKSupportLibrary.get().getApplicationContext().getCacheDir() + File.separator + "meddia_sticker";
        File stickerDir = new File(stickerDirPath);
        if (!stickerDir.exists()) {
            stickerDir.mkdir();
        }

        String urlAbsolutePath = UrlConfig.resolveUrl(stickerVm.url);
        // Example: a resolved URL ending in /a.gif gives fileName a.gif. With no slash,
        // lastIndexOf returns -1 and the whole string is used.
        int lastSlash = urlAbsolutePath.lastIndexOf("/");
        final String fileName = urlAbsolutePath.substring(lastSlash + 1);
        //图片在本地的地址
        String localgifPath = stickerDirPath + File.separator + FileCopier.buildFileName(fileName, ".gif");

        File localGifFile = new File(localgifPath);

        //将图片从缓存中拷贝到本地
        if (!localGifFile.exists()) {
            ImageRequest imageRequest = ImageRequest.fromUri(urlAbsolutePath);
            // The encoded cache key for the request, with a null caller context, looks up the raw
            // bytes in Fresco's main disk cache.
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
            // Only a file-backed cache entry can be copied; any other result leaves the file
            // missing and falls through to the download.
            if (resource != null && resource instanceof FileBinaryResource) {
                File file = ((FileBinaryResource) resource).getFile();
                FileCopier.copyFile(file, localGifFile);
            }
        }

        // If the file is still missing, the download runs from a Callable passed to Task.callInBackground, and
        // the GIF is shown only once it arrives.
        if (!localGifFile.exists()) {

            // Built after sticker is assigned, so the vm it captures is the one being bound now.
            final WeakDownloadCallback callback = new WeakDownloadCallback(GifStickerComponent.this);
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // GifDownloader writes fileName + ".gif" into stickerDirPath, while the
                    // existence check above looks for the name that
                    // FileCopier.buildFileName(fileName, ".gif") produces.
                    GifDownloader.downloadGif(MediaSDKSupportLibrary.get().getApplicationContext(), urlAbsolutePath, fileName, stickerDirPath, callback);
                    return null;
                }
            });
        } else {
            // A local file already exists, so it is shown at once on the binding thread.
            displayGif(stickerVm, localGifFile);
        }
    }

    /**
     * Does nothing if the file is gone; otherwise records its path on the vm and sizes and
     * positions the animation.
     */
    public void displayGif(GifStickerVm vm, File gifFile) {
        if (gifFile.exists()) {
            vm.gifFilePath = gifFile.getPath();
            gifImageView.setGifPath(gifFile.getPath());
            // The cast throws unless the GIF view's layout params are RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gifImageView.getLayoutParams();
            layoutParams.width = vm.pixelWidth;
            layoutParams.height = vm.pixelHeight;
            // The pixel size is also handed to the view so its onMeasure never goes below it.
            gifImageView.setPixelWidth(vm.pixelWidth);
            gifImageView.setPixelHeight(vm.pixelHeight);
            gifImageView.setLayoutParams(layoutParams);
            int duration = gifImageView.getDuration();
            // The editor's current duration is read only when this view is an EditLayer; otherwise
            // the GIF starts from wherever it is.
            View view = holder.manager.getStickerHost().getLayer().getDeleteIconView();
            if (view instanceof EditLayer) {
                int mDuration = ((EditLayer) view).getCurrentDuration();
                if (mDuration > 0 && duration > 0) {
                    // Keeps the seek inside one GIF loop. Example: editor at 2500 ms with a 1000
                    // ms GIF gives seekTo(500). A zero on either side skips the seek, which also
                    // avoids a division by zero.
                    int seekTo = mDuration % duration;
                    gifImageView.seekTo(seekTo);
                }
            }
        }
    }

    /**
     * Holds the component weakly so a running download does not keep it alive, and holds the vm
     * strongly to check the binding later.
     */
    public static class WeakDownloadCallback implements GifDownloadCallback {

        private WeakReference<GifStickerComponent> viewRef;
        private final GifStickerVm vm;

        public WeakDownloadCallback(GifStickerComponent holder) {
            viewRef = new WeakReference<>(holder);
            vm = holder.getSticker();
        }

        @Override
        public void onResult(boolean success, final Object result) {
            // Failures and results that are not a File are ignored, so the sticker stays without
            // an image.
            if (success) {
                if (result instanceof File) {
                    final GifStickerComponent component = viewRef.get();
                    if (component != null) {
                        // View.post moves the display onto the UI thread. The GIF is shown only if
                        // the vm that started the download is still the one bound.
                        component.getView().post(new Runnable() {
                            @Override
                            public void run() {
                                // Compared by identity: a rebind to a new vm, even an equal one,
                                // drops this result.
                                if (component.getSticker() == vm) {
                                    component.displayGif(vm, (File) result);
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
