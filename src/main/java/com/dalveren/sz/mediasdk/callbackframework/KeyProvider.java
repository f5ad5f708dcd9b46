package com.dalveren.sz.mediasdk.callbackframework;

import java.util.List;

/**
 * An interface to express a type that contains {@link CallbackKey}
 */
public interface KeyProvider {

  /**
   * Get the Callback keys
   * @return List of callback keys
   */
  List<CallbackKey> getKeys();
}
