/*
 * Fetches the encoded bytes for a URL through Fresco's image pipeline and saves them as
 * fileName.gif in directoryPath, then reports to the callback. Bytes go to a fileName.tmp file
 * first and are renamed only after the copy loop and flush finish. Subscribing with
 * CallerThreadExecutor runs the subscriber, including the file writing and the callback, on
 * whatever thread delivers the result.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.gif;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.internal.Closeables;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalveren.sz.mediasdk.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;

public class GifDownloader {
    public static void downloadGif(Context context, String url, String fileName, String directoryPath, GifDownloadCallback callback) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        // fetchEncodedImage yields the undecoded bytes, so the file holds the GIF data as fetched,
        // not a decoded bitmap.
        DataSource<CloseableReference<PooledByteBuffer>> dataSource = Fresco.getImagePipeline().fetchEncodedImage(imageRequest, context);

        BaseDataSubscriber<CloseableReference<PooledByteBuffer>> dataSubscriber = new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // A failed fetch reports (false, null).
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // The reference is released in the finally block below, so the pooled buffer is
                // returned once the copy ends, whether or not it succeeded.
                CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
                PooledByteBuffer pooledByteBuffer = ref.get();
                PooledByteBufferInputStream inputStream = new PooledByteBufferInputStream(pooledByteBuffer);
                File file = new File(directoryPath, fileName + ".gif");
                File gifFile = new File(directoryPath, fileName + ".tmp");
                // Clears a leftover temp file from an earlier attempt before writing.
                if (gifFile.exists()) {
                    gifFile.delete();
                }
                FileOutputStream fos = null;
                boolean result = true;
                try {
                    gifFile.createNewFile();
                    fos = new FileOutputStream(gifFile);
                    int len;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the buffer.
                    byte[] buffer = new byte[1024];
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    // Renaming after the full write means the .gif name only appears once all
                    // bytes are on disk.
                    gifFile.renameTo(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                } finally {
                    StreamUtils.closeQuietly(fos);
                    Closeables.closeQuietly(inputStream);
                    CloseableReference.closeSafely(ref);
                }
                // Success passes the final .gif File; any exception during the write reports
                // (false, null).
                if (callback != null) {
                    if (result) {
                        callback.onResult(true, file);
                    } else {
                        callback.onResult(false, null);
                    }
                }
            }
        };

        dataSource.subscribe(dataSubscriber, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }
}
