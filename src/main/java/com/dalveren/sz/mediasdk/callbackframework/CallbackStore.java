package com.dalveren.sz.mediasdk.callbackframework;

/**
 * An interface to describe a type that can store/fetch callbacks by key.
 */
public interface CallbackStore {
  /**
   * Fetches the data from the store for the given key.
   *
   * @param key used to fetch the data
   * @return the data associated with the key, or {@code null} if not found
   */
  Object getCallback(String key);

  /**
   * Store the data for the given key.
   *
   * @param key  for which the {@code data} is stored
   * @param data value to be stored
   */
  void putCallback(String key, CallbackKey data);

  /**
   * Removes the data for the given key from the store.
   *
   * @param key of the value to be cleared
   */
  void removeCallback(String key);

  /**
   * Clears all values from the store.
   */
  void clear();
}
