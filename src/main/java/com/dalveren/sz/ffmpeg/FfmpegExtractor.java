package com.dalveren.sz.ffmpeg;

import android.media.MediaFormat;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Native demuxer modelled on MediaExtractor. The flag constants and SEEK_TO_PREVIOUS_SYNC use the
 * same values as MediaExtractor's.
 */
public class FfmpegExtractor {
  static {
    System.loadLibrary("ffmpegsz");
    System.loadLibrary("sszmuxer");
  }
  /**
   * Flag for the {@link #readSampleData} and {@link #getSampleFlags} methods, indicates that the
   * sample is a sync sample.
   */
  public static final int SAMPLE_FLAG_SYNC = 1;


  /**
   * Flag for the {@link #readSampleData} and {@link #getSampleFlags} methods, indicates that the
   * sample data is (at least partially) encrypted.
   */
  public static final int SAMPLE_FLAG_ENCRYPTED = 2;

  /**
   * Flag for the {@link #readSampleData} and {@link #getSampleFlags} methods, indicates that the
   * sample is only partially present in the sample buffer.
   */
  public static final int SAMPLE_FLAG_PARTIAL_FRAME = 4;

  /**
   * Seek mode for {@link #seekTo(long, int)}: seek to the previous sync sample.
   */
  public static final int SEEK_TO_PREVIOUS_SYNC = 0;


  public static final int SEEK_TO_FLAG_BYTE = 1;
  public static final int SEEK_TO_FLAG_ANY = 2;
  public static final int SEEK_TO_FLAG_FRAME = 3;

  @IntDef({
    SAMPLE_FLAG_SYNC,
    SAMPLE_FLAG_ENCRYPTED,
    SAMPLE_FLAG_PARTIAL_FRAME,
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface SampleFlag {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface SeekMode {}

  /**
   * Native state pointer created by native_setup. JNI code accesses the field by name, so it must
   * not be renamed or retyped.
   */
  private long mNativeContext;


  public FfmpegExtractor() {
    native_setup();
  }
  /**
   * Gets the number of the tracks in the file.
   *
   * @return the track count.
   */
  public final native int getTrackCount();

  /**
   * Builds a MediaFormat by storing the native map into its private mMap field through reflection.
   * Any exception, such as a missing field or blocked access, makes this return null, so callers
   * must check the result.
   */
  public MediaFormat getTrackFormat(int trackIndex){
    Map<String, Object> map = this.getTrackFormatNative(trackIndex);
    MediaFormat format = new MediaFormat();
    // Fill the format's internal map via reflection with the natively read values.
    try {
      Field mMap = format.getClass().getDeclaredField("mMap");
      mMap.setAccessible(true);
      mMap.set(format, map);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return format;
  }

  private native Map<String, Object> getTrackFormatNative(int trackIndex);
  /**
   * Reads the sample data for the current track at the current position into byte buffer.
   *
   * @param byteBuf    The byte buffer for storing the sample data.
   * @param offset     The zero based offset for writing in the buffer.
   * @return Returns the number of bytes read.
   */
  public native int readSampleData(@NonNull ByteBuffer byteBuf, int offset);

  /**
   * Select the track by the given index.
   */
  public native void selectTrack(int index);

  /**
   * Unselect the track by the given index.
   */
  public native void unselectTrack(int index);

  /**
   * Gets the flags associated with the current sample. The possible flags are:
   * SAMPLE_FLAG_SYNC, SAMPLE_FLAG_ENCRYPTED, SAMPLE_FLAG_PARTIAL_FRAME
   *
   * @return The value specifies the type of current sample
   *
   * @see #SAMPLE_FLAG_SYNC
   * @see #SAMPLE_FLAG_ENCRYPTED
   * @see #SAMPLE_FLAG_PARTIAL_FRAME
   */
  public native int getSampleFlags();

  /**
   * Reads the current sample presentation time.
   *
   * @return the sampleTime of current sample.
   */
  public native long getSampleTime();

  /**
   * Gets the track index of the current sample.
   *
   * @return the track index of current sample.
   */
  public native int getSampleTrackIndex();

  /**
   * Gets the sample size of current sample.
   *
   * @return the size of current sample.
   */
  public native long getSampleSize();


  /**
   * Advances the extractor to the next sample.
   */
  public native boolean advance();

  /**
   * Seek to position in the stream.
   *
   * @param timeUs timeStamp in unit of us
   * @param mode one of SEEK_TO_FLAG_BYTE, SEEK_TO_FLAG_ANY, SEEK_TO_FLAG_FRAME, SEEK_TO_PREVIOUS_SYNC.
   */
  public native void seekTo(long timeUs, @SeekMode int mode);

  /**
   * Sets the data source path as a string.
   *
   * @param path  the string path for the data source.
   */
  public final void setDataSource(@NonNull String path) throws IOException {
    nativeSetDataSource(path);
  }

  /**
   * The path goes straight to native code. An IOException is raised from the native side when the
   * source cannot be opened.
   */
  private final native void nativeSetDataSource(@NonNull String path) throws IOException;


  @Override
  public void finalize() {
    // Fallback only. Native resources are released when the collector finalizes the object, so
    // call release explicitly.
    native_finalize();
  }

  /**
   * Make sure you call this when you're done to free up any resources
   * instead of relying on the garbage collector to do this for you at
   * some point in the future.
   */
  public final native void release();
  private final native void native_setup();

  private final native void native_finalize();

  private static final native void native_init();

}
