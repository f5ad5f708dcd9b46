package com.dalveren.sz.ffmpeg;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.LibraryLoader;

/**
 * Configures and queries the underlying Ffmpeg library.
 */
public final class FfmpegLibrary {

  private static final String TAG = "FfmpegLibrary";

  private static final LibraryLoader LOADER = new LibraryLoader("ffmpegsz", "sszffmpegdec") {
    @Override
    protected void loadLibrary(String name) {
      System.loadLibrary(name);
    }
  };

  private FfmpegLibrary() {
  }

  /**
   * Returns the version of the underlying library if available, or null otherwise.
   */
  @Nullable
  public static String getVersion() {
    // Native methods throw UnsatisfiedLinkError before their library loads, so the version is read
    // only after the availability check.
    return isAvailable() ? ffmpegGetVersion() : null;
  }

  /**
   * Overrides the names of the Ffmpeg native libraries.
   *
   * @param libraries The names of the Ffmpeg native libraries.
   */
  public static void setLibraries(String... libraries) {
    LOADER.setLibraries(libraries);
  }

  /**
   * Returns whether the underlying library is available.
   */
  public static boolean isAvailable() {
    return LOADER.isAvailable();
  }

  public static native String ffmpegGetVersion();

  /**
   * There is no availability guard here, so check isAvailable before calling it.
   */
  public static native boolean ffmpegHasDecoder(String mimeType);
}
