/*
 * Carries one cached resource as bytes or an InputStream, with isStreamed telling which; encoding
 * defaults to utf-8 and the mime type stays null until set.
 */
package com.dalveren.bke.lib.web.cache;

import java.io.InputStream;

public class CacheResponse {
    private String encoding = "utf-8";
    private InputStream inputStream;
    private byte[] data;
    /**
     * ResourceCache sets true for disk hits, which hand over a stream, and false for memory hits;
     * only unstreamed responses are kept in memory.
     */
    private boolean streamed;

    private String mimeType;

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public byte[] getData() {
        return data;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setStreamed(boolean streamed) {
        this.streamed = streamed;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isStreamed() {
        return streamed;
    }
}
