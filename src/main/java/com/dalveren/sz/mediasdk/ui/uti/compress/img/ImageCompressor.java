package com.dalveren.sz.mediasdk.ui.uti.compress.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Compress image files to bitmap files.
 */
public class ImageCompressor {
  private static volatile ImageCompressor instance;

  /**
   * the pixel measurement of a image' width
   */
  private float maxWidth = 720.0f;

  /**
   * the pixel measurement of a image's height
   */
  private float maxHeight = 960.0f;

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
   * the max file size when compress the image
   */
  private long maxFileSize;

  /**
   * the full path of the app cache directory which is used to cache compressed files
   */
  private String cacheDir;

  /**
   * the path of the image output dir
   */
  private String outputDir;

  /**
   * the filename of the target image
   */
  private String fileName;

  /**
   * The cache path defaults to the app cache path plus File.separator plus "CompressHelper".
   * The Builder can replace it with setCacheDir.
   */
  private ImageCompressor(Context context) {
    this.context = context;
      cacheDir = context.getCacheDir().getPath() + File.separator + "CompressHelper";
  }

  /**
   * All fields are passed through unchanged. A maxFileSize never set through the Builder stays 0,
   * and a fileName or outputDir never set stays null.
   */
  public File compressToFile(File file) {
    return ImageCompressUtils.compressToFileWithLimit(context, Uri.fromFile(file), maxWidth, maxHeight, format, config, quality, maxFileSize, cacheDir, outputDir, fileName);
  }

  public Bitmap compressToBitmap(File file) {
    return ImageCompressUtils.compressToBitmap(context, Uri.fromFile(file), maxWidth, maxHeight, config);
  }

  /**
   * Double-checked locking on the volatile field builds one shared instance. Only the first
   * caller's context is kept, and later contexts are ignored.
   */
  public static ImageCompressor getInstance(Context context) {
    if (instance == null) {
      synchronized (ImageCompressor.class) {
        if (instance == null){
          instance = new ImageCompressor(context);
        }
      }
    }
    return instance;
  }

  /**
   * Each Builder creates its own compressor, separate from the shared instance. The setters write
   * straight into it, so build() hands back that same object, and later setter calls still change
   * it.
   */
  public static class Builder {
    private ImageCompressor compressor;

    public Builder(Context context) {
      compressor = new ImageCompressor(context);
    }

    public Builder setMaxWidth(float maxWidth) {
      compressor.maxWidth = maxWidth;
      return this;
    }

    public Builder setMaxHeight(float maxHeight) {
      compressor.maxHeight = maxHeight;
      return this;
    }

    public Builder setOutputDir(String outputDir) {
      compressor.outputDir = outputDir;
      return this;
    }

    public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
      compressor.format = compressFormat;
      return this;
    }

    public Builder setCacheDir(String cacheDir) {
      compressor.cacheDir = cacheDir;
      return this;
    }

    public Builder setConfig(Bitmap.Config config) {
      compressor.config = config;
      return this;
    }

    public Builder setMaxFileSize(long maxSize) {
      compressor.maxFileSize = maxSize;
      return this;
    }

    public Builder setFileName(String fileName) {
      compressor.fileName = fileName;
      return this;
    }

    public Builder setQuality(int quality) {
      compressor.quality = quality;
      return this;
    }

    public ImageCompressor build() {
      return compressor;
    }
  }
}
