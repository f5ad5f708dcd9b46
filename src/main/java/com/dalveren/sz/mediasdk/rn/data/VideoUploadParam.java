package com.dalveren.sz.mediasdk.rn.data;

/**
 * A video to upload and where.
 */
public class VideoUploadParam {

  public String filePath;
  public String coverFilePath;
  public String provider;
  public String signature;
  public String type;
  public int videoBiz;
  public String jobId;
}
