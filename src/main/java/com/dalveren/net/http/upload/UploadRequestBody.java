/*
 * Wraps an OkHttp request body so that writing it reports progress to an UploadProgressListener.
 * Content length and type come straight from the wrapped body. writeTo routes the bytes through a
 * counting ForwardingSink placed under an Okio buffer, then flushes so the buffered tail is
 * counted too.
 */
package com.dalveren.net.http.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.jetbrains.annotations.NotNull;

public class UploadRequestBody extends RequestBody {

    private RequestBody body;
    private UploadProgressListener listener;
    private BufferedSink sink;

    public UploadRequestBody(File file, UploadProgressListener l) {
        body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        listener = l;
    }

    public UploadRequestBody(RequestBody body, UploadProgressListener l) {
        this.body = body;
        this.listener = l;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    // Reports the written byte count to the listener after each write
    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            public long totalLength = 0;
            public long bytesWritten = 0;

            @Override
            public void write(@NotNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is read from contentLength on the first write, and read again on each
                // later write while it is still 0.
                if (totalLength == 0) {
                    totalLength = contentLength();
                }
                bytesWritten += byteCount;
                if (listener != null) {
                    // done is true once the count reaches the total: a total of 1000 written as
                    // 600 then 400 reports (600, 1000, false), then (1000, 1000, true).
                    listener.onProgress(bytesWritten, totalLength, bytesWritten == totalLength);
                }
            }
        };
    }

    @Override
    public void writeTo(@NotNull BufferedSink sink) throws IOException {
        // Each call wraps the sink it is given, so a body written again (a retry or a redirect)
        // goes to the new sink and counts its progress from zero.
        this.sink = Okio.buffer(wrapSink(sink));
        try {
            body.writeTo(this.sink);
            this.sink.flush();
        } catch (IllegalStateException e) {
            // Rethrown as IOException, the checked type that writeTo declares.
            throw new IOException(e);
        }
    }

    /**
     * Static accessor for the listener, which is otherwise private.
     */
    public static UploadProgressListener getListener(UploadRequestBody body) {
        return body.listener;
    }
}
