/*
 * Adds a callback for raw response bytes along with a status code and message.
 */
package com.dalveren.net.base.interfaces;

public interface ByteResultCallback<T> extends ResultCallback<T> {
  void onBytes(int code, String message, byte[] bytes);
}
