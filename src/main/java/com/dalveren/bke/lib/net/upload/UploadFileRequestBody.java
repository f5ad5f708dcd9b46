/*
 * Wraps a file-backed OkHttp request body so that, as OkHttp writes it out, the running byte total
 * is reported to a FileUploadObserver. Content length and type come from the inner body. writeTo
 * routes the inner body's bytes through a counting sink, which calls the observer after each chunk
 * it passes on.
 */
package com.dalveren.bke.lib.net.upload;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadFileRequestBody extends RequestBody {

    private static final String TAG = UploadFileRequestBody.class.getSimpleName();

    private RequestBody mRequestBody;
    private FileUploadObserver<ResponseBody> fileUploadObserver;

    public UploadFileRequestBody(File file, String mediaType, FileUploadObserver<ResponseBody> fileUploadObserver) {

        // When no media type is given, it is taken from the file path through MediaFileUtils. The
        // two log messages show which branch ran.
        if (TextUtils.isEmpty(mediaType)) {
            mediaType = MediaFileUtils.getFileType(file.getPath()).mimeType;
            AdapterCore.getLogHandler().log(TAG, "mediaType02 is " + mediaType);
        } else {
            AdapterCore.getLogHandler().log(TAG, "mediaType01 is " + mediaType);
        }

        mRequestBody = RequestBody.create(MediaType.parse(mediaType), file);
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // 包装 sink，写入时统计上传进度
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        // The inner body writes into the buffered counting sink. The flush is needed so that bytes
        // still held in the buffer pass through CountingSink.write, and are counted and forwarded,
        // before writeTo returns.
        mRequestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    public final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Counts after delegating, so a write that throws is not added. The total keeps
            // growing across calls on this sink instance.
            bytesWritten += byteCount;

            // The observer is optional. contentLength() is the outer body's value, which is the
            // inner file body's length.
            if (fileUploadObserver != null ) {
                fileUploadObserver.onProgressChange(bytesWritten, contentLength());
            }
        }
    }
}
