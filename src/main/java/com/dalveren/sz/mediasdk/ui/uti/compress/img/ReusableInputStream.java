/*
 * Reads a whole InputStream into memory once, so the same bytes can be read again from the start.
 */
package com.dalveren.sz.mediasdk.ui.uti.compress.img;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Util for reading mark & reset functionality with an InputStream
 */
public class ReusableInputStream {
  private ByteArrayInputStream buffer;

  public ReusableInputStream(InputStream source) {
    if (source == null) {
      return;
    }
    // The source is drained in 1024-byte chunks until read returns -1. A null source or an
    // IOException leaves buffer null.
    byte[] temp = new byte[1024];
    int read;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      while ((read = source.read(temp)) > -1) {
        out.write(temp, 0, read);
      }
      out.flush();
      this.buffer = new ByteArrayInputStream(out.toByteArray());
    } catch (IOException ex) {
      Log.e("IO Exception", ex.getMessage());
    }
  }

  /**
   * Each call rewinds and returns the same stream object, so a second caller moves the first
   * caller's read position.
   */
  public InputStream getInputStream() {
    if (buffer == null) return null;
    buffer.reset();
    return this.buffer;
  }
}
