package com.dalveren.sz.mediasdk.rn.data;

import java.io.Serializable;

/**
 * One uploaded video with the local video and cover files it was uploaded from.
 */
public class UploadVideoItem implements Serializable {
    public String localVideoFile;
    public String coverFilePath;
}
