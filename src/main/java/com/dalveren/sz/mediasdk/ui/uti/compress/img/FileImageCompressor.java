package com.dalveren.sz.mediasdk.ui.uti.compress.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * This works like ImageCompressor but sizes by a scale factor instead of max width and height, and
 * it has no file-size limit.
 */
public class FileImageCompressor {

  private static volatile FileImageCompressor instance;
  /**
   * Context for managing system resources and gain application level info
   */
  private Context context;

  /**
   * compress format of the image
   */
  private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

  /**
   * the configuration to decode bitmap, see {@link Bitmap.Config}
   */
  private Bitmap.Config config = Bitmap.Config.ARGB_8888;

  /**
   * the quality parameter which is to be passed to the  method
   */
  private int quality = 80;

  /**
   * the full path of the app cache directory which is used to cache compressed files
   */
  private String cacheDirPath;

  /**
   * the path of the image output dir
   */
  private String outputDir;

  /**
   * the filename of the target image
   */
  private String fileName;

  /**
   * the scale of the target image
   */
  private float scale;

  /**
   * Defaults to a "CompressHelper" cache path. Scale stays 0 unless setScale is called.
   */
  private FileImageCompressor(Context context) {
    this.context = context;
    cacheDirPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
  }

  public File compressToFile(File file) {
    return ImageFileCompressUtils.compressToFile(context, Uri.fromFile(file), format, config, quality,
            scale, cacheDirPath, fileName, outputDir);
  }

  /**
   * One shared instance, built by double-checked locking. Only the first caller's context is kept.
   */
  public static FileImageCompressor getInstance(Context context) {
    if (instance == null) {
      synchronized (FileImageCompressor.class) {
        if (instance == null){
          instance = new FileImageCompressor(context);
        }
      }
    }
    return instance;
  }

  /**
   * Each Builder owns a fresh compressor, separate from the shared instance. Setters change it in
   * place, and build() returns that same object.
   */
  public static class Builder {

    private FileImageCompressor compressor;

    public Builder(Context context) {
      compressor = new FileImageCompressor(context);
    }

    public FileImageCompressor.Builder setOutputDir(String outputDir) {
      compressor.outputDir = outputDir;
      return this;
    }

    public FileImageCompressor.Builder setScale(float scale) {
      compressor.scale = scale;
      return this;
    }

    public FileImageCompressor.Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
      compressor.format = compressFormat;
      return this;
    }

    public FileImageCompressor.Builder setCacheDir(String cacheDir) {
      compressor.cacheDirPath = cacheDir;
      return this;
    }

    public FileImageCompressor.Builder setConfig(Bitmap.Config config) {
      compressor.config = config;
      return this;
    }

    public FileImageCompressor.Builder setFileName(String fileName) {
      compressor.fileName = fileName;
      return this;
    }

    public FileImageCompressor.Builder setQuality(int quality) {
      compressor.quality = quality;
      return this;
    }

    public FileImageCompressor build() {
      return compressor;
    }
  }
}
