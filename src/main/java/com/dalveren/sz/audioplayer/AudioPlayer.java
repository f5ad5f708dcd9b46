/*
 * Contract both players implement: prepare a source, call feed repeatedly to decode and play, seek
 * or flush as needed, then release.
 */
package com.dalveren.sz.audioplayer;

public interface AudioPlayer {

  public boolean prepare();

  public void setLooping(boolean looping);

  public long getCurrentPosition();

  public boolean isEnded();

  public void setVolume(float volume);

  public void seekTo(long positionMS);

  public void release();

  public void flush();

  public void feed();
}
