/*
 * Tells a listener which library set SystemLoader loaded; returned booleans are ignored.
 */
package com.dalveren.bke.lib.so.systemload.callback;

public interface ILoadSoCallback {
  boolean onEncryptSoLoaded();

  boolean onNoEncryptSoLoaded();
}
