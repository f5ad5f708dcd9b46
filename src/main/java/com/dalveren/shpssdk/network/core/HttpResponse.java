/*
 * Holds a response's status, headers, declared length, charset and body stream, and turns the
 * stream into a string on demand.
 */
package com.dalveren.shpssdk.network.core;

import com.dalveren.shpssdk.network.core.body.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HttpResponse {

    private String body;
    private final int statusCode;
    private final String charset;
    private final int contentLength;
    private final InputStream inputStream;
    private final Map<String, List<String>> headers;

    public HttpResponse(int statusCode, InputStream inputStream, Map<String, List<String>> headers, String charset, int contentLength) {
        this.statusCode = statusCode;
        this.inputStream = inputStream;
        this.headers = headers;
        this.charset = charset;
        this.contentLength = contentLength;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * On the first call it reads the stream byte by byte, decodes it with the stored charset and
     * caches the result; the stream is closed afterwards even on error, and a failed read returns
     * null.
     */
    public String getBody() {
        if (body == null) {
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int i;
                while ((i = inputStream.read()) != -1) {
                    outputStream.write(i);
                }
                body = outputStream.toString(charset);
            } catch (Throwable ex) {
                ex.printStackTrace();
            } finally {
                closeStream();
            }
        }
        return body;
    }

    /**
     * Once getBody has run, this stream is closed, so raw-byte readers must use it instead of
     * getBody.
     */
    public InputStream getInputStream() {
        return inputStream;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void closeStream() {
        IoUtils.closeQuietly(inputStream);
    }

    public int getContentLength() {
        return contentLength;
    }
}
