package com.dalveren.sz.mediasdk.callbackframework;

/**
 * An interface representing a key for a callback.
 *
 * @see CallbackRegistry
 * @see KeyProvider
 */
public interface CallbackKey {

  /**
   * Retrieves the associated string key. Note that a {@link CallbackKey} needs to be combined with
   * the {@link Class} of the specific {@link CallbackKey} implementation to form a unique CallbackKey
   * for a {@link CallbackStore}.
   *
   * @return a string representing the key
   */
  String getKey();
}
