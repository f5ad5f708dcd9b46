package com.dalveren.bke.lib.media.bean;

import java.util.List;

/**
 * The result of a picking with the app's own logic: the picked items (or an error message) and a
 * status, 0 when it worked.
 */
public class DBImagePickerResult {
    public final String error;
    public final List<ImageItem> images;
    public final int status;

    public DBImagePickerResult(String error, List<ImageItem> images, int status) {
        this.error = error;
        this.images = images;
        this.status = status;
    }

    public DBImagePickerResult(int status) {
        this(null, null, status);
    }
}
