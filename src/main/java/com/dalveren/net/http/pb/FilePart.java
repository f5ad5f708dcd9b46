/*
 * Holds one file to send as a part of a multipart upload: the form part name, the file, optional
 * per-part headers and an optional progress listener, which both clients read while building the
 * multipart body.
 */
package com.dalveren.net.http.pb;

import com.dalveren.net.http.upload.UploadProgressListener;

import java.io.File;
import java.util.Map;

public class FilePart {
    private String partName;

    private File file;
    private Map<String, String> headers;
    /**
     * Set only through setListener after construction; the clients hand it to UploadRequestBody,
     * so it may be null there.
     */
    private UploadProgressListener listener;


    public FilePart(String partName, File file) {
        this.partName = partName;
        this.file = file;
    }

    public FilePart(String partName, File file, Map<String, String> headers) {
        this.partName = partName;
        this.file = file;
        this.headers = headers;
    }

    public File getFile() {
        return file;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getPartName() {
        return partName;
    }

    public UploadProgressListener getListener() {
        return listener;
    }

    public void setListener(UploadProgressListener listener) {
        this.listener = listener;
    }
}
